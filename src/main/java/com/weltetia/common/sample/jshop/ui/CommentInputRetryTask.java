/*
 * Runnable that calls access$6600 with the input view's shopActivity. It then calls access$6400
 * and access$6500 on stickyPraiseView, the latter with that activity's hadPraised flag.
 */
package com.weltetia.common.sample.jshop.ui;

final class CommentInputRetryTask implements Runnable
{
  final CommentInputClickListener holder;

  CommentInputRetryTask(CommentInputClickListener holder) {
	this.holder = holder;
  }

  @Override
  public final void run(){
	JshopCommentInputView.access$6600(this.holder.inputView, this.holder.inputView.shopActivity);
	JshopCommentInputView.access$6400(this.holder.inputView, this.holder.inputView.stickyPraiseView, this.holder.inputView.shopActivity);
	JshopCommentInputView.access$6500(this.holder.inputView, this.holder.inputView.stickyPraiseView, this.holder.inputView.shopActivity.hadPraised);
  }
}
