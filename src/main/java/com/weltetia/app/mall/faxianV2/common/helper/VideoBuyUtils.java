/*
 * Holds the video-buy page's opening parameters in static fields shared across the process, plus
 * small checks over the page's data. Until initParams runs, or for null arguments, the getters
 * return empty strings, and values stay until the next initParams.
 */
package com.weltetia.app.mall.faxianV2.common.helper;

import android.text.TextUtils;

import com.weltetia.app.mall.faxianV2.model.entity.videobuy.BaseVideoBuyEntity;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBAuthorEntity;
import com.weltetia.common.widget.custom.CustomMtaUtil;

import java.util.List;

/**
 * 视频购页的公共参数和判断：打开页面时带来的播放类型、专题 id 和来源页 id（统计用），商品跳转的判断，楼层里的作者
 */
public class VideoBuyUtils {

    private static String playType = "";
    private static String projectId = "";
    private static String referPageId = "";

    public static void initParams(String playType, String projectId, String referPageId) {
        // Nulls are stored as "", so the getters and getMtaParam never hand out null.
        VideoBuyUtils.playType = playType == null ? "" : playType;
        VideoBuyUtils.projectId = projectId == null ? "" : projectId;
        VideoBuyUtils.referPageId = referPageId == null ? "" : referPageId;
    }

    public static String getPlayType() {
        return playType;
    }

    public static String getProjectId() {
        return projectId;
    }

    public static String getReferPageId() {
        return referPageId;
    }

    /** 统计的附加参数：playtype_projectid_referpageid */
    public static String getMtaParam() {
        return CustomMtaUtil.zuhe(playType, projectId, referPageId);
    }

    /** 商品按钮的跳转是打开这个商品的详情（des 为 productDetail 且有 skuId） */
    public static boolean isProductJump(String des, String skuId) {
        // des must match exactly, case included; a null or empty skuId fails.
        return "productDetail".equals(des) && !TextUtils.isEmpty(skuId);
    }

    public static VBAuthorEntity findAuthor(List<BaseVideoBuyEntity> floors) {
        if (floors != null) {
            for (BaseVideoBuyEntity floor : floors) {
                // The first author floor wins if there are several; a null list or no author floor
                // gives null.
                if (floor instanceof VBAuthorEntity) {
                    return (VBAuthorEntity) floor;
                }
            }
        }
        return null;
    }
}
