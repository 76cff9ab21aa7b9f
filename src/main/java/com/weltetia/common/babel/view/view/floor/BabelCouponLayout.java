/*
 * Renders one horizontal row of coupon cells for a floor and drives their claim flow. update
 * clears the row and reads the floor's coupon list, padding flag and style. initItemWidth then
 * picks one to three columns, and getCouponView builds up to that many cells. Each cell gets
 * content from initCouponView, then either a status badge or a click listener chosen from the
 * coupon's status and type fields. The dialog builders and getCoupon read mFloorEntity, which only
 * an update with a coupon list sets, so they need such a call first; the badge methods also write
 * a status code back into the coupon entity.
 */
package com.weltetia.common.babel.view.view.floor;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.sec.LogoManager;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.BabelBackgroundUtils;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.FontsUtil;

import java.util.List;

/**
 * Implements FloorView: the host calls initView and then update with each floor. Row width and
 * column state live in fields shared by all the cell and badge builders.
 */
public class BabelCouponLayout extends LinearLayout implements FloorView<FloorEntity> {
    Context context;
    /**
     * Height of every cell and of each cell's content view; the badge sizes below use the same
     * DensityUtils.scale basis.
     */
    private int layoutHeight = DensityUtils.scale(154);
    private List<CouponEntity> couponEntities;
    private String styleId;
    private String activityId;
    /**
     * Outer horizontal margin of the row; together with itemPadding it decides totalWidth in
     * update.
     */
    private int layoutPaddingLeft = DensityUtils.dip2px(10);
    private int itemPadding = DensityUtils.dip2px(1);
    /**
     * columnCount, totalWidth and itemWidth are recomputed on each update that has a coupon list.
     * getCouponView, initCouponView and the badge methods read them to pick templates and badge
     * positions.
     */
    private int columnCount;
    private int totalWidth ;
    private int itemWidth;
    private boolean isHaveInnerPadding;
    /**
     * Width and height pairs for the status badges; setCompleted, setRecived, setTodayCompleted,
     * setTodayRecived and setNoBegin each use one pair.
     */
    private int completedWidth = DensityUtils.scale(100);
    private int completedHeight = DensityUtils.scale(62);
    private int recievedWidth = DensityUtils.scale(100);
    private int recievedHeight = DensityUtils.scale(78);
    private int todayCompletedWidth = DensityUtils.scale(140);
    private int todayCcompletedHeight = DensityUtils.scale(72);
    private int todayRecievedWidth = DensityUtils.scale(100);
    private int todayRecievedHeight = DensityUtils.scale(78);
    private int nobeginWidth = DensityUtils.scale(98);
    private int nobeginHeight = DensityUtils.scale(97);
    /**
     * Last floor passed to update with a non-null coupon list; the dialog builders and getCoupon
     * dereference it without a null check.
     */
    FloorEntity mFloorEntity ;
    private int NOBEGIN_ID = 1111;
    Handler mHandler = new Handler(Looper.getMainLooper());

    public BabelCouponLayout(Context context) {
        super(context);
        this.context = context;
        // Width for the case without inner padding; update recomputes it, so this value only
        // matters until the first update.
        totalWidth = DensityUtils.getScreenWidth() - layoutPaddingLeft*2;
    }

    /**
     * The styleId argument is not used here; the column layout comes from the floor's own styleId
     * in update.
     */
    @Override
    public void initView(String styleId) {
        // Horizontal orientation is what places the cells side by side.
        initLayoutParams();

    }

