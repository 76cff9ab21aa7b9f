/*
 * Holds a response code and a string-to-string map of areas.
 */
package com.weltetia.common.ranking.bean;

import java.util.Map;

public class Areas {

    public String code;
    public Map<String, String> areas;
}
