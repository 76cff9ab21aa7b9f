package com.weltetia.aura.wrapper.listener;

/**
 * Told of the plug-in engine's trace points and of its closing a bundle.
 */
public interface AuraEventListener {
    void onTrace(String bundleName, int id, String info, String data, Throwable e);

    void onTrace(String category, String name, int id1, String id2, String data);

    void onCloseAura(String bundleName, int code, String msg, String params);
}
