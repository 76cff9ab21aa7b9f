/*
 * Draws one half-screen-wide recommendation card in one of three styles, chosen by the entity type
 * passed to bindData: a shop with its logo and products, a single large product image, or a DNA
 * picture with four product thumbnails. Each constructor inflates the layout, then creates the
 * four thumbnail views, then precomputes every child rectangle. bindData records the style, shows
 * or hides the inflated layouts, loads the images and sets the click listener. onLayout then
 * places each child from the precomputed rectangles according to the recorded style.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.model.entity.HomeDNAEntity;
import com.weltetia.app.mall.home.floor.model.entity.HomeProductEntity;
import com.weltetia.app.mall.home.floor.model.entity.HomeRecommendEntity;
import com.weltetia.app.mall.home.floor.model.entity.HomeShopEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐模块:其他样式布局
 * <p>1.风格一:店铺组合单品模块
 *     风格二:推荐单品模块
 *     风格三:DNA组合单品模块
 * <p>2：布局中的LinearLayout与商品图片均由本控件自行定位
 *
 */
public class HomeRecommendOtherView extends ViewGroup {

    /**
     * Half the screen width after 14dp is taken off. For example, a 1080px screen at density 3
     * gives (1080 - 42) / 2 = 519px.
     */
    private final int itemWidth = (DPIUtil.getWidth() - DPIUtil.dip2px(14.0F)) / 2;           //子元素的宽
    /**
     * Keeps a 346:504 width-to-height ratio, so a 519px width gives 519 * 504 / 346 = 756px. The
     * integer division truncates.
     */
    private final int itemHeight = itemWidth * 504 / 346;                                  //高

    /**
     * Four thumbnails created in initView. Index 0 holds the shop logo in style 1, and indices 0
     * to 3 hold the DNA products in style 3.
     */
    private List<SimpleDraweeView> itemImages;       //商品图片

    /**
     * Three boxes for style 1: the centered logo at index 0, then two side-by-side product
     * squares.
     */
    private List<Rect> shopItemRects;
    /**
     * Four square boxes for the DNA thumbnails in style 3. They match itemImages by index.
     */
    private List<Rect> dnaItemRects;

    /**
     * Band from design height 426 down to the card bottom. Styles 1 and 3 place bottomLayout in
     * it.
     */
    private Rect bottomRect;
    /**
     * 40dp square for the DNA badge. Its size matches the size given to dnaNameLayout in
     * onMeasure.
     */
    private Rect dnaNameRect;
    /**
     * A 1px box just past the card's bottom-right corner. Views that the current style does not
     * use are laid out here, so they fall outside the card.
     */
    private Rect hiddenRect;

    private SimpleDraweeView bigImage;

    //店铺组合单品模块
    private TextView shopName;
    private TextView shopFollow;
    private TextView shopSelf;
    private TextView shopEnter;
    private LinearLayout bottomLayout; //底部布局，借用bottomRect

    private LinearLayout shopLayout;
    //DNA组合单品模块
    private LinearLayout dnaLayout;

    private LinearLayout dnaNameLayout; //角标，借用dnaNameRect

    private TextView dnaName;
    private TextView dnaDescription;

    /**
     * Holds the entity type set by bindData: 1 for shop, 2 for single product, 3 for DNA. Any
     * other value leaves onLayout placing nothing.
     */
    private int style; //当前展示的是三种风格中的哪一种

    public HomeRecommendOtherView(Context context) {
        super(context);
        // The layout has to be inflated before initView, because initView looks up the inflated
        // children by id.
        ImageUtil.inflate(context, R.layout.home_recommend_other_view, this);
        initView();
        initData();
    }

