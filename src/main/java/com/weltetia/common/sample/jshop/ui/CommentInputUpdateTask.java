/*
 * Runnable that applies one ShopActivity item to a JshopCommentInputView. access$6400 runs on
 * stickyPraiseView and then on praiseView, and access$6800 runs on commentView. All three use the
 * item given at construction.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.common.sample.jshop.fragment.ShopDynamicModel.ShopActivity;

final class CommentInputUpdateTask implements Runnable
{
  final JshopCommentInputView commentInputView;
  final ShopActivity commentItem;

  CommentInputUpdateTask(JshopCommentInputView view, ShopActivity item) {
    this.commentInputView = view;
    this.commentItem = item;
  }

  @Override
  public final void run() {
    JshopCommentInputView.access$6400(this.commentInputView, this.commentInputView.stickyPraiseView, this.commentItem);
    JshopCommentInputView.access$6400(this.commentInputView, this.commentInputView.praiseView, this.commentItem);
    JshopCommentInputView.access$6800(this.commentInputView, this.commentInputView.commentView, this.commentItem);
  }
}
