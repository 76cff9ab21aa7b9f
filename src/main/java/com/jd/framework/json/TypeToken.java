package com.jd.framework.json;

import com.alibaba.fastjson.TypeReference;

/**
 * Holds a generic type for JDJSON: subclass it as {@code new TypeToken<List<Foo>>(){}} and pass
 * {@link #getType()} (or the token itself) to {@link JDJSON#parseObject(String, java.lang.reflect.Type)}.
 */
public class TypeToken<T> extends TypeReference<T> {
    protected TypeToken() {
    }
}
