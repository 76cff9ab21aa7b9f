/*
 * Forwards a click on a ChannelFooterView to its footerListener's onLoadMore; with no listener set
 * the click is ignored.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.view.View;

final class FooterLoadingClickListener implements View.OnClickListener
{
  final ChannelFooterView footer;

  FooterLoadingClickListener(ChannelFooterView footerView)
  {
    this.footer = footerView;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.footer.footerListener != null)
      this.footer.footerListener.onLoadMore();
  }
}
