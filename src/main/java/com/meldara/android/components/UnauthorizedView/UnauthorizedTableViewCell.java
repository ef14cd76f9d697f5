/*
 * Table cell that shows one line of text: setModel writes the given title into its themed title
 * label outlet, which must be bound first or the call throws NullPointerException.
 */
package com.meldara.android.components.UnauthorizedView;

import com.meldara.android.R;
import com.meldara.android.utils.theme.ThemedTitleLabel;
import com.meldara.cocoatouch.annotation.IBOutlet;
import com.meldara.cocoatouch.uikit.UITableViewCell;

public final class UnauthorizedTableViewCell extends UITableViewCell {

    @IBOutlet(R.id.unauthorized_table_cell_label)
    public ThemedTitleLabel titleLabel;

    public final void setModel(String title) {
        getTitleLabel().setText(title);
    }

    // <editor-fold desc="Getters & Setters">

    public final ThemedTitleLabel getTitleLabel() {
        return titleLabel;
    }

    public final void setTitleLabel(ThemedTitleLabel titleLabel) {
        this.titleLabel = titleLabel;
    }

    // </editor-fold>

}
