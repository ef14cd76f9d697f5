/*
 * Declares the callbacks a UITableView sends for row selection, section header and footer views,
 * and a cell about to be shown.
 */
package com.meldara.cocoatouch.uikit;

import com.meldara.cocoatouch.foundation.NSIndexPath;

public interface UITableViewDelegate {
    void tableViewDidSelectRowAtIndexPath(UITableView tableView, NSIndexPath indexPath);

    UIView tableViewViewForFooterInSection(UITableView tableView, int section);

    UIView tableViewViewForHeaderInSection(UITableView tableView, int section);

    void tableViewWillDisplayForRowAt(UITableView tableView, UITableViewCell cell, NSIndexPath indexPath);

    /**
     * Empty, so an implementer must write all four methods.
     */
    public static final class DefaultImpls {
    }
}
