/*
 * Builds and drives a two-column home-page flash-sale floor. The left panel holds a title, a
 * countdown strip or a rotating operate-word strip, and a product flipper with two pages of three
 * products each; the right side is an upper-title module. A refresh runs beforeInitData, then
 * onRefreshViewOnMainThread, which calls generateSecKillView and then initSecKillView;
 * initSecKillView fills the pages and may schedule the first page flip. FlipperRunnable, together
 * with the scroll, resume and pause callbacks, moves the shared animPage state from the first page
 * to the second page and back. Exposure data collects in event_param and is sent on refresh, home
 * refresh and home pause.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.FloorViewCounter;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.common.utils.AsyncExecutor;
import com.weltetia.app.mall.home.floor.animation.AnimationBinder;
import com.weltetia.app.mall.home.floor.animation.FloorAnimation;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;
import com.weltetia.app.mall.home.floor.common.utils.FloorUtils;
import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.app.mall.home.floor.image.FloorControllerListener;
import com.weltetia.app.mall.home.floor.image.FloorImageLoader;
import com.weltetia.app.mall.home.floor.model.FloatFloorModel;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.LadySecKillFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.PanicFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.engine.SecKillEntityType;
import com.weltetia.app.mall.home.floor.presenter.floor.LadySecKillFloorPresenter;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLadySecKillFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.view.module.MallFloorModule_UpperTitle2DiffImg;
import com.weltetia.app.mall.home.floor.view.widget.TimeFormatView;
import com.weltetia.common.babel.common.utils.view.JDViewFlipper;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

import org.jetbrains.annotations.NotNull;

import java.io.File;

/**
 * 新抢秒杀楼层-668版本
 */
public class MallFloor_Lady_SecKill_1To1V668 extends MallBaseFloor<LadySecKillFloorPresenter> implements FloorAnimation, IMallLadySecKillFloorUI {

    /**
     * 构造方法
     * @param context 上下文
     */
    public MallFloor_Lady_SecKill_1To1V668(Context context) {
        super(context);
    }

    /**
     * Set from the title's style code on each refresh, before generateSecKillView and
     * generateProductView read it, and it selects between two sets of dp sizes in those methods.
     */
    private boolean mVersion8;
    private static final String TAG = "HHH_MallFloor_Lady_SecKill_1To1";

    /**
     * Main-looper handler given to the presenter and used by postDelayed; it is separate from the
     * flipper handler, so the removeCallbacksAndMessages calls on that handler leave posts made
     * here untouched.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    // 曝光埋点 StringBuilder
    private StringBuilder event_param = new StringBuilder();
    // A、B面出现标记
    boolean hasShowFirst;
    boolean hasShowSecond;
    // 曝光埋点 第一面第二面数据
    private String firstSkuExpo;
    private String secondSkuExpo;

    @Override
    protected LadySecKillFloorPresenter createPresenter() {
        return new LadySecKillFloorPresenter(LadySecKillFloorEntity.class, SecKillEntityType.class);
    }

    @Override
    protected void beforeInitData(FloatFloorModel floatModel, @NotNull HomeFloorNewModel floorData, boolean isCreate) {
        // On a rebind (isCreate false), the floor exposure is sent with the entity the presenter
        // currently holds.
        super.beforeInitData(floatModel, floorData, isCreate);
        if (!isCreate) {
            sendPanicExpoMaidian();
        }
        presenter.setHandler(mHandler);
        // Only floors the presenter marks as part of the animation tree register with the shared
        // floor counter.
        if (presenter.getIsAddToAnimationTree()) {
            FloorViewCounter.INSTANCE.register(this);
        }
        // A fresh runnable on each bind guarantees flipperRunnable is non-null before
        // initSecKillView and the scroll callbacks post it.
        flipperRunnable = new FlipperRunnable();
    }

    /**
     * 开始倒计时
     */
    @Override
    public void startTimeTick() {
        // The presenter timer is always started on the main thread; from another thread the start
        // is posted by method name through the base class.
        if (isMainThread()) {
            startTimeTickOnMainThread();
        } else {
            postToMainThread("startTimeTickOnMainThread", null);
        }
    }

    /**
     * 启动倒计时
     */
    private void startTimeTickOnMainThread() {
        this.presenter.startTimer();
    }

