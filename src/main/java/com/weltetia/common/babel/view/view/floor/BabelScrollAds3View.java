/*
 * Shows up to nine ad images in a horizontally scrolling list. initView must run before update,
 * because it creates the RecyclerView that the refresh task fills. update applies the background,
 * cancels any refresh still queued on the handler and posts a new AdsRefreshTask, so only the
 * latest entity gets applied. The task stores that entity for click reporting and then creates or
 * refreshes AdAdapter. An empty ads list sets hasAds to false, which makes onMeasure report a
 * height of 1 pixel.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.BabelBackgroundUtils;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BabelScrollAds3View extends FrameLayout implements FloorView<FloorEntity>{
	Context mContext;
	/**
	 * Bound to the looper of the thread that builds the view. Refresh tasks are posted to it
	 * rather than run inline.
	 */
	private Handler mHandler = new Handler();
	private RecyclerView mRecyclerView;
	private AdsRefreshTask refreshTask;
	private AdAdapter adapter;
	/**
	 * Starts true. update sets it false when it gets no ads, and onMeasure then collapses the
	 * view.
	 */
	private boolean hasAds = true;
	int size = 0;
	private FloorEntity mFloorEntity;

	public BabelScrollAds3View(Context context) {
		super(context);
		mContext = context;
	}

	public BabelScrollAds3View(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	@Override
	public void initView(String floorType) {
		LayoutInflater.from(mContext).inflate(R.layout.babel_scroll_adview_3, this);
		mRecyclerView = (RecyclerView) findViewById(com.weltetia.app.pay.R.id.recycler_view);
		LinearLayoutManager llm = new LinearLayoutManager(mContext);
		llm.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRecyclerView.setLayoutManager(llm);
		mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
		// The decoration leaves every item offset at zero, so items sit edge to edge.
		mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			}
		});
	}

	/**
	 * 数据更新
	 *
	 * @param entity 楼层实体
	 */
	@Override
	public void update(@NonNull FloorEntity entity) {
		if(entity.adsList == null || entity.adsList.size() == 0) {
			hasAds = false;
			return;
		}
		// The background falls back to transparent when the colour does not parse.
		BabelBackgroundUtils.setBackground(entity.sameColor, this, BabelColorUtils.parseColor(entity.backgroundColor, Color.TRANSPARENT));
		// Removing the pending task first means that two quick updates apply only the second
		// entity.
		if (refreshTask != null) {
			mHandler.removeCallbacks(refreshTask);
		}
		refreshTask = new AdsRefreshTask(entity);
		mHandler.post(refreshTask);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (hasAds) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}else{
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 1);
		}
	}

	class AdsRefreshTask implements Runnable{
		private FloorEntity entity;

		public AdsRefreshTask(FloorEntity entity) {
			this.entity = entity;
		}

		@Override
		public void run() {
			// Stored here rather than in update, so click reporting matches the list that is
			// actually shown.
			mFloorEntity = entity;

			List<PicEntity> adList = new ArrayList<>();
			// Only the first nine ads are copied into a new list. For example, 12 ads give 9 items
			// and 5 ads give 5.
			if(entity.adsList.size() > 9){
				adList.addAll(entity.adsList.subList(0, 9));
			}else{
				adList.addAll(entity.adsList);
			}
			size = adList.size();
			// The adapter is created on the first run and reused afterwards with the new list.
			if (adapter == null) {
				adapter = new AdAdapter(adList);
				mRecyclerView.setAdapter(adapter);
			}else {
				adapter.setData(adList);
				adapter.notifyDataSetChanged();
			}
		}
	}

	class AdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
		List<PicEntity> adList;

		public AdAdapter(List<PicEntity> list) {
			this.adList = list;
		}

		public void setData(List<PicEntity> list) {
			adList = list;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.babel_scroll_adview_item3, parent, false);
			return new AdViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			if (holder instanceof AdViewHolder){
				AdViewHolder ad = (AdViewHolder) holder;
				// An exposure event is posted each time an item is bound, including when it is
				// rebound after scrolling back into view.
				EventBus.getDefault().post(new ExpoEvent("send_expo_srv", adList.get(position).p_babelId, adList.get(position).expoSrv, "Babel_SlideExpo"));
				JDImageUtils.displayImage(adList.get(position).pictureUrl, ad.image);
				// A tap on an item without a jump does nothing. Otherwise it jumps and reports a
				// Babel_Slide click.
				ad.itemView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (adList.get(position).jump != null){
							JumpUtil.execJump(mContext, adList.get(position).jump, 6);
							onClickMta("Babel_Slide", adList.get(position).jump.getSrv());
						}
					}
				});
			}
		}

		@Override
		public int getItemCount() {
			return adList == null ? 0 : adList.size();
		}
	}

	final void onClickMta(String event, String srv) {
		// No click is reported before the first refresh task has stored an entity.
		if (mFloorEntity != null) {
			JDMtaUtils.onClick(mContext, event, mFloorEntity.p_activityId, srv, mFloorEntity.p_pageId);
		}
	}

	class AdViewHolder extends RecyclerView.ViewHolder{

		SimpleDraweeView image;
		public AdViewHolder(View itemView) {
			super(itemView);
			image = (SimpleDraweeView) itemView.findViewById(R.id.iv);
		}
	}

}
