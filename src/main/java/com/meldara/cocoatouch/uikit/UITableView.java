/*
 * Turns the answers of the data source and delegate into a flat list of rows and serves that list
 * to a RecyclerView through RowAdapter, which wraps every row in the same holder layout and fills
 * it according to the row's code. reloadData must run before anything is shown: its first call
 * creates the layout manager, the adapter and the scroll listener, and later calls only notify the
 * adapter. RowAdapter, WillDisplayListener and SwipeToDelete keep no rows of their own and all
 * read indexPathArray and the public fields of the owning table. A change in the data source
 * therefore appears only after reloadData or reloadRowsAtIndexPaths.
 */
package com.meldara.cocoatouch.uikit;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldara.android.R;
import com.meldara.android.utils.ExtensionsKt;
import com.meldara.android.utils.SwipeToDeleteCallback;
import com.meldara.cocoatouch.annotation.IBActionParser;
import com.meldara.cocoatouch.annotation.IBOutletParser;
import com.meldara.cocoatouch.foundation.NSIndexPath;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import listeners.ContainerClickListener;
import listeners.RowClickListener;

/**
 * A table over a RecyclerView (the widget). reloadData flattens the sections into indexPathArray,
 * one index path per adapter row: cells have their row (0 and up), the other rows a negative code
 * that the adapter reads:
 * -1 section header view, -3 section header title, -2 section footer view, -4 section footer
 * title, -6 the table's footer view (last). -5 (an empty row) is never written.
 */
public class UITableView extends UIScrollView {
    /**
     * Cleared and rebuilt by every reloadData; adapter positions index straight into it, so its
     * size is the adapter's item count.
     */
    public final ArrayList<NSIndexPath> indexPathArray = new ArrayList<>();
    /**
     * Stored here as well, because the adapter reads this field; UIView's own is private.
     */
    public UIColor backgroundColor;
    /**
     * The table's footer view (tableFooterView), shown in row -6.
     */
    public UIView footerView;
    /**
     * Without a data source, reloadData produces no sections, so at most the table footer row can
     * appear.
     */
    public UITableViewDataSource dataSource;
    public UITableViewDelegate delegate;
    /**
     * Created by the first reloadData; until then WillDisplayListener reports nothing.
     */
    public LinearLayoutManager layoutManager;
    /**
     * The last row reported to tableViewWillDisplayForRowAt; none yet at first.
     */
    public NSIndexPath lastDisplayedPath = new NSIndexPath(-1, -1);
    public UIColor separatorColor;
    public UIEdgeInsetsMake separatorInset;
    private UIView emptyView;
    /**
     * Null until the first reloadData, so reloadRowsAtIndexPaths does nothing before that call.
     */
    private RecyclerView.Adapter<?> adapter;
    /**
     * Attached the first time a reload finds an editable row and never detached; from then on
     * getMovementFlags alone decides, row by row, whether a swipe starts.
     */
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

    /**
     * Keeps this field and UIView's colour in step; RowAdapter paints every row container with
     * this field.
     */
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

    /**
     * Casts the view's widget, so a widget of any other type throws ClassCastException here.
     */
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
        // A linear scan over every row. It compares section and row, so negative codes can be
        // found too, e.g. (2, -1) gives the position of section 2's header view.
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
        // Set once any row of any section can be edited; its only use is deciding whether
        // swipe-to-delete gets attached.
        boolean editable = false;
        UITableViewDataSource dataSource = this.dataSource;
        UITableViewDelegate delegate = this.delegate;
        // With no data source the loop never runs, so inside it dataSource is non-null and the
        // title and row calls need no check.
        int sections = dataSource != null ? dataSource.tableViewNumberOfSections(this) : 0;
        // Example: one section with a header title, two rows and no footer yields (0,-3), (0,0),
        // (0,1); a table footer view adds (0,-6) after them.
        for (int section = 0; section < sections; section++) {
            // The delegate is asked again when the row is bound; if it then returns null, the row
            // is left empty.
            if (delegate != null && delegate.tableViewViewForHeaderInSection(this, section) != null) {
                indexPathArray.add(new NSIndexPath(section, -1));
            } else if (dataSource.tableViewTitleForHeaderInSection(this, section) != null) {
                indexPathArray.add(new NSIndexPath(section, -3));
            }
            int rows = dataSource.tableViewNumberOfRowsInSection(this, section);
            for (int row = 0; row < rows; row++) {
                NSIndexPath indexPath = new NSIndexPath(section, row);
                indexPathArray.add(indexPath);
                // Because of the short-circuit, once one row is editable tableViewCanEditRowAt is
                // not asked about the remaining rows.
                editable = editable || dataSource.tableViewCanEditRowAt(this, indexPath);
            }
            if (delegate != null && delegate.tableViewViewForFooterInSection(this, section) != null) {
                indexPathArray.add(new NSIndexPath(section, -2));
            } else if (dataSource.tableViewTitleForFooterInSection(this, section) != null) {
                indexPathArray.add(new NSIndexPath(section, -4));
            }
        }
        if (footerView != null) {
            // The adapter's -6 case ignores the section, so the 0 here does not affect which
            // footer is shown.
            indexPathArray.add(new NSIndexPath(0, -6));
        }

