/*
 * Marker interface with no members; transition types implement it.
 */
package com.meldara.cocoatouch.animation;

public interface Transition {
}
