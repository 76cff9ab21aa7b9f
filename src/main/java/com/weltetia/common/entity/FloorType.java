/*
 * Lists home-page floor layouts and maps server-sent type codes onto them.
 * getFloorTypeByFloorModel reads a floor model's type word, such as banner or hybrid, while
 * getElementType reads an element's tpl code string. Both compare with exact, case-sensitive
 * equals and fall back to UNKNOWN, logging the unmatched value through OKLog. Every constant can
 * be returned by one of the two methods, and UNKNOWN is the only result callers get for absent or
 * unrecognised input.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.sdk.oklog.OKLog;

/**
 * 首页楼层类型
 */
public enum FloorType
{
    /**
     * 1行5个图片
     */
    LINEARLAYOUT_1_205H,

    /**
     * 品类楼层 2个图标 224H
     */
    LINEARLAYOUT_2_224H,

    /**
     * 品类楼层 3个图标 292H
     */
    LINEARLAYOUT_3_292H,

    /**
     * 品类楼层 3个图标 292H, 垂直lay_padding
     */
    LINEARLAYOUT_3_292H_PADDING,

    /**
     * 品类楼层 2个图标 182H
     */
    LINEARLAYOUT_2_182H,

    /**
     * 品类楼层
     */
    LINEARLAYOUT_4_200H,
    /**
     * 品类楼层 4个图标 206H
     */
    LINEARLAYOUT_4_206H,

    /**
     * 传统楼层
     */
    OVERLAY,

    /**
     * 品牌活动楼层
     */
    BRAND,

    /**
     * 抢购楼层
     */
    PANIC,

    /**
     * 大牌楼层
     */
    SHOP,

    /**
     * 轮播广告楼层
     */
    CAROUSELFIGURE_BANNER,

    /**
     * 248轮播广告楼层
     */
    CAROUSELFIGURE_250H,

    /**
     * 219轮播广告楼层
     */
    CAROUSELFIGURE_198H,

    /**
     * 图标楼层
     */
    ICON,

    /**
     * 广告楼层
     */
    TOPIC,

    /**
     * 产品楼层
     */
    PRODUCT,

    /**
     * 悬浮楼层
     */
    FLOAT,

    /**
     * 子楼层
     */
    WITHSUBFLOOR,

    /**
     * 1大n小2列布局
     */
    LEFT1RIGHTN_2,
    /**
     * 1大n小2列布局，横向padding
     */
    LEFT1RIGHTN_2_PADDING,
    /**
     * 1大n小2列 second style 332h
     */
    LEFT1RIGHT1TOPNBOTTOM_2_332H,

    /**
     * 1大n小2列 second style 412h
     */
    LEFT1RIGHT1TOPNBOTTOM_2_412H,

    /**
     * This is the fallback for null, empty or unrecognised input in both mappers, and no code
     * string maps to it directly.
     */
    UNKNOWN,

    /**
     * 品牌楼层
     */
    NEWBRAND,

    DOUBLE11_1,

    DOUBLE11_2,

    DOUBLE11_3;


    private static final String TAG = "FloorType";

    public static FloorType getFloorTypeByFloorModel(HomeFloorNewModel model) {
        // A null model or an empty type returns UNKNOWN without logging, unlike the
        // unmatched-string case below.
        if (model == null || TextUtils.isEmpty(model.type)) {
            return UNKNOWN;
        }

        FloorType type;

        // Matching is exact and case-sensitive, so "Banner" falls through to the else branch and
        // yields UNKNOWN.
        if ("banner".equals(model.type)) {
            type = CAROUSELFIGURE_BANNER;
        }
        else if ("appcenter".equals(model.type)) {
            type = ICON;
        }
        else if ("indexTopicStreet".equals(model.type)) {
            type = TOPIC;
        }
        else if ("recommend".equals(model.type)) {
            type = PRODUCT;
        }
        else if ("float".equals(model.type)) {
            type = FLOAT;
        }
        else if ("hybrid".equals(model.type)) {
            type = WITHSUBFLOOR;
        }
        else {

            OKLog.i(TAG, "getFloorTypeByFloorModel-error type:" + model.type);
            type = UNKNOWN;
        }

        return type;
    }

    public static FloorType getElementType(HomeFloorNewElements element) {
        if (element == null) {
            OKLog.i(TAG, "getFloorTypeByFloorModel-error type-element is null");
            return UNKNOWN;
        }

        String type = element.tpl;
        // An empty tpl is not rejected here; it passes through both chains, reaches the final else
        // and returns UNKNOWN.
        if (type == null) {
            OKLog.i(TAG, "getFloorTypeByFloorModel-error type-element type:" + type);
            return UNKNOWN;
        }

        // The first chain returns only for 15, 12, 13 and 19. The empty branches for 11 and 14
        // fall through to the second chain, which has no case for them, so both end as UNKNOWN
        // with a log line.
        if (type.equals("11")) {
            // 1 图 未定义
        }
        else if (type.equals("15")) {
            // 抢购 1
            return PANIC;
        }
        else if (type.equals("12")) {
            // 传统楼层
            return OVERLAY;
        }
        else if (type.equals("13")) {
            // 品牌活动楼层
            return BRAND;
        }
        else if (type.equals("19")) {
            // 大牌楼层
            return SHOP;
        }
        else if (type.equals("14")) {
            // 品类楼层
        }

        // Codes are compared as whole strings, so leading zeros matter: "01" gives
        // CAROUSELFIGURE_250H, while "1" matches nothing and returns UNKNOWN. Five-character codes
        // such as "01002" stay distinct from their two-character prefixes.
        if (type.equals("01")) {// 轮播
            return CAROUSELFIGURE_250H;
        }
        else if (type.equals("02")) {// 2个图标
            return LINEARLAYOUT_2_224H;
        }
        else if (type.equals("03")) {// 3个图标
            return LINEARLAYOUT_3_292H_PADDING;
        }
        else if (type.equals("04")) {// 3个图标
            return LINEARLAYOUT_3_292H;
        }
        else if (type.equals("05")) {// 轮播
            return CAROUSELFIGURE_198H;
        }
        else if (type.equals("06")) {
            // 1大n小2列布局
            return LEFT1RIGHTN_2;
        }
        else if (type.equals("07")) {
            // 1大n小2列布局，横向padding
            return LEFT1RIGHTN_2_PADDING;
        }
        else if (type.equals("08")) {
            //1大n小 2次层样式
            return LEFT1RIGHT1TOPNBOTTOM_2_332H;
        }
        else if (type.equals("09")) {// 2个图标
            return LINEARLAYOUT_2_182H;
        }
        else if (type.equals("00")) {// 4个图标
            return LINEARLAYOUT_4_200H;
        }
        else if (type.equals("17")) {// 品牌楼层
            return NEWBRAND;
        } else if (type.equals("01002")) {//1行5个图标 214*242
            return LINEARLAYOUT_1_205H;
        }
        else if (type.equals("01000")) {// 1 图 1大n小 2次层样式 196*224
            return LEFT1RIGHT1TOPNBOTTOM_2_412H;
        }
        else if (type.equals("01001")) {// 4 图标
            return LINEARLAYOUT_4_206H;
        }
        else if(type.equals("01003")){//双11
            return DOUBLE11_1;
        }
        else if(type.equals("01004")){//双11
            return DOUBLE11_2;
        }
        else if(type.equals("01005")){//双11
            return DOUBLE11_3;
        }
         else {

            OKLog.i(TAG, "getFloorTypeByFloorModel-error type-element type:" + type);

            return UNKNOWN;
        }
    }
}
