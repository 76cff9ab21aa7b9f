/*
 * Pager adapter for a looping gallery of live shows, taking count, entities and clicks from a
 * DataSource2. In carousel mode with three or more entries it reports four extra pages and maps
 * each pager position back to a data index with an offset of 2 and a modulo, so the ends wrap
 * around. Two prebuilt item views serve pager positions 2 and getCount()-4; every other page gets
 * a fresh view. Each view's id holds its pager position, which GalleryItemClickListener turns back
 * into a data index on click.
 */
package com.weltetia.app.mall.videolive.view.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.model.entity.FaxianLiveListItemEntity;
import com.weltetia.app.mall.videolive.util.LiveUtils;
import com.weltetia.app.mall.videolive.view.widget.MiaoShaLiveTimeTag;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

public class FaxianLiveLoopGalleryPagerAdapter extends PagerAdapter {

	private View headCachedView;
	private View tailCachedView;

	/**
	 * Read directly by GalleryItemClickListener; when null, getCount returns 0.
	 */
	DataSource2 dataSource;

	public interface DataSource2 {
		int getCount();
		FaxianLiveListItemEntity getEntity(int pos);

		void onClick(int pos);
	}

	private boolean isCarousel;

	private Context mContext;

	public FaxianLiveLoopGalleryPagerAdapter(Context context, boolean isCarousel, DataSource2 dataSource) {
		this.mContext = context;
		this.isCarousel = isCarousel;
		this.dataSource = dataSource;

		// 初始化item复用视图
		ensureCachedViews();
	}

	/**
	 * Builds the cached views first in case the new data now qualifies as a true carousel.
	 */
	@Override
	public void notifyDataSetChanged() {
		ensureCachedViews();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = 0;
		if (dataSource != null) {
			count += dataSource.getCount();
			// Example: 5 entries give 9 pages; pages 0 and 1 show entries 3 and 4, pages 2 to 6
			// show entries 0 to 4, pages 7 and 8 show entries 0 and 1.
			if (isTrueCarousel()) {
				count += 4;
			}
		}
		return count;
	}

