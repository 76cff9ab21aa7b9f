/*
 * Copies a freshly parsed card list into the activity's bankCards, creating that list the first
 * time. It then queues the row rebuild and the switch from the empty view to the list on the UI
 * thread.
 */
package com.weltetia.app.mall.personel.bankCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新卡列表数据并刷新视图
 */
final class CardListUpdater implements Runnable {
    /** 外层 */
    final BankCardListHttpListener owner;
    /** 卡列表 */
    final List<BankCard> list;

    /**
     * 构造方法
     * @param owner 外层
     * @param list 卡列表
     */
    CardListUpdater(final BankCardListHttpListener owner, final List<BankCard> list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public final void run() {
        if (owner.activity.bankCards == null) {
            owner.activity.bankCards = new ArrayList<BankCard>(2);
        } else {
            // Clearing and refilling keeps the same list object that the activity already holds.
            owner.activity.bankCards.clear();
        }
        owner.activity.bankCards.addAll(list);

        if (owner.activity.bankCards != null) {
            owner.activity.runOnUiThread(new BankCardListFiller(owner.activity));
        }

        // This is queued after the filler, so the rows are built before the container is shown.
        owner.activity.runOnUiThread(new ListViewShower(owner.activity));
    }
}
