/*
 * Uses reflection on generic superclasses to build the presenter and model that the base screens
 * declare as type arguments.
 */
package com.norsarel.ncrs.commonlib.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates instances of the type arguments that a subclass gives its generic base class.
 */
public class GenericUtil {

    /**
     * @param owner the object whose class (or one of its bases) is parameterised
     * @param index 0 for the first type argument, 1 for the second
     * @return a new instance made with the no-arg constructor, or null when there is none
     */
    public static <T> T getInstance(Object owner, int index) {
        Class<?> c = owner.getClass();
        // Walks up from the runtime class to the first superclass whose type argument at index is
        // a plain class. For X extends BaseActivity<P1, M1>, index 1 yields a new M1.
        while (c != null) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                // A type variable or parameterised argument is not a Class, so the walk moves on
                // up the hierarchy.
                if (index < args.length && args[index] instanceof Class) {
                    try {
                        // newInstance needs an accessible no-arg constructor. Any failure returns
                        // null instead of throwing.
                        return (T) ((Class<?>) args[index]).newInstance();
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
            c = c.getSuperclass();
        }
        return null;
    }
}
