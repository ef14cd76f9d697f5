/*
 * UIView subclass that adds no fields or behaviour.
 */
package com.meldara.cocoatouch.uikit;

public class UICollectionViewCell extends UIView {
}
