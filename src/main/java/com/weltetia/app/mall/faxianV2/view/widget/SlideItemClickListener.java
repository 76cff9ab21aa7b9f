package com.weltetia.app.mall.faxianV2.view.widget;

import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.Pit;
import com.weltetia.app.mall.faxianV2.view.adapter.FaxianSlideRecyclerAdapter;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

/**
 * Handles a tap on a slide item. It opens that Pit's jump target and records a "Discover_Theme"
 * click event labelled with the module and pit ids.
 */
class SlideItemClickListener
  implements FaxianSlideRecyclerAdapter.OnSlideItemClickListener
{
  final List list;
  final FaxianSlideView slideView;

  SlideItemClickListener(FaxianSlideView slideView, List list)
  {
    this.slideView = slideView;
    this.list = list;
  }

  @Override
  public void onItemClick(View view, int paramInt)
  {
    // The position indexes list directly, so it must be in range, and the element must be a Pit
    // with a jump.
    JumpUtil.execJump(this.slideView.mContext, ((Pit)this.list.get(paramInt)).jump.proxy(), 4);
    // The label joins moduleId and the pit id with an underscore; for example, module 12 and pit
    // 345 give "12_345".
    JDMtaUtils.onClick(this.slideView.mContext, "Discover_Theme", this.slideView.mContext.getClass().getName(), String.format("%s_%s", new Object[] { this.slideView.moduleId, ((Pit)this.list.get(paramInt)).id }));
  }
}
