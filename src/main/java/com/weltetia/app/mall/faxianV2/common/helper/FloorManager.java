/*
 * Builds the video-buy page's floor list from the server's floors in their given order. Each run
 * of consecutive product floors is wrapped in a product head and a product footer, and a comment
 * floor is appended last. Related-video floors are dropped when hideFloor is set, so setHideFloor
 * has to be called before buildFloors to have any effect.
 */
package com.weltetia.app.mall.faxianV2.common.helper;

import com.weltetia.app.mall.faxianV2.model.entity.videobuy.BaseVideoBuyEntity;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBAboutVideoEntitys;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBCommentEntity;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBProductEntity;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBProductFooterEntity;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBProductHeadEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频购页的楼层：服务端的楼层按顺序排好，连续的商品前后加商品头和商品尾，最后是评论楼层；
 * 打开页面时带 isHideFloor 的，不显示相关视频楼层
 */
public class FloorManager {

    private boolean hideFloor;

    public void setHideFloor(boolean hideFloor) {
        this.hideFloor = hideFloor;
    }

    public ArrayList<BaseVideoBuyEntity> buildFloors(List<BaseVideoBuyEntity> floors) {
        ArrayList<BaseVideoBuyEntity> result = new ArrayList<>();
        // Null or empty input yields an empty list, without even the comment floor.
        if (floors == null || floors.isEmpty()) {
            return result;
        }
        boolean inProducts = false;
        for (BaseVideoBuyEntity floor : floors) {
            boolean product = floor instanceof VBProductEntity;
            if (product && !inProducts) {
                result.add(new VBProductHeadEntity());
            } else if (!product && inProducts) {
                result.add(new VBProductFooterEntity());
            }
            // Run tracking happens before the hide check, so a hidden related-video floor still
            // closes a product run; e.g. [P, P, V, P] gives [head, P, P, footer, head, P, footer,
            // comment] when hidden.
            inProducts = product;
            if (hideFloor && floor instanceof VBAboutVideoEntitys) {
                continue;
            }
            result.add(floor);
        }
        // Closes a product run that reaches the end of the list.
        if (inProducts) {
            result.add(new VBProductFooterEntity());
        }
        result.add(new VBCommentEntity());
        return result;
    }
}
