/*
 * A navigation header that configures its inherited navigator from a BabelHeadEntity and keeps it
 * in step with the page and activity lifecycle. refreshHead stores the entity, runs applyEntity to
 * push title, logo, search box, tint and background, then lays out the follow icon or the channel
 * follow view in the right-hand seats. thisActivity is only set through setActivity, which the
 * BaseActivity constructor calls, and most later methods read it. onResume and onPause pair the
 * message observer registration through messageObserverRegistered and reset the status bar style.
 * applyImmersiveStyle records the scroll offset in immersiveOffset so that onResume and width
 * changes can reapply the same scroll state.
 */
package com.weltetia.common.babel.view.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.BabelAccessibilityUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.BabelHeadEntity;
import com.weltetia.common.babel.presenter.navigator.BabelCommonNavigator;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageObserver;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.common.message.PersonalMessageChannel;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.custom.CustomChannelFollowView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BabelHead extends BabelCommonNavigator implements PersonalMessageObserver {
    /**
     * Used only as the log tag in refreshHead.
     */
    private final String TAG= BabelHead.class.getSimpleName();
    BaseActivity thisActivity;
    BabelHeadEntity headEntity;

    /**
     * Filled in by refreshHead only when the entity has a channelId, and cleared by
     * onConfigurationChanged so the next refresh fetches it again.
     */
    private CustomChannelFollowView followView;// 关注/取关图标
    /**
     * True once refreshHead has placed the follow icon (favShopButton 1 and no channel); while
     * true, onResume and refreshHead neither register for nor request personal messages.
     */
    private boolean followShown;
    /** True while this view is registered as a message observer. */
    private boolean messageObserverRegistered;

    /**
     * Screen width captured in setActivity; onConfigurationChanged compares against it so the
     * header is rebuilt only when the width really changed.
     */
    private int lastWidth;//上一次的宽度

    public BabelHead(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BabelHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor calls setActivity; with the two AttributeSet constructors thisActivity
     * stays null until setActivity is called.
     */
    public BabelHead(BaseActivity context) {
        super(context);
        setActivity(context);
    }

    /**
     * Stores the activity, snapshots the screen width, then runs init, which needs thisActivity
     * for the status bar check.
     */
    public void setActivity(BaseActivity activity){
        thisActivity = activity;
        lastWidth=DensityUtils.getScreenWidth();
        this.setClickable(true);
        init();
    }

    /**
     * 刷新购物车数量
     * 每次回到活动页面都刷新的，包括Message消息刷新
     */
    public void onResume(){
        refreshCart();

        //关注用户时，不请求消息。
        if(!followShown){
             // onPause deregisters whenever this registration took place.
             PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName()).registPersonalMessageObserver(this);
             // Set in the same branch as the registration, so onPause deregisters based on what
             // happened at resume even if refreshHead has changed followShown in between.
             messageObserverRegistered = true;
        }
        //只有登录状态下才去刷新状态
        if(LoginUserBase.hasLogin() && !followShown){
            // The request only goes out for a logged-in user; the observer registered above
            // receives the result.
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName()).requestPersonalMessage(thisActivity.getHttpGroupWithNPSGroup());
        }
        // An immersive, non-transparent header replays the last scroll offset so its colours match
        // the current scroll position; every other case gets a non-light status bar.
        if(isImmersive() && !isTitleTransparent()){
            applyImmersiveStyle(immersiveOffset);
        }else{
            setLightStatusBar(thisActivity,false);
        }
    }

    public void onPause(){
        //关注用户时，不请求消息。
        if(messageObserverRegistered) {
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName()).deregisterPersonalMessageObserver(this);
            messageObserverRegistered = false;
        }
        // Pausing always restores the non-light status bar, whatever the immersive state.
        setLightStatusBar(thisActivity,false);
    }

    private void init(){
        // Click handling for the navigator buttons goes to HeadNavigatorListener, which is given
        // this header.
        setNaviClickAdapter(new HeadNavigatorListener(this));
        refreshCart();

        // When the activity tints the status bar, the header is told to keep the status bar
        // transparent.
        if(thisActivity.isStatusBarTintEnable()){
            setStatusBarAlwaysTransparent(true);
        }

    }

    /**
     * 从外界传递参数至导航栏
     */
    public void refreshHead(BabelHeadEntity entity){
        // A null entity is ignored and the previously stored headEntity stays in effect.
        if(entity == null){
            return;
        }
        this.headEntity = entity;
        // A follow icon from an earlier entity is dropped when the new one sets favShopButton to
        // 0; clearing followShown lets message requests run again for this entity.
        if(followShown && headEntity.favShopButton==0){//当前是否展示关注自定义icon以及接口配置为无关注首尾相接
            followShown=false;
            reset();
        }

        BabelAccessibilityUtils.setContentDescription(this,entity.name);
        Log.d(TAG, "refresh head:" + this.headEntity.name);
        // Colours, logo and search box are applied before the seat layout below, which only
        // adjusts buttons and the title.
        applyEntity(headEntity);
        // nameType 2 hides the navigator, and none of the button, cart or message handling below
        // runs.
        if(headEntity.nameType == 2 ){
            BabelHead.this.setNaviVisible(View.GONE);
        }else{
            BabelHead.this.setNaviVisible(View.VISIBLE);

            // 选用favShopButton做关注icon标示，不用默认showShare
            if(headEntity.favShopButton == 1&&!hasChannel()) {
                followShown=true;
                ImageView fav = (ImageView) ImageUtil.inflate(getContext(), R.layout.common_navi_icon_item_share, null);
                fav.setImageResource(com.weltetia.app.mall.R.drawable.common_navigator_follow);
                BabelAccessibilityUtils.setContentDescription(fav,getContext().getResources().getString(com.weltetia.app.mall.R.string.babel_head_follow));
                fav.setOnClickListener(new FollowClickListener(this));
                showThirdBtn(fav);
            }

            //只有登录状态下才去刷新状态，关注用户时不请求消息
            if(LoginUserBase.hasLogin()&&!followShown){
                PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName()).requestPersonalMessage(thisActivity.getHttpGroupWithNPSGroup());
            }
            refreshCart();

           //关注入口
           if(hasChannel()){
                // The second argument to setChannelId depends on the style: immerIconFontColor in
                // immersive mode, routineStyleIconFontColor otherwise, and it is true when that
                // field is 0.
                followView=getChannelFollowView();
                followView.setChannelId(headEntity.channelId,isImmersive()?entity.immerIconFontColor==0:entity.routineStyleIconFontColor==0);
                BabelAccessibilityUtils.setContentDescription(followView,getContext().getResources().getString(com.weltetia.app.mall.R.string.babel_head_follow));
                ((TextView)findViewById(com.weltetia.app.pay.R.id.titleText)).setPadding(DensityUtils.getScaledSize(6), DensityUtils.getScaledSize(6), DensityUtils.getScaledSize(6), DensityUtils.getScaledSize(6));
                ((TextView)findViewById(com.weltetia.app.pay.R.id.titleText)).setMaxWidth(DensityUtils.getScreenWidth() - (DensityUtils.getScaledSize(118) + DensityUtils.getScaledSize(100))*2);
                ((TextView)findViewById(com.weltetia.app.pay.R.id.titleText)).setEllipsize(TextUtils.TruncateAt.END);
                // The title width cap above is screen width minus twice the two scaled seat sizes;
                // if they scale to 118 and 100 on a 1080-wide screen, the cap is 1080 - 2 * 218 =
                // 644. A centred title (showTitle 3) moves the follow view into the second seat;
                // otherwise it goes in the third.
                if(headEntity.showTitle==3){//标题居中时放入第二个位置
                    RelativeLayout relativeLayout = setupSeat(R.id.common_navi_second_seat, R.id.common_navi_first_seat);
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(followView);
                }else{
                    setupSeat(R.id.common_navi_third_seat, R.id.common_navi_second_seat);
                    showThirdBtn(followView);
                }
           } else{
               // Without a channel, the second and third seats become 35dp squares chained
               // leftwards from the first seat, and the title is centred with a cap of the full
               // screen width.
               RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(35),DensityUtils.dip2px(35));
               params.addRule(RelativeLayout.LEFT_OF, R.id.common_navi_first_seat);
               RelativeLayout r=(RelativeLayout) findViewById(R.id.common_navi_second_seat);
               r.setLayoutParams(params);
               RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(DensityUtils.dip2px(35),DensityUtils.dip2px(35));
               params2.addRule(RelativeLayout.LEFT_OF, R.id.common_navi_second_seat);
               RelativeLayout r2 = (RelativeLayout) findViewById(R.id.common_navi_third_seat);
               r2.setLayoutParams(params2);

                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                params3.addRule(RelativeLayout.CENTER_IN_PARENT);
                TextView titleText = (TextView) findViewById(com.weltetia.app.pay.R.id.titleText);
                titleText.setLayoutParams(params3);
                ((TextView)findViewById(com.weltetia.app.pay.R.id.titleText)).setPadding(DensityUtils.dip2px(10), DensityUtils.dip2px(10), DensityUtils.dip2px(10), DensityUtils.dip2px(10));
                ((TextView)findViewById(com.weltetia.app.pay.R.id.titleText)).setMaxWidth( DensityUtils.getScreenWidth());
           }
        }
    }

    /**
     * 提供关注按钮处理
     */
    private RelativeLayout setupSeat(int third,int second){
        // The seat is pinned to the right edge, vertically centred with a scaled right margin of
        // 100, then emptied and made visible so the caller can add its own view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout rlThirdBtn = (RelativeLayout) findViewById(third);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        params.rightMargin= DensityUtils.getScaledSize(100);
        rlThirdBtn.setLayoutParams(params);
        rlThirdBtn.removeAllViews();
        rlThirdBtn.setVisibility(View.VISIBLE);
        return rlThirdBtn;
    }

    private void applyEntity(BabelHeadEntity entity){
        if(entity == null){
            return;
        }
        // May be null; the click listener below is attached only when it exists and searchBox is
        // 1.
        SimpleDraweeView searchImgNode = getSearchBoxView();

        List<JSONObject> configArray = BabelHeadEntity.getNaviConfigParams(entity);
        // showSSImg turns on both the share slot and the filled cart; shareButton alone only
        // enables sharing.
        boolean shareEnabled = entity.shareButton > 0 || entity.showSSImg > 0;

        boolean isFillCart = entity.showSSImg > 0;
        boolean isImmersive = entity.nameType == 1;
        //增加搜索框点击事件
        if(entity.searchBox==1 && null!=searchImgNode){
            searchImgNode.setOnClickListener(new SearchBoxClickListener(this));
        }
        // Immersive pages show opimgUrl and also pass both images as JSON under blackImg and
        // whiteImg.
        String logoImgUrl = isImmersive ? entity.opimgUrl : entity.imgUrl;
        String logoImgJson = null;
        int navBg=getResources().getColor(com.weltetia.app.pay.R.color.status_bar_bg);
        // Falls back to white when slideUpBgColor does not parse; drawn on the logo view as a
        // placeholder while titleBgImgUrl loads.
        int titleBg = BabelColorUtils.parseColor(entity.slideUpBgColor, Color.WHITE);
        ColorDrawable titleBgDrawable = new ColorDrawable(titleBg);
        if(isImmersive) {
            JSONObject json = new JSONObject();
            try {
                // navBg keeps the status_bar_bg colour unless this immersive branch replaces it; a
                // transparent title passes an empty string to parseColor instead of
                // slideUpBgColor.
                navBg = BabelColorUtils.parseColor(isTitleTransparent()?"":entity.slideUpBgColor, getResources().getColor(com.weltetia.app.pay.R.color.status_bar_bg));
                json.put("blackImg", entity.imgUrl);
                json.put("whiteImg", entity.opimgUrl);
                logoImgJson = json.toString();
            } catch (Exception e) {
                // On a JSON failure logoImgJson stays null and configNavi receives only the single
                // logo URL.
                e.printStackTrace();
            }
        }

        configNavi(entity.name, logoImgUrl, logoImgJson, configArray, shareEnabled, isFillCart, isImmersive);

        final SimpleDraweeView logoNode = getLogoView();

        if(null!=logoNode){
            logoNode.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The colour placeholder is set first so the logo area has a background even if the
            // image never loads.
            logoNode.setImageDrawable(titleBgDrawable);
            if(headEntity != null && !TextUtils.isEmpty(headEntity.titleBgImgUrl)) {
                JDImageUtils.displayImage(headEntity.titleBgImgUrl, logoNode, null, false, new TitleBgImageListener(this, logoNode, titleBgDrawable), null);
            }
        }

        if (isImmersive) {
            if(entity.hideTitleForImmer==1){
                updateTitleAndSearchVisibility(false, false);
            }
            ColorDrawable navDrawable =new ColorDrawable(navBg);
            // Maps immerIconFontColor to a style code: 0 gives 1, any other value gives 2.
            setNaviStyle(entity.immerIconFontColor == 0 ? 1 : 2, 0, navDrawable);
            // A light status bar is set only for an opaque immersive title with immerIconFontColor
            // 0.
            if(!isTitleTransparent() && entity.immerIconFontColor ==0) {
                setLightStatusBar(thisActivity,entity.immerIconFontColor ==0);
            }
        } else {
            setNaviTint(entity.routineStyleIconFontColor == 0 ? 1 : 2);
            setLightStatusBar(thisActivity,false);
            setNaviBackground(new ColorDrawable(navBg));
        }

        // The search box style is applied only when searchBoxConfig is present; an immersive page
        // with hideTitleForImmer 1 then has both visibility flags false.
        if(entity.searchBox == 1 && entity.searchBoxConfig!=null){
            setSearchBoxStyle(entity.searchBoxConfig.searchBoxStyle,entity.searchBoxConfig.imgUrl);
            if(isImmersive && entity.hideTitleForImmer == 1){
                updateTitleAndSearchVisibility(false, false);
            }else{
                updateTitleAndSearchVisibility(false, true);
            }
        }
        updateClickableState(entity);
    }

    /**
     * Last scroll offset given to applyImmersiveStyle; 0 until the first scroll and reset to 0 by
     * onPullToRefresh.
     */
    private int immersiveOffset=0;
    /**
     * 沉浸式样式切换
     * @param ofst 目前滑动偏移量
     */
    public void applyImmersiveStyle(int ofst){
        if(isImmersive()) {
            immersiveOffset=ofst;
            // Style codes follow the same mapping as applyEntity: immerIconFontColor 0 gives 1 and
            // other values 2, slideUpIconFontColor 1 gives 2 and other values 1.
            applyScrollState(ofst,
                    headEntity.immerIconFontColor == 0 ? 1 : 2,
                    headEntity.slideUpIconFontColor == 1 ? 2 : 1,
                    isTitleTransparent() ? 1 : 0,thisActivity,headEntity.hideTitleForImmer==1,
                    !TextUtils.isEmpty(headEntity.opimgUrl),headEntity.searchBox,
                    headEntity.searchBoxConfig,headEntity.slideUpSearchBoxConfig);
            updateClickableState(headEntity);
        }
    }

    public boolean isImmersive(){
        return headEntity!=null &&
                (headEntity.nameType == 1 );
    }
    /**
     * True when a title background image is set, or when immerIconFontColor is not 1 on a version
     * below the greaterOrEqualM check; with an image, it is true on any version.
     */
    public boolean isTitleTransparent(){
        //如果是6.0以下  免沉浸式需要占位也可以实现沉浸效果（在有滑动渐变的前提下）
        //有背景图片时也需要占位 背景图片覆盖整个区域
        return headEntity!=null && (headEntity.immerIconFontColor != 1 && !UnStatusBarTintUtil.greaterOrEqualM()
                || !TextUtils.isEmpty(headEntity.titleBgImgUrl));
    }
    public boolean hasChannel(){
        return headEntity!=null && !TextUtils.isEmpty(headEntity.channelId);
    }

    /**
     * Pull-to-refresh resets the scroll style to offset 0, then hides only the navigator for a
     * transparent title or the whole header otherwise; showHead undoes either.
     */
    public void onPullToRefresh(){
        if(isImmersive()) {
            applyImmersiveStyle(0);
            if(isTitleTransparent()) {
                setNaviVisible(INVISIBLE);
            }else{
                setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Mirrors refreshHead: nameType 2 keeps the navigator gone even though the header itself
     * becomes visible.
     */
    public void showHead(){
        setVisibility(VISIBLE);
        setNaviVisible(headEntity!=null&&headEntity.nameType ==2
                ? GONE : VISIBLE);
    }

    /**
     * 点击埋点
     * @param eventID
     */
    final void trackClick(String eventID) {
        // Clicks before the first refreshHead are not tracked; the activity id fills both id slots
        // of the call.
        if (headEntity != null) {
            JDMtaUtils.onClick(thisActivity,eventID,headEntity.p_activityId,headEntity.p_activityId,headEntity.p_pageId);
        }
    }

    @Override
    public void onPersonalMessageReceived(Map<String, PersonalMessageChannel> messageRed) {
        // The callback does not touch views itself; the update is handed to thisActivity.post as a
        // HeadRedPointUpdater.
        thisActivity.post(new HeadRedPointUpdater(this, messageRed));
    }


    /**
     * 宽度变化后重新应用导航栏配置
     * @param newConfig The new device configuration.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes that leave the width unchanged do nothing here; a rotation that
        // swaps width and height triggers a full rebuild.
        if(lastWidth!= DensityUtils.getScreenWidth()){
            lastWidth=DensityUtils.getScreenWidth();
            if(headEntity!=null) {
                if(null!=followView){
                    // Clearing the reference makes refreshHead fetch and size the channel follow
                    // view again for the new width.
                    followView=null;
                }
                refreshHead(headEntity);
                if(isImmersive() && !isTitleTransparent()){
                    applyImmersiveStyle(immersiveOffset);
                }else{
                    setLightStatusBar(thisActivity,false);
                }
            }
        }
    }
}
