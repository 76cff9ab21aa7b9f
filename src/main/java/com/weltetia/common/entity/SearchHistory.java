/*
 * Holds one immutable search-history entry: the word, its tag list and its kind.
 */
package com.weltetia.common.entity;

/**
 * 搜索历史的一条：the word searched, its tag list and its kind (0 normal, 1 shop, 2 global purchase).
 */
public class SearchHistory {

    public static final int TYPE_SHOP = 1;
    public static final int TYPE_GLOBAL = 2;

    private final String word;
    private final String taglist;
    private final int type;

    public SearchHistory(String word, String taglist, int type) {
        this.word = word;
        this.taglist = taglist;
        this.type = type;
    }

    public String getWord() {
        return word;
    }

    public String getTaglist() {
        return taglist;
    }

    public boolean isShop() {
        return type == TYPE_SHOP;
    }

    /**
     * A type other than 1 or 2 makes both isShop and isGlobel false, so the entry counts as a
     * normal search.
     */
    public boolean isGlobel() {
        return type == TYPE_GLOBAL;
    }
}
