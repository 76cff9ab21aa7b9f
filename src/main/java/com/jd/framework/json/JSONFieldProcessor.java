/*
 * Reads @JSONField on a class and its superclasses once per class and caches three views: parse
 * key to field, Java field name to field, and the names of fields kept out of parsing. During
 * parsing, fastjson passes keys it has no field for to getExtraType and processExtra, and the key
 * map lets the annotated field be set with the value cast to its declared type. During writing,
 * process renames a property and apply drops it. JDParserConfig reads the skipped set when it
 * builds a deserializer. Maps and null objects are passed over, so only bean instances are
 * affected.
 */
package com.jd.framework.json;

import com.alibaba.fastjson.parser.deserializer.ExtraProcessor;
import com.alibaba.fastjson.parser.deserializer.ExtraTypeProvider;
import com.alibaba.fastjson.serializer.NameFilter;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.alibaba.fastjson.util.TypeUtils;
import com.jd.framework.json.anotation.JSONField;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Applies {@link JSONField} to fastjson: a key named by {@code name} fills its field when parsing
 * (fastjson hands such keys over as extra keys), the field is written under that key,
 * {@code serialize = false} keeps the field out of the text and {@code deserialize = false} out of
 * parsing (see JDParserConfig).
 */
final class JSONFieldProcessor implements ExtraProcessor, ExtraTypeProvider, NameFilter, PropertyFilter {
    static final JSONFieldProcessor INSTANCE = new JSONFieldProcessor();

    private final Map<Class<?>, Map<String, Field>> byKey = new ConcurrentHashMap<Class<?>, Map<String, Field>>();
    /**
     * Java field name to its field, for the writing side.
     */
    private final Map<Class<?>, Map<String, Field>> byName = new ConcurrentHashMap<Class<?>, Map<String, Field>>();
    private final Map<Class<?>, Set<String>> unparsed = new ConcurrentHashMap<Class<?>, Set<String>>();

    private JSONFieldProcessor() {
    }

    /**
     * Builds all three views for one class and replaces any earlier entries for it.
     */
    private void scan(Class<?> clazz) {
        Map<String, Field> keys = new HashMap<String, Field>();
        Map<String, Field> names = new HashMap<String, Field>();
        Set<String> skipped = new HashSet<String>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                JSONField annotation = field.getAnnotation(JSONField.class);
                if (annotation == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                if (annotation.deserialize()) {
                    // The walk goes from the subclass up, so a superclass field with the same key
                    // overwrites the subclass's entry here; a field userName named "user_name" is
                    // keyed "user_name".
                    keys.put(annotation.name().length() > 0 ? annotation.name() : field.getName(), field);
                } else {
                    skipped.add(field.getName());
                }
                // For field names, the first one seen, the subclass's field, is kept.
                if (!names.containsKey(field.getName())) {
                    names.put(field.getName(), field);
                }
            }
        }
        byKey.put(clazz, keys);
        byName.put(clazz, names);
        unparsed.put(clazz, skipped);
    }

    /** The fields of clazz marked deserialize = false, which parsing leaves as they are. */
    Set<String> unparsedFields(Class<?> clazz) {
        // Scanned lazily on first use; two threads scanning the same class only rebuild equal
        // maps.
        if (!unparsed.containsKey(clazz)) {
            scan(clazz);
        }
        return unparsed.get(clazz);
    }

    private Field fieldForKey(Object object, String key) {
        // A Map has no fields, and a null object or key has nothing to match.
        if (object == null || key == null || object instanceof Map) {
            return null;
        }
        Class<?> clazz = object.getClass();
        if (!byKey.containsKey(clazz)) {
            scan(clazz);
        }
        return byKey.get(clazz).get(key);
    }

    private JSONField annotationForName(Object object, String name) {
        if (object == null || name == null || object instanceof Map) {
            return null;
        }
        Class<?> clazz = object.getClass();
        if (!byName.containsKey(clazz)) {
            scan(clazz);
        }
        Field field = byName.get(clazz).get(name);
        return field == null ? null : field.getAnnotation(JSONField.class);
    }

    @Override
    public Type getExtraType(Object object, String key) {
        Field field = fieldForKey(object, key);
        return field == null ? null : field.getGenericType();
    }

    @Override
    public void processExtra(Object object, String key, Object value) {
        Field field = fieldForKey(object, key);
        if (field == null) {
            return;
        }
        try {
            // The value is cast to the field's generic type through JDParserConfig, so a nested
            // bean value also skips its own unparsed fields.
            field.set(object, TypeUtils.cast(value, field.getGenericType(), JDParserConfig.INSTANCE));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String process(Object object, String name, Object value) {
        JSONField annotation = annotationForName(object, name);
        // An annotated field with an empty name keeps its Java name; userName with name
        // "user_name" is written as user_name.
        return annotation != null && annotation.name().length() > 0 ? annotation.name() : name;
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        JSONField annotation = annotationForName(object, name);
        // Properties with no @JSONField are always written.
        return annotation == null || annotation.serialize();
    }
}
