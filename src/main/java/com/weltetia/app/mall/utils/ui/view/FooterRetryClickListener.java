/*
 * Forwards a click on a ChannelFooterView to its footerListener's onRetry; with no listener set
 * the click does nothing.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.view.View;

final class FooterRetryClickListener implements View.OnClickListener
{
  final ChannelFooterView footer;

  FooterRetryClickListener(ChannelFooterView footerView)
  {
    this.footer = footerView;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.footer.footerListener != null)
      this.footer.footerListener.onRetry();
  }
}