    @Override
    public void update(@NonNull final FloorEntity mFloorEntity) {
        // Views are cleared before the null check, so a floor without a coupon list leaves the row
        // empty while the earlier fields keep their old values.
        removeAllViews();
        if (mFloorEntity.couponList != null) {
            this.mFloorEntity = mFloorEntity;
            couponEntities = mFloorEntity.couponList;
            styleId = mFloorEntity.styleId;
            activityId = mFloorEntity.p_activityId;
            // Only innerBorder 1 turns on the inner padding; any other value means none.
            isHaveInnerPadding = 1 == mFloorEntity.innerBorder ? true : false;
            // The background colour is parsed with 0 as the fallback value, and sameColor is
            // passed through unchanged.
            BabelBackgroundUtils.setBackground(mFloorEntity.sameColor,this, BabelColorUtils.parseColor(mFloorEntity.backgroundColor, 0));
            if (isHaveInnerPadding){
                // With inner padding the row is inset by 10dp minus 1dp on each side, and each
                // cell adds 1dp back, so content edges still line up at 10dp. On a 1080 px screen
                // at 3 px per dp the padding is 27 on each side and totalWidth is 1080 - 60 + 6 =
                // 1026, which equals 1080 - 54.
                setPadding(layoutPaddingLeft - itemPadding, 0,layoutPaddingLeft - itemPadding,itemPadding * 2);
                totalWidth = DensityUtils.getScreenWidth() - layoutPaddingLeft*2 + itemPadding*2;
            }else {
                setPadding(layoutPaddingLeft, 0,layoutPaddingLeft,0);
                totalWidth = DensityUtils.getScreenWidth() - layoutPaddingLeft*2 ;
            }
            // Must run after totalWidth is set, because every column width is derived from it.
            initItemWidth(styleId);
            // At most columnCount cells are built: coupons past that index are ignored, and an
            // empty list adds nothing.
            for (int i = 0; i < columnCount && i<couponEntities.size(); i++) {
                addView(getCouponView(couponEntities.get(i),i));
            }
        }
    }

    private void initLayoutParams(){
        setOrientation(HORIZONTAL);
    }

    /**
     * Only styleId "1", "2" and "3" set the grid. Any other value leaves columnCount and itemWidth
     * from the previous call, and both are 0 before the first call, in which case update adds no
     * items. Widths are truncated: 1021 px gives 510 per item in two columns and 340 in three, and
     * the last item takes the remainder.
     */
    private void initItemWidth(String styleId){
        if ("1".equals(styleId)){
            columnCount = 1;
            itemWidth = totalWidth ;
        }else if ("2".equals(styleId)) {
            columnCount = 2;
            itemWidth = totalWidth >> 1 ;

        }else if ("3".equals(styleId)){
            columnCount = 3;
            itemWidth = totalWidth / 3 ;
        }
    }

