/*
 * Runnable that shows the comment-failed toast on the comment view, reached through the send
 * listener and its task.
 */
package com.weltetia.common.sample.jshop.ui;

final class DyCommentSendFailTask
  implements Runnable
{
  final DyCommentSendListener outer;

  DyCommentSendFailTask(DyCommentSendListener outer)
  {
    this.outer = outer;
  }

  @Override
  public final void run()
  {
    this.outer.outer.dyCommentView.showToast("评论失败");
  }
}
