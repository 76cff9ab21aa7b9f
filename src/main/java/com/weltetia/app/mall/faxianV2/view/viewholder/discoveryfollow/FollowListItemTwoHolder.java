/*
 * Binds a square follow-feed tile with a cover image, tag and title. On tap it opens the article
 * activity for the bound id and sends a tracking event. Unlike FollowListItemOneHolder it shows no
 * price and opens the same article screen whatever the bound type is; the type only appears in the
 * tracking label.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.discoveryfollow;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.DiscoveryBaseEntity;
import com.weltetia.app.mall.faxianV2.model.entity.follow.FollowListEntity;
import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity;
import com.weltetia.app.mall.faxianV2.view.viewholder.DiscoveryBaseViewHolder;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class FollowListItemTwoHolder  extends DiscoveryBaseViewHolder implements View.OnClickListener{

	private RelativeLayout listItemLayout;
	private SimpleDraweeView coverImage;
	private TextView tagView;
	private TextView titleView;
	private String id;
	private String classID;
	private int type;
	private String testId;
	
	public FollowListItemTwoHolder(View itemView, String testId) {
		super(itemView);
		this.testId = testId;
		listItemLayout = (RelativeLayout)itemView.findViewById(R.id.rl_list_item_two);
		// Same 332 square with a 28 bottom margin in 720-wide design units as the other tile,
		// converted to pixels.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DPIUtil.getWidthByDesignValue720(332), DPIUtil.getWidthByDesignValue720(332));
		layoutParams.setMargins(0, 0, 0, DPIUtil.getWidthByDesignValue720(28));
		listItemLayout.setLayoutParams(layoutParams);
		coverImage = (SimpleDraweeView)itemView.findViewById(R.id.iv_follow_list_two);
		tagView = (TextView)itemView.findViewById(R.id.tv_follow_list_tag);
		titleView = (TextView)itemView.findViewById(R.id.tv_follow_list_title);
		listItemLayout.setOnClickListener(this);
	}

	@Override
	public void bindData(DiscoveryBaseEntity entity) {
		// Input that is not a FollowListEntity is skipped, so the fields keep the last bound
		// values that onClick uses.
		if(entity != null && entity instanceof FollowListEntity){
			type = ((FollowListEntity)entity).type;
			classID = ((FollowListEntity)entity).classID;
			JDImageUtils.displayImage(((FollowListEntity)entity).img, coverImage);
			tagView.setText(((FollowListEntity)entity).tag);
			titleView.setText(((FollowListEntity)entity).title);
			id = ((FollowListEntity)entity).id;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_list_item_two:
			// Navigation starts first, then the event is logged with classID, id, testId and type
			// joined by underscores.
			openArticle();
			JDMtaUtils.onClick(itemView.getContext(), "Discover_FollowArticle", itemView.getContext().getClass().getName(),classID+"_"+id+"_"+testId+"_"+type);
			break;
		default:
			break;
		}
	}
	
	private void openArticle(){
		Intent intent = new Intent(itemView.getContext(),DiscoverArticleActivity.class);
		// testId is forwarded along with the id, so the article screen receives the same test id
		// that this row logs.
		intent.putExtra("id", id);
		intent.putExtra("testId", testId);
		itemView.getContext().startActivity(intent);
	}
}
