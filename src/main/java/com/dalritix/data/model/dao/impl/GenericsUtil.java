/*
 * Reads concrete classes out of generic declarations by reflection: the type arguments of a
 * class's generic superclass, a method's return type, a method parameter or a field. Each lookup
 * takes an index into the relevant type argument list, and the single-argument overloads pass 0.
 * DAOImpl uses the superclass lookup to find its entity class.
 */
package com.dalritix.data.model.dao.impl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 泛型类型工具实现类, 反射获取泛型class对象
 */
public class GenericsUtil {
    /**
     * 获取超类明确的泛型类
     * @param clazz 类
     * @param index 泛型索引
     * @return 泛型Class对象
     */
    public static Class getArgumentTypeOfSuperClass(Class clazz, int index) {
        // For example, UserDAO extends DAOImpl<User> with index 0 gives User.class. A superclass
        // without type arguments returns Object.class before the index is checked, so a bad index
        // throws only for a parameterized superclass.
        Type type = clazz.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return Object.class;
        }
        Type[] params = ((ParameterizedType) type).getActualTypeArguments();
        if (index >= params.length || index < 0) {
            throw new RuntimeException("index " + (index < 0 ? " must not be a negative" : "can not excel the length"));
        }
        // Type variables, wildcards and nested generics such as List<String> are not Class
        // instances, so they give Object.class instead of throwing.
        if (!(params[index] instanceof Class)) {
            return Object.class;
        }
        return (Class) params[index];
    }

    /**
     * 获取超类明确的泛型类
     * @param clazz 类
     * @return 泛型Class对象
     */
    public static Class getArgumentTypeOfSuperClass(Class clazz) {
        return getArgumentTypeOfSuperClass(clazz, 0);
    }

    /**
     * 根据方法返回类型获取明确的泛型类
     * @param method 方法对象
     * @param index 泛型索引
     * @return 泛型Class对象
     */
    public static Class getArgumentTypeOfMethodReturnedType(Method method, int index) {
        Type type = method.getGenericReturnType();
        // Unlike the superclass lookup, this casts directly. A return type such as List<Map<K,V>>
        // has a non-Class argument at index 0, and the cast throws ClassCastException.
        if (type instanceof ParameterizedType) {
            ParameterizedType ptype = (ParameterizedType) type;
            Type[] typeArguments = ptype.getActualTypeArguments();
            if (index >= typeArguments.length || index < 0) {
                throw new RuntimeException("index " + (index < 0 ? " must not be a negative" : "can not excel the length"));
            }
            return (Class) typeArguments[index];
        }
        return Object.class;
    }

    /**
     * 根据方法返回类型获取明确的泛型类
     * @param method 方法对象
     * @return 泛型Class对象
     */
    public static Class getArgumentTypeOfMethodReturnedType(Method method) {
        return getArgumentTypeOfMethodReturnedType(method, 0);
    }

    /**
     * 获取方法参数列表中指定泛型类型的泛型参数化
     * @param method 方法对象
     * @param index 泛型索引
     * @return 包含泛型Class对象的List集合
     */
    public static List<Class> getArgumentTypesOfMethodInputParams(Method method, int index) {
        List<Class> results = new ArrayList<Class>();
        Type[] genericParameterTypes = method.getGenericParameterTypes();
        // Here the index selects the method parameter, not a type argument, and it is checked
        // against the parameter count. A method with no parameters throws even for the default
        // index 0.
        if (index >= genericParameterTypes.length || index < 0) {
            throw new RuntimeException("index " + (index < 0 ? " must not be a negative" : "can not excel the length of the method parameters"));
        }
        Type genericParameterType = genericParameterTypes[index];
        // All type arguments of that one parameter are returned, so m(Map<String,Integer> x) with
        // index 0 gives [String, Integer]. A non-generic parameter gives an empty list, and a
        // wildcard argument makes the cast throw.
        if (genericParameterType instanceof ParameterizedType) {
            ParameterizedType aType = (ParameterizedType) genericParameterType;
            Type[] parameterArgTypes = aType.getActualTypeArguments();
            for (Type parameterArgType : parameterArgTypes) {
                Class parameterArgClass = (Class) parameterArgType;
                results.add(parameterArgClass);
            }
            return results;
        }
        return results;
    }

    /**
     * 获取方法参数列表中指定泛型类型的泛型参数化
     * @param method 方法对象
     * @return 包含泛型Class对象的List集合
     */
    public static List<Class> getArgumentTypesOfMethodInputParams(Method method) {
        return getArgumentTypesOfMethodInputParams(method, 0);
    }

    /**
     * 根据字段获取明确的泛型类
     * @param field 字段
     * @param index 泛型索引
     * @return 泛型Class对象
     */
    public static Class getArgumentTypeOfFiled(Field field, int index) {
        Type type = field.getGenericType();
        // A field declared as List<String> gives String.class for index 0; a raw or non-generic
        // field gives Object.class.
        if (type instanceof ParameterizedType) {
            ParameterizedType ptype = (ParameterizedType) type;
            Type[] typeArguments = ptype.getActualTypeArguments();
            if (index >= typeArguments.length || index < 0) {
                throw new RuntimeException("index not valid");
            }
            return (Class) typeArguments[index];
        }
        return Object.class;
    }

    /**
     * 根据字段获取明确的泛型类
     * @param field 字段
     * @return 泛型Class对象
     */
    public static Class getArgumentTypeOfFiled(Field field) {
        return getArgumentTypeOfFiled(field, 0);
    }
}
