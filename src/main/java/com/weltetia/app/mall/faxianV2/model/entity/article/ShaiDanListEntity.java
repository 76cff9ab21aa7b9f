package com.weltetia.app.mall.faxianV2.model.entity.article;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 晒单列表实体类
 */
public class ShaiDanListEntity {

    /**
     * One page of a share's image pager: the share's images (imgList), or, when isRealRecommend,
     * the recommended sku shown after them. Serializable, so the list travels to the image browser
     * as the extra "imageList".
     */
    public static class SkuContent implements Serializable {
        public String skuId = "";      //商品id
        public String title = "";      //商品描述
        public String price = "";      //商品价格
        public ArrayList<String> imgList = new ArrayList<>();   //图片地址
        public boolean isRealRecommend;    //推荐商品页

        /**
         * The page's picture: its first image, or "" when it has none.
         */
        public String getImageUrl() {
            return imgList == null || imgList.isEmpty() ? "" : imgList.get(0);
        }
    }
}
