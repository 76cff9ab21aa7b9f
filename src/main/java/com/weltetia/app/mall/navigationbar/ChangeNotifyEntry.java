/*
 * Public fields for the three data versions and the red point; the red point also has a getter and
 * setter that do no checks.
 */
package com.weltetia.app.mall.navigationbar;

/**
 * unify 接口返回的 dataVersion：首页、导航、更多各自的数据版本号，以及"我的"红点。
 */
public class ChangeNotifyEntry {
    public long home;
    public long navigation;
    public long more;
    public RedPointEntry redpoint;

    public RedPointEntry getRedpoint() {
        return redpoint;
    }

    public void setRedpoint(RedPointEntry redpoint) {
        this.redpoint = redpoint;
    }
}
