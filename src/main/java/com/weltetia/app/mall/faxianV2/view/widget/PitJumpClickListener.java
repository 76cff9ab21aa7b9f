/*
 * Opens the jump target of a single Pit when an item in a MallFloor_PanicRecyclerView is clicked,
 * using the slide view's context and jump type 4.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import com.weltetia.app.mall.faxianV2.model.entity.Pit;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_PanicRecyclerView;
import com.weltetia.common.jump.JumpUtil;

class PitJumpClickListener
  implements MallFloor_PanicRecyclerView.OnItemClickLitener
{
  final Pit pit;
  final FaxianSlideView slideView;

  PitJumpClickListener(FaxianSlideView slideView, Pit pit)
  {
    this.slideView = slideView;
    this.pit = pit;
  }

  @Override
  public void onItemClick()
  {
    // A missing pit, jump or proxy makes the click do nothing.
    if ((this.pit == null) || (this.pit.jump == null) || (this.pit.jump.proxy() == null))
      return;
    JumpUtil.execJump(this.slideView.mContext, this.pit.jump.proxy(), 4);
  }
}
