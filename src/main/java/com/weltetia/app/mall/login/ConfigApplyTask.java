/*
 * Carries five login-option flags and hands them to the fragment's updateLoginOptions when posted,
 * in the same positional order in which ConfigLoadTask passed them; swapping two constructor
 * arguments silently swaps which options appear.
 */
package com.weltetia.app.mall.login;

/**
 * Applies the channel configuration to the UI.
 */
class ConfigApplyTask implements Runnable {
    /**
     * Used only to reach the fragment through outer.activity.
     */
    final ConfigLoadTask outer;
    final boolean configOne;
    final boolean configTwo;
    final boolean configThree;
    final boolean configFour;
    final boolean configFive;

    ConfigApplyTask(ConfigLoadTask outer, boolean configOne, boolean configTwo,
            boolean configThree, boolean configFour, boolean configFive) {
        this.outer = outer;
        this.configOne = configOne;
        this.configTwo = configTwo;
        this.configThree = configThree;
        this.configFour = configFour;
        this.configFive = configFive;
    }

    @Override
    public void run() {
        outer.activity.updateLoginOptions(configOne, configTwo, configThree, configFour, configFive);
    }
}
