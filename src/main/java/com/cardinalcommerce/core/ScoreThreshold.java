/*
 * Annotation for fields and types, kept at run time and documented, that carries one double value;
 * it has no default, so every use must supply one.
 */
package com.cardinalcommerce.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD,ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ScoreThreshold {
    double value();
}
