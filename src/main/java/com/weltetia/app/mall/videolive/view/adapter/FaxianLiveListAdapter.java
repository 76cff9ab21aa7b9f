/*
 * Fills a ListView with live-show rows from a list of item entities, reusing each inflated row
 * through a holder kept in the view's tag. Each bound row shows a cover image with one placeholder
 * for loading, failure and empty address, a subtitle hidden when empty, the title, the start time
 * and a reminder button bound to the entity. Tapping a row goes through RemindClickListener, which
 * logs a click event and follows the entity's jump target.
 */
package com.weltetia.app.mall.videolive.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.model.entity.FaxianLiveListItemEntity;
import com.weltetia.app.mall.videolive.view.widget.FaxianLiveListReminderButton;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public class FaxianLiveListAdapter extends ArrayAdapter {

	Context mContext;
	private List<FaxianLiveListItemEntity> entities;
	private int resource;

	public FaxianLiveListAdapter(Context context, int resource, List entities) {
		super(context, resource, entities);
		this.mContext = context;
		this.resource = resource;
		this.entities = entities;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows.
		return entities == null ? 0 : entities.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}

	public FaxianLiveListItemEntity getEntity(int pos) {
		// Reads straight from the backing list, so pos must lie in 0..getCount()-1.
		return entities.get(pos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder2 holder;

		// Child views are looked up only when a row is first inflated; a recycled row gets back
		// the holder stored in its tag below.
		if (convertView == null) {
			holder = new ViewHolder2();
			convertView = LayoutInflater.from(mContext).inflate(resource, parent, false);
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.ll_root);
			holder.sdv_index_img = (SimpleDraweeView) convertView.findViewById(R.id.sdv_index_img);
			holder.descText = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.startTimeText = (TextView) convertView.findViewById(R.id.tv_start_time);
			holder.reminderButton = (FaxianLiveListReminderButton) convertView.findViewById(R.id.reminder_btn_faxian);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}

		final FaxianLiveListItemEntity entity = entities.get(position);
		if (entity != null) {

			JDImageUtils.displayImage(entity.indexImage, holder.sdv_index_img,
					new JDDisplayImageOptions().showImageOnLoading(R.drawable.live_default_nocut).showImageOnFail(R.drawable.live_default_nocut)
							.showImageForEmptyUri(R.drawable.live_default_nocut), false);

			// 副标题
			if (TextUtils.isEmpty(entity.desc)) {
				holder.descText.setVisibility(View.GONE);
			} else {
				holder.descText.setVisibility(View.VISIBLE);
				holder.descText.setText(entity.desc);
			}

			holder.tv_title.setText(entity.title);

			//开始时间
			holder.startTimeText.setText(entity.showTime + " 开播");

			holder.reminderButton.bindItem(entity);

			// A new listener is made on every bind, so a recycled row always opens the entity it
			// currently shows.
			holder.rootLayout.setOnClickListener(new RemindClickListener(this, entity));
		}
		return convertView;
	}

	/**
	 * Per-row cache of child views so getView skips findViewById on reuse.
	 */
	static class ViewHolder2 {
		TextView startTimeText;
		TextView tv_title;
		TextView descText;
		FaxianLiveListReminderButton reminderButton;
		RelativeLayout rootLayout;
		SimpleDraweeView sdv_index_img;
	}

}
