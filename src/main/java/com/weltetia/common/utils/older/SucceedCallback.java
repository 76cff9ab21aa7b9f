/*
 * Single-method callback that OlderPlayer calls when a clip plays to its end.
 */
package com.weltetia.common.utils.older;

/**
 * OlderPlayer 播放成功后的回调
 */
public interface SucceedCallback {

    void succeed();
}
