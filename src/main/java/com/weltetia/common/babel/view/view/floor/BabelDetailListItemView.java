/*
 * Binds one list card that shows a title, either a subtitle or a publisher and page-view row, and
 * up to three product pictures. initView must run before update, because update writes to the
 * child views that initView looks up. update checks the entity, applies a height or bottom padding
 * that depends on the style, posts an exposure event, then sets the background, text, row
 * visibility, product images and click handling. The height field that update sets is read by
 * onMeasure to force an exact card height.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.ConfigEntity;
import com.weltetia.common.babel.model.entity.InventoryEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.model.entity.personal.ProductData;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Card view whose content comes from a PicEntity. The style string passed to initView decides the
 * sizing and whether a background is applied.
 */
public class BabelDetailListItemView extends FrameLayout implements FloorView<PicEntity> {

    private String mStyle;
    private TextView titleView;//标题
    private TextView subTitleView;//副标题
    private SimpleDraweeView picView1, picView2, picView3;//商品图1,2,3
    private SimpleDraweeView authorImageView;//作者头像
    private TextView authorNameView;//作者名字
    private TextView pvView;//pv
    private SimpleDraweeView bgView;//整体背景
    private RelativeLayout promulgatorLayout;//发布者信息整体布局
    /**
     * The last model bound by update. It is assigned only after the legality check and after the
     * exposure event is posted.
     */
    PicEntity picEntity;
    /**
     * Zero means the parent's height spec is used unchanged. Only the ttt_detail_list_3 style
     * assigns it.
     */
    private int height;

    public BabelDetailListItemView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, if height is 300 the spec becomes EXACTLY 300, whatever the parent asked
        // for.
        int newHeightMeasureSpec = height > 0? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    @Override
    public void initView(String style) {
        mStyle = style;
        // Inflates into this frame itself, so the findViewById calls below find the children. The
        // background view is not part of this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.babel_detail_list_vertical_two, this);
        picView1 = (SimpleDraweeView) findViewById(R.id.ivImg1);
        picView2 = (SimpleDraweeView) findViewById(R.id.ivImg2);
        picView3 = (SimpleDraweeView) findViewById(R.id.ivImg3);
        titleView = (TextView) findViewById(R.id.tvTitle);
        subTitleView = (TextView) findViewById(R.id.tvSubTitle);
        authorImageView = (SimpleDraweeView) findViewById(R.id.ivImgHead);
        authorNameView = (TextView) findViewById(R.id.tvName);
        pvView = (TextView) findViewById(R.id.tvVv);
        promulgatorLayout = (RelativeLayout) findViewById(R.id.promulgatorContainer);
    }

    @Override
    public void update(@NonNull PicEntity model) {
        // An invalid model returns early and leaves the views showing whatever they held before.
        if (!isLegal(model)) {
            return;
        }
        if ("ttt_detail_list_3".equals(mStyle)) {
            height = BabelColorUtils.BabelListHeightHelper.getHeight();
        } else if ("ttt_nest_feeds_detail_list_3".equals(mStyle)) {
            setPadding(0,0,0, DensityUtils.dpToPx(32));
        }
        // Posted on every valid update, including repeated binds of the same model.
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", model.p_babelId, model.expoSrv, "Babel_InventoryExpo"));
        picEntity = model;
        InventoryEntity inventoryEntity = picEntity.inventory;
        ConfigEntity configEntity = picEntity.config;
        // Other styles leave the frame's background untouched.
        if ("ttt_detail_list_3".equals(mStyle) || "ttt_nest_feeds_detail_list_3".equals(mStyle)) {
            bindBackground(configEntity);
        }
        // The same dark grey 0xff333333 is passed to parseColor and used when no titleColor is
        // set.
        if (!TextUtils.isEmpty(configEntity.titleColor)) {
            titleView.setTextColor(BabelColorUtils.parseColor(configEntity.titleColor, 0xff333333));
        } else {
            titleView.setTextColor(0xff333333);
        }
        titleView.setText(inventoryEntity.mainTitle);
        //副标题
        if (configEntity.isShowSubTitle != null && ("1".equals(configEntity.isShowSubTitle)) && !TextUtils.isEmpty(inventoryEntity.subTitle)) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(inventoryEntity.subTitle);
            promulgatorLayout.setVisibility(View.GONE);
        } else {
            subTitleView.setVisibility(View.GONE);
            promulgatorLayout.setVisibility(View.VISIBLE);
        }
        //发布者（头像，名称）
        boolean hasPromulgator = false;//判断底部信息（发布者，pv）有没有显示
        if (configEntity.isShowPub != null && (("1".equals(configEntity.isShowPub)))) {
            authorImageView.setVisibility(View.VISIBLE);
            authorNameView.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(inventoryEntity.authorPic, authorImageView);
            authorNameView.setText(inventoryEntity.authorName);
            hasPromulgator = true;
        } else {
            // INVISIBLE rather than GONE keeps the author's space, so the page-view text keeps its
            // place in the row.
            authorImageView.setVisibility(View.INVISIBLE);
            authorNameView.setVisibility(View.INVISIBLE);
        }
        //浏览量pv
        if (configEntity.isShowPv != null && (("1".equals(configEntity.isShowPv)))) {
            setPvText(inventoryEntity.pv);
            hasPromulgator = true;
        } else {
            pvView.setVisibility(View.INVISIBLE);
        }
        // An empty bottom row collapses only in the nested-feeds style. Other styles keep its
        // space.
        if (hasPromulgator == false && "ttt_nest_feeds_detail_list_3".equals(mStyle)) {
            promulgatorLayout.setVisibility(View.GONE);
        }


