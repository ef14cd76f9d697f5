/*
 * A table cell that shows one key/value row of a challenge's description, with the field name in
 * one label and its value in the other. Both labels are injected by resource id through IBOutlet,
 * and setModel fills them with a clear background.
 */
package com.meldara.android.components.ApproveView;

import com.meldara.android.R;
import com.meldara.android.models.challenge.ChallengeDescriptionData;
import com.meldara.android.utils.UIColor_ExtensionsKt;
import com.meldara.cocoatouch.annotation.IBOutlet;
import com.meldara.cocoatouch.uikit.UIColor;
import com.meldara.cocoatouch.uikit.UILabel;
import com.meldara.cocoatouch.uikit.UITableViewCell;

import kotlin.jvm.internal.Intrinsics;

public final class ApproveTableViewCell extends UITableViewCell {
    @IBOutlet(R.id.approve_key_label)
    public UILabel keyLabel;
    @IBOutlet(R.id.approve_value_label)
    public UILabel valueLabel;

    /**
     * Returns the injected label. It throws an uninitialized-property error when it is read before
     * outlet injection or an explicit set.
     */
    public final UILabel getKeyLabel() {
        UILabel label = this.keyLabel;
        if (label != null) {
            return label;
        }
        // The throw call never returns normally. The trailing throw only ends the method for the
        // compiler.
        Intrinsics.throwUninitializedPropertyAccessException("keyLabel");
        throw null;
    }

    public final UILabel getValueLabel() {
        UILabel label = this.valueLabel;
        if (label != null) {
            return label;
        }
        Intrinsics.throwUninitializedPropertyAccessException("valueLabel");
        throw null;
    }

    public final void setKeyLabel(UILabel label) {
        Intrinsics.checkNotNullParameter(label, "<set-?>");
        this.keyLabel = label;
    }

    /**
     * Throws on a null model. It needs both outlets in place first, because each getter throws
     * when its label was never injected.
     */
    public final void setModel(ChallengeDescriptionData model) {
        Intrinsics.checkNotNullParameter(model, "model");
        // The background is cleared so the table's own background shows through behind the row.
        setBackgroundColor(UIColor_ExtensionsKt.getCLEAR(UIColor.Companion));
        getKeyLabel().setText(model.getField());
        getValueLabel().setText(model.getValue());
    }

    public final void setValueLabel(UILabel label) {
        Intrinsics.checkNotNullParameter(label, "<set-?>");
        this.valueLabel = label;
    }
}
