/*
 * Checks how UITableView.reloadData flattens sections into index paths, giving header and footer
 * rows negative row codes, and how its RecyclerView adapter uses those codes as view types. It
 * also binds the header and footer rows of section 1 with no delegate set and checks that their
 * containers stay empty.
 */
package com.meldara.cocoatouch.uikit;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meldara.cocoatouch.foundation.NSIndexPath;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UITableViewTest {

    /**
     * Section 0: header and footer titles, two rows. Section 1: header and footer views, one row.
     */
    private static class Source implements UITableViewDataSource, UITableViewDelegate {
        /**
         * Wraps a bare Android View in a UIView, so that header, footer and table-footer views
         * have a widget to show.
         */
        UIView view() {
            UIView view = new UIView();
            view.widget = new View(RuntimeEnvironment.getApplication());
            return view;
        }

        @Override public int tableViewNumberOfSections(UITableView tableView) { return 2; }
        /**
         * 2 - section gives two rows in section 0 and one in section 1.
         */
        @Override public int tableViewNumberOfRowsInSection(UITableView tableView, int section) { return 2 - section; }
        @Override public String tableViewTitleForHeaderInSection(UITableView tableView, int section) { return section == 0 ? "Header" : null; }
        @Override public String tableViewTitleForFooterInSection(UITableView tableView, int section) { return section == 0 ? "Footer" : null; }
        @Override public UIView tableViewViewForHeaderInSection(UITableView tableView, int section) { return section == 1 ? view() : null; }
        @Override public UIView tableViewViewForFooterInSection(UITableView tableView, int section) { return section == 1 ? view() : null; }
        @Override public boolean tableViewCanEditRowAt(UITableView tableView, NSIndexPath indexPath) { return false; }
        @Override public UITableViewCell tableViewCellForRowAtIndexPath(UITableView tableView, NSIndexPath indexPath) { return null; }
        @Override public void tableViewDidSelectRowAtIndexPath(UITableView tableView, NSIndexPath indexPath) { }
        @Override public void tableViewWillDisplayForRowAt(UITableView tableView, UITableViewCell cell, NSIndexPath indexPath) { }
    }

    @Test
    public void reloadDataGivesHeaderAndFooterRowsTheirCodes() {
        UITableView tableView = new UITableView();
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        tableView.widget = recyclerView;
        Source source = new Source();
        tableView.dataSource = source;
        tableView.delegate = source;
        // The table footer belongs to the whole table and comes after every section.
        tableView.setTableFooterView(source.view());

        tableView.reloadData();

        List<String> rows = new ArrayList<>();
        for (NSIndexPath indexPath : tableView.indexPathArray) {
            rows.add(indexPath.section + ":" + indexPath.row);
        }
        // The codes come from this list: -3 and -4 are section 0's title header and footer, -1 and
        // -2 are section 1's view header and footer, and -6 is the table footer, which is filed
        // under section 0 at the end.
        assertEquals(List.of("0:-3", "0:0", "0:1", "0:-4", "1:-1", "1:0", "1:-2", "0:-6"), rows);
        assertEquals(8, recyclerView.getAdapter().getItemCount());
        // Position 0 is the title header, so its type is -3. Position 2 is row 0:1, yet its type
        // is 0, so ordinary rows share type 0 while extra rows use their own negative code.
        assertEquals(-3, recyclerView.getAdapter().getItemViewType(0));
        assertEquals(0, recyclerView.getAdapter().getItemViewType(2));
        // The mapping works back the other way too: 0:-6 is the eighth entry, position 7.
        assertEquals(7, tableView.positionForIndexPath(new NSIndexPath(0, -6)));

        // Without a delegate when they are bound, section 1's header and footer rows stay empty
        tableView.delegate = null;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Positions 4 and 6 are 1:-1 and 1:-2, the view header and footer of section 1, whose
        // views come from the delegate.
        for (int position : new int[]{4, 6}) {
            UIViewHolder holder = (UIViewHolder) adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            assertEquals(0, holder.container.getChildCount());
        }
    }
}
