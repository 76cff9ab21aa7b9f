package com.weltetia.app.mall.faxianV2.model.entity.article;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.JumpEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 晒单列表实体类
 */
public class ShaiDanListEntity implements IFloorEntity {
    public String id;
    public String authorName;
    public String authorPic;
    /** 当前用户的头像（评论输入处） */
    public String userAvatar;
    public String mainDesc;
    public int zanNum;
    /** 1 为当前用户已赞 */
    public int hasZan;
    public int commentNum;
    public ArrayList<CommentEntity> commentList = new ArrayList<>();
    public ArrayList<SkuContent> skuContents = new ArrayList<>();
    public JumpEntity jump;
    public String style;
    public String subPostion;
    /** 描述是否收起、图片翻到第几页：随行复用保留 */
    public boolean mCollapsed = true;
    public int vpIndex;

    @Override
    public int getFloorType() {
        return R.layout.shai_dan_list_item;
    }

    /**
     * 图片页：有图的 sku 内容，推荐商品页只在最后一个（isRealRecommend）
     */
    public ArrayList<SkuContent> getRealSkuContents() {
        ArrayList<SkuContent> real = new ArrayList<>();
        SkuContent recommend = null;
        for (SkuContent content : skuContents) {
            if (content.isRealRecommend) {
                recommend = content;
            } else if (content.imgList != null && !content.imgList.isEmpty()) {
                real.add(content);
            }
        }
        if (recommend != null) {
            real.add(recommend);
        }
        return real;
    }

    /** 晒单下的一条评论 */
    public static class CommentEntity {
        public String id;
        public String nickName;
        public String content;
    }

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
