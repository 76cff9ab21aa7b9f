/*
 * Shows a stretched background image with an auto-scrolling winner list laid over it. initView
 * places the scroller at a scaled 600×240 size, centered horizontally below a scaled top margin.
 * init gives the scroller a WinPersonAdapter over the winner list and starts flipping, then loads
 * bgLink into the background with a WinPersonImageListener that receives bgPic.
 */
package com.weltetia.common.babel.view.view.lottery;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.GuagualeEntity;
import com.weltetia.common.babel.view.view.BabelAutoScrollLayout;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public class LotteryWinPersonView extends RelativeLayout {

    Context mContext;
    BabelAutoScrollLayout autoScrollLayout;
    SimpleDraweeView awardBgView;

    public LotteryWinPersonView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView(){
        awardBgView = new SimpleDraweeView(mContext);
        awardBgView.setScaleType(ImageView.ScaleType.FIT_XY);//拉伸填满
        LayoutParams bgParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(awardBgView, bgParams);

        autoScrollLayout = new BabelAutoScrollLayout(mContext);
        autoScrollLayout.setAutoStart(true);
        LayoutParams layoutParams = new LayoutParams(DensityUtils.getScaledSize(600),DensityUtils.getScaledSize(240));
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.setMargins(DensityUtils.getScaledSize(60), DensityUtils.getScaledSize(89), DensityUtils.getScaledSize(60), 0);
        this.addView(autoScrollLayout,layoutParams);
    }

    public void init(List<GuagualeEntity.WinEntity> winEntityList, String bgLink, String bgPic, int height) {
        // The same list is passed as both adapter arguments, and flipping begins before the
        // background image finishes loading.
        autoScrollLayout.setAdapter(new WinPersonAdapter(this, winEntityList, winEntityList));
        autoScrollLayout.startFlipping();

        if (awardBgView != null) {
            awardBgView.setVisibility(VISIBLE);
            // No display options are passed; bgPic reaches the image listener only.
            JDImageUtils.displayImage(bgLink, awardBgView, null, new WinPersonImageListener(this, bgPic));
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The cast holds because initView added the scroller with RelativeLayout.LayoutParams. The
        // scaled margins and size are worked out again for the new configuration, and the current
        // adapter is set again before the layout pass.
        LayoutParams layoutParams = (LayoutParams) autoScrollLayout.getLayoutParams();
        layoutParams.setMargins(DensityUtils.getScaledSize(60), DensityUtils.getScaledSize(89), DensityUtils.getScaledSize(60), 0);
        layoutParams.width = DensityUtils.getScaledSize(600);
        layoutParams.height = DensityUtils.getScaledSize(240);
        autoScrollLayout.setAdapter(autoScrollLayout.getAdapter());
        requestLayout();
    }
}
