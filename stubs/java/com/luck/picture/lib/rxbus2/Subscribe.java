/*
 * Stand-in for PictureSelector 2.x's event bus (com.luck.picture.lib.rxbus2), which no registry here
 * serves: marks a method that RxBus calls with each posted event its single parameter accepts.
 */
package com.luck.picture.lib.rxbus2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    ThreadMode threadMode() default ThreadMode.MAIN;
}
