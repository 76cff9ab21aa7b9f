/*
 * Holds the identifiers, title, url, transfer parameter and background colour of the current page;
 * BabelExtendEntity's getters read its ids. isStagger simply returns the stagger flag.
 */
package com.weltetia.common.babel.model.entity;

/**
 * 当前三级页面的BabelId，pageId，ActivityId，mtaActivityId，以及标题
 *
 */
public class BabelPageInfo {
    public String titleName;
    public String url;
    public String babelId;
    public String pageId;
    public String parmPageId;
    public String firstTabActivityId;
    public String dataActivityId;
    public String mtaActivityId;
    public String transParam;
    public String pageBgColor;
    public boolean hasDslMap;
    public boolean stagger;

    public boolean isStagger() {
        return stagger;
    }
}
