package com.meldara.cocoatouch.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks interface methods that implementers may leave out.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
// Some method which don't necessarily need to be implemented
public @interface Optional {
}
