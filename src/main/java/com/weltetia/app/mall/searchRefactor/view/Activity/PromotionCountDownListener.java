package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.widget.RelativeLayout;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.searchRefactor.view.baseview.PromotionCountDownView;
import com.weltetia.app.mall.searchRefactor.view.baseview.PromotionMultiLineTextView;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Places the countdown to the right of the promotion text once the text has finished laying out
 * its lines.
 */
class PromotionCountDownListener
  implements PromotionMultiLineTextView.CountTextFinishListener
{
  final ProductListActivity this$0;
  final RelativeLayout.LayoutParams val$countDownParams;
  final PromotionCountDownView val$promotionCountDownView;
  final int val$countDownTime;
  
  PromotionCountDownListener(ProductListActivity this$0, RelativeLayout.LayoutParams paramLayoutParams, PromotionCountDownView paramPromotionCountDownView, int paramInt)
  {
    this.this$0 = this$0;
    this.val$countDownParams = paramLayoutParams;
    this.val$promotionCountDownView = paramPromotionCountDownView;
    this.val$countDownTime = paramInt;
  }
  
  @Override
  public void onCountTextFinish()
  {
    // remainWidth is read here, after the text has finished, plus 16dp of spacing. E.g.
    // remainWidth 100px at density 2 gives a leftMargin of 132px.
    this.val$countDownParams.leftMargin = (this$0.promotionTextView.remainWidth + DPIUtil.dip2px(16.0F));
    this.val$promotionCountDownView.setLayoutParams(this.val$countDownParams);
    // A countdown time of zero or less hides the view. Any positive time shows it.
    if (this.val$countDownTime <= 0) {
      SearchViewHelper.hideView(this.val$promotionCountDownView);
    } else {
      SearchViewHelper.showView(this.val$promotionCountDownView);
    }
  }
}
