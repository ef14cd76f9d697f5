/*
 * Compound view that hosts a ViewPager2 of onboarding pages together with a TabLayout indicator.
 * The constructor wires everything once: it inflates the layout into itself, finds the pager and
 * the tab strip, and gives the pager an adapter that starts empty. It also forwards page
 * selections to the delegate and links the tabs to the pages. Pages appear only after setModels,
 * which hands the same list to the adapter and refreshes it. The delegate can be set or cleared at
 * any time because it is read on each page change.
 */
package com.meldara.android.utils.OnboardingPagerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.meldara.android.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class OnboardingPagerViewLayout extends LinearLayout {
    private OnboardingPagerViewAdapter adapter;
    private OnboardingPagerViewDelegate delegate;
    private ArrayList<OnboardingDetailModel> models;
    private TabLayout tabLayout;
    private View view;
    private ViewPager2 viewPager;

    public OnboardingPagerViewLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.models = new ArrayList<>();
        Intrinsics.checkNotNullParameter(context, "context");
        // The two-argument inflate attaches the layout to this view, so the returned view is this
        // layout itself and the lookups below search its new children.
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.pager_view, this);
        Intrinsics.checkNotNullExpressionValue(inflatedView, "from(context).inflate(R.layout.pager_view, this)");
        this.view = inflatedView;
        View pagerView = inflatedView.findViewById(R.id.pager_view);
        Intrinsics.checkNotNullExpressionValue(pagerView, "view.findViewById(R.id.pager_view)");
        this.viewPager = (ViewPager2) pagerView;
        View tabLayoutView = this.view.findViewById(R.id.pager_view_tab_layout);
        Intrinsics.checkNotNullExpressionValue(tabLayoutView, "view.findViewById(R.id.pager_view_tab_layout)");
        this.tabLayout = (TabLayout) tabLayoutView;
        OnboardingPagerViewAdapter onboardingPagerViewAdapter = new OnboardingPagerViewAdapter(null, 1, null);
        this.adapter = onboardingPagerViewAdapter;
        this.viewPager.setAdapter(onboardingPagerViewAdapter);
        ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The delegate is read on each selection, so one set after construction still
                // receives page changes; with none set, the change is dropped.
                OnboardingPagerViewDelegate delegate = OnboardingPagerViewLayout.this.getDelegate();
                if (delegate != null) {
                    delegate.onPageChange(position);
                }
            }
        };
        this.viewPager.registerOnPageChangeCallback(onPageChangeCallback);
        // attach() must follow setAdapter; the mediator creates one tab per adapter item and
        // rebuilds the tabs when the adapter's data changes.
        new TabLayoutMediator(this.tabLayout, this.viewPager, OnboardingPagerViewLayout::configureTab).attach();
    }

    public OnboardingPagerViewLayout(Context context) {
        // The mask 6 sets bits 2 and 4, so attributeSet becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public OnboardingPagerViewLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public OnboardingPagerViewLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defaults, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaults & 2) != 0 ? null : attributeSet, (defaults & 4) != 0 ? 0 : defStyleAttr);
    }

    public final ArrayList<OnboardingDetailModel> getModels() {
        return this.models;
    }

    public final void setModels(ArrayList<OnboardingDetailModel> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.models = value;
        // The adapter now holds the same list instance, so later in-place edits to that list also
        // need a notify call.
        this.adapter.setModels(value);
        this.adapter.notifyDataSetChanged();
    }

    public final OnboardingPagerViewDelegate getDelegate() {
        return this.delegate;
    }

    public final void setDelegate(OnboardingPagerViewDelegate onboardingPagerViewDelegate) {
        this.delegate = onboardingPagerViewDelegate;
    }

    private static final void configureTab(TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "<anonymous parameter 0>");
    }
}
