/*
 * An immutable settings row: the constructor fixes all three values and there are no setters, so a
 * changed row means a new object.
 */
package com.weltetia.app.mall.intelligent.assistant.model.entity;

/**
 * 助手设置页的一项：type 为 TXT（只有名称）或 IMG（名称和 value 指向的示意图）。
 */
public class ConfigurationItem implements BaseEntity {

    private final String type;
    private final String name;
    private final String value;

    public ConfigurationItem(String type, String name, String value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
