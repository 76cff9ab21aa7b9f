/*
 * Binds a CommentEntity into a comment row with avatar, name, publish time and content. Long
 * author names are shortened, and an empty avatar URL falls back to a fixed resource image.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.article.CommentEntity;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.common.utils.JDImageUtils;

public class CommentHolder extends ArticleBaseHolder
{
	private SimpleDraweeView avatarView;
	private TextView nameView;
	private TextView timeView;
	private TextView contentView;

	public CommentHolder(View rootView)
	{
		super(rootView);
		this.avatarView = (SimpleDraweeView)rootView.findViewById(R.id.discover_article_comment_img);
		this.nameView = (TextView)rootView.findViewById(R.id.discover_article_comment_name);
		this.timeView = (TextView)rootView.findViewById(R.id.discover_article_comment_time);
		this.contentView = (TextView)rootView.findViewById(R.id.discover_article_comment_content);
	}
	
	/**
	 * The entity is cast to CommentEntity without a check, so only comment entities may be bound
	 * here.
	 */
	@Override
	public final void bindEntity(IFloorEntity entity)
	{
		String mAuthor = ((CommentEntity) entity).author;
		String mAvatar = ((CommentEntity) entity).avatar;
		String mContent = ((CommentEntity) entity).content;
		String mPublishTime = ((CommentEntity) entity).publishTime;
		
		String mShowName = mAuthor;
		
		// Names longer than 12 characters keep their first 12 and get "..." appended, so a
		// 15-character name is shown as 12 characters plus the dots. A name of exactly 12 is kept
		// whole. The isEmpty check runs first, so a null name never reaches length().
		if (!TextUtils.isEmpty(mAuthor) && mAuthor.length() > 12) {
			mShowName = mAuthor.substring(0, 12) + "...";
		}
		
		if (TextUtils.isEmpty(mAvatar)) {
			// Default avatar drawable resource
			JDImageUtils.displayImage("res:///2130839133", avatarView);
		} else {
			JDImageUtils.displayImage(mAvatar, avatarView);
		}
		
		this.nameView.setText(mShowName);
		this.timeView.setText(mPublishTime);
		this.contentView.setText(mContent);
    }
}
