/*
 * Adds only footerJump to the base floor contract.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

/**
 * 排行榜楼层UI：列表末尾左拉松手时跳到榜单页
 */
public interface IMallRankUI extends IMallFloorUI {

    void footerJump();
}
