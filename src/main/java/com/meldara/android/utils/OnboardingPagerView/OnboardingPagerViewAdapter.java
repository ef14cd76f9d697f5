/*
 * Feeds a list of onboarding detail models to a RecyclerView, one page per model. Each page
 * inflates the same layout, and its holder fills the image, title and subtitle from the model at
 * that position. The title is colored from the current theme and the subtitle with a fixed color.
 * The list is held by reference, and replacing it through setModels does not refresh the view, so
 * callers must notify the adapter themselves.
 */
package com.meldara.android.utils.OnboardingPagerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldara.android.R;
import com.meldara.android.gateways.ThemeGateway;
import com.meldara.cocoatouch.uikit.UIColor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class OnboardingPagerViewAdapter extends RecyclerView.Adapter<OnboardingPagerViewAdapter.OnboardingDetailHolder> {
    private ArrayList<OnboardingDetailModel> models;

    public OnboardingPagerViewAdapter() {
        // Starts with a new empty list through the default-argument bridge, with bit 0 set.
        this(null, 1, null);
    }

    public OnboardingPagerViewAdapter(ArrayList<OnboardingDetailModel> models) {
        Intrinsics.checkNotNullParameter(models, "models");
        this.models = models;
    }

    /**
     * Default-argument bridge: when bit 0 of defaults is set, the passed list is replaced by a new
     * empty ArrayList.
     */
    public OnboardingPagerViewAdapter(ArrayList models, int defaults, DefaultConstructorMarker defaultConstructorMarker) {
        this((defaults & 1) != 0 ? new ArrayList() : models);
    }

    public final ArrayList<OnboardingDetailModel> getModels() {
        return this.models;
    }

    /**
     * Only swaps the reference; no notify call is made here, so bound pages stay stale until the
     * caller notifies the adapter.
     */
    public final void setModels(ArrayList<OnboardingDetailModel> models) {
        Intrinsics.checkNotNullParameter(models, "<set-?>");
        this.models = models;
    }

    @Override
    public OnboardingDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the holder's view to the parent itself;
        // the parent is passed only so the inflated root gets proper layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboarding_detail_view_controller, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new OnboardingDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(OnboardingDetailHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // RecyclerView supplies a position below getItemCount, which is the list size, so the
        // lookup stays in range.
        OnboardingDetailModel model = this.models.get(position);
        Intrinsics.checkNotNullExpressionValue(model, "models[position]");
        holder.setViewHolder(model);
    }

    @Override
    public int getItemCount() {
        return this.models.size();
    }

    public static final class OnboardingDetailHolder extends RecyclerView.ViewHolder {
        public OnboardingDetailHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }

        public final void setViewHolder(OnboardingDetailModel model) {
            Intrinsics.checkNotNullParameter(model, "model");
            // Views are looked up on every bind rather than cached in the holder.
            TextView titleView = (TextView) this.itemView.findViewById(R.id.onboarding_detail_title);
            TextView subtitleView = (TextView) this.itemView.findViewById(R.id.onboarding_detail_subtitle);
            ((ImageView) this.itemView.findViewById(R.id.onboarding_detail_image)).setImageResource(model.getImage().resourceId);
            titleView.setText(model.getTitle());
            // The theme color is read at bind time, so a theme change shows on pages bound
            // afterwards.
            titleView.setTextColor(ThemeGateway.Companion.getTitleColor().argb);
            subtitleView.setText(model.getSubtitle());
            subtitleView.setTextColor(new UIColor("#333333").argb);
        }
    }
}
