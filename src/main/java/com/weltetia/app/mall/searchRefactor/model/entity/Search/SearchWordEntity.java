/*
 * Pairs a shown search word with its real word and a source value.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.Search;

public class SearchWordEntity {
    // 显示词
    public String showWord;
    // 真实词
    public String realWord;
    public String sourceValue;
}
