/*
 * Builds a horizontal row of coupon tiles for one floor, one tile per column, with at most three
 * columns. update() clears the row and copies the border, background and padding settings from the
 * FloorEntity. It then sets the column count and tile width from the style id and builds each tile
 * with getCouponView. A tile gets its content from initCouponView and then either a received or
 * completed stamp image, or a click listener. getCoupon sends the collection request using the
 * floor kept by the last update() call, and passes the tile and coupon to CouponRequestListener.
 */
package com.weltetia.common.babel.view.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.callback.FloorView;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class BabelCouponLayout extends LinearLayout implements FloorView {

    /**优惠券和楼层左右的边距*/
    private int layoutPaddingLeft = DPIUtil.dip2px(10);
    /**优惠券之间的间隔*/
    private int itemPadding = DPIUtil.dip2px(1);
    /** 优惠券高度  */
    private int layoutHeight = DPIUtil.getWidthByDesignValue720(154);
    /**状态戳图片的宽度*/
    private int chuoWidth = DPIUtil.getWidthByDesignValue720(130);
    /** 面值字体 */
    private Typeface typeface;

    /**对应的实体*/
    private List<CouponEntity> couponEntities;
    /**样式*/
    private String styleId;
    /**是否有内边距*/
    private boolean isHaveInnerPadding;

    /**
     * 宽度
     */
    private int totalWidth = DPIUtil.getWidth() - layoutPaddingLeft * 2;
    /**
     * Integer share of totalWidth; the part lost to rounding is given to the last column in
     * getCouponView.
     */
    private int itemWidth;
    /**
     * Stays 0 until initItemWidth sees a known style, and update() builds no tiles while it is 0.
     */
    private int columnCount;

    BaseActivity context;
    String activityId;

    public BabelCouponLayout(BaseActivity context) {
        super(context);
        this.context = context;
        // The font is loaded once per layout and is applied only to the face-value text of
        // inflated coupons.
        typeface = Typeface.createFromAsset(context.getAssets(), "font/miaosha_number.ttf");
    }

    private void initLayoutParams(){
        setOrientation(LinearLayout.HORIZONTAL);

    }

    /**
     * Maps style "1", "2" or "3" to that many columns. Any other value leaves the earlier
     * columnCount and itemWidth unchanged. Example: totalWidth 700 with style "3" gives itemWidth
     * 233.
     */
    private void initItemWidth(String SID){
        if("1".equals(SID)){
            columnCount = 1 ;
            itemWidth = totalWidth ;
        }else if("2".equals(SID)){
            columnCount = 2;
            itemWidth = totalWidth / 2 ;
        }else if("3".equals(SID)){
            columnCount = 3;
            itemWidth = totalWidth / 3 ;
        }
    }

    private RelativeLayout getCouponView(CouponEntity item,int position){
        RelativeLayout couponView = new RelativeLayout(context);
        // The last column takes the rounding remainder so the row fills totalWidth. Example: 700 -
        // 233*3 = 1, so the third tile is 234 wide.
        LinearLayout.LayoutParams llayoutParams = new LinearLayout.LayoutParams(position == columnCount - 1 ? itemWidth + (totalWidth - itemWidth * columnCount) :itemWidth,layoutHeight);
        couponView.setLayoutParams(llayoutParams);

        if(isHaveInnerPadding){
            couponView.setPadding(itemPadding,0,itemPadding,0);
        }
        // Content is added before any stamp, so the stamp is drawn above it because RelativeLayout
        // draws children in the order they were added.
        initCouponView(couponView,item);

        // Status 1 or 2 is shown directly. For types "0-1" and "1-1" the checks run in order:
        // moduleStatus not "0", then canUserGet "N", then canUserNowGet "N", then isEmpty "Y".
        // Only if none of these applies does the tile get CouponClickListener. Every other type
        // gets CouponSecondClickListener.
        if(item.status == 1){
            setRecived(couponView,item);
        }else if(item.status == 2){
            setCompleted(couponView,item);
        }else{
            if("0-1".equals(item.type) || "1-1".equals(item.type)){
                if("0".equals(item.moduleStatus)){
                    if("N".equals(item.canUserGet)){
                        setCompleted(couponView,item);
                    }else if("N".equals(item.canUserNowGet)){
                        setRecived(couponView,item);
                    }else{
                        if("Y".equals(item.isEmpty)){
                            setCompleted(couponView,item);
                        }else{
                            couponView.setOnClickListener(new CouponClickListener(this, item, couponView));
                        }
                    }
                }else{
                    setCompleted(couponView,item);
                }
            }else{
                couponView.setOnClickListener(new CouponSecondClickListener(this, item, couponView));
            }
        }
        return couponView;
    }

    /**
     * Types "1-0" and "1-1" inflate a text layout picked by columnCount, with a background chosen
     * by whether color is "0". Every other type shows item.picture stretched to fill the tile.
     */
    private void initCouponView(RelativeLayout couponView,CouponEntity item){
        if("1-0".equals(item.type) || "1-1".equals(item.type)){
            RelativeLayout.LayoutParams rlayoutParamss = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,layoutHeight);
            View view = null;
            if(columnCount == 1){
                view = LayoutInflater.from(getContext()).inflate(R.layout.babel_coupon_one,null);
                if("0".equals(item.color)){
                    view.setBackgroundResource(R.drawable.babel_jingjuan1);
                }else{
                    view.setBackgroundResource(R.drawable.babel_dongjuan1);
                }
            }else if(columnCount == 2){
                view = LayoutInflater.from(getContext()).inflate(R.layout.babel_coupon_two,null);
                if("0".equals(item.color)){
                    view.setBackgroundResource(R.drawable.babel_jingjuan2);
                }else{
                    view.setBackgroundResource(R.drawable.babel_dongjuan2);
                }
            }else{
                view = LayoutInflater.from(getContext()).inflate(R.layout.babel_coupon_three,null);
                if("0".equals(item.color)){
                    view.setBackgroundResource(R.drawable.babel_jingjuan3);
                }else{
                    view.setBackgroundResource(R.drawable.babel_dongjuan3);
                }
            }
            TextView valueView = (TextView) view.findViewById(R.id.value);
            TextView limitView = (TextView) view.findViewById(R.id.limit);
            TextView scopeView = (TextView) view.findViewById(R.id.scope);
            TextView illusView = (TextView) view.findViewById(R.id.illus);

            valueView.setText(item.val);
            valueView.setTypeface(typeface);
            limitView.setText(item.limit);
            scopeView.setText(item.scope);
            illusView.setText(item.illus);

            couponView.addView(view,rlayoutParamss);

        }else{
            SimpleDraweeView mCouponItemImage = new SimpleDraweeView(context);
            RelativeLayout.LayoutParams rlayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,layoutHeight);
            mCouponItemImage.setScaleType(ImageView.ScaleType.FIT_XY);
            mCouponItemImage.setLayoutParams(rlayoutParams);
            JDImageUtils.displayImage(item.picture,mCouponItemImage);
            couponView.addView(mCouponItemImage);
        }
    }


    /**
     * Writes status 2 back into the entity, so a later rebuild from the same entity goes straight
     * to this stamp. The stamp is right-aligned with a margin for one or two columns and centered
     * for three, and clicks on the tile are turned off.
     */
    public void setCompleted(RelativeLayout container,CouponEntity entity){
        entity.status = 2;
        SimpleDraweeView chuoImage = new SimpleDraweeView(context);
        RelativeLayout.LayoutParams r2Params = new RelativeLayout.LayoutParams(chuoWidth,layoutHeight);
        if(columnCount == 1){
            r2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            r2Params.rightMargin = DPIUtil.getWidthByDesignValue720(30);
        }else if(columnCount == 2){
            r2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            r2Params.rightMargin = DPIUtil.getWidthByDesignValue720(8);
        }else{
            r2Params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }

        chuoImage.setLayoutParams(r2Params);
        Drawable d2 =  getResources().getDrawable(R.drawable.babel_completed);
        chuoImage.setImageDrawable(d2);
        container.addView(chuoImage);
        container.setClickable(false);
    }


    /**
     * Same placement as setCompleted but with the received image; it writes status 1 into the
     * entity.
     */
    public void setRecived(RelativeLayout container,CouponEntity entity){
        entity.status = 1;
        SimpleDraweeView chuoImage = new SimpleDraweeView(context);
        RelativeLayout.LayoutParams r2Params = new RelativeLayout.LayoutParams(chuoWidth,layoutHeight);
        if(columnCount == 1){
            r2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            r2Params.rightMargin = DPIUtil.getWidthByDesignValue720(30);
        }else if(columnCount == 2){
            r2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            r2Params.rightMargin = DPIUtil.getWidthByDesignValue720(8);
        }else{
            r2Params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }

        chuoImage.setLayoutParams(r2Params);
        Drawable d2 =  getResources().getDrawable(R.drawable.babel_recieved);
        chuoImage.setImageDrawable(d2);
        container.addView(chuoImage);

        container.setClickable(false);
    }

    //请求领券
    final void getCoupon(CouponEntity item,RelativeLayout container){
        // Depends on update() having stored mFloorEntity, because babelId comes from it. The other
        // request params come from the coupon. The local file cache is off, and the request is
        // queued on the activity's async pool with a listener that holds this layout, the tile and
        // the coupon.
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setFunctionId("newBabelAwardCollection");
        httpSetting.putJsonParam("activityId", mFloorEntity.babelId);
        httpSetting.putJsonParam("moduleId", item.moduleId);
        httpSetting.putJsonParam("scene",item.scene);
        httpSetting.putJsonParam("args",item.args);
        httpSetting.setLocalFileCache(false);
        httpSetting.setOnTouchEvent(true);
        httpSetting.setListener(new CouponRequestListener(this,container,item));
        context.getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    public void initView(String styleId) {
        initLayoutParams();
    }

    /**
     * Last floor passed to update(), kept for getCoupon.
     */
    FloorEntity mFloorEntity;
    @Override
    public void update(FloorEntity bean) {
        // Clearing first means a null bean or null coupon list leaves an empty row rather than
        // stale tiles.
        removeAllViews();
        if (bean == null || bean.couponList == null) {
            return;
        }

        mFloorEntity = bean;
        couponEntities = bean.couponList;
        styleId = bean.styleId  ;
        activityId = bean.activityId ;
        isHaveInnerPadding = 1 == bean.innerBorder ;
        // Only sameColor 1 applies the floor color, falling back to transparent when it can't be
        // parsed; otherwise any earlier background is removed.
        if(bean.sameColor == 1){
            setBackgroundColor(BabelColorUtils.parseColor(bean.backgroundColor,Color.TRANSPARENT));
        }else{
            setBackgroundDrawable(null);
        }
        if(isHaveInnerPadding){
            // The outer padding is reduced by each tile's inner padding so the visible edge stays
            // at layoutPaddingLeft. Example: 10dp - 1dp = 9dp outer plus 1dp tile padding gives
            // 10dp. The bottom gets twice itemPadding.
            setPadding(layoutPaddingLeft - itemPadding, 0, layoutPaddingLeft - itemPadding, itemPadding * 2);
        }else{
            setPadding(layoutPaddingLeft,0,layoutPaddingLeft,0);
        }
        initItemWidth(styleId);
        // Bounded by both the column count and the list size: extra coupons are ignored, and a
        // short list gives fewer tiles.
        for(int i=0; i< columnCount;i++){
            if(i<couponEntities.size()){
                RelativeLayout couponView = getCouponView(couponEntities.get(i),i);
                this.addView(couponView);
            }
        }

    }

    public boolean isLegal(FloorEntity bean) {
        return false;
    }

}
