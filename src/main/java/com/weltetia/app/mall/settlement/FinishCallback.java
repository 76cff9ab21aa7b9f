/*
 * Single callback reporting completion with an integer finish code.
 */
package com.weltetia.app.mall.settlement;

public interface FinishCallback {
    void onFinish(int finishCode);
}
