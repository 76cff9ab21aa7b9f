/*
 * Four public string fields with no accessors; toString prints each as name=value, and a null
 * field appears as "null".
 */
package com.jd.framework.json.test;

public class User {
    public String name;
    public String age;
    public String gender;
    public String tl;

    @Override
    public String toString() {
        return "User{name=" + name + ", age=" + age + ", gender=" + gender + ", tl=" + tl + "}";
    }
}
