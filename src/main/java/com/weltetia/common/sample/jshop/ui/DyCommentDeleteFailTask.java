/*
 * Runnable that shows the delete-failed toast on the listener's comment view.
 */
package com.weltetia.common.sample.jshop.ui;

final class DyCommentDeleteFailTask
  implements Runnable
{
  final DyCommentDeleteListener outer;

  DyCommentDeleteFailTask(DyCommentDeleteListener outer)
  {
    this.outer = outer;
  }

  @Override
  public final void run()
  {
    this.outer.dyCommentView.showToast("删除评论失败");
  }
}
