/*
 * Runs when the promotion multi-line text signals that its count text is finished. It places the
 * countdown view to the right of the text's remaining width, then shows the view only when time
 * remains.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.widget.RelativeLayout;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.searchRefactor.view.baseview.PromotionCountDownView;
import com.weltetia.app.mall.searchRefactor.view.baseview.PromotionMultiLineTextView;
import com.weltetia.jdsdk.utils.DPIUtil;

class PromotionCountDownListener
  implements PromotionMultiLineTextView.CountTextFinishListener
{
  final ProductListActivity activity;
  final RelativeLayout.LayoutParams countDownParams;
  final PromotionCountDownView promotionCountDownView;
  final int countDownTime;
  
  PromotionCountDownListener(ProductListActivity activity, RelativeLayout.LayoutParams countDownParams, PromotionCountDownView promotionCountDownView, int countDownTime)
  {
    this.activity = activity;
    this.countDownParams = countDownParams;
    this.promotionCountDownView = promotionCountDownView;
    this.countDownTime = countDownTime;
  }
  
  @Override
  public void onCountTextFinish()
  {
    // The left margin is remainWidth plus 16dp. For example, with 200 px remaining on a density-2
    // screen, the margin is 200 + 32 = 232 px.
    this.countDownParams.leftMargin = (activity.promotionTextView.remainWidth + DPIUtil.dip2px(16.0F));
    this.promotionCountDownView.setLayoutParams(this.countDownParams);
    // A countDownTime of 0 or below hides the view, and any positive value shows it.
    if (this.countDownTime <= 0) {
      SearchViewHelper.hideView(this.promotionCountDownView);
    } else {
      SearchViewHelper.showView(this.promotionCountDownView);
    }
  }
}
