/*
 * Positions the voice search views by scaling their margins to the screen size. Each view's layout
 * params are stored back on VoiceSearchLayout so that later code can change them. Vertical margins
 * scale with height against a 1280 reference and left margins with width against 720, so the
 * proportions hold on any screen.
 */
package com.weltetia.app.mall.more;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltetia.jdsdk.utils.DPIUtil;

class VoiceSearchLayoutAdjuster implements Runnable {

    final VoiceSearchLayout voiceSearchLayout;

    VoiceSearchLayoutAdjuster(VoiceSearchLayout voiceSearchLayout) {

        this.voiceSearchLayout = voiceSearchLayout;
    }

    @Override
    public void run() {
        final int TIP_LEFT = 42; //单位 px
        final int KEYWORD_TIP_HTOP = 48;
        final int KEYWORD_HTOP = 18;


        // The image and tip top margins take fixed fractions of the screen height after 50 dp is
        // subtracted.
        int imgTopMargin = (int) ((DPIUtil.getHeight() - DPIUtil.dip2px(50)) * 0.1440677966101695);

        int tipTopMargin = (int) ((DPIUtil.getHeight() - DPIUtil.dip2px(50)) * 0.17033898305084746);
        // Example on a 1080 by 1920 screen: left margin 1080*42/720 = 63, keyword tip top
        // 1920*48/1280 = 72, keyword top 1920*18/1280 = 27.
        int leftMargin = (int) (DPIUtil.getWidth() * TIP_LEFT * 1.0D / 720);

        int keywordTipTopMargin = (int) (DPIUtil.getHeight() * KEYWORD_TIP_HTOP * 1.0D / 1280);
        int keywordTopMargin = (int) (DPIUtil.getHeight() * KEYWORD_HTOP * 1.0D / 1280);

        // A 0 spec means UNSPECIFIED, so measuring yields the tip's natural width, which is kept
        // as recognitingTipMaxWidth.
        this.voiceSearchLayout.tip.measure(0, 0);
        this.voiceSearchLayout.recognitingTipMaxWidth = this.voiceSearchLayout.tip.getMeasuredWidth();

        // Each cast needs the view's parent to supply that params type; a different parent layout
        // throws ClassCastException.
        this.voiceSearchLayout.tipLayoutParams = (RelativeLayout.LayoutParams) this.voiceSearchLayout.tip.getLayoutParams();
        this.voiceSearchLayout.tipLayoutParams.topMargin = tipTopMargin;

        this.voiceSearchLayout.textLayoutParams = (RelativeLayout.LayoutParams) this.voiceSearchLayout.text.getLayoutParams();
        this.voiceSearchLayout.textLayoutParams.topMargin = imgTopMargin;
        this.voiceSearchLayout.textLayoutParams.leftMargin = leftMargin;

        this.voiceSearchLayout.keywordTipLayoutParams = (RelativeLayout.LayoutParams) this.voiceSearchLayout.keywordTip.getLayoutParams();
        this.voiceSearchLayout.keywordTipLayoutParams.leftMargin = leftMargin;
        this.voiceSearchLayout.keywordTipLayoutParams.topMargin = keywordTipTopMargin;

        this.voiceSearchLayout.keywordLayoutParams = (RelativeLayout.LayoutParams) this.voiceSearchLayout.keyword.getLayoutParams();
        this.voiceSearchLayout.keywordLayoutParams.leftMargin = leftMargin;
        this.voiceSearchLayout.keywordLayoutParams.topMargin = keywordTopMargin;

        this.voiceSearchLayout.unrecognitedLayoutParams = (RelativeLayout.LayoutParams) this.voiceSearchLayout.unrecognitedView.getLayoutParams();
        this.voiceSearchLayout.unrecognitedLayoutParams.topMargin = tipTopMargin;

        this.voiceSearchLayout.imgLayoutParams = (RelativeLayout.LayoutParams) this.voiceSearchLayout.img.getLayoutParams();

        this.voiceSearchLayout.unrecognitedTextLayoutParams = (LinearLayout.LayoutParams) this.voiceSearchLayout.unrecognitedText2.getLayoutParams();
        // The int cast truncates: 1920*15/1280 = 22.5 becomes 22.
        this.voiceSearchLayout.unrecognitedTextLayoutParams.topMargin = (int) (DPIUtil.getHeight() * 15 * 1.0D / 1280);

        this.voiceSearchLayout.setImgLayoutPrarams(1);
    }
}
