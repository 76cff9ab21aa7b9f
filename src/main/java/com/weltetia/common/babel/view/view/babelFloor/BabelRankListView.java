/*
 * Renders a ranking-list floor card with a tag, a title, an author row, a three-product strip and
 * a background. The constructor creates the click handler, and initView inflates the layout only
 * for a non-empty style. update then reads the entity's RlCfgEntity config for visibility and
 * colours and its inventory for text. Each update also posts an exposure event, sizes the
 * background and container to fit the product strip, picks an image or a colour background, and
 * re-attaches the click handler; update relies on initView having inflated the layout.
 */
package com.weltetia.common.babel.view.view.babelFloor;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.InventoryEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.model.entity.RlCfgEntity;
import com.weltetia.common.babel.model.entity.personal.ProductData;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.BabelRankProduct3Col;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 楼层--话题、人物楼层排行榜
 */

public class BabelRankListView extends RelativeLayout implements FloorView<PicEntity> {

    private String mStyle;
    /**
     * Created once per view and re-attached on each update.
     */
    private View.OnClickListener mListener;
    PicEntity mEntity;
    private RlCfgEntity mRlCfgEntity;
    private InventoryEntity inventory;



    private TextView rankTypeView;//榜单分类
    private TextView tvTitle;//标题
    private BabelRankProduct3Col productGrid;
    private SimpleDraweeView ivAuthorAvatar;
    private TextView tvAuthorName,tvStock,tvViews;//发布人名字,商品数量,浏览量
    private SimpleDraweeView floorBg;
    private LinearLayout floorContainer;
    private LinearLayout llAuthorContainer;//作者信息，包含发布人信息及商品数

    public BabelRankListView(Context context) {
        super(context);
        mListener = new RankClickListener(this);
    }

    @Override
    public void initView(String s) {
        if (!TextUtils.isEmpty(s)) {
        // With an empty style nothing is inflated, and the child fields stay null.
        mStyle = s;
        LayoutInflater.from(getContext()).inflate(R.layout.babel_rank_list_zero, this);
        initViewId();
        }
    }

    private void initViewId(){
        rankTypeView = (TextView)findViewById(R.id.tvStyle);
        tvTitle = (TextView)findViewById(R.id.tvTitle);
        productGrid = (BabelRankProduct3Col)findViewById(R.id.babel_rank_product_3col);
        ivAuthorAvatar = (SimpleDraweeView)findViewById(R.id.ivAuthorAvatar);
        tvAuthorName = (TextView)findViewById(R.id.tvAuthorName);
        tvStock = (TextView)findViewById(R.id.tvStock);
        tvViews = (TextView)findViewById(R.id.tvViews);
        floorBg = (SimpleDraweeView)findViewById(R.id.floor_bg);
        floorContainer = (LinearLayout)findViewById(com.weltetia.common.R.id.floor_container);
        llAuthorContainer = (LinearLayout)findViewById(R.id.llAuthorContainer);
    }

