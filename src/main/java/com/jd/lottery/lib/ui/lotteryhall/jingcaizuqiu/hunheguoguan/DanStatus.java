/*
 * Three states a match row's dan toggle can be in, kept per row.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan;

enum DanStatus {
    Dan_unSelected(),
    Dan_selected(),
    Dan_disabled();

    private DanStatus() {
    }
}
