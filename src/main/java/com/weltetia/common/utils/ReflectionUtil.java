/*
 * Reads a named property from an object by reflection. It first looks for a no-argument method
 * named get<name> or <name>, then for a field, matching names without regard to case.
 */
package com.weltetia.common.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtil {

    public static Object getValueByName(Object object, String fieldName) {
        Class clazz = object.getClass();
        Object result = null;
        // Classes with a null class loader search only their declared members. All other classes
        // search public members, including inherited ones.
        boolean needReflect = clazz.getClassLoader() != null;
        Method[] methods = needReflect ? clazz.getMethods() : clazz.getDeclaredMethods();
        for (Method method : methods) {
            String methodName = method.getName();
            // The first match wins; for fieldName "price", getPrice, GETPRICE and price all match.
            // A match that needs arguments makes invoke throw, and the error is rethrown as
            // unchecked.
            if (methodName.equalsIgnoreCase("get" + fieldName)
                    || methodName.equalsIgnoreCase(fieldName)) {
                try {
                    result = method.invoke(object, (Object[]) null);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return result;
            }
        }

        Field[] fields = needReflect ? clazz.getFields() : clazz.getDeclaredFields();
        for (Field field : fields) {
            String fieldNameInClass = field.getName();
            if (fieldNameInClass.equalsIgnoreCase(fieldName)) {
                try {
                    result = field.get(object);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return result;
            }
        }

        // A null result means no match, but a getter or field that holds null also returns null.
        return null;
    }
}
