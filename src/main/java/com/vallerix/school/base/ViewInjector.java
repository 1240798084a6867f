/*
 * Reflection helpers for the base activity and fragment: inject fills annotated fields from a view
 * tree, and hasEventMethods decides whether EventBus registration is needed.
 */
package com.vallerix.school.base;

import android.view.View;

import com.vallerix.school.views.annotation.ViewInject;

import java.lang.reflect.Field;

/**
 * 为带@ViewInject的字段按id赋值，从子类一直到stopClass
 */
class ViewInjector {

    static void inject(Object target, View root, Class<?> stopClass) {
        // Walks from the runtime class upward and stops before stopClass, so annotated fields in
        // stopClass and its ancestors are skipped.
        for (Class<?> c = target.getClass(); c != null && c != stopClass; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // An id that is not found in root stores null in the field.
                    field.set(target, root.findViewById(inject.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * EventBus 2.4 只接受声明了onEvent*方法的订阅者
     */
    static boolean hasEventMethods(Object target, Class<?> stopClass) {
        for (Class<?> c = target.getClass(); c != null && c != stopClass; c = c.getSuperclass()) {
            for (java.lang.reflect.Method method : c.getDeclaredMethods()) {
                // Any declared method whose name starts with onEvent counts, whatever its
                // visibility or parameters; the first match ends the search.
                if (method.getName().startsWith("onEvent")) {
                    return true;
                }
            }
        }
        return false;
    }
}
