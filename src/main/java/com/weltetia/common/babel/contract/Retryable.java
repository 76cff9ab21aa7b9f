package com.weltetia.common.babel.contract;

/**
 * 可重新进行UI操作的定义
 */
public interface Retryable {
    /**
     * 重试
     */
    void retry();
}
