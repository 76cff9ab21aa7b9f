/*
 * Initializes JDJSON with true, parses a fixed four-field JSON string into a User, and prints that
 * object's toString.
 */
package com.jd.framework.json.test;

import com.jd.framework.json.JDJSON;

public class Test {
    static String json = "{\"Name\":\"A\",\"age\":\"1\",\"gender\":\"1\",\"tl\":\"1\"}";

    public static void main(String args[]){
        JDJSON.init(true);
        User user = JDJSON.parseObject(json,User.class);
        System.out.println(user.toString());
    }
}
