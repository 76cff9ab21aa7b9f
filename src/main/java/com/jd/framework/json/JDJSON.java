package com.jd.framework.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;

import java.lang.reflect.Type;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * The app's JSON entry point over fastjson: plain parsing yields {@link JDJSONObject} and
 * {@link JDJSONArray}, bean parsing and writing honour {@link com.jd.framework.json.anotation.JSONField}.
 */
public final class JDJSON {
    private static final SerializeFilter[] FILTERS = {JSONFieldProcessor.INSTANCE};

    private JDJSON() {
    }

    /**
     * Configures the parser and writer before the first use: {@code asmEnable} lets fastjson generate
     * bytecode for beans, which only a desktop JVM can load (Android passes false).
     */
    public static void init(boolean asmEnable) {
        ParserConfig.getGlobalInstance().setAsmEnable(asmEnable);
        JDParserConfig.INSTANCE.setAsmEnable(asmEnable);
        SerializeConfig.getGlobalInstance().setAsmEnable(asmEnable);
    }

    /** Parses any JSON value; objects and arrays come back as JDJSONObject and JDJSONArray. */
    public static Object parse(String text) {
        return toJD(JSON.parse(text));
    }

    public static JDJSONObject parseObject(String text) {
        return (JDJSONObject) toJD(JSON.parseObject(text));
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return parseObject(text, (Type) clazz);
    }

    @SuppressWarnings("unchecked")
    public static <T> T parseObject(String text, Type type) {
        return (T) toJD(JSON.parseObject(text, type, JDParserConfig.INSTANCE, JSONFieldProcessor.INSTANCE,
                JSON.DEFAULT_PARSER_FEATURE));
    }

    public static <T> T parseObject(String text, TypeReference<T> typeReference) {
        return parseObject(text, typeReference.getType());
    }

    public static JDJSONArray parseArray(String text) {
        return (JDJSONArray) toJD(JSON.parseArray(text));
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return parseObject(text, new ParameterizedTypeImpl(new Type[]{clazz}, null, List.class));
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object, FILTERS);
    }

    /** Turns a bean, map or collection into its JSON tree (JDJSONObject, JDJSONArray or a plain value). */
    public static Object toJSON(Object object) {
        if (object == null || object instanceof JDJSONObject || object instanceof JDJSONArray) {
            return object;
        }
        return parse(toJSONString(object));
    }

    /** Replaces fastjson's JSONObject and JSONArray in a parsed tree by the JD types, sharing their data. */
    static Object toJD(Object value) {
        if (value instanceof JSONObject && !(value instanceof JDJSONObject)) {
            value = new JDJSONObject(((JSONObject) value).getInnerMap());
        } else if (value instanceof JSONArray && !(value instanceof JDJSONArray)) {
            value = new JDJSONArray((JSONArray) value);
        }
        if (value instanceof JDJSONObject) {
            for (Map.Entry<String, Object> entry : ((JDJSONObject) value).entrySet()) {
                Object item = entry.getValue();
                if (item instanceof JSON) {
                    entry.setValue(toJD(item));
                }
            }
        } else if (value instanceof JDJSONArray) {
            for (ListIterator<Object> it = ((JDJSONArray) value).listIterator(); it.hasNext(); ) {
                Object item = it.next();
                if (item instanceof JSON) {
                    it.set(toJD(item));
                }
            }
        }
        return value;
    }
}