    private RelativeLayout getCouponView(final CouponEntity couponEntity , final int position){
        final RelativeLayout relativeLayout = new RelativeLayout(context);
        int width;
        // The last cell takes the rounding loss so the row fills totalWidth exactly: 1025 px in
        // two columns gives 512 and then 513.
        if (position == columnCount - 1){
            width = itemWidth + (totalWidth - itemWidth * columnCount);
        }else {
            width = itemWidth;
        }
        // LinearLayout params, because the cell is a direct child of this horizontal row.
        LinearLayout.LayoutParams params = new LayoutParams(width,layoutHeight);
        relativeLayout.setLayoutParams(params);
        // Horizontal only; these 1dp on each side are what make the padding arithmetic in update
        // come out even.
        if (isHaveInnerPadding){
            relativeLayout.setPadding(itemPadding,0, itemPadding,0);
        }
        // false means the fallback image was shown, and then the cell gets neither a badge nor a
        // listener.
        boolean isLoadImagSuc = initCouponView(relativeLayout, couponEntity);

        //按券状态显示标识，否则设置点击事件
        if (isLoadImagSuc) {
            // Statuses 1 to 4 map straight to a badge. Anything else, 5 included, falls through to
            // the type rules, so a not-begun coupon can also get a completed or received badge,
            // and that badge hides the not-begun one again.
            if (couponEntity.status == 1) {
                setRecived(relativeLayout, couponEntity);
            } else if (couponEntity.status == 2) {
                setCompleted(relativeLayout, couponEntity);
            } else if (couponEntity.status == 3) {
                setTodayRecived(relativeLayout, couponEntity);
            } else if (couponEntity.status == 4) {
                setTodayCompleted(relativeLayout, couponEntity);
            } else {
                if (couponEntity.status == 5) {
                    setNoBegin(relativeLayout, couponEntity);
                }
                // For types 0-1 and 1-1 the checks run in order: moduleStatus must be 0; then
                // canUserGet N means completed, canUserNowGet N means received and isEmpty Y means
                // completed. Only a coupon that passes all of them gets CouponClickListener2. A
                // null field fails its equals test, so a null moduleStatus gives completed but a
                // null canUserGet does not.
                if ("0-1".equals(couponEntity.type) ||"1-1".equals(couponEntity.type)){
                    if ("0".equals(couponEntity.moduleStatus)) {
                        if ("N".equals(couponEntity.canUserGet)) {
                            setCompleted(relativeLayout, couponEntity);
                            //当前可领取
                        } else if ("N".equals(couponEntity.canUserNowGet)) {
                            setRecived(relativeLayout, couponEntity);
                        } else {
                            //是否无货
                            if ("Y".equals(couponEntity.isEmpty)) {
                                setCompleted(relativeLayout, couponEntity);
                            } else {
                                relativeLayout.setOnClickListener(new CouponClickListener2(this,couponEntity,relativeLayout));
                            }
                        }
                    }else {
                        setCompleted(relativeLayout, couponEntity);
                    }
                }else if ("2-0".equals(couponEntity.type)){
                    // Each listener is given this layout, the coupon and its cell; type 2-0 uses
                    // CouponClickListener and every other type CouponClickListener3.
                    relativeLayout.setOnClickListener(new CouponClickListener(this,couponEntity,relativeLayout));
                } else {
                    relativeLayout.setOnClickListener(new CouponClickListener3(this,couponEntity,relativeLayout));
                }
            }
        }
        return relativeLayout;
    }
    /**
     * Does nothing unless the context is an IMyActivity; the runnable passed to the login helper
     * is null.
     */
    final void toLogin(Context context){
        if (context instanceof IMyActivity) {
            LoginUserHelper.getInstance().executeLoginRunnable((IMyActivity) context, null);
        }
    }
    /**
     * 构建京豆兑换券弹窗
     */
    final Dialog getDiaolog(final CouponEntity couponEntity, final RelativeLayout relativeLayout){


        // Inflated with a null parent and handed to the dialog created next; the dialog's cancel
        // listener gets this layout and the coupon.
        View mContentView = LayoutInflater.from(getContext()).inflate(R.layout.babel_coupon_dialog_content,null);
        final JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyleX(getContext(),mContentView,new CouponCancelClickListener(this,couponEntity));
        View couponLayout = mContentView.findViewById(R.id.dialog_coupon_layout);

        // Only color 0 is red; any other value, null included, gives blue.
        if ("0".equals(couponEntity.color)){
            couponLayout.setBackgroundResource(R.drawable.babel_coupon_dialog_red);
        }else {
            couponLayout.setBackgroundResource(R.drawable.babel_coupon_dialog_blue);
        }
        TextView value = (TextView) mContentView.findViewById(com.weltetia.common.R.id.value);
        TextView limit = (TextView) mContentView.findViewById(R.id.limit);
        TextView srope = (TextView) mContentView.findViewById(R.id.scope);
        TextView useTime = (TextView) mContentView.findViewById(R.id.illus);
        TextView button = (TextView) mContentView.findViewById(R.id.dialog_button);
        TextView jingdouCount = (TextView) mContentView.findViewById(R.id.jingdou_count);
        TextView yangjiao = (TextView) mContentView.findViewById(R.id.yangjiao);
        TextView discount = (TextView) mContentView.findViewById(R.id.discount);
        // The discount view shows only for a 2-0 coupon with couponStyle 3; every other coupon
        // shows the yangjiao view instead.
        if ("2-0".equals(couponEntity.type) && "3".equals(couponEntity.couponStyle)){
            discount.setVisibility(View.VISIBLE);
            yangjiao.setVisibility(View.GONE);
        }else {
            discount.setVisibility(View.GONE);
            yangjiao.setVisibility(View.VISIBLE);
        }
        value.setText(couponEntity.val);
        FontsUtil.changeTextFont(value, 4097);
        limit.setText(couponEntity.limit);
        FontsUtil.changeTextFont(limit);
        srope.setText(couponEntity.scope);
        FontsUtil.changeTextFont(jingdouCount);
        // Without endTime the view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(couponEntity.endTime)){
            useTime.setText(getResources().getString(R.string.babel_coupon_youxiaoqi) + couponEntity.endTime);
        }
        // Button text is the pay prefix, beanNum and the exchange suffix joined as strings, so a
        // null beanNum appears as the text null.
        button.setText(getResources().getString(R.string.babel_coupon_pay) + couponEntity.beanNum + getResources().getString(R.string.babel_coupon_jingdouduihuan));
        // The button's action depends on the user's bean balance. A numeric balance gives confirm
        // or disabled, a non-numeric one gives retry, and a missing one gives
        // CouponConfirmDialogClickListener with the layout's default background.
        if (mFloorEntity.p_userData != null && !TextUtils.isEmpty(mFloorEntity.p_userData.holdBeans)){
            jingdouCount.setText(getResources().getString(R.string.babel_coupon_jingdou_remain) + mFloorEntity.p_userData.holdBeans + getResources().getString(R.string.jing_dou));

            try {
                //判断剩余京豆是否可以兑换优惠券
                 if (Integer.parseInt(mFloorEntity.p_userData.holdBeans) >= Integer.parseInt(couponEntity.beanNum)){
                     button.setBackgroundResource(R.drawable.babel_coupon_dialog_red_bg);
                     button.setOnClickListener(new CouponConfirmClickListener(this,jdDialog,couponEntity,relativeLayout));
                 }else {
                     button.setBackgroundResource(R.drawable.babel_coupon_dialog_gray_bg);
                     button.setClickable(false);
                     jingdouCount.setText(getResources().getString(R.string.babel_coupon_jingdou_remain) + mFloorEntity.p_userData.holdBeans + getResources().getString(R.string.jing_dou) + getResources().getString(R.string.babel_coupon_jingdou_not_enough));
                     jingdouCount.setTextColor(getResources().getColor(com.jd.lib.un.video.R.color.c_F02B2B));
                 }

            }catch (Exception e){
                //数字转换异常
                button.setBackgroundResource(R.drawable.babel_coupon_dialog_red_bg);
                // Reached when either value fails to parse, for example a null or non-numeric
                // beanNum or a number beyond int range. The button stays red but gets the retry
                // listener.
                button.setOnClickListener(new CouponConfirmRetryClickListener(this,jdDialog,couponEntity,relativeLayout));
            }


        }else {
            //未获取到当前用户京豆个数
            button.setOnClickListener(new CouponConfirmDialogClickListener(this,jdDialog,couponEntity,relativeLayout));
        }
        return jdDialog;
    }

    /**
     * 构建实名认证弹窗
     * @return
     */
    final Dialog getIdengtificationDiaolog(){
        // The message comes from p_couponGuideEntity.loginCopywrite, so both mFloorEntity and that
        // guide entity must be set. The dialog is returned without being shown, and each button
        // listener gets this layout and the dialog.
        JDDialog alertDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(context, mFloorEntity.p_couponGuideEntity.loginCopywrite,
                getResources().getString(R.string.babel_coupon_idengtification_dialog_left), getResources().getString(R.string.babel_coupon_idengtification_dialog_right));
        alertDialog.setOnLeftButtonClickListener(new IdentificationLeftClickListener(this,alertDialog));
        alertDialog.setOnRightButtonClickListener(new IdentificationRightClickListener(this,alertDialog));

        return alertDialog;
    }

    /**
     * 构建Plus弹窗
     * @return
     */
    final Dialog getPlusDiaolog(){
        // Same two-button pattern as the identification dialog, with plusCopywrite as the message
        // and TitleLogoObserver and WebViewsObserver on the buttons.
        JDDialog alertDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(context, mFloorEntity.p_couponGuideEntity.plusCopywrite,
                getResources().getString(R.string.babel_coupon_plus_dialog_left), getResources().getString(R.string.babel_coupon_plus_dialog_right));
        alertDialog.setOnLeftButtonClickListener(new TitleLogoObserver(this,alertDialog));
        alertDialog.setOnRightButtonClickListener(new WebViewsObserver(this,alertDialog));
        return alertDialog;
    }

    /**
     * 构建IOU弹窗
     * @return
     */
    final Dialog getGuideDiaolog(){
        // Same pattern again with iouGuideText as the message; the left button gets ErrorObserver
        // and the right one GuideRightClickListener.
        JDDialog alertDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(context, mFloorEntity.p_couponGuideEntity.iouGuideText,
                getResources().getString(R.string.babel_coupon_guide_dialog_left), getResources().getString(R.string.babel_coupon_guide_dialog_right));
        alertDialog.setOnLeftButtonClickListener(new ErrorObserver(this,alertDialog));
        alertDialog.setOnRightButtonClickListener(new GuideRightClickListener(this,alertDialog));
        return alertDialog;
    }

    /**
     * 构建券ui，展示降级图时返回false
     */
    private boolean initCouponView(RelativeLayout relativeLayout, CouponEntity couponEntity){
        // Stays true on every path except the fallback image.
        boolean isLoadImagSuc = true;
        if (!TextUtils.isEmpty(couponEntity.degradePic)){
            // Each content view fills the cell width and uses the fixed cell height.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,layoutHeight);
            BabelImageView view = new BabelImageView(getContext());
            // Scene 3 tags the fallback image as Babel_FinanceCouponFallback and any other scene
            // as Babel_CouponFallback. The jump target and the floor's activity, babel and page
            // ids go with it.
            String floorPadding = "3".equals(couponEntity.scene) ? "Babel_FinanceCouponFallback" : "Babel_CouponFallback";
            view.setJumpImage(couponEntity.degradePic,couponEntity.jump, floorPadding, mFloorEntity.p_activityId,mFloorEntity.p_babelId,mFloorEntity.p_pageId);
            relativeLayout.addView(view,params);
            isLoadImagSuc = false;
        }else {
            // Types 1-0 and 1-1 get a text template that matches the column count; any count other
            // than 1 or 2 uses the three-column template.
            if ("1-0".equals(couponEntity.type) || "1-1".equals(couponEntity.type)){
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,layoutHeight);
                View view;
                if (columnCount == 1){
                    view = LayoutInflater.from(getContext()).inflate(R.layout.babel_coupon_one, null);
                    // The right_lingqu area is made visible only in the one-column template.
                    view.findViewById(R.id.right_lingqu).setVisibility(View.VISIBLE);
                    if ("0".equals(couponEntity.color)){
                        view.setBackgroundResource(R.drawable.babel_jingjuan1);
                    }else {
                        view.setBackgroundResource(R.drawable.babel_dongjuan1);
                    }
                }else if (columnCount == 2 ){
                    view = LayoutInflater.from(getContext()).inflate(R.layout.babel_coupon_two, null);
                    if ("0".equals(couponEntity.color)){
                        view.setBackgroundResource(R.drawable.babel_jingjuan2);
                    }else {
                        view.setBackgroundResource(R.drawable.babel_dongjuan2);
                    }
                }else {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.babel_coupon_three, null);
                    if ("0".equals(couponEntity.color)){
                        view.setBackgroundResource(R.drawable.babel_jingjuan3);
                    }else {
                        view.setBackgroundResource(R.drawable.babel_dongjuan3);
                    }
                }

                TextView value = (TextView) view.findViewById(com.weltetia.common.R.id.value);
                TextView limit = (TextView) view.findViewById(R.id.limit);
                TextView srope = (TextView) view.findViewById(R.id.scope);
                TextView useTime = (TextView) view.findViewById(R.id.illus);
                value.setText(couponEntity.val);
                FontsUtil.changeTextFont(value, 4097);
                limit.setText(couponEntity.limit);
                FontsUtil.changeTextFont(limit);
                srope.setText(couponEntity.scope);
                // An empty illus hides the line rather than leaving it blank.
                if (!TextUtils.isEmpty(couponEntity.illus)){
                    useTime.setText(couponEntity.illus);
                }else {
                    useTime.setVisibility(GONE);
                }
                relativeLayout.addView(view,params);
            }else if ("2-0".equals(couponEntity.type) && columnCount != 3){
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,layoutHeight);
                View view;
                if (columnCount == 1){
                    if ("3".equals(couponEntity.couponStyle)){
                        view = LayoutInflater.from(getContext()).inflate(R.layout.babel_coupon_jingdou_discount_one, null);
                        TextView maxLimit = (TextView) view.findViewById(R.id.max_limit);
                        maxLimit.setText(couponEntity.maxLimit);
                    }else {
                        view = LayoutInflater.from(getContext()).inflate(R.layout.babel_coupon_one, null);
                    }
                    view.findViewById(R.id.right_jingdou).setVisibility(View.VISIBLE);
                    TextView useTime = (TextView) view.findViewById(R.id.illus);
                    TextView scope = (TextView) view.findViewById(R.id.scope);
                    TextView illusJingdou = (TextView) view.findViewById(R.id.illus_jingdou);
                    scope.setText(couponEntity.scope);
                    useTime.setText(couponEntity.illus);
                    // For beanNum 200 this reads 200 followed by the bean unit string.
                    illusJingdou.setText(couponEntity.beanNum + getResources().getString(R.string.jing_dou));
                    FontsUtil.changeTextFont(illusJingdou);
                    if ("0".equals(couponEntity.color)){
                        view.setBackgroundResource(R.drawable.babel_jingjuan1);
                    }else {
                        view.setBackgroundResource(R.drawable.babel_dongjuan1);
                    }
                }else {
                    if ("3".equals(couponEntity.couponStyle)){
                        view = LayoutInflater.from(getContext()).inflate(R.layout.babel_coupon_jingdou_discount_two, null);
                        TextView maxLimit = (TextView) view.findViewById(R.id.max_limit);
                        maxLimit.setText(couponEntity.maxLimit);
                    }else {
                        view = LayoutInflater.from(getContext()).inflate(R.layout.babel_coupon_two_jingdou, null);
                    }

                    // Two-column bean templates show the scope in scope_jingdou inside
                    // scope_layout_jingdou and tint the exchange label red or blue to match the
                    // coupon colour.
                    view.findViewById(R.id.scope_layout_jingdou).setVisibility(View.VISIBLE);
                    TextView illusJingdou = (TextView) view.findViewById(R.id.illus_jingdou);
                    TextView scopeJingdou = (TextView) view.findViewById(R.id.scope_jingdou);
                    scopeJingdou.setText(couponEntity.scope);
                    illusJingdou.setText(couponEntity.beanNum + getContext ().getString(R.string.babel_jingdou_exchange));
                    FontsUtil.changeTextFont(illusJingdou);
                    if ("0".equals(couponEntity.color)){
                        view.setBackgroundResource(R.drawable.babel_jingjuan2);
                        illusJingdou.setBackgroundResource(R.drawable.babel_coupon_two_jingdou_red_bg);
                    }else {
                        view.setBackgroundResource(R.drawable.babel_dongjuan2);
                        illusJingdou.setBackgroundResource(R.drawable.babel_coupon_two_jingdou_blue_bg);
                    }
                }

                TextView value = (TextView) view.findViewById(com.weltetia.common.R.id.value);
                TextView limit = (TextView) view.findViewById(R.id.limit);
                value.setText(couponEntity.val);
                FontsUtil.changeTextFont(value, 4097);
                limit.setText(couponEntity.limit);
                FontsUtil.changeTextFont(limit);
                relativeLayout.addView(view,params);
            }else {
                // Every other case, such as type 0-1, or 2-0 in three columns, shows the picture
                // from getPicUrl stretched to the cell with FIT_XY. The method still returns true
                // here, so getCouponView puts badges and listeners on top.
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,layoutHeight);
                simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);
                simpleDraweeView.setLayoutParams(params);
                JDImageUtils.displayImage(couponEntity.getPicUrl(), simpleDraweeView);
                relativeLayout.addView(simpleDraweeView);
            }
        }

        return isLoadImagSuc;
    }

    /**
     * Writes status 2 back into the entity so it agrees with the badge. The badge sits at the
     * bottom right with a right margin of 85 in one column or 14 in two, otherwise in the
     * top-right corner. The method then turns clickable off and hides any not-begun badge that
     * setNoBegin added.
     */
    public void setCompleted(RelativeLayout relativeLayout, CouponEntity couponEntity){
        couponEntity.status = 2;
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(completedWidth, completedHeight);
        if (columnCount == 1){
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = DensityUtils.scaleMargin(11);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = DensityUtils.scaleMargin(85);
        }else if (columnCount == 2){
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = DensityUtils.scaleMargin(11);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = DensityUtils.scaleMargin(14);
        }else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        simpleDraweeView.setLayoutParams(params);
        simpleDraweeView.setImageDrawable(getResources().getDrawable(R.drawable.babel_coupon_completed));
        relativeLayout.addView(simpleDraweeView);
        relativeLayout.setClickable(false);
        if (relativeLayout.findViewById(R.id.coupon_nobugin_id)!=null){
            relativeLayout.findViewById(R.id.coupon_nobugin_id).setVisibility(GONE);
        }
    }

    /**
     * Same placement and clean-up as setCompleted, with the received badge and status 1.
     */
    public void setRecived(RelativeLayout relativeLayout, CouponEntity couponEntity){
        couponEntity.status = 1;
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(recievedWidth, recievedHeight);
        if (columnCount == 1){
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = DensityUtils.scaleMargin(11);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = DensityUtils.scaleMargin(85);
        }else if (columnCount == 2){
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = DensityUtils.scaleMargin(11);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = DensityUtils.scaleMargin(14);
        }else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        simpleDraweeView.setLayoutParams(params);
        simpleDraweeView.setImageDrawable(getResources().getDrawable(R.drawable.babel_coupon_recieved));
        relativeLayout.addView(simpleDraweeView);
        relativeLayout.setClickable(false);
        if (relativeLayout.findViewById(R.id.coupon_nobugin_id)!=null){
            relativeLayout.findViewById(R.id.coupon_nobugin_id).setVisibility(GONE);
        }
    }

    /**
     * Same placement and clean-up as setCompleted, with the today-received badge and status 3.
     */
    public void setTodayRecived(RelativeLayout relativeLayout, CouponEntity couponEntity){
        couponEntity.status = 3;
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(todayRecievedWidth, todayRecievedHeight);
        if (columnCount == 1){
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = DensityUtils.scaleMargin(11);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = DensityUtils.scaleMargin(85);
        }else if (columnCount == 2){
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = DensityUtils.scaleMargin(11);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = DensityUtils.scaleMargin(14);
        }else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        simpleDraweeView.setLayoutParams(params);
        simpleDraweeView.setImageDrawable(getResources().getDrawable(R.drawable.babel_coupon_today_recieved));
        relativeLayout.addView(simpleDraweeView);
        relativeLayout.setClickable(false);
        if (relativeLayout.findViewById(R.id.coupon_nobugin_id)!=null){
            relativeLayout.findViewById(R.id.coupon_nobugin_id).setVisibility(GONE);
        }
    }

    /**
     * Same placement and clean-up as setCompleted, with the wider today-completed badge and status
     * 4.
     */
    public void setTodayCompleted(RelativeLayout relativeLayout, CouponEntity couponEntity){
        couponEntity.status = 4;
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(todayCompletedWidth, todayCcompletedHeight);
        if (columnCount == 1){
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = DensityUtils.scaleMargin(11);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = DensityUtils.scaleMargin(85);
        }else if (columnCount == 2){
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = DensityUtils.scaleMargin(11);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = DensityUtils.scaleMargin(14);
        }else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        simpleDraweeView.setLayoutParams(params);
        simpleDraweeView.setImageDrawable(getResources().getDrawable(R.drawable.babel_coupon_today_completed));
        relativeLayout.addView(simpleDraweeView);
        relativeLayout.setClickable(false);
        if (relativeLayout.findViewById(R.id.coupon_nobugin_id)!=null){
            relativeLayout.findViewById(R.id.coupon_nobugin_id).setVisibility(GONE);
        }
    }

    /**
     * Writes status 5 and adds the badge without alignment rules, so it sits at the cell's top
     * left. Its coupon_nobugin_id is the id the other badge methods look up to hide it. The cell
     * is left clickable.
     */
    public void setNoBegin(RelativeLayout relativeLayout,CouponEntity couponEntity){
        couponEntity.status = 5;
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(nobeginWidth, nobeginHeight);
        simpleDraweeView.setLayoutParams(params);
        simpleDraweeView.setImageDrawable(getResources().getDrawable(R.drawable.babel_coupon_nobegin));
        simpleDraweeView.setId(R.id.coupon_nobugin_id);
        relativeLayout.addView(simpleDraweeView);
        relativeLayout.setClickable(true);
    }

    public boolean isLegal(@NonNull FloorEntity entity) {
        return false;
    }
     
    /**
     * 领取劵
     */
    final void getCoupon(CouponEntity couponEntity , final RelativeLayout view){
        // Sends the claim request asynchronously, and CouponRequestListener receives the entity and
        // the cell to update. activityId is taken from p_dataActivityId, not p_activityId.
        HttpSetting httpSetting = new HttpSetting();
        // Every claim goes to the NGW host under function id newBabelAwardCollection, with
        // moduleId, scene and args taken from the coupon.
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setFunctionId("newBabelAwardCollection");
        httpSetting.putJsonParam("activityId",mFloorEntity.p_dataActivityId);
        httpSetting.putJsonParam("moduleId", couponEntity.moduleId);
        httpSetting.putJsonParam("scene",couponEntity.scene);
        httpSetting.putJsonParam("args",couponEntity.args);
        // Only 2-0 sends cpId under its own key and only 3-0 sends it as actKey; other types send
        // neither.
        if ("2-0".equals(couponEntity.type)){
            httpSetting.putJsonParam("cpId",couponEntity.cpId);
        }
        //3-0类型以actKey传cpId
        if ("3-0".equals(couponEntity.type)){
            httpSetting.putJsonParam("actKey",couponEntity.cpId);
        }
        httpSetting.putJsonParam("pageClick","Babel_Coupon");
        // init is called on every request, before getLogo supplies the eid parameter.
        LogoManager.getInstance(context.getApplicationContext()).init();
        httpSetting.putJsonParam("eid", LogoManager.getInstance(context.getApplicationContext()).getLogo());
        // When the Kepler sk string parses to a JSON object with a non-empty channel, from is sent
        // as k_ plus that channel, for example k_abc for channel abc. A parse failure is printed
        // and the request goes out without from.
        String sk = AdvertUtils.getKeplerSk();
        if(!TextUtils.isEmpty(sk)){
            try {
                JDJSONObject jsonObject = (JDJSONObject) JDJSON.parse(sk);
                if(jsonObject!=null){
                    String c = jsonObject.optString("channel");
                    if(!TextUtils.isEmpty(c)){
                        httpSetting.putJsonParam("from","k_" + c);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        httpSetting.setLocalFileCache(false);
        httpSetting.setOnTouchEvent(true);
        httpSetting.setUseFastJsonParser(true);
        final CouponEntity couponEntity1 = couponEntity;
        httpSetting.setListener(new CouponRequestListener(this,view,couponEntity1));
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }
}
