/*
 * Interface with no methods, holding only an empty nested DefaultImpls class.
 */
package com.meldara.cocoatouch.uikit;

@SuppressWarnings("unused")
public interface UICollectionViewDelegate {
    final class DefaultImpls {}
}
