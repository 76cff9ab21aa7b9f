/*
 * Selects the row after the saved one (a saved pageNum of 4 selects row 5), then resets pageNum to
 * 0.
 */
package com.weltetia.app.mall.cutevent;

final class ScrollToNextRunnable
  implements Runnable
{
  final KanAKanProductPageLoader owner;

  ScrollToNextRunnable(KanAKanProductPageLoader owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    owner.kanActivity.listView.setSelection(owner.kanActivity.pageNum + 1);
    owner.kanActivity.pageNum = 0;
  }
}
