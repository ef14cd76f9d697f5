/*
 * Runtime method annotation carrying the view tag that IBActionParser binds the method to; 0
 * disables binding.
 */
package com.meldara.cocoatouch.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface IBAction {
    int value();
}
