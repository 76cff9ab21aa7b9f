/*
 * Binds one live-list row from a FaxianLiveListItemEntity: the author avatar, name and location, a
 * cover image, an optional type and description strip, the title, a VR badge and a status tag. The
 * status field picks the state. Status 1 shows the live tag and starts the like animation. Status
 * 3 shows the replay tag with a formatted view count and the replay icon. Any other value sets
 * neither the tag nor the replay icon. Taps on the cover go to FaxianLiveItemClickListener, which
 * reads this item's data and calls trackClick to record the event.
 */
package com.weltetia.app.mall.videolive.view.faxian;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.model.entity.FaxianLiveListItemEntity;
import com.weltetia.app.mall.videolive.util.LiveUtils;
import com.weltetia.app.mall.videolive.view.widget.MiaoShaLiveTimeTag;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.listui.AListItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class FaxianLiveItem extends AListItem {

	/**
	 * Fixed at construction; on every bind it decides whether the divider bar view is visible or
	 * gone.
	 */
	private boolean showDivider;

	public FaxianLiveItem(boolean showDivider) {
		this.showDivider = showDivider;
	}

	@Override
	public int getLayoutId() {
		return R.layout.live_list_item_fx;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(View view) {
		return newViewHolder(view);
	}

	public ViewHolder newViewHolder(View convertView) {

		return new ViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, Context context) {
		bindData((ViewHolder) holder, context);
	}

	public void bindData(ViewHolder holder, final Context context) {

		// A null entity binds nothing, so a recycled holder keeps the views of whatever row it
		// showed before.
		if (data == null) {
			return;
		}

		((SimpleDraweeView) holder.getView(R.id.sdv_divider_bar)).setVisibility(showDivider ? View.VISIBLE : View.GONE);

		SimpleDraweeView sdv_user_pic = (SimpleDraweeView) holder.getView(R.id.sdv_user_pic);
		// An empty or failing avatar URL falls back to the default author image.
		JDImageUtils.displayImage(((FaxianLiveListItemEntity) data).userPic, sdv_user_pic, new JDDisplayImageOptions().showImageOnFail(R.drawable.goodstuff_default_author_img).showImageForEmptyUri(R.drawable.goodstuff_default_author_img), false);

		TextView tv_user_name = (TextView) holder.getView(R.id.tv_user_name);
		tv_user_name.setText(((FaxianLiveListItemEntity) data).userName);

		TextView tv_user_location = (TextView) holder.getView(R.id.tv_user_location);
		// An empty or null location shows the default location string instead of a blank field.
		tv_user_location.setText(TextUtils.isEmpty(((FaxianLiveListItemEntity) data).location) ? context.getResources().getString(R.string.video_list_user_location_default) : ((FaxianLiveListItemEntity) data).location);

		RelativeLayout rl_content = (RelativeLayout) holder.getView(R.id.rl_content);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
		// The content height comes from the design value 364, converted by
		// DPIUtil.getWidthByDesignValue720. The cast requires the parent of rl_content to be a
		// LinearLayout.
		params.height = DPIUtil.getWidthByDesignValue720(364);
		rl_content.setLayoutParams(params);

		final SimpleDraweeView sdv_index_img = (SimpleDraweeView) holder.getView(R.id.sdv_index_img);
		JDImageUtils.displayImage(((FaxianLiveListItemEntity) data).indexImage, sdv_index_img, new JDDisplayImageOptions().showImageOnLoading(R.drawable.live_default_nocut).showImageOnFail(R.drawable.live_default_nocut).showImageForEmptyUri(R.drawable.live_default_nocut), false);

		// The listener keeps this item, not the entity, so it reads whatever data the item holds
		// at the moment of the tap.
		holder.setOnClickListener(R.id.sdv_index_img, new FaxianLiveItemClickListener(this, context));

		MiaoShaLiveTimeTag tt_status_tag = (MiaoShaLiveTimeTag) holder.getView(R.id.tt_status_tag);
		SimpleDraweeView sdv_replay_img = (SimpleDraweeView) holder.getView(R.id.sdv_replay_img);

		LinearLayout ll_like_anim = (LinearLayout) holder.getView(R.id.ll_like_anim);
		SimpleDraweeView sdv_like_anim = (SimpleDraweeView) holder.getView(R.id.sdv_living_like_anim);
		//设置like效果
		sdv_like_anim.setImageResource(R.drawable.video_live_anim_fx_like);
		// The cast requires the drawable resource to inflate to an AnimationDrawable. The
		// animation is started only for live rows.
		AnimationDrawable animationDrawable = (AnimationDrawable) sdv_like_anim.getDrawable();

		// The like views are hidden first on every bind, so a holder recycled from a live row does
		// not keep them showing. Only status 1 turns them back on.
		ll_like_anim.setVisibility(View.GONE);
		sdv_like_anim.setVisibility(View.GONE);

		//显示直播底部介绍
		LinearLayout ll_bottom = (LinearLayout) holder.getView(R.id.ll_bottom);
		TextView tv_type = (TextView) holder.getView(R.id.tv_type);
		TextView tv_type_desc = (TextView) holder.getView(R.id.tv_type_desc);
		// The strip is shown only when both type and desc are non-empty; if either is missing, the
		// whole strip is hidden.
		if (TextUtils.isEmpty(((FaxianLiveListItemEntity) data).type) || TextUtils.isEmpty(((FaxianLiveListItemEntity) data).desc)) {
			ll_bottom.setVisibility(View.GONE);
		} else {
			ll_bottom.setVisibility(View.VISIBLE);
			tv_type.setText(((FaxianLiveListItemEntity) data).type);
			tv_type_desc.setText(((FaxianLiveListItemEntity) data).desc);
		}

		//显示直播标题
		TextView tv_title_faxian = (TextView) holder.getView(R.id.tv_title_faxian);
		tv_title_faxian.setVisibility(View.VISIBLE);
		tv_title_faxian.setText(((FaxianLiveListItemEntity) data).title);

		//显示VR直播
		SimpleDraweeView sdv_vr_img = (SimpleDraweeView) holder.getView(R.id.sdv_vr_img);
		// Only the exact string "1" shows the VR badge; null or any other value hides it.
		sdv_vr_img.setVisibility(((FaxianLiveListItemEntity) data).isVr != null && ((FaxianLiveListItemEntity) data).isVr.equals("1") ? View.VISIBLE : View.GONE);

		switch (((FaxianLiveListItemEntity) data).status) {
			case 1:
				//正在直播
				tt_status_tag.setStateAndText(MiaoShaLiveTimeTag.STATE_LIVE, null);

				ll_like_anim.setVisibility(View.VISIBLE);
				sdv_like_anim.setVisibility(View.VISIBLE);
				animationDrawable.start();
				sdv_replay_img.setVisibility(View.GONE);
				break;
			case 3:
				//回放
				tt_status_tag.setStateAndText(MiaoShaLiveTimeTag.STATE_REPLAY, String.format(context.getResources().getString(R.string.video_list_pv_number), LiveUtils.formatCount(((FaxianLiveListItemEntity) data).pV)));

				ll_like_anim.setVisibility(View.GONE);
				sdv_like_anim.setVisibility(View.GONE);
				sdv_replay_img.setVisibility(View.VISIBLE);
				break;
			// Other statuses leave the tag state and the replay icon's visibility as an earlier
			// bind left them.
			default:
				break;
		}
	}

	/**
	 * 埋点上传
	 *
	 * @param context
	 * @param eventId
	 * @param pageId
	 */

	final void trackClick(Context context, String eventId, String pageId) {
		// Uses the same page name and list tag as the other click handlers in this package. The
		// debug line prints only the event and page ids, and only when debug logging is enabled.
		JDMtaUtils.onClickWithPageId(context, eventId, "SHVPFinderListViewController", pageId, "Live_List");

		if (Log.D) {
			Log.d("HHHMTA", eventId + "," + pageId);
		}
	}

}