    @Override
    public void update(@NonNull PicEntity entity) {

        // Posted through the default EventBus on every update, so rebinding the same entity posts
        // the exposure event again.
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv",entity.getBabelId(),entity.expoSrv,"Babel_RankingExpo"));
        mEntity = entity;
        // The cast assumes the entity's babelCfg is a RlCfgEntity whenever it is present.
        mRlCfgEntity = (RlCfgEntity)mEntity.babelCfg;
        inventory = mEntity.inventory;
        //初始化样式

        if(mRlCfgEntity!=null&&mRlCfgEntity.isShowRankType!=null){
            // Only "1" shows the rank tag; any other non-null value hides it.
            if("1".equals(mRlCfgEntity.isShowRankType)){
                rankTypeView.setVisibility(VISIBLE);
                // The colour falls back to white when the configured value cannot be parsed.
                rankTypeView.setTextColor(BabelColorUtils.parseColor(mRlCfgEntity.rankTypeAttr.titleColor, Color.parseColor("#ffffff")));
                rankTypeView.setGravity("1".equals(mRlCfgEntity.rankTypeAttr.alignStyle)?Gravity.CENTER:Gravity.LEFT);
            } else{
                rankTypeView.setVisibility(GONE);
            }
            tvTitle.setGravity("1".equals(mRlCfgEntity.titleAlignStyle)?Gravity.CENTER:Gravity.LEFT);
            tvTitle.setTextColor(BabelColorUtils.parseColor(mRlCfgEntity.titleColor, Color.parseColor("#ffffff")));

            ivAuthorAvatar.setVisibility("1".equals(mRlCfgEntity.isShowPub)?VISIBLE:GONE);
            tvAuthorName.setVisibility("1".equals(mRlCfgEntity.isShowPub)?VISIBLE:GONE);

            // Hidden counters use INVISIBLE, so they keep their space in the author row, whereas
            // the avatar and the author name use GONE.
            tvStock.setVisibility("1".equals(mRlCfgEntity.isShowProNum)?VISIBLE:INVISIBLE);
            tvViews.setVisibility("1".equals(mRlCfgEntity.isShowPv)?VISIBLE:INVISIBLE);
        }
        //数据赋值
        if(inventory!=null){
            rankTypeView.setText(inventory.tagName);
            tvTitle.setText(inventory.mainTitle);
            BabelImageUtils.displayImage(ivAuthorAvatar,inventory.authorPic);
            tvAuthorName.setText(inventory.authorName);
            tvStock.setText(inventory.goodsNum);
            tvViews.setText(inventory.pv);
            // This runs after the config step, so a low view count hides the counter even when it
            // is configured to show: "7" hides it and "12" keeps it. pv is parsed as an integer
            // string.
            if(inventory.pv!=null&& Integer.parseInt(inventory.pv) <10){
                tvViews.setVisibility(INVISIBLE);
            }
        }

        //数据赋值3列商品展示
        List<ProductData> list = mEntity.asynProductDataList;
        // The strip and the resizing need at least three products; with fewer, the earlier sizes
        // stay as they were.
        if(list!=null&&list.size()>=3) {
            productGrid.update(list, mEntity);
            // Measuring with 0 specs, which means UNSPECIFIED, gives the strip's natural height
            // before it is laid out.
            productGrid.measure(0,0);
            int height = productGrid.getMeasuredHeight();
            // Adds room for the header, 100dp with the rank tag and 74dp without it; for example,
            // a 300px strip at density 3 gives 600px or 522px.
            if(mRlCfgEntity!=null&&mRlCfgEntity.isShowRankType!=null&&"1".equals(mRlCfgEntity.isShowRankType)){
                height += DensityUtils.dip2px(100);
            } else{
                height += DensityUtils.dip2px(74);
            }
            // The background and the container get the same screen-wide size, so the image covers
            // the whole card.
            floorBg.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.getScreenWidth(), height));
            floorContainer.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.getScreenWidth(), height));
            llAuthorContainer.setVisibility(VISIBLE);
        }
        else{
            //不足3个商品不显示推荐栏
            llAuthorContainer.setVisibility(INVISIBLE);
        }

        //背景
        if(mRlCfgEntity!=null) {
            // Style "1" uses a picture over a transparent container; any other value falls back to
            // a colour.
            if (mRlCfgEntity.floorBgStyle != null && "1".equals(mRlCfgEntity.floorBgStyle)) {
                floorContainer.setBackgroundColor(0);
                floorBg.setVisibility(VISIBLE);
                JDImageUtils.displayImage(mRlCfgEntity.floorBgPicUrl, floorBg, null, false);
            } else {
                // Resets the image's last-url tag and drawable before hiding it.
                floorBg.setTag(com.weltetia.app.pay.R.id.image_last_url, "");
                floorBg.setImageDrawable(null);
                floorBg.setVisibility(GONE);
                // White is the fallback when the configured colour cannot be parsed.
                floorContainer.setBackgroundColor(BabelColorUtils.parseColor(mRlCfgEntity.floorBgColor, Color.parseColor("#ffffff")));
            }
        }

        //设置监听器
        this.setOnClickListener(mListener);
    }
}
