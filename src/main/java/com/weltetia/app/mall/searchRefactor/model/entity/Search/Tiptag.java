/*
 * Plain holder of two strings, tagsearchquery and tagshowquery, with no behavior.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.Search;

public class Tiptag {
    public String tagsearchquery;
    public String tagshowquery;
}
