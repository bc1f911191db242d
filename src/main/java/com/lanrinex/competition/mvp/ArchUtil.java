package com.lanrinex.competition.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 按子类声明的泛型实参创建 presenter（下标 0）与 model（下标 1）
 */
public class ArchUtil {

    /**
     * Instantiates type argument {@code index} of the owner's direct generic superclass with its
     * no-arg constructor. Null for a raw subclass, a missing index, a non-class argument, or one
     * that cannot be instantiated (an interface, for example).
     */
    @SuppressWarnings("unchecked")
    public static <T> T injectT(Object owner, int index) {
        Type superType = owner.getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
        if (index < 0 || index >= args.length || !(args[index] instanceof Class)) {
            return null;
        }
        try {
            return (T) ((Class<?>) args[index]).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
