/*
 * Binds a row for an author the user already follows, showing avatar, name and a last-update time.
 * On tap it opens that author's page and logs a publisher-click event. bindData stores authorId,
 * which the click handler later puts into both the intent and the tracking label, so a tap always
 * refers to the most recently bound author.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.discoveryfollow;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.DiscoverTimeUtils;
import com.weltetia.app.mall.faxianV2.model.entity.DiscoveryBaseEntity;
import com.weltetia.app.mall.faxianV2.model.entity.follow.FollowAuthorEntity;
import com.weltetia.app.mall.faxianV2.view.activity.FaxianAuthorPageActivity;
import com.weltetia.app.mall.faxianV2.view.viewholder.DiscoveryBaseViewHolder;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class FollowedAuthorItemHolder extends DiscoveryBaseViewHolder implements View.OnClickListener {
	
	private RelativeLayout followedAuthorLayout;
	private SimpleDraweeView authorImage;
	private TextView authorNameView;
	private TextView lastUpdateView;
	private SimpleDraweeView arrowImage;
	private String authorId;
	private String testId;
	
	public FollowedAuthorItemHolder(View itemView, String testId) {
		super(itemView);
		this.testId = testId;
		followedAuthorLayout = (RelativeLayout)itemView.findViewById(R.id.rl_followed_author);
		authorImage = (SimpleDraweeView)itemView.findViewById(R.id.iv_followed_author_img);
		authorNameView = (TextView)itemView.findViewById(R.id.tv_followed_author_name);
		lastUpdateView = (TextView)itemView.findViewById(R.id.tv_last_update);
		arrowImage = (SimpleDraweeView)itemView.findViewById(R.id.iv_author_page_entry_arrow);
		// Only the row layout is registered for clicks in this holder.
		followedAuthorLayout.setOnClickListener(this);
	}

	@Override
	public void bindData(DiscoveryBaseEntity entity) {
		if(entity != null && entity instanceof FollowAuthorEntity){
			authorId = ((FollowAuthorEntity)entity).authorId;
			// A failed load and an empty image URI both fall back to the default author drawable.
			JDImageUtils.displayImage(((FollowAuthorEntity)entity).authorImg, authorImage , new JDDisplayImageOptions().showImageOnFail(R.drawable.faxian_default_author_img).showImageForEmptyUri(R.drawable.faxian_default_author_img));
			authorNameView.setText(((FollowAuthorEntity)entity).authorName);
			// Both the elapsed time and the time text go to DiscoverTimeUtils, which sets the
			// label.
			DiscoverTimeUtils.setTimeText(lastUpdateView, ((FollowAuthorEntity)entity).passedTime, ((FollowAuthorEntity)entity).timeText);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_followed_author:
			Intent intent = new Intent(itemView.getContext(), FaxianAuthorPageActivity.class);
			intent.putExtra("authorId", authorId);
			itemView.getContext().startActivity(intent);
			// The label is authorId and testId joined by an underscore, so author 42 with test id
			// B gives 42_B.
			JDMtaUtils.onClick(itemView.getContext(), "Discover_FollowPublisher", itemView.getContext().getClass().getName(),authorId+"_"+testId);
			break;
		default:
			break;
		}
	}
}
