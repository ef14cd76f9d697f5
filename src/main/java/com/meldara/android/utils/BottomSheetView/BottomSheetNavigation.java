/*
 * Navigation controller whose dismissal is redirected to an attached bottom sheet controller,
 * which performs the actual dismiss.
 */
package com.meldara.android.utils.BottomSheetView;

import com.meldara.cocoatouch.uikit.UINavigationController;

public final class BottomSheetNavigation extends UINavigationController {
    private BottomSheetViewController bottomSheet;

    @Override
    public void dismissViewControllerAnimated(boolean flag) {
        // The animated flag is ignored; with no sheet attached, dismissal does nothing.
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }

    public final BottomSheetViewController getBottomSheet() {
        return bottomSheet;
    }

    public final void setBottomSheet(BottomSheetViewController bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

}
