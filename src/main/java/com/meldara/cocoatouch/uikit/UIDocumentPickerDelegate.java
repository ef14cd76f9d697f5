/*
 * Empty interface that declares no methods.
 */
package com.meldara.cocoatouch.uikit;

@SuppressWarnings("unused")
public interface UIDocumentPickerDelegate {
}
