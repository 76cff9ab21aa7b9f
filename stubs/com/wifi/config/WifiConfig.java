/*
 * Stand-in for the Wi-Fi set-up device library (com.wifi.config), which is not served by any
 * registry. The devices it talks to can't be had here: a plain stand-in written from the app's
 * calls.
 */
package com.wifi.config;

/**
 * The network that devices are being set up for, and the last answer a device sent.
 */
public class WifiConfig {

    public static String ssid;
    public static String password;
    private static byte[] sLastReply;

    /**
     * Keeps a device's answer.
     */
    public static synchronized void receive(byte[] reply) {
        sLastReply = reply;
    }
}
