/*
 * Flattens newer-layout floors into one list of display rows served by a single adapter. Each
 * LiangfanProduct is one row, and its flags tell which kind it is: a carousel holding banners, an
 * image title, a text title, or a product. isGoodSelected marks both the title and the product
 * rows of the selected-goods floor. toList walks the floors in input order and, for each floor
 * that has data, appends either a single carousel row or title and product rows. Floors without
 * data, or with a showType not handled, add nothing.
 */
package com.weltetia.app.mall.miaosha.model.entity;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有内容按照列表布局排布 在同一个adapter进行管理，bean简单转换一下
 */

public class LiangfanProduct {

    //轮播图数据
    public boolean isCarousel = false;
    public List<LiangfanBanners> banners;

    public String  titleText;//上方标题文字
    public String titleImage;//显示取服务器图，不显示为空
    public int defaultTitleImage;//显示取本地图,不显示为空
    public boolean isImageTitle = false;//是否为图片标题模块
    public boolean isTextTitle = false;//是否为文字标题模块

    //选品商品数据
    public boolean isGoodSelected = false;
    public Product product;

    public LiangfanProduct() {}

    /**
     * Creates a plain product row; all flags stay false.
     */
    public LiangfanProduct(Product product) {
        this.product = product;
    }

    /**
     * 转换数据：选品模块为图片标题+商品，轮播模块为轮播图，今日/明日模块为文字标题+商品
     */
    public static List<LiangfanProduct> toList(List<NewLiangfanFloorEntity> list) {
        ArrayList<LiangfanProduct> liangfanProductList = new ArrayList<>();
        for (NewLiangfanFloorEntity entity : list) {
            switch (entity.showType) {
                case LiangfanConstants.NewLiangfanFloorType.FLOOR_TYPE_GOOD_SELECTED:
                    // The whole floor, title included, is skipped when it has no goods, so no
                    // image title appears above an empty section.
                    if (null != entity.goodList && entity.goodList.size() > 0) {
                        LiangfanProduct title = new LiangfanProduct();
                        title.isImageTitle = true;
                        title.isGoodSelected = true;
                        // titleImage takes the server image. defaultTitleImage is set only when
                        // featured is 1 or 2 and otherwise stays 0.
                        title.titleImage = entity.floorImg;
                        //给与默认背景图 - 必囤，必逛
                        if (entity.featured == LiangfanConstants.NewLiangfanFloorType.Featured.FEATURED_BITUN) {
                            title.defaultTitleImage = R.drawable.miaosha_liangfan_shouldhold_default;
                        } else if (entity.featured == LiangfanConstants.NewLiangfanFloorType.Featured.FEATURED_BIGUANG) {
                            title.defaultTitleImage = R.drawable.miaosha_liangfan_shouldbuy_default;
                        }
                        liangfanProductList.add(title);
                        for (Product product : entity.goodList) {
                            LiangfanProduct liangfanProduct = new LiangfanProduct();
                            // Products here also carry isGoodSelected, which separates them from
                            // today and tomorrow product rows.
                            liangfanProduct.isGoodSelected = true;
                            liangfanProduct.setProduct(product);
                            liangfanProductList.add(liangfanProduct);
                        }
                    }
                    break;
                case LiangfanConstants.NewLiangfanFloorType.FLOOR_TYPE_CAROUSEL:
                    // The carousel row holds the entity's own banners list, not a copy.
                    if (null != entity.banners && entity.banners.size() > 0) {
                        LiangfanProduct carousel = new LiangfanProduct();
                        carousel.isCarousel = true;
                        carousel.banners = entity.banners;
                        liangfanProductList.add(carousel);
                    }
                    break;
                case LiangfanConstants.NewLiangfanFloorType.FLOOR_TYPE_TODAY:
                    if (null != entity.goodList && entity.goodList.size() > 0) {
                        // For today, the text title row is added only when operatingWord is
                        // non-empty; the products are added either way.
                        if (!TextUtils.isEmpty(entity.operatingWord)) {
                            LiangfanProduct title = new LiangfanProduct();
                            title.isTextTitle = true;
                            title.titleText = entity.operatingWord;
                            liangfanProductList.add(title);
                        }
                        for (Product product : entity.goodList) {//多个商品 和现有 item一致
                            LiangfanProduct todayProduct = new LiangfanProduct();
                            todayProduct.setProduct(product);
                            liangfanProductList.add(todayProduct);
                        }
                    }
                    break;


                case LiangfanConstants.NewLiangfanFloorType.FLOOR_TYPE_TOMORROW:
                    //复用文字标题title模块+对应商品item
                    if (null != entity.goodList && entity.goodList.size() > 0) {
                        LiangfanProduct title = new LiangfanProduct();
                        title.isTextTitle = true;
                        title.titleText = entity.operatingWord;
                        liangfanProductList.add(title);
                        for (Product product : entity.goodList) {//多个商品 和现有 item一致
                            LiangfanProduct tomorrowProduct = new LiangfanProduct();
                            tomorrowProduct.setProduct(product);
                            liangfanProductList.add(tomorrowProduct);
                        }
                    }
                    break;
                // Any other showType produces no rows.
                default:
                    break;
            }
        }
        return liangfanProductList;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
