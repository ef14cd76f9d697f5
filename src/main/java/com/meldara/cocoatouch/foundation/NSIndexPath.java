/*
 * Immutable pair of a section number and a row number, with no validation.
 */
package com.meldara.cocoatouch.foundation;

public final class NSIndexPath {
    public final int section;
    public final int row;

    public NSIndexPath(int section, int row) {
        this.section = section;
        this.row = row;
    }
}
