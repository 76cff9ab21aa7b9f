package com.weltetia.app.mall.faxianV2.view.widget;

import com.weltetia.common.widget.custom.FXEnjoyBtn;

/**
 * The enjoy button's result becomes the footer's operate, so getOperate reports the state the
 * user left.
 */
final class EnjoyCallback
  implements FXEnjoyBtn.OnEnjoyListener
{
  final FaxianBottomWidget widget;

  EnjoyCallback(FaxianBottomWidget faxianBottomWidget)
  {
    this.widget = faxianBottomWidget;
  }

  @Override
  public final void onEnjoyChanged(int isEnjoy, String enjoyNum)
  {
    this.widget.operate = isEnjoy;
  }
}
