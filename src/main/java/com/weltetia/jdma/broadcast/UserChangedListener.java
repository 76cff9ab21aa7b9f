/*
 * Callback interface whose one method, onUserChanged, returns a String.
 */
package com.weltetia.jdma.broadcast;

/**
 * 登陆状态变更监听类
 */

public interface UserChangedListener {
    String onUserChanged();
}
