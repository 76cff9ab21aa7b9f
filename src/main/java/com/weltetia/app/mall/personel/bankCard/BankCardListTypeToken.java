/*
 * Subclasses TypeToken so that the generic type List<BankCard> survives at runtime and can be
 * passed to JDJSON.parseObject.
 */
package com.weltetia.app.mall.personel.bankCard;

import com.jd.framework.json.TypeToken;

import java.util.List;

/**
 * 绑卡列表的解析类型
 */
final class BankCardListTypeToken extends TypeToken<List<BankCard>> {
    /** 外层 */
    final BankCardListHttpListener owner;

    /**
     * 构造方法
     * @param owner 外层
     */
    BankCardListTypeToken(final BankCardListHttpListener owner) {
        this.owner = owner;
    }
}
