/*
 * Plain carrier of a type string, a message and an optional Bundle; each constructor leaves the
 * fields it does not take as null, and the only setter replaces the bundle after construction.
 */
package com.weltetia.cleanmvp.common;

import android.os.Bundle;

/**
 * 通过 EventBus 从 Interactor 发给 Presenter 的事件：类型、文字消息和可选的 Bundle 数据。
 */
public class BaseEvent {
    protected String type;
    protected String message;
    /**
     * Null unless the Bundle constructor or setBundle stored one, so getBundle callers must handle
     * null.
     */
    protected Bundle bundle;

    public BaseEvent() {
    }

    public BaseEvent(String type) {
        this.type = type;
    }

    public BaseEvent(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public BaseEvent(String type, Bundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
