/*
 * Reads a named value from an object by reflection, trying matching methods first, then fields,
 * and returning null when nothing matches.
 */
package com.weltetia.common.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectUtil {
    public static Object getMemberValue(Object obj, String memberName) {
        Class<?> cls = obj.getClass();
        // A null class loader means a bootstrap class such as java.lang types; those are searched
        // over declared members, all others over public ones.
        boolean isPublicCall = cls.getClassLoader() != null;
        Method[] methods = isPublicCall ? cls.getMethods() : cls.getDeclaredMethods();
        for (Method m : methods) {
            String mn = m.getName();
            // Matching is case-insensitive and by name only: memberName "id" hits getId() or id(),
            // the first hit wins, and a hit that needs arguments fails inside invoke and is
            // rethrown.
            if (("get" + memberName).equalsIgnoreCase(mn) || memberName.equalsIgnoreCase(mn)) {
                try {
                    return m.invoke(obj);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        Field[] fields = isPublicCall ? cls.getFields() : cls.getDeclaredFields();
        for (Field f : fields) {
            if (f.getName().equalsIgnoreCase(memberName)) {
                try {
                    return f.get(obj);
                } catch (Exception e2) {
                    throw new RuntimeException(e2);
                }
            }
        }
        return null;
    }
}
