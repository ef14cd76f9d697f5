/*
 * Turns a tap on a cell row into a row-selection call on a table delegate, carrying the index path
 * captured when the listener was made.
 */
package listeners;

import android.view.View;

import com.meldara.cocoatouch.foundation.NSIndexPath;
import com.meldara.cocoatouch.uikit.UITableView;
import com.meldara.cocoatouch.uikit.UITableViewDelegate;

/**
 * Click listener of a cell row: reports the row's index path to the table's delegate.
 */
public final class RowClickListener implements View.OnClickListener {
    public final UITableView owner;
    public final UITableView tableView;
    public final NSIndexPath indexPath;

    public RowClickListener(UITableView owner, UITableView tableView, NSIndexPath indexPath) {
        this.owner = owner;
        this.tableView = tableView;
        this.indexPath = indexPath;
    }

    @Override
    public final void onClick(View view) {
        // The delegate is read at click time, so one set after the row was bound still hears the
        // tap; with none set, the tap does nothing.
        UITableViewDelegate delegate = this.owner.delegate;
        if (delegate != null) {
            delegate.tableViewDidSelectRowAtIndexPath(this.tableView, this.indexPath);
        }
    }
}
