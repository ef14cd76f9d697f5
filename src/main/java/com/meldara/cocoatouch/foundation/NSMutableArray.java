/*
 * Adds appending to NSArray by writing straight into its items list.
 */
package com.meldara.cocoatouch.foundation;

public final class NSMutableArray<ObjectType> extends NSArray<ObjectType> {
    public final void append(ObjectType object) {
        super.items.add(object);
    }
}
