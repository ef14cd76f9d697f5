/*
 * Holds a table cell's selected flag and background color on top of UIView. Selecting through the
 * one-argument setter records the flag, then always calls the two-argument hook with animation on.
 * That hook is empty here, so subclasses can override it.
 */
package com.meldara.cocoatouch.uikit;

public class UITableViewCell extends UIView {
    private UIColor backgroundColor;
    private boolean isSelected;

    public final boolean isSelected() {
        return isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        setSelected(isSelected, true);
    }

    public void setSelected(boolean selected, boolean animated) {
    }

    @Override
    public UIColor getBackgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public void setBackgroundColor(UIColor value) {
        // Overrides UIView's color so that UIView.setViewBackground, which calls
        // getBackgroundColor, reads this field. A null value is stored but leaves the widget's
        // current color unchanged.
        this.backgroundColor = value;
        if (value != null) {
            getWidget$app_prodRelease().setBackgroundColor(value.argb);
        }
    }

    public enum EditingStyle {
        none,
        delete,
        insert
    }
}
