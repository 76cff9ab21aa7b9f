package com.weltetia.common.bing;

/**
 * The assistant's profile as "getXBProfile" answers it (ShowGridTask keeps it): the chat titles itself with its name.
 */
public class BingConfig {

    private static BingConfig instance;

    private final String name;

    BingConfig(String name) {
        this.name = name;
    }

    public static synchronized BingConfig getInstance() {
        if (instance == null) {
            instance = new BingConfig(null);
        }
        return instance;
    }

    static synchronized void set(BingConfig config) {
        instance = config;
    }

    public String getName() {
        return name;
    }
}
