/*
 * Binds a row for an author the user does not yet follow, showing avatar, name, follower count and
 * a follow button. Tapping the avatar or the row opens the author page. lastUpdateView, authorId,
 * followedCount and testId are package-visible because FollowButtonCallback, attached on each
 * bind, updates followedCount and the label and reads the ids for tracking.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.discoveryfollow;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.DiscoveryBaseEntity;
import com.weltetia.app.mall.faxianV2.model.entity.follow.FollowAuthorEntity;
import com.weltetia.app.mall.faxianV2.view.activity.FaxianAuthorPageActivity;
import com.weltetia.app.mall.faxianV2.view.viewholder.DiscoveryBaseViewHolder;
import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class UnfollowedAuthorItemHolder extends DiscoveryBaseViewHolder implements View.OnClickListener{

	private LinearLayout unfollowedAuthorLayout;
	private SimpleDraweeView authorImage;
	private TextView authorNameView;
	TextView lastUpdateView;
	private CustomFollowButton followButton;
	String authorId;
	/**
	 * Follower count shown in the label; it is set from the entity on bind and moved by one for
	 * each follow change.
	 */
	int followedCount;
	String testId;
	
	public UnfollowedAuthorItemHolder(View itemView, String testId) {
		super(itemView);
		this.testId = testId;
		authorImage = (SimpleDraweeView)itemView.findViewById(R.id.iv_followed_author_img);
		authorNameView = (TextView)itemView.findViewById(R.id.tv_unfollowed_author_name);
		lastUpdateView = (TextView)itemView.findViewById(R.id.tv_last_update);
		followButton = (CustomFollowButton)itemView.findViewById(R.id.cfb_follow);
		unfollowedAuthorLayout = (LinearLayout)itemView.findViewById(R.id.ll_unfollowed_author);
		authorImage.setOnClickListener(this);
		unfollowedAuthorLayout.setOnClickListener(this);
		
	}

	@Override
	public void bindData(DiscoveryBaseEntity entity) {
		if(entity != null && entity instanceof FollowAuthorEntity){
			authorId = ((FollowAuthorEntity)entity).authorId;
			JDImageUtils.displayImage(((FollowAuthorEntity)entity).authorImg, authorImage , new JDDisplayImageOptions().showImageOnFail(R.drawable.faxian_default_author_img).showImageForEmptyUri(R.drawable.faxian_default_author_img));
			authorNameView.setText(((FollowAuthorEntity)entity).authorName);
			followedCount = ((FollowAuthorEntity)entity).followedCount;
			// Negative counts from the entity are clamped, so -3 displays as 0人已关注.
			if(followedCount < 0){
				followedCount = 0;
			}
			lastUpdateView.setText(followedCount+"人已关注");
			// The cast requires the holder's context to be a BaseActivity, otherwise it throws
			// ClassCastException. The button receives 0 and the author id.
			followButton.bindFollow((BaseActivity) itemView.getContext(), 0, ((FollowAuthorEntity)entity).authorId);
			// A fresh callback on each bind ties follow-count changes to this holder's current
			// state.
			followButton.setFollowListener(new FollowButtonCallback(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_followed_author_img:
		// Avatar and row taps share one path: open the author page with authorId, then log
		// authorId and testId joined by an underscore.
		case R.id.ll_unfollowed_author:
			Intent intent = new Intent(itemView.getContext(), FaxianAuthorPageActivity.class);
			intent.putExtra("authorId", authorId);
			itemView.getContext().startActivity(intent);
			JDMtaUtils.onClick(itemView.getContext(), "Discover_FollowPublisher", itemView.getContext().getClass().getName(),authorId+"_"+testId);
			break;
		default:
			break;
		}
	}

}
