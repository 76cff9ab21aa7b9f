/*
 * Immutable holder of one searched word, kept exactly as given, null included.
 */
package com.weltetia.common.entity.show;

/**
 * 订单搜索历史的一条：搜索过的词
 */
public class OrderSearchHistory {
    private final String word;

    public OrderSearchHistory(String word) {
        this.word = word;
    }

    public String getWord() {
        return word;
    }
}
