package com.weltetia.app.mall.navigationbar;

/**
 * "我的"红点：reddotflag 1 显示、0 不显示；reddotversion 为红点版本号。
 */
public class RedPointEntry {
    public int reddotflag;
    public long reddotversion;
}
