/*
 * Parser settings used by JDJSON for beans: the deserializer of a class leaves out the fields that
 * JSONFieldProcessor lists as not parsed, and since it fills only the fields it holds, keys of
 * those names no longer set them. A class with no such field gets fastjson's usual bean
 * deserializer.
 */
package com.jd.framework.json;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.JavaBeanDeserializer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.util.FieldInfo;
import com.alibaba.fastjson.util.JavaBeanInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * JDJSON's parser settings: a bean's fields marked {@code @JSONField(deserialize = false)} get no
 * parser, so a key of their name is skipped.
 */
final class JDParserConfig extends ParserConfig {
    /**
     * One shared instance, used by JDJSON and for casting values in JSONFieldProcessor.
     */
    static final JDParserConfig INSTANCE = new JDParserConfig();

    private JDParserConfig() {
    }

    @Override
    public ObjectDeserializer createJavaBeanDeserializer(Class<?> clazz, Type type) {
        Set<String> skipped = JSONFieldProcessor.INSTANCE.unparsedFields(clazz);
        if (skipped.isEmpty()) {
            return super.createJavaBeanDeserializer(clazz, type);
        }
        // The bean info is rebuilt with the same constructors, factory and build methods but only
        // the kept fields; for a bean with fields a and b where b is skipped, only a is parsed.
        JavaBeanInfo info = JavaBeanInfo.build(clazz, type, propertyNamingStrategy);
        List<FieldInfo> kept = new ArrayList<FieldInfo>();
        for (FieldInfo field : info.fields) {
            // Matching is by Java field name, as the skipped set is built from field names rather
            // than @JSONField names.
            if (!skipped.contains(field.name)) {
                kept.add(field);
            }
        }
        return new JavaBeanDeserializer(this, new JavaBeanInfo(info.clazz, info.builderClass, info.defaultConstructor,
                info.creatorConstructor, info.factoryMethod, info.buildMethod, info.jsonType, kept));
    }
}
