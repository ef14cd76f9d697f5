/*
 * Final class with no fields or methods, so it carries no data.
 */
package com.meldara.cocoatouch.foundation;

public final class NSRange {
}
