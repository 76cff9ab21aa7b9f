package com.weltetia.cleanmvp.engine;

/**
 * 页面共享的状态对象（通常为单例）；clearState 清除 type 指定的部分。
 */
public abstract class BaseState {

    public abstract void clearState(int type);
}
