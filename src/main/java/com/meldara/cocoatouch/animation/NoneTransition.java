/*
 * A Transition implementation that adds no members of its own.
 */
package com.meldara.cocoatouch.animation;

public class NoneTransition implements Transition {
}
