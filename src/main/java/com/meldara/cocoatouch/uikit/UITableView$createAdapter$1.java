package com.meldara.cocoatouch.uikit;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldara.android.R;
import com.meldara.android.utils.ExtensionsKt;
import com.meldara.cocoatouch.foundation.NSIndexPath;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import androidx.core.content.res.ResourcesCompat;

import listeners.ContainerClickListener;
import listeners.RowClickListener;

/**
 * RecyclerView adapter that flattens the table into one list of index paths; each position maps to
 * one NSIndexPath in the owner's indexPathArray.
 */
public final class UITableView$createAdapter$1 extends RecyclerView.Adapter {
    public final UITableView owner;
    public final UITableView tableView;

    public UITableView$createAdapter$1(UITableView owner, UITableView tableView) {
        this.owner = owner;
        this.tableView = tableView;
    }

    @Override
    public final int getItemCount() {
        // One adapter item per entry in indexPathArray, so headers, footers and titles count as
        // items alongside cells.
        return this.owner.indexPathArray.size();
    }

    // Negative row values mark header, footer and other non-cell rows; every cell row is type 0.
    @Override
    public final int getItemViewType(int position) {
        NSIndexPath indexPath = this.owner.indexPathArray.get(position);
        Intrinsics.checkNotNullExpressionValue(indexPath, "indexPathArray[position]");
        return indexPath.row >= 0 ? 0 : indexPath.row;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Every view type shares one inflated layout; the content is added into its container at
        // bind time.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_view_holder_vertical, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new UIViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        UIViewHolder viewHolder = (UIViewHolder) holder;
        UITableView uiTableView = this.owner;
        LinearLayout container = viewHolder.container;
        // Holders are recycled across view types, so the previous content and click listener are
        // cleared before binding.
        container.removeAllViews();
        container.requestLayout();
        container.setOnClickListener(new ContainerClickListener());
        UIColor backgroundColor = uiTableView.backgroundColor;
        if (backgroundColor != null) {
            container.setBackgroundColor(backgroundColor.argb);
        }
        int viewType = getItemViewType(position);
        ArrayList<NSIndexPath> indexPaths = uiTableView.indexPathArray;
        Intrinsics.checkNotNullParameter(indexPaths, "<this>");
        // Out-of-range positions fall back to section 0, row 0 instead of throwing.
        NSIndexPath indexPath = position >= 0 && position < indexPaths.size() ? indexPaths.get(position) : null;
        if (indexPath == null) {
            indexPath = new NSIndexPath(0, 0);
        }
        UITableView tableView = this.tableView;
        Intrinsics.checkNotNullParameter(tableView, "tableView");
        int section = indexPath.section;
        String title;
        switch (viewType) {
            case -6: {
                UIResponder footerView = uiTableView.footerView;
                View footerWidget = footerView != null ? footerView.getWidget$app_prodRelease() : null;
                if (footerWidget != null) {
                    // The widget is detached first because a View can have only one parent, and a
                    // recycled holder may still hold it.
                    ExtensionsKt.removeFromParent(footerWidget);
                    container.addView(footerWidget);
                    return;
                }
                // With no view the row is left empty.
                return;
            }
            case -5:
                // Type -5 binds nothing useful; the container is left empty apart from the
                // background.
                return;
            case -4: {
                UITableViewDataSource dataSource = uiTableView.dataSource;
                // With no data source or a null title the row stays empty; otherwise control falls
                // through to the title view built below.
                if (dataSource == null || (title = dataSource.tableViewTitleForFooterInSection(tableView, section)) == null) {
                    return;
                }
                break;
            }
            case -3: {
                UITableViewDataSource dataSource = uiTableView.dataSource;
                if (dataSource == null || (title = dataSource.tableViewTitleForHeaderInSection(tableView, section)) == null) {
                    return;
                }
                break;
            }
            case -2: {
                UITableViewDelegate delegate = uiTableView.delegate;
                View footerWidget = null;
                if (delegate != null) {
                    UIResponder footerView = delegate.tableViewViewForFooterInSection(tableView, section);
                    if (footerView != null) {
                        footerWidget = footerView.getWidget$app_prodRelease();
                    }
                }
                if (footerWidget != null) {
                    ExtensionsKt.removeFromParent(footerWidget);
                    container.addView(footerWidget);
                    return;
                }
                // With no view the row is left empty.
                return;
            }
            case -1: {
                UITableViewDelegate delegate = uiTableView.delegate;
                View headerWidget = null;
                if (delegate != null) {
                    UIResponder sectionHeaderView = delegate.tableViewViewForHeaderInSection(tableView, section);
                    if (sectionHeaderView != null) {
                        headerWidget = sectionHeaderView.getWidget$app_prodRelease();
                    }
                }
                if (headerWidget != null) {
                    ExtensionsKt.removeFromParent(headerWidget);
                    container.addView(headerWidget);
                    return;
                }
                // With no view the row is left empty.
                return;
            }
            case 0: {
                UITableViewDataSource dataSource = uiTableView.dataSource;
                UITableViewCell cell = dataSource != null ? dataSource.tableViewCellForRowAtIndexPath(tableView, indexPath) : null;
                View cellWidget = cell != null ? cell.getWidget$app_prodRelease() : null;
                // Only cell rows replace the container listener with one that reports the row's
                // index path.
                container.setOnClickListener(new RowClickListener(uiTableView, tableView, indexPath));
                container.addView(cellWidget);
                // The cell is kept on the holder so the scroll listener can pass it to
                // willDisplay.
                viewHolder.cell = cell;
                return;
            }
            // Any other negative row value leaves the cleared container empty.
            default:
                return;
        }
        // Shared path for header (-3) and footer (-4) titles: a text view in the mundial font with
        // 16 dp side margins.
        Context context = UIApplication.activity;
        Intrinsics.checkNotNull(context);
        // A restricted context skips the font load and the default typeface is used.
        Typeface font = !context.isRestricted()
                ? ResourcesCompat.getFont(context, R.font.mundial)
                : null;
        TextView titleView = new TextView(container.getContext());
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMarginStart(ExtensionsKt.getDpToPx(16));
        layoutParams.setMarginEnd(ExtensionsKt.getDpToPx(16));
        titleView.setText(title);
        titleView.setLayoutParams(layoutParams);
        titleView.setTypeface(font);
        container.addView(titleView);
        if (backgroundColor != null) {
            container.setBackgroundColor(backgroundColor.argb);
        }
    }
}
