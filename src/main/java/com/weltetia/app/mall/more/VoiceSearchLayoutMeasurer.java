/*
 * Computes screen-scaled margins for the voice-search views and writes them into each view's own
 * layout params objects. It caches those params objects and the tip's natural width on the layout,
 * then calls setImgLayoutPrarams(1) once the image params are cached.
 */
package com.weltetia.app.mall.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltetia.jdsdk.utils.DPIUtil;

final class VoiceSearchLayoutMeasurer implements Runnable {
  final VoiceSearchLayout layout;

  VoiceSearchLayoutMeasurer(VoiceSearchLayout layout) {
    this.layout = layout;
  }

  @Override
  public final void run() {
    // Margins are scaled from a 720x1280 design to the current screen
    int tipTopMargin = (int) ((DPIUtil.getHeight() - DPIUtil.dip2px(50.0F)) * 0.17033898305084746);
    int textTopMargin = (int) ((DPIUtil.getHeight() - DPIUtil.dip2px(50.0F)) * 0.1440677966101695);
    // The integer cast truncates. On a 1080-wide screen leftMargin is 42*1080/720 = 63, and on a
    // 1920-tall screen topMargin is 72 and topMargin2 is 27.
    int leftMargin = (int) (42 * DPIUtil.getWidth() * 1.0 / 720);
    int topMargin = (int) (48 * DPIUtil.getHeight() * 1.0 / 1280);
    int topMargin2 = (int) (18 * DPIUtil.getHeight() * 1.0 / 1280);
    // Passing UNSPECIFIED as both specs measures the tip at its natural size, so
    // recognitingTipMaxWidth is its unconstrained width.
    layout.tip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    layout.recognitingTipMaxWidth = layout.tip.getMeasuredWidth();
    // These casts need the views to sit in RelativeLayouts, and unrecognitedText2 in a
    // LinearLayout; any other parent type throws ClassCastException.
    layout.tipLayoutParams = (RelativeLayout.LayoutParams) layout.tip.getLayoutParams();
    layout.tipLayoutParams.topMargin = tipTopMargin;
    layout.textLayoutParams = (RelativeLayout.LayoutParams) layout.text.getLayoutParams();
    layout.textLayoutParams.topMargin = textTopMargin;
    layout.textLayoutParams.leftMargin = leftMargin;
    layout.keywordTipLayoutParams = (RelativeLayout.LayoutParams) layout.keywordTip.getLayoutParams();
    layout.keywordTipLayoutParams.leftMargin = leftMargin;
    layout.keywordTipLayoutParams.topMargin = topMargin;
    layout.keywordLayoutParams = (RelativeLayout.LayoutParams) layout.keyword.getLayoutParams();
    layout.keywordLayoutParams.leftMargin = leftMargin;
    layout.keywordLayoutParams.topMargin = topMargin2;
    layout.unrecognitedLayoutParams = (RelativeLayout.LayoutParams) layout.unrecognitedView.getLayoutParams();
    layout.unrecognitedLayoutParams.topMargin = tipTopMargin;
    layout.imgLayoutParams = (RelativeLayout.LayoutParams) layout.img.getLayoutParams();
    layout.unrecognitedTextLayoutParams = (LinearLayout.LayoutParams) layout.unrecognitedText2.getLayoutParams();
    // On a 1920-tall screen this is 15*1920/1280 = 22.5, truncated to 22.
    layout.unrecognitedTextLayoutParams.topMargin = (int) (DPIUtil.getHeight() * 15 * 1.0 / 1280);
    layout.setImgLayoutPrarams(1);
  }
}
