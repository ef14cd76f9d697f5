package com.meldara.cocoatouch.uikit;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldara.android.utils.SwipeToDeleteCallback;
import com.meldara.cocoatouch.annotation.IBActionParser;
import com.meldara.cocoatouch.annotation.IBOutletParser;
import com.meldara.cocoatouch.foundation.NSIndexPath;

import java.util.ArrayList;

/**
 * A table over a RecyclerView (the widget). reloadData flattens the sections into indexPathArray,
 * one index path per adapter row: cells have their row (0 and up), the other rows a negative code
 * that the adapter reads:
 * -1 section header view, -3 section header title, -2 section footer view, -4 section footer
 * title, -6 the table's footer view (last). -5 (an empty row) is never written.
 */
public class UITableView extends UIScrollView {
    public final ArrayList<NSIndexPath> indexPathArray = new ArrayList<>();
    /**
     * Stored here as well, because the adapter reads this field; UIView's own is private.
     */
    public UIColor backgroundColor;
    /**
     * The table's footer view (tableFooterView), shown in row -6.
     */
    public UIView footerView;
    public UITableViewDataSource dataSource;
    public UITableViewDelegate delegate;
    public LinearLayoutManager layoutManager;
    /**
     * The last row reported to tableViewWillDisplayForRowAt; none yet at first.
     */
    public NSIndexPath lastDisplayedPath = new NSIndexPath(-1, -1);
    public UIColor separatorColor;
    public UIEdgeInsetsMake separatorInset;
    private UIView emptyView;
    private RecyclerView.Adapter<?> adapter;
    private ItemTouchHelper swipeToDelete;

    public void setDelegate(UITableViewDelegate delegate) {
        this.delegate = delegate;
    }

    public void setDataSource(UITableViewDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public UIColor getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public void setBackgroundColor(UIColor value) {
        this.backgroundColor = value;
        super.setBackgroundColor(value);
    }

    public UIView getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(UIView emptyView) {
        this.emptyView = emptyView;
    }

    public UIView getTableFooterView() {
        return footerView;
    }

    public void setTableFooterView(UIView tableFooterView) {
        this.footerView = tableFooterView;
    }

    public RecyclerView getRecyclerView() {
        return (RecyclerView) getWidget$app_prodRelease();
    }

    public RecyclerView recyclerView() {
        return getRecyclerView();
    }

    /**
     * The adapter row of the index path, or -1 when the table has no such row.
     */
    public int positionForIndexPath(NSIndexPath indexPath) {
        for (int position = 0; position < indexPathArray.size(); position++) {
            NSIndexPath candidate = indexPathArray.get(position);
            if (candidate.section == indexPath.section && candidate.row == indexPath.row) {
                return position;
            }
        }
        return -1;
    }

    /**
     * A section shows its header view if the delegate gives one, else its header title if the
     * data source gives one; the same for its footer.
     */
    public void reloadData() {
        indexPathArray.clear();
        boolean editable = false;
        UITableViewDataSource dataSource = this.dataSource;
        UITableViewDelegate delegate = this.delegate;
        int sections = dataSource != null ? dataSource.tableViewNumberOfSections(this) : 0;
        for (int section = 0; section < sections; section++) {
            if (delegate != null && delegate.tableViewViewForHeaderInSection(this, section) != null) {
                indexPathArray.add(new NSIndexPath(section, -1));
            } else if (dataSource.tableViewTitleForHeaderInSection(this, section) != null) {
                indexPathArray.add(new NSIndexPath(section, -3));
            }
            int rows = dataSource.tableViewNumberOfRowsInSection(this, section);
            for (int row = 0; row < rows; row++) {
                NSIndexPath indexPath = new NSIndexPath(section, row);
                indexPathArray.add(indexPath);
                editable = editable || dataSource.tableViewCanEditRowAt(this, indexPath);
            }
            if (delegate != null && delegate.tableViewViewForFooterInSection(this, section) != null) {
                indexPathArray.add(new NSIndexPath(section, -2));
            } else if (dataSource.tableViewTitleForFooterInSection(this, section) != null) {
                indexPathArray.add(new NSIndexPath(section, -4));
            }
        }
        if (footerView != null) {
            indexPathArray.add(new NSIndexPath(0, -6));
        }

        RecyclerView recyclerView = getRecyclerView();
        if (adapter == null) {
            layoutManager = new LinearLayoutManager(recyclerView.getContext());
            recyclerView.setLayoutManager(layoutManager);
            adapter = new UITableView$createAdapter$1(this, this);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new UITableView$reloadData$2(this));
        } else {
            adapter.notifyDataSetChanged();
        }
        if (editable && swipeToDelete == null) {
            swipeToDelete = new ItemTouchHelper(new SwipeToDelete(recyclerView));
            swipeToDelete.attachToRecyclerView(recyclerView);
        }
    }

    public void reloadRowsAtIndexPaths(ArrayList<NSIndexPath> indexPaths) {
        for (NSIndexPath indexPath : indexPaths) {
            int position = positionForIndexPath(indexPath);
            if (adapter != null && position >= 0) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * A new cell from the storyboard, with its layout inflated and its outlets and actions bound;
     * cells are not reused.
     */
    public UITableViewCell dequeueReusableCell(int identifier, NSIndexPath indexPath) {
        UITableViewCell cell = UIApplication.storyboard.viewCellForIdentifier(identifier);
        RecyclerView recyclerView = getRecyclerView();
        cell.setWidget$app_prodRelease(LayoutInflater.from(recyclerView.getContext()).inflate(identifier, recyclerView, false));
        IBOutletParser.injectOutlets(cell);
        IBActionParser.bindActions(cell);
        return cell;
    }

    private NSIndexPath cellIndexPath(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getBindingAdapterPosition();
        NSIndexPath indexPath = position >= 0 && position < indexPathArray.size() ? indexPathArray.get(position) : null;
        return indexPath != null && indexPath.row >= 0 ? indexPath : null;
    }

    /**
     * Swiping a cell left deletes it through the data source, for the cells it lets edit.
     */
    private final class SwipeToDelete extends SwipeToDeleteCallback {
        SwipeToDelete(RecyclerView recyclerView) {
            super(recyclerView.getContext());
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            NSIndexPath indexPath = cellIndexPath(viewHolder);
            boolean editable = indexPath != null && dataSource != null && dataSource.tableViewCanEditRowAt(UITableView.this, indexPath);
            return editable ? super.getMovementFlags(recyclerView, viewHolder) : 0;
        }

        /**
         * The row is drawn again in place; the data source decides whether it goes.
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            NSIndexPath indexPath = cellIndexPath(viewHolder);
            adapter.notifyItemChanged(viewHolder.getBindingAdapterPosition());
            if (indexPath != null && dataSource != null) {
                dataSource.tableViewCommitForRowAt(UITableView.this, UITableViewCell.EditingStyle.delete, indexPath);
            }
        }
    }
}
