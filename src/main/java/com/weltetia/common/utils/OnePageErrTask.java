/*
 * Runnable that calls onOnePageErr on the owning paging list view when it runs.
 */
package com.weltetia.common.utils;

final class OnePageErrTask
  implements Runnable
{
  final PagingListView owner;

  OnePageErrTask(PagingListView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    this.owner.onOnePageErr();
  }
}
