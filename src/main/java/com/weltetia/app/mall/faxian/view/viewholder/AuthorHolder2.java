/*
 * Binds an Author2Entity into a large author header with avatar, name, a combined
 * followers-and-articles line and a follow button. The constructor stretches the root to the full
 * screen width. Tapping the header goes to Author2ClickListener, and follow events go to
 * Author2FollowListener.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.article.Author2Entity;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.inventory.view.InventoryViewUtils;
import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

public class AuthorHolder2 extends ArticleBaseHolder
{
	private final LinearLayout bigAuthorLayout;
	private final SimpleDraweeView bigAvatar;
	private final TextView bigName;
	private final TextView bigAchievement;
	private final CustomFollowButton bigFollowButton;
	
	public AuthorHolder2(View rootView)
	{
		super(rootView);
		// Replaces the root's layout params with LinearLayout params whose width is
		// DPIUtil.getWidth() and whose height wraps its content. This is done once per holder, not
		// on each bind.
		rootView.setLayoutParams(new LinearLayout.LayoutParams(DPIUtil.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
		this.bigAuthorLayout = (LinearLayout) rootView.findViewById(R.id.inventory_detail_author_big);
		this.bigAvatar = (SimpleDraweeView) rootView.findViewById(R.id.inventory_detail_author_pic_big);
		this.bigName = (TextView) rootView.findViewById(R.id.inventory_detail_author_name_big);
		this.bigAchievement = (TextView) rootView.findViewById(R.id.inventory_detail_author_chengjiu_big);
		this.bigFollowButton = (CustomFollowButton) rootView.findViewById(R.id.inventory_detail_follow_big);
	}
	
	@Override
	public final void bindEntity(IFloorEntity entity)
	{
		// Any entity that is not an Author2Entity hides the item view.
		if (entity instanceof Author2Entity) {
			Author2Entity data = (Author2Entity) entity;
			InventoryViewUtils.loadAuthorImage(data.authorPic, bigAvatar);
			this.bigName.setText(data.authorName);
			// The achievement line is two formatted strings joined with no separator in between:
			// the follower count from followNums, then the article count from authorArticleNum
			// with a fixed unit label.
			this.bigAchievement.setText(InventoryViewUtils.formatFollowerCount(data.followNums) + InventoryViewUtils.formatArticleCount(data.authorArticleNum, "资讯"));
			// The item view context is cast to BaseActivity, so this holder only works inside such
			// an activity.
			this.bigFollowButton.bindFollow((BaseActivity) itemView.getContext(), data.hasfollowed, data.authorId);
			this.bigFollowButton.setListener(new Author2FollowListener(this, data));
			bigAuthorLayout.setOnClickListener(new Author2ClickListener(this, data));
		}
		else {
			itemView.setVisibility(View.GONE);
		}
    }
}