        RecyclerView recyclerView = getRecyclerView();
        // Only the first call wires the layout manager, adapter and scroll listener; later calls
        // rebind every row, since positions may have shifted in the rebuilt list.
        if (adapter == null) {
            layoutManager = new LinearLayoutManager(recyclerView.getContext());
            recyclerView.setLayoutManager(layoutManager);
            // Both arguments are this table: owner supplies the row list and fields, and tableView
            // is what the data source and delegate callbacks receive.
            adapter = new RowAdapter(this, this);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new WillDisplayListener(this));
        } else {
            adapter.notifyDataSetChanged();
        }
        if (editable && swipeToDelete == null) {
            swipeToDelete = new ItemTouchHelper(new SwipeToDelete(recyclerView));
            swipeToDelete.attachToRecyclerView(recyclerView);
        }
    }

    /**
     * Paths missing from the current row list (position -1) are skipped, and every path is skipped
     * before the first reloadData. Only the matching rows are rebound and the list is not rebuilt,
     * so a change in row count needs reloadData.
     */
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
        // UIApplication.storyboard must be set by this point; the identifier serves as the
        // storyboard's cell key and also as the layout to inflate.
        UITableViewCell cell = UIApplication.storyboard.viewCellForIdentifier(identifier);
        RecyclerView recyclerView = getRecyclerView();
        // Inflated with the RecyclerView as parent only to get its layout params, without
        // attaching; RowAdapter later adds the widget to a row container.
        cell.setWidget$app_prodRelease(LayoutInflater.from(recyclerView.getContext()).inflate(identifier, recyclerView, false));
        IBOutletParser.injectOutlets(cell);
        IBActionParser.bindActions(cell);
        return cell;
    }

    private NSIndexPath cellIndexPath(RecyclerView.ViewHolder viewHolder) {
        // The binding position is -1 (NO_POSITION) while an adapter change is pending, and the
        // range check turns that into null.
        int position = viewHolder.getBindingAdapterPosition();
        NSIndexPath indexPath = position >= 0 && position < indexPathArray.size() ? indexPathArray.get(position) : null;
        // Header, footer and title rows carry negative row codes, so they also yield null and are
        // never treated as cells.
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
            // Returning 0 disables every swipe for this holder, so non-cell rows and rows the data
            // source refuses to edit cannot be swiped.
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
                // Delete is the only editing style committed here, since a swipe is the only thing
                // that calls tableViewCommitForRowAt.
                dataSource.tableViewCommitForRowAt(UITableView.this, UITableViewCell.EditingStyle.delete, indexPath);
            }
        }
    }

    /**
     * It keeps no rows of its own; each call reads the owner's indexPathArray, so it always
     * reflects the last reloadData.
     */
    static final class RowAdapter extends RecyclerView.Adapter {
        public final UITableView owner;
        public final UITableView tableView;

        public RowAdapter(UITableView owner, UITableView tableView) {
            this.owner = owner;
            this.tableView = tableView;
        }

        @Override
        public final int getItemCount() {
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
            // Every view type gets the same holder layout; the type only changes what
            // onBindViewHolder puts into the container.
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
            // A recycled holder may have shown a row of another kind, so the old content is
            // removed and a fresh ContainerClickListener is set; cell rows replace that listener
            // further down.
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
            NSIndexPath indexPath = position >= 0 && position < indexPaths.size() ? indexPaths.get(position) : null;
            if (indexPath == null) {
                indexPath = new NSIndexPath(0, 0);
            }
            UITableView tableView = this.tableView;
            Intrinsics.checkNotNullParameter(tableView, "tableView");
            int section = indexPath.section;
            String title;
            // The view cases return once the widget is added, while the two title cases break with
            // title set, so the TextView below gets built.
            switch (viewType) {
                case -6: {
                    UIResponder footerView = uiTableView.footerView;
                    View footerWidget = footerView != null ? footerView.getWidget$app_prodRelease() : null;
                    if (footerWidget != null) {
                        // The same view object may still sit in the container of an earlier bind,
                        // and a View can have only one parent, so it is detached first.
                        ExtensionsKt.removeFromParent(footerWidget);
                        container.addView(footerWidget);
                        return;
                    }
                    // With no view the row is left empty.
                    return;
                }
                case -5:
                    return;
                case -4: {
                    UITableViewDataSource dataSource = uiTableView.dataSource;
                    // A title that is null when the row is bound, even though it was non-null
                    // during reloadData, leaves the row empty.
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
                    // Replaces the container listener set above, so taps on cell rows reach
                    // RowClickListener together with this index path.
                    container.setOnClickListener(new RowClickListener(uiTableView, tableView, indexPath));
                    container.addView(cellWidget);
                    // Kept on the holder so that WillDisplayListener can hand the displayed cell
                    // to the delegate.
                    viewHolder.cell = cell;
                    return;
                }
                default:
                    return;
            }
            // The font is loaded through the activity; a restricted context gets a null typeface,
            // which TextView treats as its default.
            Context context = UIApplication.activity;
            Intrinsics.checkNotNull(context);
            Typeface font = !context.isRestricted()
                    ? ResourcesCompat.getFont(context, R.font.mundial)
                    : null;
            TextView titleView = new TextView(container.getContext());
            // The title fills the row, inset by 16 dp on both sides, e.g. 48 px each at density 3.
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

    /**
     * Reports at most one row per scroll callback, namely the last completely visible one, and
     * only when it differs from the row reported before.
     */
    static final class WillDisplayListener extends RecyclerView.OnScrollListener {
        public final UITableView owner;

        public WillDisplayListener(UITableView owner) {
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
                    // -1 means no item is completely visible; the range check below then skips the
                    // report.
                    position = -1;
                }
                lastPosition = position;
            }
            if (lastPosition != null) {
                if (lastPosition.intValue() < uiTableView.indexPathArray.size() && lastPosition.intValue() >= 0) {
                    NSIndexPath indexPath = uiTableView.indexPathArray.get(lastPosition.intValue());
                    Intrinsics.checkNotNullExpressionValue(indexPath, "indexPathArray[lastPosition]");
                    // Header, footer and title rows are never reported; only cell rows reach the
                    // delegate.
                    if (indexPath.row >= 0) {
                        RecyclerView.ViewHolder viewHolder = uiTableView.getRecyclerView().findViewHolderForAdapterPosition(lastPosition.intValue());
                        UIViewHolder uiViewHolder = viewHolder instanceof UIViewHolder ? (UIViewHolder) viewHolder : null;
                        NSIndexPath lastDisplayed = uiTableView.lastDisplayedPath;
                        // Example: while (1,4) stays the last fully visible row, further scrolling
                        // reports nothing; the next report comes when (1,5) or another path takes
                        // that place.
                        if (!(lastDisplayed.row == indexPath.row && lastDisplayed.section == indexPath.section)) {
                            // Updated even when there is no delegate, so a delegate set later is
                            // not told about the row already reached.
                            uiTableView.lastDisplayedPath = indexPath;
                            UITableViewDelegate delegate = uiTableView.delegate;
                            if (delegate != null) {
                                UITableViewCell cell = uiViewHolder != null ? uiViewHolder.cell : null;
                                if (cell == null) {
                                    // The holder may be missing or hold no cell, in which case the
                                    // delegate receives a new empty cell instead of null.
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
}
