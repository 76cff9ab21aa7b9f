/*
 * A serializable record for one bound bank card, handed from the card list to the detail screen
 * under the extra "bankCard".
 */
package com.weltetia.app.mall.personel.bankCard;

import java.io.Serializable;

public class BankCard implements Serializable {
    public String cardId;// 绑卡id
    public String bankName;
    public String cardNoShort;// 卡尾号
    public String cardType;
    public String holderName;// 持卡人
    public String phone;// 银行预留手机
    public String cardImage;
}
