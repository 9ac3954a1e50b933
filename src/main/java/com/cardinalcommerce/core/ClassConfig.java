/*
 * Annotation kept at run time for types and fields; it names a target class and carries an on/off
 * flag that defaults to true.
 */
package com.cardinalcommerce.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE,ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ClassConfig {
    Class<?> target();
    boolean enabled() default true;
}
