/*
 * Binds an AuthorEntity into an author row with avatar, name, synopsis and a follow button. A tap
 * on the row goes to AuthorClickListener, and follow events go to AuthorFollowListener. The item
 * view context must be a BaseActivity, because it is cast to one for the follow button.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.article.AuthorEntity;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.inventory.view.InventoryViewUtils;
import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;
import com.weltetia.common.BaseActivity;

public class AuthorHolder extends ArticleBaseHolder
{
	private final View authorLayout;
	private SimpleDraweeView avatar;
	private TextView nameView;
	private TextView synopsisView;
	private CustomFollowButton followButton;
	
	public AuthorHolder(View rootView)
	{
		super(rootView);
		this.authorLayout = rootView.findViewById(R.id.rl_author);
		this.avatar = (SimpleDraweeView) rootView.findViewById(R.id.iv_author);
		this.nameView = (TextView) rootView.findViewById(R.id.tv_author_name);
		this.synopsisView = (TextView) rootView.findViewById(R.id.tv_author_synopsis);
		this.followButton = (CustomFollowButton) rootView.findViewById(R.id.article_detail_follow0);
	}
	
	@Override
	public final void bindEntity(IFloorEntity entity)
	{
		// Any entity that is not an AuthorEntity hides the whole item view. The author branch does
		// not set visibility itself.
		if (entity instanceof AuthorEntity) {
			AuthorEntity data = (AuthorEntity) entity;
			InventoryViewUtils.loadAuthorImage(data.authorPic, avatar);
			this.nameView.setText(data.authorName);
			this.synopsisView.setText(data.authorSynopsis);
			authorLayout.setOnClickListener(new AuthorClickListener(this, data));
			// bindFollow receives the current followed state and the author id, so the button
			// shows the right state for this author. The listener is set afterwards, in a separate
			// call.
			this.followButton.bindFollow((BaseActivity) itemView.getContext(), data.hasfollowed, data.authorId);
			this.followButton.setListener(new AuthorFollowListener(this, data));
		}
		else {
			itemView.setVisibility(View.GONE);
		}
    }
}
