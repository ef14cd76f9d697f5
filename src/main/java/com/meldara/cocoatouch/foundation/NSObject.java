/*
 * Empty base class with no fields or methods of its own.
 */
package com.meldara.cocoatouch.foundation;

public class NSObject {
}