    public HomeRecommendOtherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageUtil.inflate(context, R.layout.home_recommend_other_view, this);
        initView();
        initData();
    }

    public HomeRecommendOtherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ImageUtil.inflate(context, R.layout.home_recommend_other_view, this);
        initView();
        initData();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec, but the height is always itemHeight, whatever the
        // parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), itemHeight);
        if (shopLayout != null) {
            // Only these three inflated layouts get an explicit measure. Each receives exact sizes
            // derived from itemWidth and the design scale.
            shopLayout.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        }
        if (bottomLayout != null) {
            bottomLayout.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(DPIUtil.getWidthByDesignValue720(78), MeasureSpec.EXACTLY));
        }
        if (dnaNameLayout != null) {
            dnaNameLayout.measure(MeasureSpec.makeMeasureSpec(DPIUtil.dip2px(40.0F), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(DPIUtil.dip2px(40.0F), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Skips layout while the thumbnail list, the rectangles or the badge are not yet set up.
        if (null == itemImages || null == shopItemRects || null == dnaNameLayout) {
            return;
        }
        switch (style) {
            case 1:
                //shop_layout
                shopLayout.layout(0, DPIUtil.getWidthByDesignValue720(148), itemWidth, itemHeight);
                dnaNameLayout.layout(hiddenRect.left, hiddenRect.top, hiddenRect.right, hiddenRect.bottom);
                bottomLayout.layout(bottomRect.left, bottomRect.top, bottomRect.right, bottomRect.bottom);


                int size = shopItemRects.size();
                for (int i = 0; i < size; i++) {
                    Rect r2 = shopItemRects.get(i);
                    itemImages.get(i).layout(r2.left, r2.top, r2.right, r2.bottom);
                }
                // Style 1 shows only three thumbnails, so the fourth one is parked off-card.
                itemImages.get(3).layout(hiddenRect.left, hiddenRect.top, hiddenRect.right, hiddenRect.bottom);
                break;
            case 2:
                bigImage.layout(0, 0, itemWidth, itemHeight);
                int size2 = itemImages.size();
                for (int i = 0; i < size2; i++) {
                    // The single-product style shows only bigImage, so every thumbnail is moved
                    // out of sight.
                    itemImages.get(i).layout(hiddenRect.left, hiddenRect.top, hiddenRect.right, hiddenRect.bottom);
                }
                dnaNameLayout.layout(hiddenRect.left, hiddenRect.top, hiddenRect.right, hiddenRect.bottom);

                break;
            case 3:
                bigImage.layout(0, 0, itemWidth, itemHeight);
                dnaNameLayout.layout(dnaNameRect.left, dnaNameRect.top, dnaNameRect.right, dnaNameRect.bottom);

                bottomLayout.layout(bottomRect.left, bottomRect.top, bottomRect.right, bottomRect.bottom);
                int size3 = dnaItemRects.size();
                for (int i = 0; i < size3; i++) {
                    Rect rect = dnaItemRects.get(i);
                    // Uses the same index for the rectangle and the thumbnail, so all four
                    // thumbnails get a DNA position.
                    itemImages.get(i).layout(rect.left, rect.top, rect.right, rect.bottom);
                }

                break;

        }
    }

    private void initView() {
        itemImages = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            SimpleDraweeView item = new SimpleDraweeView(getContext());
            // Inserting at index i puts the thumbnails ahead of the inflated children. Children
            // are drawn in index order, so the thumbnails sit beneath the inflated layouts.
            addView(item, i);
            itemImages.add(item);
        }


        //店铺组合商品相关控件
        shopLayout = (LinearLayout) findViewById(R.id.home_other_shop_layout);

        //dna组合商品相关控件
        dnaLayout = (LinearLayout) findViewById(R.id.home_other_dna_layout);
        // Gives the DNA layout the card's width and lets its height follow its content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        dnaLayout.setLayoutParams(layoutParams);

        //大图
        bigImage = (SimpleDraweeView) findViewById(R.id.home_other_big_img);


        //店铺组合商品相关控件
        shopName = (TextView) findViewById(R.id.home_other_shop_name);
        // Keeps the shop name 20dp narrower than the card.
        shopName.setMaxWidth(itemWidth - DPIUtil.dip2px(20.0F));
        shopFollow = (TextView) findViewById(R.id.home_other_shop_follow);
        shopSelf = (TextView) findViewById(R.id.home_other_shop_self);
        shopEnter = (TextView) findViewById(R.id.home_other_shop_enter);
        dnaNameLayout = (LinearLayout) findViewById(R.id.home_other_dna_name_layout);

        //dna组合商品相关控件
        dnaName = (TextView) findViewById(R.id.home_other_dna_name);
        dnaDescription = (TextView) findViewById(R.id.home_other_dna_description);

        bottomLayout = (LinearLayout) findViewById(R.id.home_other_bottom_layout);
    }

    /**
     * 初始化相关布局距离
     */
    private void initData() {
        int parentWidth = itemWidth;

        shopItemRects = new ArrayList<>();
        //店铺组合单品中的第一个
        int width0 = DPIUtil.getWidthByDesignValue720(190);
        int height0 = DPIUtil.getWidthByDesignValue720(63);
        // Centers the logo horizontally in the card.
        int left0 = (parentWidth - width0) / 2;
        int top0 = DPIUtil.getWidthByDesignValue720(64);
        Rect rect0 = new Rect(left0, top0, left0 + width0, top0 + height0);
        shopItemRects.add(rect0);

        //第二个
        int borderWidth2 = 2;
        // Splits the width into two squares with a 2px gap between them. With a 519px card, (519 -
        // 2) / 2 = 258, so the first square spans 0 to 258.
        int itemwidth2 = (parentWidth - borderWidth2) / 2;//正方形的宽
        int left1 = 0;
        int top1 = DPIUtil.getWidthByDesignValue720(254);
        Rect rect1 = new Rect(left1, top1, left1 + itemwidth2, top1 + itemwidth2);
        shopItemRects.add(rect1);

        //第三个
        int top2 = top1;
        // The second square runs from 260 to the card edge at 519. It is therefore 259px wide and
        // absorbs the pixel lost to integer division.
        Rect rect2 = new Rect(left1 + itemwidth2 + borderWidth2, top2, parentWidth, top2 + itemwidth2);
        shopItemRects.add(rect2);


        dnaItemRects = new ArrayList<>();
        //第一个
        int width3 = DPIUtil.getWidthByDesignValue720(62);
        int height3 = width3;
        int left3 = DPIUtil.getWidthByDesignValue720(54);
        int top3 = DPIUtil.getWidthByDesignValue720(152);
        // The four DNA boxes are squares, each given by a left/top offset and a side on the 720
        // design scale.
        Rect rect3 = new Rect(left3, top3, left3 + width3, top3 + height3);
        dnaItemRects.add(rect3);
        //第二个
        int width4 = DPIUtil.getWidthByDesignValue720(78);
        int height4 = width4;
        int left4 = DPIUtil.getWidthByDesignValue720(192);
        int top4 = DPIUtil.getWidthByDesignValue720(111);
        Rect rect4 = new Rect(left4, top4, left4 + width4, top4 + height4);
        dnaItemRects.add(rect4);

        //第三个
        int width5 = DPIUtil.getWidthByDesignValue720(72);
        int height5 = width5;
        int left5 = DPIUtil.getWidthByDesignValue720(32);
        int top5 = DPIUtil.getWidthByDesignValue720(305);
        Rect rect5 = new Rect(left5, top5, left5 + width5, top5 + height5);
        dnaItemRects.add(rect5);

        //第4个
        int width6 = DPIUtil.getWidthByDesignValue720(86);
        int height6 = width6;
        int left6 = DPIUtil.getWidthByDesignValue720(211);
        int top6 = DPIUtil.getWidthByDesignValue720(341);
        Rect rect6 = new Rect(left6, top6, left6 + width6, top6 + height6);
        dnaItemRects.add(rect6);

        //底部布局的位置
        bottomRect = new Rect(0, DPIUtil.getWidthByDesignValue720(426), itemWidth, itemHeight);

        //用于dna的标签layout
        dnaNameRect = new Rect(DPIUtil.getWidthByDesignValue720(174) - DPIUtil.dip2px(20.0F),
                DPIUtil.getWidthByDesignValue720(274) - DPIUtil.dip2px(20.0F),
                DPIUtil.getWidthByDesignValue720(174) + DPIUtil.dip2px(20.0F),
                DPIUtil.getWidthByDesignValue720(274) + DPIUtil.dip2px(20.0F));

        //用于隐藏布局不需要的view
        hiddenRect = new Rect(itemWidth + 1, itemHeight + 1, itemWidth + 2, itemHeight + 2);
    }

    /**
     * 1.根据recommend模块的样式不同，显示不同的模块
     * <p>2.设置相关商品数据，包括店铺组合单品实体、dna数据实体、推荐商品实体
     * <p>3.样式 2 为单品推荐样式，
     *     样式 1 为店铺组合单品，
     *     样式 3 为DNA组合单品
     *
     * @param entity
     */
    public final void bindData(HomeRecommendEntity entity) {
        if (null == itemImages) {
            return;
        }

        // The style is stored before any view changes, so the next layout pass uses the new
        // arrangement.
        style = entity.getType();

        if (entity.getType() == 2) {
            //单品推荐模块
            setBackgroundColor(Color.TRANSPARENT);
            bigImage.setVisibility(View.VISIBLE);
            shopLayout.setVisibility(View.GONE);
            shopEnter.setVisibility(View.GONE);
            dnaLayout.setVisibility(View.GONE);
            FloorImageLoader.displayImage(bigImage, entity.getUrl());
            // The whole card is clickable, and the listener is replaced on every bind.
            setOnClickListener(new HomeRecommendClickListener(this, entity));

        } else if (entity.getType() == 1) {

            //店铺组合单品模块
            setBackgroundColor(Color.WHITE);
            HomeShopEntity shopEntity = entity.getShop();
            bigImage.setVisibility(View.GONE);
            shopLayout.setVisibility(View.VISIBLE);
            shopEnter.setVisibility(View.VISIBLE);
            dnaLayout.setVisibility(View.GONE);
            if (null != itemImages && itemImages.size() > 0) {
                // The shop logo goes into thumbnail 0. This is why the product images below start
                // at index 1.
                FloorImageLoader.displayImageIfChanged(itemImages.get(0), shopEntity.getLogoUrl());
            }
            // Fills thumbnails 1 and 2 from wareList entries 1 and 2. Entry 0 of the list is never
            // shown in this style.
            loadProductImages(shopEntity.getWareList(), 1, 3);
            //设置店铺名、店铺粉丝数、店铺标签
            shopName.setText(shopEntity.getShopName());
            // The follower count is followed directly by a localized suffix string.
            shopFollow.setText(shopEntity.getFollowCount() + getContext().getResources().getString(R.string.recommend_shopitem_follow));
            // The self tag is shown only when venderType is exactly 1.
            if (shopEntity.getVenderType() == 1) {
                shopSelf.setVisibility(View.VISIBLE);
            } else {
                shopSelf.setVisibility(View.GONE);
            }
            //设置整个控件点击事件
            setOnClickListener(new HomeShopClickListener(this, shopEntity));

        } else if (entity.getType() == 3) {
            //Dna商品推荐模块
            setBackgroundColor(Color.TRANSPARENT);
            HomeDNAEntity dnaEntity = entity.getDna();
            bigImage.setVisibility(View.VISIBLE);
            shopLayout.setVisibility(View.GONE);
            shopEnter.setVisibility(View.GONE);
            dnaLayout.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage("res:///" + R.drawable.home_recommend_dna, bigImage);
            // Resets the image_last_url tag on bigImage to null. loadProductImages resets the same
            // tag when it blanks a thumbnail.
            bigImage.setTag(R.id.image_last_url, null);
            // Fills all four thumbnails from wareList entries 0 to 3.
            loadProductImages(dnaEntity.getWareList(), 0, 4);
            dnaName.setText(dnaEntity.getDnaName());
            dnaDescription.setText(dnaEntity.getDescription());
            setOnClickListener(new HomeDnaClickListener(this, dnaEntity));
        }

    }

    /**
     * 设置相关商品图片
     *
     * @param wareList  商品集合
     * @param beginPos  从集合哪里开始
     * @param itemCount 结束位置（不含）
     */
    private void loadProductImages(List<HomeProductEntity> wareList, int beginPos, int itemCount) {
        // Does nothing when there are fewer thumbnails than the end index. This means itemCount
        // must not exceed 4.
        if (null == wareList || null == itemImages || itemImages.size() < itemCount) {
            return;
        }
        // The same index i selects both the list entry and the thumbnail. beginPos is inclusive
        // and itemCount is an exclusive end index, not a count.
        for (int i = beginPos; i < itemCount; i++) {
            // A slot with no list entry or an empty URL is blanked and its tag cleared. For
            // example, a shop list of size 2 loads thumbnail 1 and blanks thumbnail 2.
            if (wareList.size() <= i || TextUtils.isEmpty(wareList.get(i).getImageUrl())) {
                itemImages.get(i).setImageBitmap(null);
                itemImages.get(i).setTag(R.id.image_last_url, null);
            } else {
                // Loads the URL through FloorImageLoader's no-reset variant.
                FloorImageLoader.displayImageNoReset(itemImages.get(i), wareList.get(i).getImageUrl());
            }
        }
    }
}
