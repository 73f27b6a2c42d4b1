/*
 * Marks fields with an annotation kept at runtime, so code can find those fields by reflection.
 */
package com.edu.yyd.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectPresenter {
}