	private boolean isTrueCarousel() {
		return dataSource != null && isCarousel && dataSource.getCount() >= 3;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View itemView = null;
		boolean added = false;

		try {
			// The cached views are chosen by isCarousel and their presence, not the entry count;
			// with 9 pages the tail view serves page 5, which maps to entry 3.
			if (isCarousel && headCachedView != null && position == 2) {
				itemView = headCachedView;
			} else if (isCarousel && tailCachedView != null && position == (getCount() - 4)) {
				itemView = tailCachedView;
			} else {
				itemView = getItemView();
			}

			// The id carries the pager position so a click can be mapped back to an entry.
			itemView.setId(position);
			container.addView(itemView);
			added = true;

			bindItem(itemView, dataSource.getEntity(toDataPosition(position)));

		} catch (Exception e) {
			// On any failure a fresh, unbound view is added and returned so the pager still gets an
			// object for this page.
			if (added) {
				// Remove the partly bound view so the container does not hold two views for this
				// page.
				container.removeView(itemView);
			}
			itemView = getItemView();
			itemView.setId(position);
			container.addView(itemView);
			e.printStackTrace();
		}
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * First hides the like area and heart animation, then lays out by status: 0 shows a predict
	 * tag with showTime, 1 shows a live tag and starts the heart animation, 3 shows a replay tag
	 * with the formatted view count and the replay image; -1, 2 and any other value change nothing
	 * further.
	 */
	private void bindItem(View item, FaxianLiveListItemEntity entity) {

		if (item == null || entity == null) {
			return;
		}

		//背景图
		SimpleDraweeView backgroundImage = (SimpleDraweeView) item.findViewById(R.id.sdv_background);
		JDImageUtils.displayImage(entity.columnImg, backgroundImage,
				new JDDisplayImageOptions().showImageOnLoading(R.drawable.live_default_nocut).showImageOnFail(R.drawable.live_default_nocut)
						.showImageForEmptyUri(R.drawable.live_default_nocut), false);

		SimpleDraweeView indexImage = (SimpleDraweeView) item.findViewById(R.id.sdv_index_img);
		JDImageUtils.displayImage(entity.indexImage, indexImage,
				new JDDisplayImageOptions().showImageOnLoading(R.drawable.live_default_nocut).showImageOnFail(R.drawable.live_default_nocut)
						.showImageForEmptyUri(R.drawable.live_default_nocut), false);

		LinearLayout llLike = (LinearLayout) item.findViewById(R.id.ll_like_anim);
		SimpleDraweeView heartAnim = (SimpleDraweeView) item.findViewById(R.id.sdv_living_like_anim);
		heartAnim.setImageResource(R.drawable.video_live_anim_fx_like);
		AnimationDrawable heartAnimDrawable = (AnimationDrawable) heartAnim.getDrawable();
		llLike.setVisibility(View.GONE);
		heartAnim.setVisibility(View.GONE);

		MiaoShaLiveTimeTag timeTag = (MiaoShaLiveTimeTag) item.findViewById(R.id.tt_status_tag);
		SimpleDraweeView replayImg = (SimpleDraweeView) item.findViewById(R.id.sdv_replay_img);

		//标题
		TextView title = (TextView) item.findViewById(R.id.tv_title_faxian);
		title.setVisibility(View.VISIBLE);
		title.setText(entity.title);

		//简介
		TextView summary = (TextView) item.findViewById(R.id.tv_desc_faxian);
		if (TextUtils.isEmpty(entity.desc)) {
			summary.setVisibility(View.INVISIBLE);
		} else {
			summary.setVisibility(View.VISIBLE);
			summary.setText(entity.desc);
		}

		//VR标识
		SimpleDraweeView vrtag = (SimpleDraweeView) item.findViewById(R.id.sdv_vr_img);
		// Visible only when isVr is exactly the string "1"; null or any other value hides it.
		vrtag.setVisibility(entity.isVr != null && entity.isVr.equals("1") ? View.VISIBLE : View.GONE);

		//根据不同状态，展现不同布局
		switch (entity.status) {
			case -1:
				break;
			case 0:
				timeTag.setStateAndText(MiaoShaLiveTimeTag.STATE_PREDICT, entity.showTime);

				llLike.setVisibility(View.GONE);
				heartAnim.setVisibility(View.GONE);
				replayImg.setVisibility(View.GONE);
				break;
			case 1:
				timeTag.setStateAndText(MiaoShaLiveTimeTag.STATE_LIVE, null);

				llLike.setVisibility(View.VISIBLE);
				heartAnim.setVisibility(View.VISIBLE);
				heartAnimDrawable.start();
				replayImg.setVisibility(View.GONE);
				break;
			case 2:
				break;
			case 3:
				timeTag.setStateAndText(MiaoShaLiveTimeTag.STATE_REPLAY,
						String.format(mContext.getResources().getString(R.string.video_list_pv_number),
								LiveUtils.formatCount(entity.pV)));

				llLike.setVisibility(View.GONE);
				heartAnim.setVisibility(View.GONE);
				replayImg.setVisibility(View.VISIBLE);
				break;

			default:
		}
	}

	/**
	 * Each cached view is created at most once and then kept for the adapter's life.
	 */
	private void ensureCachedViews() {
		//如果是真轮播，提前缓存首尾复用的view
		if (isTrueCarousel()) {
			if (headCachedView == null) {
				headCachedView = getItemView();
			}

			if (tailCachedView == null) {
				tailCachedView = getItemView();
			}
		}
	}

	/**
	 * Inflated with no parent; the attached listener resolves the clicked entry from the view's
	 * id.
	 */
	private View getItemView() {
		View itemView = ImageUtil.inflate(R.layout.live_list_fx_loop_gallery_item, null);
		itemView.setOnClickListener(new GalleryItemClickListener(this));

		return itemView;
	}

	/**
	 * Java's % keeps the sign of the dividend, so negatives are corrected: with 5 entries,
	 * position 1 gives (1-2)%5 = -1, plus 5 = 4; position 8 gives 6%5 = 1.
	 */
	final int toDataPosition(int position) {
		if (isCarousel && dataSource.getCount() > 1) { // 轮播模式下，数据多于1条时换算为数据下标，否则不变
			position = (position - 2) % dataSource.getCount();
			if (position < 0) {
				position += dataSource.getCount();
			}
		}

		return position;
	}
}