    @Override
    protected void onRefreshViewOnMainThread() {
        if (Log.D) {
            Log.d(TAG, "onRefreshViewOnMainThread -> ");
        }
        // Flushes the exposure collected for the previous data before the builder is replaced, but
        // only if the floor was seen.
        if (!TextUtils.isEmpty(event_param) && isShown) {
            generateSeckillEventParam();
            ExpoManager.sendExposure(getContext(),"Home_SeckillExpo",event_param.toString());
        }
        event_param = new StringBuilder();
        // The play-count update reads preferences, so it runs through AsyncExecutor instead of on
        // the UI thread.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                checkAnimTimes();
            }
        });
        // Resets the flip cycle to the first page and cancels any pending flip before the views
        // are rebuilt; the first page counts as seen at once because it is what shows first.
        animFinished = false;
        animPage = 0;
        handler.removeCallbacksAndMessages(null);
        resetFlipperStatus();
        hasShowFirst = true;
        if (getChildCount() > 0) {
            removeAllViews();
        }
        FloorElement title = presenter.getLeftHomeFloorNewElement();
        PanicFloorEntity panicFloorEntity = presenter.getPanicFloorEntity();
        // With no title element or no panic entity, nothing is built and the current visibility is
        // left as it is.
        if (title != null && panicFloorEntity != null) {
            mVersion8 = FloorUtils.isNewStyle(title.styleCode);
            View layout = generateSecKillView(presenter,title);
            if (layout != null) {
                addView(layout);
                // The right module gets the presenter's right width and full layout height and is
                // pinned right, while the left panel is pinned left in generateSecKillView.
                MallFloorModule_UpperTitle2DiffImg module = new MallFloorModule_UpperTitle2DiffImg(this,presenter.getRightHomeFloorNewElement(),presenter.getRightItemWidth());
                if(module != null){
                    RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(presenter.getRightItemWidth(),presenter.getLayoutHeight());
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    addView(module,layoutParams);

                    // Must run after the left layout is added, because it fills mProductLayout,
                    // which is found inside that layout.
                    initSecKillView();
                }else{
                    setVisibility(GONE);
                }
            } else {
                setVisibility(GONE);
            }
        }
    }

    /**
     * 首页刷新时发生曝光
     */
    @Override
    public void onHomeRefresh() {
        super.onHomeRefresh();
        sendEventAndClearParams();
    }

    /**
     * Sends only when there is collected data and the floor was seen; isShown is cleared either
     * way, so the next send needs a fresh visibility check.
     */
    private void sendEventAndClearParams() {
        if (!TextUtils.isEmpty(event_param) && isShown) {
            generateSeckillEventParam();
            ExpoManager.sendExposure(getContext(),"Home_SeckillExpo", event_param.toString());
            event_param.setLength(0);
        }
        isShown = false;
    }

    /**
     * Appends to event_param in place, so each call adds another suffix; callers send and then
     * clear. Example: with the source value "S", page ids "1#2#3" and "4#5#6", and both pages
     * seen, the result is "S_1#2#3#4#5#6"; with only the second page seen it is "S_4#5#6"; with
     * neither it is "S_".
     */
    private void generateSeckillEventParam() {
        event_param.append("_");
        if (hasShowFirst && !TextUtils.isEmpty(firstSkuExpo)) {
            event_param.append(firstSkuExpo);
            if (hasShowSecond && !TextUtils.isEmpty(secondSkuExpo)) {
                event_param.append("#").append(secondSkuExpo);
            }
        } else if (hasShowSecond && !TextUtils.isEmpty(secondSkuExpo)) {
            event_param.append(secondSkuExpo);
        }
    }

    /**
     * 生成 标题View
     * @return 返回结果
     */
    private View generateSecKillView(LadySecKillFloorPresenter presenter, FloorElement title) {
        // Returns null only when presenter or title is null. The new style uses a wrap-content
        // title with a 25dp top margin and 25dp bottom padding; the old style uses a fixed 60dp
        // title with no margin or padding.
        View secKillView = null;
        if (presenter != null && title != null) {
            int padding = 0;
            int titleLayoutHeight = 0;
            int topMargin = 0;
            if (mVersion8) {
                titleLayoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                topMargin = FloorSizeUtil.dpToPx(25);
                padding = FloorSizeUtil.dpToPx(25);
            } else {
                titleLayoutHeight = FloorSizeUtil.dpToPx(60);
            }

            secKillView = ImageUtil.inflate(getContext(), R.layout.mall_home_floor_lady_seckill_1to1v668, null);
            secKillView.setBackgroundColor(Color.WHITE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(presenter.getLeftItemWidth(), presenter.getLayoutHeight());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            secKillView.setPadding(0, 0, 0, padding);
            secKillView.setLayoutParams(layoutParams);

            // Title container; the title image, the text title and the right-hand strip are all
            // placed in it, and a click anywhere on it runs onClickTopTitle.
            FrameLayout secKillLayout = (FrameLayout) secKillView.findViewById(R.id.rl_title_layout);
            secKillLayout.setPadding(FloorSizeUtil.dpToPx(20), 0, FloorSizeUtil.dpToPx(14), 0);
            RelativeLayout.LayoutParams secKillLayoutParams = (RelativeLayout.LayoutParams) secKillLayout.getLayoutParams();
            if (secKillLayoutParams != null) {
                secKillLayoutParams.height = titleLayoutHeight;
                secKillLayoutParams.topMargin = topMargin;
                secKillLayout.setLayoutParams(secKillLayoutParams);
            }
            secKillLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickTopTitle(title);
                }
            });

            GradientTextView secKillTitle = (GradientTextView) secKillView.findViewById(R.id.tv_seckill_title);
            secKillTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,FloorSizeUtil.dpToPx(30));
            secKillTitle.setMaxWidth(FloorSizeUtil.dpToPx(135));
            secKillTitle.setText(title.getShowName());

            // Falls back to a single default color if parsing yields nothing, so setTextGradient
            // always gets at least one color.
            int[] gradientColors = ColorUtil.parseGradientColors(title.getTitleColor(), 0xFF222222, true);
            if (gradientColors == null || gradientColors.length <= 0) {
                gradientColors = new int[]{0xFF222222};
            }
            secKillTitle.setTextGradient(GradientTextView.GradientType.LeftToRight, gradientColors);
            if (ColorUtil.shouldFakeBold(gradientColors)) {
                secKillTitle.getPaint().setFakeBoldText(true);
            }

            // The image goes in at index 0, underneath the text title. The text stays as the
            // fallback: a loaded image hides it and a failed load shows it again.
            SimpleDraweeView titleImage = new SimpleDraweeView(getContext());
            titleImage.setScaleType(ImageView.ScaleType.FIT_XY);
            FrameLayout.LayoutParams titleImageBottomLayoutParams = new FrameLayout.LayoutParams(FloorSizeUtil.dpToPx(132), FloorSizeUtil.dpToPx(32));
            titleImageBottomLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            secKillLayout.addView(titleImage, 0, titleImageBottomLayoutParams);
            FloorImageLoader.displayImage(titleImage, title.getShowNameImg(), new FloorControllerListener() {
                @Override
                public void onSuccess(String id, File image) {
                    secKillTitle.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    secKillTitle.setVisibility(View.VISIBLE);
                }
            });

            Typeface tf = FontsUtil.getTypeFace(getContext());

            // With an operate word, the strip becomes a two-child flipper (operate word, then
            // countdown); getOperateData restores the stored play count before the presenter
            // resumes rotation. Without one, the countdown strip is added directly.
            if (presenter.getIsAddToAnimationTree() && presenter.getOperateWord() != null && !presenter.getOperateWord().equals("")) {
                mViewFlipper = generateViewFlipper();
                secKillLayout.addView(mViewFlipper);
                initViewFlipper(presenter, tf);

                //获取运营词播放数据
                getOperateData();
                //初始化播放数据
                presenter.setOperateShown(false);
                presenter.onResume();
            } else {
                // Same 183×28dp size and right/center placement as the flipper from
                // generateViewFlipper, so both branches take the same space.
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FloorSizeUtil.dpToPx(183), FloorSizeUtil.dpToPx(28));
                param.setMargins(0, 0, 0, 0);
                param.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                LinearLayout stockView = addSecKillView(presenter, tf, param);
                secKillLayout.addView(stockView);
            }

            mProductLayout = (JDViewFlipper) secKillView.findViewById(R.id.layout_product);
            RelativeLayout.LayoutParams layoutProductParams = (RelativeLayout.LayoutParams) mProductLayout.getLayoutParams();
            if (layoutProductParams != null) {
                layoutProductParams.height = FloorSizeUtil.dpToPx(174);
                // Offsets the product row by half the slack between the left width and 332dp,
                // which is three 100dp items with two 16dp gaps. Example: a 360dp-wide left panel
                // gives a (360−332)/2 = 14dp left margin.
                layoutProductParams.setMargins((presenter.getLeftItemWidth() - FloorSizeUtil.dpToPx(332))/2, FloorSizeUtil.dpToPx(4), 0, 0);
                layoutProductParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mProductLayout.setLayoutParams(layoutProductParams);
            }
        }

        return secKillView;
    }

    /**
     * Square-cornered outline (all eight radii are zero) with a 2dp stroke, used behind the
     * operate word and around the countdown strip.
     */
    private Drawable getSecKillStockBack(){
        float[] radii = new float[8];
        radii[0] = 0;
        radii[1] = 0;
        radii[2] = 0;
        radii[3] = 0;
        radii[4] = 0;
        radii[5] = 0;
        radii[6] = 0;
        radii[7] = 0;
        RoundRectShape shape = new RoundRectShape(radii,null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        shapeDrawable.getPaint().setColor(0xFFF9454E);

        shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable.getPaint().setStrokeWidth(FloorSizeUtil.dpToPx(2));
        shapeDrawable.getPaint().setAntiAlias(true);
        return  shapeDrawable;
    }

    /**
     * Filled version of the same square shape, used behind the sale label in addSecKillView.
     */
    private Drawable getSecKillFillBack(){
        float[] radii = new float[8];
        radii[0] = 0;
        radii[1] = 0;
        radii[2] = 0;
        radii[3] = 0;
        radii[4] = 0;
        radii[5] = 0;
        radii[6] = 0;
        radii[7] = 0;
        RoundRectShape shape = new RoundRectShape(radii,null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        shapeDrawable.getPaint().setColor(0xFFF9454E);

        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setAntiAlias(true);
        return  shapeDrawable;
    }

    /**
     * 生成秒杀元素View
     */
    public void initSecKillView() {
        // Fewer than 3 items hides the floor. Otherwise both pages are built. A page is only added
        // with exactly 3 product views, so flipping is possible only when both pages are present.
        presenter.refreshProducts();
        if (mProductLayout.getChildCount() > 0) {
            mProductLayout.removeAllViews();
        }
        if (presenter.getPanicFloorEntity().getItemListSize() < 3) {
            onSetVisibleOnMainThread(false);
        } else {
            PanicFloorEntity panicFloorEntity =  presenter.getPanicFloorEntity();
            firstSkuExpo = generateThreeImageLayout(0, 3, panicFloorEntity);
            secondSkuExpo = generateThreeImageLayout(3, 6, panicFloorEntity);
            // The source value goes in before the "_" that generateSeckillEventParam adds later.
            event_param.append(panicFloorEntity.getPanicExpoSourceValue());
            if (mProductLayout != null && mProductLayout.getChildCount() == 2) {
                mProductLayout.setFlipInterval(1500);
                // Type 0 makes the first run of FlipperRunnable flip to the second page.
                flipperRunnable.setAnimType(0);
                // The stored play record has the form "dateKey|count". On the same date, a flip is
                // scheduled only while count is below the presenter's maximum; on another date, it
                // is scheduled if the maximum is positive. Example: with stored count 2, same date
                // and maximum 3, a flip is posted in 5s; with count 3 the cycle is marked
                // finished.
                String [] AnimPlayedTimes = CommonUtil.getJdSharedPreferences().getString("flipperAnimPlayedTimes", "1970-01-01|0").split("\\|");
                try{
                    if(presenter.getPlayRecord().getDateKey().equals(AnimPlayedTimes[0])) {
                        if(Integer.parseInt(AnimPlayedTimes[1]) < presenter.getFlipperMaxPlayTimes()){
                            handler.postDelayed(flipperRunnable, 5000);
                        } else {
                            animFinished = true;
                        }
                    } else {
                        if(presenter.getFlipperMaxPlayTimes() > 0) {
                            handler.postDelayed(flipperRunnable, 5000);
                        } else {
                            animFinished = true;
                        }
                    }
                }catch(ClassCastException e){
                    animFinished = true;
                }
            } else {
                animFinished = true;
            }
            onSetVisibleOnMainThread(true);
        }
    }

    /**
     * When flipping is active it has two children: index 0 is the first page (positions 1–3) and
     * index 1 is the second page (positions 4–6).
     */
    private JDViewFlipper mProductLayout;
    /**
     * Shows the second page with the upward animations; once that page has finished animating in,
     * a revert is scheduled 5s later, which continues the cycle without another caller.
     */
    public void setToTopAnim() {
        mProductLayout.setInAnimation(getContext(), R.anim.anim_in);
        mProductLayout.setOutAnimation(getContext(), R.anim.anim_out);
        mProductLayout.getInAnimation().setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                flipperRunnable.setAnimType(FROM_BOTTOM_TO_TOP);
                handler.postDelayed(flipperRunnable, 5000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mProductLayout.setDisplayedChild(1);
    }

    /**
     * Returns to the first page with the cover animations; its end triggers checkAnimTimes, so the
     * count is updated after a full first→second→first cycle.
     */
    public void revertAnim(){
        mProductLayout.setInAnimation(getContext(), R.anim.anim_in_cover);
        mProductLayout.setOutAnimation(getContext(), R.anim.anim_out_cover);
        mProductLayout.getInAnimation().setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                checkAnimTimes();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mProductLayout.setDisplayedChild(0);
    }

    /**
     * Same date as the stored record means the stored count plus one, and any other date restarts
     * at 1. Example: stored count 2 on the presenter's date key becomes 3. It also runs on every
     * refresh.
     */
    final void checkAnimTimes() {
        String [] AnimPlayedTimes = CommonUtil.getJdSharedPreferences().getString("flipperAnimPlayedTimes", "1970-01-01|0").split("\\|");
        LadySecKillFloorPresenter presenter = getPresenter();
        if(presenter != null){
            if(presenter.getPlayRecord().getDateKey().equals(AnimPlayedTimes[0])) {
                try{
                    int playedTimes = Integer.valueOf(AnimPlayedTimes[1]);
                    presenter.getPlayRecord().setPlayedTimes(playedTimes + 1);
                }catch(ClassCastException e){
                    presenter.getPlayRecord().setPlayedTimes(1);
                }
            } else {
                presenter.getPlayRecord().setPlayedTimes(1);
            }
        }
    }

    /**
     * 创建一面三个商品，返回该面的曝光参数
     */
    private String generateThreeImageLayout(int start, int end, PanicFloorEntity panicFloorEntity) {
        if (panicFloorEntity == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Typeface robotMedium = FontsUtil.getTypeFace(getContext());

        LinearLayout productLayout = new LinearLayout(getContext());
        productLayout.setGravity(Gravity.CENTER_VERTICAL);
        productLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams lpWrap = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lpWrap.gravity = Gravity.CENTER;

        // create product item.
        for (int i = start; i < end; i++) {
            Product product = panicFloorEntity.getItemByPosition(i);
            if (product != null) {
                // The last item of a page gets no right margin, and the 1-based position is
                // captured for click tracking.
                View productView = generateProductView(product, (i == (end - 1)), robotMedium, i + 1);
                if(productView != null){
                    productLayout.addView(productView);
                    sb.append(product.getId()).append("#");
                }
            }
        }
        if (productLayout.getChildCount() == 3) {
            mProductLayout.addView(productLayout, lpWrap);
        }
        String expoParam = "";
        if (!TextUtils.isEmpty(sb)) {
            expoParam = sb.substring(0, sb.length() - 1);
        }
        return expoParam;
    }

    /**
     * 创建ITEM
     * @return 返回结果
     */
    private View generateProductView(Product product, boolean last , Typeface robotMedium, int index) {
        if (product == null) {
            return null;
        }
        int productWidth = 0;
        int productHeight = 0;
        int imageRightMarginPx = 0;
        int imageWidth = 0;
        int nameTextSize = 0;
        int priceTextSize = 0;
        int priceTopMargin = 0;
        if (mVersion8) {
            productWidth = FloorSizeUtil.dpToPx(92);
            productHeight = FloorSizeUtil.dpToPx(172);
            imageRightMarginPx = FloorSizeUtil.dpToPx(17);
            imageWidth = FloorSizeUtil.dpToPx(92);
            nameTextSize = FloorSizeUtil.dpToPx(18);
            priceTextSize = FloorSizeUtil.dpToPx(20);
            priceTopMargin = FloorSizeUtil.dpToPx(20);
        } else {
            productWidth = FloorSizeUtil.dpToPx(100);
            productHeight = FloorSizeUtil.dpToPx(172);
            imageRightMarginPx = FloorSizeUtil.dpToPx(16);
            imageWidth = FloorSizeUtil.dpToPx(100);
            nameTextSize = FloorSizeUtil.dpToPx(18);
            priceTextSize = FloorSizeUtil.dpToPx(18);
            priceTopMargin = FloorSizeUtil.dpToPx(12);
        }

        LinearLayout layout_product = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(productWidth, productHeight);
        layoutParams.setMargins(0, 0, last ? 0 : imageRightMarginPx, 0);
        layout_product.setLayoutParams(layoutParams);
        layout_product.setOrientation(LinearLayout.VERTICAL);

        // create image view.
        FrameLayout imageParent = new FrameLayout(getContext());
        LinearLayout.LayoutParams layoutParamsImageWrap = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        layout_product.addView(imageParent, layoutParamsImageWrap);

        AnswerDraweeView productImage = new AnswerDraweeView(getContext());
        productImage.setScaleType(ImageView.ScaleType.FIT_XY);
        FloorImageLoader.displayImage(productImage, product.getImageUrl());
        FrameLayout.LayoutParams layoutParamsImageMatch =
                new FrameLayout.LayoutParams(imageWidth, imageWidth);
        imageParent.addView(productImage, layoutParamsImageMatch);

        TextView pricePercentText = new TextView(getContext());
        pricePercentText.setIncludeFontPadding(false);
        pricePercentText.setGravity(Gravity.CENTER);
        pricePercentText.setSingleLine();
        pricePercentText.setEllipsize(TextUtils.TruncateAt.END);
        pricePercentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.dpToPx(16));
        pricePercentText.setTextColor(0xFFFFFFFF);
        FrameLayout.LayoutParams discountPercentLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, FloorSizeUtil.dpToPx(26));
        discountPercentLayoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
        pricePercentText.setLayoutParams(discountPercentLayoutParams);
        pricePercentText.setPadding(FloorSizeUtil.dpToPx(11), 0, FloorSizeUtil.dpToPx(11), 0);
        setTagBackground(pricePercentText, product);
        imageParent.addView(pricePercentText);

        // create price text.
        String price = product.getMiaoShaPrice();
        // Prices longer than 6 characters use 18dp text and a 19dp top margin; shorter or empty
        // prices use 24dp text and the style's margin. Example: "1299.00" has 7 characters and is
        // treated as long.
        int shortPriceStrLength = 6;
        boolean isShortPrice = true;
        if (!TextUtils.isEmpty(price) && price.length() > shortPriceStrLength) {
            isShortPrice = false;
        }
        TextView priceText = new TextView(getContext());
        priceText.setIncludeFontPadding(false);
        priceText.setTypeface(robotMedium);
        priceText.setSingleLine();
        priceText.setEllipsize(TextUtils.TruncateAt.END);
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, isShortPrice ? FloorSizeUtil.dpToPx(24) : FloorSizeUtil.dpToPx(18));
        // Without a left element, no price color is set here.
        if (presenter.getLeftHomeFloorNewElement() != null) {
            priceText.setTextColor(ColorUtil.parseColor(presenter.getLeftHomeFloorNewElement().getTextColorValue(),0xFFF02B2B));
        }
        int productPricPrefixtextSize = 16;
        // Only the first character, the currency symbol from resources, is shrunk to 16dp.
        SpannableString ss = new SpannableString(getResources().getString(R.string.yangjiao) + price);
        ss.setSpan(new AbsoluteSizeSpan(FloorSizeUtil.dpToPx(productPricPrefixtextSize)),
                0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        priceText.setText(ss);
        LinearLayout.LayoutParams priceLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        priceLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        priceLayoutParams.topMargin = isShortPrice ? priceTopMargin : FloorSizeUtil.dpToPx(19);
        priceText.setLayoutParams(priceLayoutParams);
        layout_product.addView(priceText);

        // create preferential_text.
        TextView priceOldText = new TextView(getContext());
        priceOldText.setIncludeFontPadding(false);
        priceOldText.setSingleLine();
        priceOldText.setEllipsize(TextUtils.TruncateAt.END);
        priceOldText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        priceOldText.setTextColor(0xFF898989);
        // Item type 8 shows the province stock text or a fixed label, and new goods show a fixed
        // label; only the remaining case switches to the struck-out regular price with the price
        // size, medium typeface and grey color.
        if (product.msItemType == 8) {
            if (TextUtils.isEmpty(product.getProvinceStockContent())) {
                priceOldText.setText("拼团");
            } else {
                priceOldText.setText(product.getProvinceStockContent());
            }
        } else if (product.getIsNewGoods() == 1) {
            priceOldText.setText("新品");
        } else {
            priceOldText.setTypeface(robotMedium);
            ss = new SpannableString(getResources().getString(R.string.yangjiao) + product.getJdPrice());
            ss.setSpan(new AbsoluteSizeSpan(FloorSizeUtil.dpToPx(productPricPrefixtextSize)),
                    0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            priceOldText.setText(ss);
            priceOldText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            priceOldText.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceTextSize);
            priceOldText.setTextColor(0xFF9F9F9F);
        }
        LinearLayout.LayoutParams marketPriceLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marketPriceLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        marketPriceLayoutParams.topMargin = isShortPrice ? 0 : FloorSizeUtil.dpToPx(1) ;
        priceOldText.setLayoutParams(marketPriceLayoutParams);
        layout_product.addView(priceOldText);

        layout_product.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSecKillProductItem( product, index);
            }
        });

        return layout_product;
    }

    /**
     * Types 1, 2, 4, 5 and 6 get a gradient pill sized to their text, which is hidden when the tag
     * text is empty. Types 10–12 get a fixed 83dp drawable and no text. A type of zero or below,
     * or any other value, hides the tag.
     */
    private void setTagBackground(TextView pricePercentText, Product product) {
        if (product.getTagType() > 0) {
            pricePercentText.setVisibility(View.VISIBLE);
            switch (product.getTagType()) {
                case 1:
                    setTagWidth(pricePercentText, true);
                    setTagGradientBg(pricePercentText,new int[] { 0xFFFF3691, 0xFFC847ED });
                    setTagText(pricePercentText,product.getTagText());
                    break;
                case 2:
                    setTagWidth(pricePercentText, true);
                    setTagGradientBg(pricePercentText,new int[] { 0xFFFC8935, 0xFFF7A404 });
                    setTagText(pricePercentText,product.getTagText());
                    break;
                case 4:
                    setTagWidth(pricePercentText, true);
                    setTagGradientBg(pricePercentText,new int[] { 0xFF55DCC8, 0xFF50B2E3 });
                    setTagText(pricePercentText,product.getTagText());
                    break;
                case 5:
                    setTagWidth(pricePercentText, true);
                    setTagGradientBg(pricePercentText,new int[] { 0xFF45E641, 0xFF1DC1A6 });
                    setTagText(pricePercentText,product.getTagText());
                    break;
                case 6:
                    setTagWidth(pricePercentText, true);
                    setTagGradientBg(pricePercentText,new int[] { 0xFFFF1351, 0xFFFF4500 });
                    setTagText(pricePercentText,product.getTagText());
                    break;
                case 10:
                    setTagWidth(pricePercentText, false);
                    pricePercentText.setBackgroundResource(R.drawable.miaosha_tag10);
                    pricePercentText.setText("");
                    break;
                case 11:
                    setTagWidth(pricePercentText, false);
                    pricePercentText.setBackgroundResource(R.drawable.miaosha_tag11);
                    pricePercentText.setText("");
                    break;
                case 12:
                    setTagWidth(pricePercentText, false);
                    pricePercentText.setBackgroundResource(R.drawable.miaosha_tag12);
                    pricePercentText.setText("");
                    break;
                default:
                    pricePercentText.setVisibility(View.GONE);
                    break;
            }
        } else {
            pricePercentText.setVisibility(View.GONE);
        }
    }

    private void setTagText(TextView tagView,String text){
        if (!TextUtils.isEmpty(text)) {
            tagView.setText(text);
        }else{
            tagView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads layout params already set by generateProductView; wrap content for text tags, 83dp for
     * drawable tags.
     */
    private void setTagWidth(TextView pricePercentText, boolean newTag) {
        ViewGroup.LayoutParams lp = pricePercentText.getLayoutParams();
        if (lp != null) {
            lp.width = newTag ? ViewGroup.LayoutParams.WRAP_CONTENT : FloorSizeUtil.dpToPx(83);
            pricePercentText.setLayoutParams(lp);
        }
    }

    private void setTagGradientBg(TextView pricePercentText, int[] params) {
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, params);
        gd.setCornerRadius(FloorSizeUtil.dpToPx(15));
        pricePercentText.setBackgroundDrawable(gd);
    }

    private void sendPanicExpoMaidian() {
        ExpoManager.sendExposure(getContext(), "Home_SeckillFloorExpo",presenter.getPanicFloorEntity().getPanicExpoSourceValue());
    }

    /**
     * Does nothing while clicks are locked. The tracking event is sent even when the title has no
     * jump, using the first product's srv (or an empty string) and position 0 with no id. Example:
     * page prefix "p" gives "p_0_".
     */
    final void onClickTopTitle(FloorElement title) {
        if (FloorJumpHelper.isClickLocked()) {
            return;
        }
        if (title != null && title.getJump() != null) {
            JumpUtil.execJump(getContext(), title.getJump(), 1);
        }
        JDMtaUtils.onClickWithPageId(getContext(), "Home_HandSeckill",
                ExpoManager.PAGE_ID, presenter.getPanicFloorEntity().getItemByPosition(0) != null && presenter.getPanicFloorEntity().getItemByPosition(0).jump != null ? presenter.getPanicFloorEntity().getItemByPosition(0).jump.srv : "",
                (TextUtils.isEmpty(FloorJumpHelper.pagePrefix) ? "" : FloorJumpHelper.pagePrefix + "_") + 0 + "_", "Home_Main");
    }

    /**
     * Tracking is sent only together with a real jump; the event parameter is prefix_index_id, for
     * example "p_2_55" for the second item with id 55.
     */
    final void onClickSecKillProductItem(Product product, int index) {
        if (FloorJumpHelper.isClickLocked()) {
            return;
        }
        if (product != null && product.jump != null) {
            JumpUtil.execJump(getContext(), product.jump, 1);
            JDMtaUtils.onClickWithPageId(getContext(),"Home_HandSeckill",ExpoManager.PAGE_ID, product.jump.srv,
                    (TextUtils.isEmpty(FloorJumpHelper.pagePrefix) ? "": FloorJumpHelper.pagePrefix + "_") + index + "_" + product.getId(), "Home_Main");
        }
    }

    private Bundle getGotoPanicBuyListBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("source", new SourceEntity("indexMiaoShaArea", ""));
        bundle.putSerializable("com.360buy:navigationDisplayFlag", -1);
        bundle.putBoolean("com.360buy:clearHistoryFlag", true);
        return bundle;
    }
    /**
     * Main-looper handler that carries only flipper posts; refresh and home pause clear it
     * completely.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    FlipperRunnable flipperRunnable;
    /**
     * Created only in the operate-word branch and null otherwise, so resetDefault and
     * changeFlipper check for null.
     */
    private JDViewFlipper mViewFlipper;

    private JDViewFlipper generateViewFlipper() {
        JDViewFlipper flipper = new JDViewFlipper(getContext());
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FloorSizeUtil.dpToPx(183), FloorSizeUtil.dpToPx(28));
        param.setMargins(0, 0, 0, 0);
        param.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        flipper.setLayoutParams(param);
        return flipper;
    }

    /**
     * Child 0 is the operate word and child 1 is the countdown strip; a new child slides in from
     * the bottom while the old one leaves at the top.
     */
    private void initViewFlipper(LadySecKillFloorPresenter presenter,Typeface tf){
        mViewFlipper.removeAllViews();
        mViewFlipper.setInAnimation(getContext(),R.anim.in_animation_bottom);
        mViewFlipper.setOutAnimation(getContext(),R.anim.out_animation_top);
        mViewFlipper.addView(addOperateWordView(tf,presenter.getOperateWord()));
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(FloorSizeUtil.dpToPx(183), FloorSizeUtil.dpToPx(28));
        param.setMargins(0, 0, 0, 0);
        mViewFlipper.addView(addSecKillView(presenter,tf,param));
    }

    private LinearLayout addOperateWordView(Typeface tf, String word) {
        LinearLayout operateLayout = new LinearLayout(getContext());
        operateLayout.setLayoutParams(new LinearLayout.LayoutParams(FloorSizeUtil.dpToPx(183),FloorSizeUtil.dpToPx(40)));
        operateLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView operateTv = new TextView(getContext());
        operateTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.dpToPx(20));
        operateTv.setTextColor(0xFFF9454E);
        operateTv.setIncludeFontPadding(false);
        operateTv.setSingleLine();
        operateTv.setEllipsize(TextUtils.TruncateAt.END);
        operateTv.setBackgroundDrawable(getSecKillStockBack());
        operateTv.setPadding(FloorSizeUtil.dpToPx(10),0,FloorSizeUtil.dpToPx(10),0);
        ViewGroup.LayoutParams param = new LinearLayout.LayoutParams(FloorSizeUtil.dpToPx(183), FloorSizeUtil.dpToPx(28));
        operateTv.setLayoutParams(param);
        operateTv.setGravity(Gravity.CENTER);
        operateTv.setText(word);
        operateLayout.addView(operateTv);
        return operateLayout;
    }

    /**
     * The sale label takes 183dp minus the countdown width, so label and countdown together fill
     * the strip. The countdown is bound, styled and filled by the presenter; an update failure is
     * printed and the strip is still returned.
     */
    private LinearLayout addSecKillView(LadySecKillFloorPresenter presenter, Typeface tf, ViewGroup.LayoutParams param) {
        LinearLayout stockLayout = new LinearLayout(getContext());
        stockLayout.setLayoutParams(param);
        stockLayout.setBackgroundDrawable(getSecKillStockBack());
        stockLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView panicBuyingTv = new TextView(getContext());
        panicBuyingTv.setTypeface(tf, Typeface.BOLD);
        panicBuyingTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,FloorSizeUtil.dpToPx(22));
        panicBuyingTv.setTextColor(0xFFFFFFFF);
        panicBuyingTv.setIncludeFontPadding(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(FloorSizeUtil.dpToPx(183) - presenter.getBuyTimeLayoutWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        panicBuyingTv.setBackgroundDrawable(getSecKillFillBack());
        stockLayout.addView(panicBuyingTv, params);
        panicBuyingTv.setGravity(Gravity.CENTER);
        panicBuyingTv.setText(presenter.getPanicFloorEntity().getNameText());

        TimeFormatView countDownView = new TimeFormatView(getContext());
        countDownView.setTypeface(tf);
        presenter.bindTimeView(countDownView);
        presenter.styleTimeView(countDownView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(presenter.getBuyTimeLayoutWidth(), presenter.getBuyTimeLayoutHeight());
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        stockLayout.addView(countDownView, layoutParams);
        try {
            presenter.updateTimeView(countDownView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stockLayout;
    }

    /**
     * Brings the flipper back to the countdown child (index 1) when that child exists.
     */
    public void resetDefault() {
        if (mViewFlipper != null && mViewFlipper.getChildAt(1) != null) {
            if (mViewFlipper.getDisplayedChild() != 1) {
                mViewFlipper.setDisplayedChild(1);
            }
        }
    }

    /**
     * Each advance away from the operate word (child 0) adds one play. Once the total reaches the
     * presenter's play count, the record is saved and the word marked shown, and the flipper still
     * advances. Example: with a required count of 3 and 2 stored, leaving child 0 makes 3 and
     * saves it.
     */
    @Override
    public void changeFlipper() {
        if (mViewFlipper != null && mViewFlipper.getChildCount() > 1) {
            if (mViewFlipper.getDisplayedChild() == 0){
               hasPlayCount ++;
            }
            if(getPresenter() != null && hasPlayCount >= presenter.getPlayCount()){
                presenter.getPlayRecord().saveOperateRecord(presenter.getOperateWord(),hasPlayCount);
                presenter.setOperateShown(true);
            }
            mViewFlipper.showNext();
        }
    }

    /**
     * Uses mHandler, so these posts survive the flipper-handler clears in refresh and onHomePause.
     */
    @Override
    public void postDelayed(Runnable runnable, int anim_time) {
        mHandler.postDelayed(runnable,anim_time);
    }

    @Override
    public int getPriority() {
        return 4;
    }

    public void setPriority(int priority) {

    }

    @Override
    public void addAnimatorListener(Animator.AnimatorListener listener) {

    }

    /**
     * startPlay resumes the presenter, while pause and stopPlay both pause it.
     */
    @Override
    public void startPlay() {
        onResume();
    }

    @Override
    public void pause() {
        onPause();
    }

    @Override
    public void stopPlay() {
        onPause();
    }

    @Override
    public boolean isDictator() {
        return false;
    }

    /**
     * Ignores both arguments and uses isFloorDisplay, which also applies to the call in
     * onHomeScrollStop.
     */
    @Override
    public boolean isInDisplayArea(int topPercentY, int bottomPecentY) {
        return isFloorDisplay();
    }

    @Override
    public boolean isMatchOtherStartCondition() {
        return true;
    }

    @Override
    public String getModelId() {
        return null;
    }

    @Override
    public AnimationBinder.AnimationType getType() {
        return AnimationBinder.AnimationType.Other;
    }

    public void setModelId(String modelId) {

    }

    public void onPause() {
        presenter.onPause();
    }

    public void onResume() {
        presenter.onResume();
    }


    /**
     * 首页楼层loop暂停
     */
    @Override
    public void onHomePause() {
        super.onHomePause();
        // Saves the operate-word progress only when a word exists and at least one play was
        // counted.
        if(!TextUtils.isEmpty(presenter.getOperateWord()) &&  hasPlayCount > 0) {
            presenter.getPlayRecord().saveOperateRecord(presenter.getOperateWord(), hasPlayCount);
        }

        if (isFloorDisplay() && !isShown) {
            isShown = true;
        }
        // After sending, event_param is replaced and reseeded with the source value, so a later
        // send still begins with it; pending flips are then cancelled.
        if (!TextUtils.isEmpty(event_param) && isShown) {
            generateSeckillEventParam();
            ExpoManager.sendExposure(getContext(), "Home_SeckillExpo", event_param.toString());
            event_param = new StringBuilder();
            PanicFloorEntity panicFloorEntity = presenter.getPanicFloorEntity();
            if (panicFloorEntity != null) {
                event_param.append(panicFloorEntity.getPanicExpoSourceValue());
            }
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Only one flip stays queued, because each run removes other pending copies first. A flip
     * needs the product layout, a non-busy home fragment, the floor on screen and no scrolling;
     * otherwise it retries in 5s. Type 0 moves to the second page (animPage 1), type 1 reverts
     * (animPage 2), and other values do nothing.
     */
    public class FlipperRunnable implements Runnable {

        public void setAnimType(int animType) {
            this.animType = animType;
        }

        private int animType;
        private void removeLastRunnable() {
            if(handler != null) {
                handler.removeCallbacks(this);
            }
        }

        @Override
        public void run() {
            removeLastRunnable();
            boolean isInMall = FloorUtils.isViewInDisplayArea(MallFloor_Lady_SecKill_1To1V668.this,
                    FloorSizeUtil.screenWidth, FloorSizeUtil.screenHeight,true);
            if(mProductLayout != null &&
                    JDHomeFragment.getInstance() != null &&
                    !JDHomeFragment.getInstance().isBusy && isInMall && !isScrolling){
                switch (animType) {
                    case 0:
                        animPage = 1;
                        setToTopAnim();
                        break;
                    case 1:
                        animPage = A_SIDE_REVERT;
                        revertAnim();
                        break;
                }
            } else  if(handler != null){
                handler.postDelayed(this, 5000);
            }
        }
    }

    /**
     * 0在第一面，1在第二面，2为翻回第一面
     */
    int animPage;
    /**
     * true为楼层已曝光可见
     */
    boolean isShown;
    /**
     * true为翻页动画已播放完成或不再播放
     */
    boolean animFinished;
    /**
     * true为正在滚动，false为未发生滚动或已滚动结束
     */
    boolean isScrolling;
    /**
     * Static, so all instances of this floor share one operate-word play count; it is loaded from
     * preferences by getOperateData.
     */
    public static  int hasPlayCount = 0;
    /**
     * The animType values equal the animPage values for the two sides, which lets onHomeResume
     * pass animPage directly as the animation type.
     */
    private static final int FROM_TOP_TO_BOTTOM = 0;
    private static final int FROM_BOTTOM_TO_TOP = 1;
    private static final int A_SIDE_REVERT = 2;
    private static final int A_SIDE = 0;
    private static final int B_SIDE = 1;
    private static final int RIGHT_WIDTH = 183;
    private static final int RIGHT_HEIGHT = 28;

    /**
     * Marks the floor seen when it is in view. If it stopped on the second page, the revert is
     * scheduled again; once it is back on the first page (animPage 2), the cycle is marked
     * finished.
     */
    @Override
    public void onHomeScrollStop(int l, int t) {
        super.onHomeScrollStop(l,t);
        boolean isInMall = isInDisplayArea(l,t);
        if (!isShown && isInMall) {
            isShown = true;
        }
        if (isInMall && animPage == 1) {
            flipperRunnable.setAnimType(FROM_BOTTOM_TO_TOP);
            handler.postDelayed(flipperRunnable, 5000);
        }
        if (animPage == 2) {
            animFinished = true;
        }
        isScrolling = false;
    }

    @Override
    public void onHomeScroll() {
        super.onHomeScroll();
        // While this is true, FlipperRunnable postpones flips instead of animating.
        if (!isScrolling){
            isScrolling = true;
        }
    }

    @Override
    public void onHomeResume(int l, int t) {
        super.onHomeResume(l, t);
        // Recomputes visibility, clears the page-seen flags and marks only the current page.
        // Example: animPage 2 marks the first page, finishes the cycle and posts nothing; animPage
        // 1 posts a revert; animPage 0 posts the first flip unless the cycle is finished.
        isShown = isInDisplayArea(FloorSizeUtil.screenWidth, FloorSizeUtil.screenHeight);
        resetFlipperStatus();
        switch (animPage) {
            case A_SIDE:
                hasShowFirst = true;
                break;
            case B_SIDE:
                hasShowSecond = true;
                break;
            case A_SIDE_REVERT:
                hasShowFirst = true;
                animFinished = true;
                break;
        }
        if (mProductLayout != null && mProductLayout.getChildCount() >= 2) {
            flipperRunnable.setAnimType(animPage);
            if(animPage == B_SIDE || (animPage ==  A_SIDE && !animFinished))
            handler.postDelayed(flipperRunnable, 5000);
        }
    }

    /**
     * Cancels the pending flip and clears any animation on the two pages.
     */
    public void resetFlipperView() {
        handler.removeCallbacks(flipperRunnable);
        if(mProductLayout.getChildCount() == 2) {
            mProductLayout.getChildAt(0).setAnimation(null);
            mProductLayout.getChildAt(1).setAnimation(null);
        }
    }

    private void resetFlipperStatus() {
        hasShowSecond = false;
        hasShowFirst = false;
    }

    public boolean isAnimFinished(){
        return animFinished;
    }

    /**
     * Reads the third pipe-separated field of the stored operate-word record into the shared
     * count; if it is not a number, the previous count is kept.
     */
    private void getOperateData(){
        String operateWordData = CommonUtil.getStringFromPreference("OperateWordData","|1970-01-01|3");
        try {
            hasPlayCount =  Integer.parseInt(operateWordData.split("\\|")[2]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
