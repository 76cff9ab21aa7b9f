/*
 * Builds a one-row plus purchase floor from a background image, a left logo and a styled,
 * clickable text line, all read from PlusReChargePresenter. Each refresh calls cleanUI and then
 * adds the background, the logo and the text in that order, so the later views sit on top of the
 * background. It also posts an exposure URL when the presenter asks and sets or clears a
 * whole-floor click jump. The text and logo stay hidden until the background is showing.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.common.utils.PlusTextClickSpan;
import com.weltetia.app.mall.home.common.utils.PlusTextStyleSpan;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.app.mall.home.floor.model.entity.PlusReChargeEntity;
import com.weltetia.app.mall.home.floor.presenter.impl.PlusReChargePresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.PlusReChargeFloorEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.entity.JumpEntity;

/**
 * plus购买模板
 */
public class MallFloor_PlusReCharge extends MallBaseFloor<PlusReChargePresenter> implements IMallFloorUI{
    
    // 左侧logo
    SimpleDraweeView mSdv_leftLogo = new SimpleDraweeView(getContext());
    // 文本背景
    private SimpleDraweeView mSdv_Bg = new SimpleDraweeView(getContext());
    // 文本
    TextView mTv_Plus = new TextView(getContext());
    

    public MallFloor_PlusReCharge(Context context) {
        super(context);
    }

    @Override
    protected PlusReChargePresenter createPresenter()
    {
        return new PlusReChargePresenter(PlusReChargeEntity.class, PlusReChargeFloorEngine.class);
    }

    @Override
    protected void onRefreshViewOnMainThread() {
        super.onRefreshViewOnMainThread();
        cleanUI();
        initBackgroundBg();
        initIcon();
        initPlusText();

        // Exposure is posted on a refresh only when the presenter reports it should be.
        if(presenter.shouldReportExpo()){
            postUrl(presenter.getExpoUrl());
        }
        final JumpEntity jump = presenter.getJump();
        // A listener is set only when srv is non-empty; otherwise it is cleared, so rebinding
        // without a jump drops the earlier data's click.
        if(jump != null && jump.getSrv() != null && !TextUtils.isEmpty(jump.getSrv())){
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FloorJumpHelper.jump(v.getContext(), this, jump.getSrv(), null, "", FloorJumpHelper.SOURCE_TAG, jump);
                }
            });
        }else{
            setOnClickListener(null);
        }
    }
    
    @Override
    protected boolean useRoundColor() {
        return true;
    }
    
    // 背景
    private void initBackgroundBg(){
        String bg_url = presenter.getImgBg();
        // The background is 710 by 64 design units, scaled to the screen by FloorSizeUtil.scale.
        RelativeLayout.LayoutParams recharge_bg_lp = new RelativeLayout.LayoutParams(FloorSizeUtil.scale(710), FloorSizeUtil.scale(64));
        // Text and logo stay GONE until the background is showing. This happens at once for
        // the bundled drawable, or when the remote load completes or fails.
        mTv_Plus.setVisibility(View.GONE);
        mSdv_leftLogo.setVisibility(View.GONE);
        // With no URL the bundled drawable shows at once, so the text and logo can appear
        // immediately.
        if(bg_url == null || TextUtils.isEmpty(bg_url)){
            mSdv_Bg.setImageResource(R.drawable.home_plus_bg);
            mTv_Plus.setVisibility(View.VISIBLE);
            mSdv_leftLogo.setVisibility(View.VISIBLE);
        }else{
            // The bundled drawable stands in while loading and after a failure. Both the complete
            // and the failed callbacks reveal the text and logo.
            JDImageUtils.displayImage(bg_url, mSdv_Bg, new JDDisplayImageOptions().showImageOnFail(R.drawable.home_plus_bg).showImageOnLoading(R.drawable.home_plus_bg), new JDSimpleImageLoadingListener(){
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    mTv_Plus.setVisibility(View.VISIBLE);
                    mSdv_leftLogo.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                    mTv_Plus.setVisibility(View.VISIBLE);
                    mSdv_leftLogo.setVisibility(View.VISIBLE);
                }
            });
        }
        // The background is added before the logo and text so that they draw over it.
        addView(mSdv_Bg, recharge_bg_lp);
    }
    
    // 左侧logo
    private void initIcon(){
        String logo_url = presenter.getIcon();
        // The logo is 94 by 48 design units, 20 units in from the left and centred vertically.
        RelativeLayout.LayoutParams logo_lp = new RelativeLayout.LayoutParams(FloorSizeUtil.scale(94), FloorSizeUtil.scale(48));
        logo_lp.leftMargin = FloorSizeUtil.scale(20);
        logo_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        if(logo_url == null || TextUtils.isEmpty(logo_url)){
            mSdv_leftLogo.setImageResource(R.drawable.home_plus_icon);
        }else{
            JDImageUtils.displayImage(logo_url, mSdv_leftLogo, new JDDisplayImageOptions().showImageOnFail(R.drawable.home_plus_icon).showImageOnLoading(R.drawable.home_plus_icon), new JDSimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                }
            });
        }
        addView(mSdv_leftLogo, logo_lp);
    }
    
    // 右侧文本按钮
    private void initPlusText(){
        String text = presenter.getText();
        // Without text or segments no text view is added, but the background and logo are still
        // shown.
        if(text == null || presenter.getTextCount() < 1){
            return;
        }
        
        int textCount = presenter.getTextCount();
        //将需要变成点击状态的文字均变颜色,并设计点击效果
        RelativeLayout.LayoutParams text_plus_lp = new RelativeLayout.LayoutParams(PlusReChargeEntity.TEXT_WIDTH, FloorSizeUtil.scale(64));

        // The text starts 134 units from the left, past the logo's 20 + 94 = 114 and a further
        // 20-unit gap.
        text_plus_lp.leftMargin = FloorSizeUtil.scale(134);
        text_plus_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        SpannableString plusStr = new SpannableString(text);

        // 循环变换各个文本的颜色
        for(int i = 0; i < textCount; i++){
            // Each segment holds start and end indexes into text, and its spans cover that range.
            PlusReChargeEntity.PlusText plusText = presenter.getPlusText(i);
            if(plusText == null || TextUtils.isEmpty(plusText.text)){
                continue;
            }
            // 首位文本固定样式
            if(i == 0){
                // 文字大小设置为1
                plusStr.setSpan(new AbsoluteSizeSpan(FloorSizeUtil.scale(1)), plusText.startIndex, plusText.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The first segment gets only the tiny size and no style or click span.
                continue;
            }
            // The style span receives half the line height: if scale(64) is 96 px, it gets 96 >> 1
            // = 48.
            plusStr.setSpan(new PlusTextStyleSpan(plusText, text_plus_lp.height >> 1), plusText.startIndex, plusText.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The click span covers the same range as the style span, so the styled words are the
            // clickable ones.
            plusStr.setSpan(new PlusTextClickSpan(getContext(), plusText), plusText.startIndex, plusText.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTv_Plus.setText(plusStr);
        mTv_Plus.setIncludeFontPadding(false);
        // The text is kept to one line and ends in an ellipsis when it overflows the fixed width.
        mTv_Plus.setMaxLines(1);
        mTv_Plus.setEllipsize(TextUtils.TruncateAt.END);

        addView(mTv_Plus, text_plus_lp);
    }
}
