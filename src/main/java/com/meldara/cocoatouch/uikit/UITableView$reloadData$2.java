package com.meldara.cocoatouch.uikit;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldara.cocoatouch.foundation.NSIndexPath;

import kotlin.jvm.internal.Intrinsics;

/**
 * Scroll listener that fires the delegate's willDisplay callback for the last fully visible cell
 * row.
 */
public final class UITableView$reloadData$2 extends RecyclerView.OnScrollListener {
    public final UITableView owner;

    public UITableView$reloadData$2(UITableView owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Integer position;
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        UITableView uiTableView = this.owner;
        LinearLayoutManager layoutManager = uiTableView.layoutManager;
        Integer lastPosition = null;
        if (layoutManager != null) {
            // Last completely visible child, searched from the end.
            View view = layoutManager.findViewByPosition(layoutManager.findLastCompletelyVisibleItemPosition());
            if (view != null) {
                position = layoutManager.getPosition(view);
            } else {
                // -1 means no fully visible child and is rejected by the range check below.
                position = -1;
            }
            lastPosition = position;
        }
        if (lastPosition != null) {
            if (lastPosition.intValue() < uiTableView.indexPathArray.size() && lastPosition.intValue() >= 0) {
                NSIndexPath indexPath = uiTableView.indexPathArray.get(lastPosition.intValue());
                Intrinsics.checkNotNullExpressionValue(indexPath, "indexPathArray[lastPosition]");
                // Header, footer and title rows have negative rows and never trigger willDisplay.
                if (indexPath.row >= 0) {
                    RecyclerView.ViewHolder viewHolder = uiTableView.getRecyclerView().findViewHolderForAdapterPosition(lastPosition.intValue());
                    UIViewHolder uiViewHolder = viewHolder instanceof UIViewHolder ? (UIViewHolder) viewHolder : null;
                    NSIndexPath lastDisplayed = uiTableView.lastDisplayedPath;
                    // lastDisplayedPath is compared by section and row so repeated scroll events
                    // for the same row call the delegate only once.
                    if (!(lastDisplayed.row == indexPath.row && lastDisplayed.section == indexPath.section)) {
                        uiTableView.lastDisplayedPath = indexPath;
                        UITableViewDelegate delegate = uiTableView.delegate;
                        if (delegate != null) {
                            UITableViewCell cell = uiViewHolder != null ? uiViewHolder.cell : null;
                            if (cell == null) {
                                // If the holder is gone or has no cell, an empty cell is passed so
                                // the delegate never receives null.
                                cell = new UITableViewCell();
                            }
                            delegate.tableViewWillDisplayForRowAt(uiTableView, cell, indexPath);
                        }
                    }
                }
            }
        }
    }
}
