/*
 * Declares the callbacks a UITableView asks for rows, sections, cells, titles and editability.
 * Commit is the only callback with a default body. That default lives in DefaultImpls, so
 * implementers may leave it out while every other method must be written.
 */
package com.meldara.cocoatouch.uikit;

import com.meldara.cocoatouch.foundation.NSIndexPath;

import kotlin.jvm.internal.Intrinsics;

public interface UITableViewDataSource {
    boolean tableViewCanEditRowAt(UITableView tableView, NSIndexPath indexPath);

    UITableViewCell tableViewCellForRowAtIndexPath(UITableView tableView, NSIndexPath indexPath);

    default void tableViewCommitForRowAt(UITableView tableView, UITableViewCell.EditingStyle editingStyle, NSIndexPath indexPath) { DefaultImpls.tableViewCommitForRowAt(tableView, editingStyle, indexPath); }

    int tableViewNumberOfRowsInSection(UITableView tableView, int section);

    int tableViewNumberOfSections(UITableView tableView);

    String tableViewTitleForFooterInSection(UITableView tableView, int section);

    String tableViewTitleForHeaderInSection(UITableView tableView, int section);

    public static final class DefaultImpls {

        /**
         * The default commit does nothing beyond the checks below, which throw if the table,
         * editing style or index path is null. A row delete or insert reaching this default is
         * therefore ignored.
         */
        public static void tableViewCommitForRowAt(UITableView tableView, UITableViewCell.EditingStyle commit, NSIndexPath forRowAt) {
            Intrinsics.checkNotNullParameter(tableView, "tableView");
            Intrinsics.checkNotNullParameter(commit, "commit");
            Intrinsics.checkNotNullParameter(forRowAt, "forRowAt");
        }
    }
}
