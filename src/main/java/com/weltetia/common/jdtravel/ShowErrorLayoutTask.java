/*
 * Shows the error layout and hides the list of BoarderListListener's activity; 0 and 8 are
 * View.VISIBLE and View.GONE.
 */
package com.weltetia.common.jdtravel;

final class ShowErrorLayoutTask
  implements Runnable
{
  final BoarderListListener outer;

  ShowErrorLayoutTask(BoarderListListener paramBoarderListListener)
  {
    this.outer = paramBoarderListListener;
  }

  public final void run()
  {
    this.outer.activity.errorLayout.setVisibility(0);
    this.outer.activity.mList.setVisibility(8);
  }
}
