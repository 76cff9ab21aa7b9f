/*
 * Keeps the bind-card screen's input, card number, hints, message and result flags in one
 * process-wide instance, created lazily under a double-checked lock, and resets them through
 * clearState.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.model.state;

import com.weltetia.cleanmvp.engine.BaseState;

/**
 * 赠卡绑定state
 */
public class GiftCardBindState extends BaseState {
    private static GiftCardBindState instance = null;

    public static GiftCardBindState getInstance() {
        if (instance == null) {
            synchronized (GiftCardBindState.class) {
                if (instance == null) {
                    instance = new GiftCardBindState();
                }
            }
        }
        return instance;
    }

    //输入内容
    public String value;
    //赠品卡
    public String cardNo;
    //赠品面值
    public String queryHint;
    //错误提示消息
    public String message;
    //输入框提示
    public String bindHint;
    //绑卡成功标记
    public boolean bindSucceeded;
    //绑卡标记
    public boolean sweepDone;

    /**
     * Text fields go back to empty strings, the two hints go back to null, and both flags are
     * cleared; busiCode is not consulted.
     */
    @Override
    public void clearState(int busiCode) {
        value = "";
        cardNo = "";
        message = "";
        bindSucceeded = false;
        sweepDone = false;
        bindHint = null;
        queryHint = null;
    }
}
