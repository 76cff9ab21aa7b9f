/*
 * Plain holder of two strings, string and from, with no behavior.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.Search;

public class WordEntity {
    public String string;
    public String from;
}
