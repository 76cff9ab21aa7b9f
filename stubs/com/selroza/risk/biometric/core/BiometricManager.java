package com.selroza.risk.biometric.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the risk SDK's biometric and sensor collector (the touch rhythm and motion sensors
 * that it sends to the maker's risk service, which can't be had here). It keeps one instance as the
 * SDK does and remembers, for each business code, the user whose collection was started last.
 */
public class BiometricManager {

    private static final BiometricManager INSTANCE = new BiometricManager();

    private final Map<String, String> started = new HashMap<>();

    public static BiometricManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startBiometricAndSensor(Context context, String bizCode, String pin) {
        started.put(bizCode, pin);
    }
}
