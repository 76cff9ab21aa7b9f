/*
 * Holds one string map behind a getter and setter. The map stays null until setMap is called, and
 * serializing works only if the stored map's class is itself serializable.
 */
package com.weltetia.jdsdk.utils;

import java.io.Serializable;
import java.util.Map;

/**
 * 用于在 Intent/Bundle 中传递一个 Map（如 URLParamMap）。
 */
public class SerializableContainer implements Serializable {
    private static final long serialVersionUID = 1L;
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
