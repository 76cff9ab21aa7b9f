/*
 * Plain data holder that CashierCountDownDialog reads when it builds its timer dialog.
 */
package com.weltetia.app.mall.pay.entity;

/**
 * 收银台倒计时框：标题、按钮文字、倒计时秒数
 */
public class CashierCountDownParam {
    public String title;
    public String buttonText;
    public int seconds;
}
