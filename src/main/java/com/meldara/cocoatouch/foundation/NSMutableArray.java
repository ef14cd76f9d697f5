package com.meldara.cocoatouch.foundation;

public final class NSMutableArray<NSObject> extends NSArray<NSObject> {
    /**
     * Appends at the end, so last() returns this object until another is added; null is accepted.
     */
    public final void append(NSObject object) {
        super.items.add(object);
    }
}
