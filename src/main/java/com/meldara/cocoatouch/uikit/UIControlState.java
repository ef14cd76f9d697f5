/*
 * Four control states, normal, highlighted, disabled and selected, as enum constants.
 */
package com.meldara.cocoatouch.uikit;

@SuppressWarnings("unused")
public enum UIControlState {
    Normal, Highlighted, Disabled, Selected
}
