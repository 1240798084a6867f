/*
 * Marks fields to be filled with a view. RUNTIME retention keeps the annotation readable by
 * reflection, and value is the view's resource id.
 */
package com.vallerix.school.views.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 控件注入：BaseActivity和BaseFragment在加载布局后按id查找控件并赋给该字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
    int value();
}