        List<ProductData> productDataList;
        // With hasPro "1" the products come from the inventory; otherwise asynProductDataList is
        // used.
        if("1".equals(picEntity.hasPro)){
            productDataList = inventoryEntity.pro;
        }else {
            productDataList = picEntity.asynProductDataList;
        }
        // Sizes are set before images are requested, so each image loads into its final square.
        adjustImageSizes(configEntity);//根据配置项的不同，调整商品图的尺寸
        // Slot n gets the nth product's pictureUrl, or an empty string when the list is null or
        // shorter. For example, with two products the third slot gets "".
        JDImageUtils.displayImage(productDataList != null && productDataList.size() > 0 ? productDataList.get(0).pictureUrl : "", picView1);
        JDImageUtils.displayImage(productDataList != null && productDataList.size() > 1 ? productDataList.get(1).pictureUrl : "", picView2);
        JDImageUtils.displayImage(productDataList != null && productDataList.size() > 2 ? productDataList.get(2).pictureUrl : "", picView3);
        setOnClickListener(new BabelItemClickListener(this));
    }

    /**
     * 判断每条楼层的实体数据是否合法
     *
     * @param picEntity 实体数据
     * @return true为合法
     */
    public boolean isLegal(@NonNull PicEntity picEntity) {
        // Both inventory and config are needed, because update reads them without further null
        // checks.
        return picEntity != null && picEntity.inventory != null && picEntity.config != null;
    }

    /**
     * 绑定背景
     *
     * @param config config配置
     */
    private void bindBackground(ConfigEntity config) {
        if (config != null) {
            // An image background needs bgStyle "1" and a non-empty bgPic. The image view is
            // created once, inserted at index 0 so it sits behind the inflated content, and reused
            // on later binds.
            if ("1".equals(config.bgStyle) && !TextUtils.isEmpty(config.bgPic)) {
                if (null == bgView) {
                    bgView = new SimpleDraweeView(getContext());
                    bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    addView(bgView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
                JDImageUtils.displayImage(config.bgPic, bgView);
                // Makes the frame's own colour transparent so the image is not covered by an
                // earlier background colour.
                setBackgroundColor(0);
            } else {
                if (null != bgView) {
                    // The view is kept, but its image is dropped so the colour set below shows
                    // through.
                    bgView.setImageDrawable(null);
                }
                // White is passed as the second argument for when bgColor gives no colour.
                this.setBackgroundColor(BabelColorUtils.parseColor(config.bgColor, 0xffffffff));
            }
        }
    }

    /**
     * 设置pv
     *
     * @param pvString pv字符串，无法解析为数字时按0处理
     */
    private void setPvText(String pvString) {
        // Null hides the view completely. A string that cannot be parsed counts as 0, so "abc" and
        // "9" leave the view invisible, while "10" is shown. The original string is displayed, so
        // "0012" parses to 12 and appears as "0012".
        if (pvString == null) {
            pvView.setVisibility(View.GONE);
        } else {
            long pv = 0;
            try {
                pv = Long.parseLong(pvString);
            } catch (Exception e) {
            }
            if (pv >= 10) {
                pvView.setText(pvString);
                pvView.setVisibility(View.VISIBLE);
            } else {
                pvView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 根据配置项的不同，调整商品图的尺寸
     *
     * @param config config配置
     */
    private void adjustImageSizes(ConfigEntity config) {
        // Checks the same three flags as update. If any of them is "1" the pictures are 248 dp and
        // 138 dp, otherwise 268 dp and 148 dp. Each picture is square because its height copies
        // its width. The casts need each picture's parent in the layout to be a LinearLayout.
        if (((config.isShowSubTitle != null) && ("1".equals(config.isShowSubTitle)))
                || ((config.isShowPub != null) && (("1".equals(config.isShowPub))))
                || ((config.isShowPv != null) && (("1".equals(config.isShowPv))))) {//副标题、发布者、pv任一配置项显示，商品图变小
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) picView1.getLayoutParams();
            layoutParams1.width = DensityUtils.dpToPx(248);
            layoutParams1.height = layoutParams1.width;

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) picView2.getLayoutParams();
            layoutParams2.width = DensityUtils.dpToPx(138);
            layoutParams2.height = layoutParams2.width;

            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) picView3.getLayoutParams();
            layoutParams3.width = DensityUtils.dpToPx(138);
            layoutParams3.height = layoutParams3.width;
        } else {//都不显示，商品图变大
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) picView1.getLayoutParams();
            layoutParams1.width = DensityUtils.dpToPx(268);
            layoutParams1.height = layoutParams1.width;

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) picView2.getLayoutParams();
            layoutParams2.width = DensityUtils.dpToPx(148);
            layoutParams2.height = layoutParams2.width;

            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) picView3.getLayoutParams();
            layoutParams3.width = DensityUtils.dpToPx(148);
            layoutParams3.height = layoutParams3.width;
        }
    }
}
