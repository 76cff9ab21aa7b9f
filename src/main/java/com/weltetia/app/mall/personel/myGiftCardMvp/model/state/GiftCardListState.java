/*
 * Holds paging state and gift cards in one lazily created shared instance. cards holds what has
 * been shown so far, and newCards receives a fetched batch until mergeNewCards appends it and
 * advances currentPage. The getters hand out the live copy-on-write lists, so iterating them is
 * not disturbed by concurrent additions.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.model.state;

import com.weltetia.app.mall.personel.myGiftCardMvp.model.entity.JDGiftCard;
import com.weltetia.cleanmvp.engine.BaseState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 赠卡列表state
 */
public class GiftCardListState extends BaseState {
    private static GiftCardListState instance = null;

    public static GiftCardListState getInstance() {
        if (instance == null) {
            synchronized (GiftCardListState.class) {
                if (instance == null) {
                    instance = new GiftCardListState();
                }
            }
        }
        return instance;
    }

    public int currentPage = 1;
    public int pageSize = 10;
    private List<JDGiftCard> cards = new CopyOnWriteArrayList<>();
    private List<JDGiftCard> newCards = new CopyOnWriteArrayList<>();
    public boolean isLoading = false;
    public boolean isEnd = false;
    public String rule;

    public List<JDGiftCard> getCards() {
        return cards;
    }

    public List<JDGiftCard> getNewCards() {
        return newCards;
    }

    //合并新卡
    public void mergeNewCards() {
        if (cards == null || newCards == null || newCards.size() == 0) {
            return;
        }
        // A batch counts as already merged when its first card's number matches any existing card,
        // and it is then discarded. A null entry in cards stops the merge and leaves newCards as
        // it is.
        JDGiftCard firstNewCard = newCards.get(0);
        for (JDGiftCard userCard : cards) {
            if (userCard == null) {
                return;
            }
            if (firstNewCard.cardNo.equals(userCard.cardNo)) {
                newCards.clear();
                return;
            }
        }
        cards.addAll(newCards);
        // Pages round up. With pageSize 10, 23 new cards give 2 full pages plus 1 for the
        // remaining 3, so currentPage moves from 1 to 4.
        int pages = newCards.size() / pageSize;
        if (newCards.size() % pageSize > 0) {
            pages += 1;
        }
        currentPage += pages;
    }

    /**
     * 清空所有状态
     */
    @Override
    public void clearState(int busiCode) {
        if (cards != null) {
            cards.clear();
        }
        if (newCards != null) {
            newCards.clear();
        }
        currentPage = 1;
        pageSize = 10;
        isLoading = false;
        isEnd = false;
        rule = null;
    }
}
