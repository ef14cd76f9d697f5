/*
 * Holds four immutable float insets, with value equality, hashing and a readable string over all
 * four. Only left and right can be set by a constructor; top and bottom stay zero.
 */
package com.meldara.cocoatouch.uikit;

public final class UIEdgeInsetsMake {

    public final float top;

    public final float left;

    public final float bottom;

    public final float right;

    public UIEdgeInsetsMake() {
        // 15 has both bit 2 and bit 8 set, so left and right are reset as well and all four insets
        // come out zero.
        this(0, 0, 15);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UIEdgeInsetsMake)) return false;

        // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // the floatToIntBits values used in hashCode, so equal insets always hash alike.
        if (Float.compare(this.top, ((UIEdgeInsetsMake) other).top) != 0) return false;
        if (Float.compare(this.left, ((UIEdgeInsetsMake) other).left) != 0) return false;
        if (Float.compare(this.bottom, ((UIEdgeInsetsMake) other).bottom) != 0) return false;

        if (Float.compare(this.right, ((UIEdgeInsetsMake) other).right) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the four raw float bit patterns in field order with the usual multiplier of 31.
        int result = Float.floatToIntBits(this.top);
        result = 31 * result + Float.floatToIntBits(this.left);
        result = 31 * result + Float.floatToIntBits(this.bottom);
        result = 31 * result + Float.floatToIntBits(this.right);
        return result;
    }

    @Override
    public String toString() {
        return "UIEdgeInsetsMake(top=" + this.top + ", left=" + this.left + ", bottom=" + this.bottom + ", right=" + this.right + ')';
    }

    public UIEdgeInsetsMake(float left, float right, int defaults) {
        // top and bottom are always zero; bits 2 and 8 reset left and right to zero
        this.top = 0;
        // For example (4, 6, 2) gives left 0 and right 6, while (4, 6, 0) keeps left 4 and right
        // 6.
        this.left = (defaults & 2) != 0 ? 0 : left;
        this.bottom = 0;
        this.right = (defaults & 8) != 0 ? 0 : right;
    }
}
