/*
 * Maps between Model objects and org.json objects by reflection over @Key fields, walking each
 * class and its superclasses. deserialize builds the object with its no-argument constructor, then
 * convert turns each JSON value into its field's type, calling deserialize again for a nested
 * Model and once per element for an array. serialize goes the other way through toJson, which
 * recurses into nested Models and arrays and writes enums by name. Both use the same key-naming
 * rule, so the keys serialize writes are the keys deserialize looks for.
 */
package com.jd.droidlib.persist.json;

import android.content.Context;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Fills a Model from a JSON object: each @Key field takes the value under its key, converted to
 * the field's type (text, numbers, booleans, enums by name, nested Models, arrays of these, or the
 * raw JSONObject/JSONArray). A missing key fails the parse unless the field is optional.
 * serialize writes the @Key fields back the same way.
 */
public class JSONSerializer {
    protected final Context ctx;

    public JSONSerializer(Context ctx) {
        this.ctx = ctx;
    }

    public Model deserialize(JSONObject obj, Class<? extends Model> cls) throws JSONException {
        Model model;
        try {
            // getDeclaredConstructor together with setAccessible also reaches a private
            // no-argument constructor. An abstract class or one without such a constructor fails
            // with IllegalArgumentException.
            java.lang.reflect.Constructor<? extends Model> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            model = constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("No default constructor in " + cls.getName(), e);
        }
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Key key = field.getAnnotation(Key.class);
                if (key == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String name = key.name().length() > 0 ? key.name() : field.getName();
                // A JSON null counts as missing, so {"n":null} fails for a required field n and
                // leaves an optional one untouched.
                if (!obj.has(name) || obj.isNull(name)) {
                    if (key.optional()) {
                        continue;
                    }
                    throw new JSONException("Required key '" + name + "' not present in " + cls.getSimpleName());
                }
                field.setAccessible(true);
                try {
                    field.set(model, convert(obj.get(name), field.getType()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (RuntimeException e) {
                    if (!key.optional()) {
                        throw new JSONException("Bad value for '" + name + "': " + e.getMessage());
                    }
                }
            }
        }
        return model;
    }

    /** The JSON object of a Model's @Key fields; a null field is left out. */
    public JSONObject serialize(Model model) throws JSONException {
        JSONObject obj = new JSONObject();
        for (Class<?> c = model.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Key key = field.getAnnotation(Key.class);
                if (key == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(model);
                    // A null field is left out of the output, while primitive fields are always
                    // written because field.get boxes them.
                    if (value != null) {
                        obj.put(key.name().length() > 0 ? key.name() : field.getName(), toJson(value));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return obj;
    }

    private Object toJson(Object value) throws JSONException {
        // A nested Model becomes a nested object and an enum becomes its constant name. Any other
        // value, such as a String, a number or a Boolean, is put in unchanged.
        if (value instanceof Model) {
            return serialize((Model) value);
        } else if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        } else if (value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                Object item = Array.get(value, i);
                // A null array element is written as JSONObject.NULL so the array keeps its
                // length.
                array.put(item == null ? JSONObject.NULL : toJson(item));
            }
            return array;
        }
        return value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object convert(Object value, Class<?> type) throws JSONException {
        if (type == String.class) {
            // Any JSON value becomes text, so 12 becomes "12" and JSONObject.NULL inside an array
            // becomes "null".
            return value.toString();
        } else if (type == int.class || type == Integer.class) {
            // A number is truncated, so 3.9 becomes 3, and text is trimmed and parsed, so " 42 "
            // becomes 42. Text such as "abc" throws NumberFormatException.
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
        } else if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim());
        } else if (type == double.class || type == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
        } else if (type == float.class || type == Float.class) {
            return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString().trim());
        } else if (type == boolean.class || type == Boolean.class) {
            // Boolean.parseBoolean gives true only for "true" in any case, so "yes" or "1" become
            // false.
            return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString().trim());
        } else if (type.isEnum()) {
            // Needs the exact, case-sensitive constant name; "red" for a constant RED throws
            // IllegalArgumentException.
            return Enum.valueOf((Class<? extends Enum>) type, value.toString());
        } else if (type == JSONObject.class || type == JSONArray.class) {
            // Throws ClassCastException when the JSON value is the other kind, for example an
            // array given to a JSONObject field.
            return type.cast(value);
        } else if (Model.class.isAssignableFrom(type)) {
            // A value that is not a JSON object throws ClassCastException, which deserialize
            // handles like any other bad value.
            return deserialize((JSONObject) value, (Class<? extends Model>) type);
        } else if (type.isArray()) {
            JSONArray array = (JSONArray) value;
            // The result has the JSON array's length, and each element is converted to the
            // component type; for a primitive component, Array.set unboxes the converted value.
            Object result = Array.newInstance(type.getComponentType(), array.length());
            for (int i = 0; i < array.length(); i++) {
                Array.set(result, i, convert(array.get(i), type.getComponentType()));
            }
            return result;
        }
        // Any other field type gets the raw JSON value. If the types don't fit, field.set throws
        // IllegalArgumentException, which deserialize treats as a bad value.
        return value;
    }
}
