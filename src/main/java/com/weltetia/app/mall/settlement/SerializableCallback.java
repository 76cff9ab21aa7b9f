/*
 * Single callback that delivers one Serializable result object.
 */
package com.weltetia.app.mall.settlement;

import java.io.Serializable;

/**
 * 带参数、结果返回的 回调callback
 */
public interface SerializableCallback {
    void onResult(Serializable serObj);
}
