/*
 * Plain data for the demo floor, filled from JSON; toString builds the displayed sentence.
 */
package com.weltetia.sdk.platform.business.mydemo.entity;

public class DemoEntity {

    public String name;
    public int age;
    public String desc;

    @Override
    public String toString() {
        return name + "今年" + age + "岁" + desc;
    }
}
