/*
 * Shows a floor of advertisement pictures in a horizontally paging ViewPager, in one of two
 * styles. initView picks the style, inflates the layout and must run before bindEntity. bindEntity
 * sizes the floor from the entity's design width and height, sets the background and page counter,
 * then posts an UpdateRunnable to the view's Handler. That runnable builds pageList, a padded copy
 * of the ads used for wrap-around paging, and hands it to AdPagerAdapter, which holds the same
 * list object and inflates one picture page per position. ScalePageTransformer2 shrinks side pages
 * vertically, and onMeasure collapses the floor to 1 pixel when there are no ads.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.LayoutUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.FrameAdsFloorEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.List;

public class BabelScrollAdsView extends RelativeLayout implements FloorView {

	private FrameAdsFloorEntity adsEntity;
	/**
	 * Created with no looper argument, so it posts to the looper of the thread that constructs the
	 * view; bindEntity queues UpdateRunnable on it.
	 */
	private Handler mHandler = new Handler();
	private String mStyle;
	/**
	 * Cleared by bindEntity when the entity has no ads; onMeasure then reports a 1-pixel height
	 * instead of measuring children.
	 */
	private boolean hasContent = true;
	/**
	 * Floor height used when the entity gives no height, set by initView from STYLE1_HEIGHT or
	 * STYLE2_HEIGHT; stays 0 for any other style.
	 */
	private int defaultHeight;
	public static final int STYLE1_HEIGHT = DensityUtils.dip2px(210);
	public static final int STYLE2_HEIGHT = DensityUtils.dip2px(120);
	/**
	 * Padded page list built by buildPages; the adapter holds this same list object, so clearing
	 * and refilling it changes what the adapter reads.
	 */
	List<PicEntity> pageList=new ArrayList<PicEntity>();
	/**
	 * Size of the source ads list, null entries included, shown as the denominator of the anchor
	 * label.
	 */
	int totalPage;
	AdPagerAdapter adapter;
	private UpdateRunnable refreshTask;
	Context mContext;
	TextView anchorText;
	ViewPager mViewPager;
	private boolean anchorVisible;
	private SimpleDraweeView backgroundImage;
	/**
	 * Set by buildPages when there are at least two ads; UpdateRunnable then starts on item 1 to
	 * skip the leading padding page.
	 */
	boolean isCarousel=false;

	@Override
	public void update(@NonNull BabelExtendEntity entity) {
		bindEntity((FrameAdsFloorEntity) entity);
	}

	/**
	 * Applies one entity to the pager later on the Handler; bindEntity removes any queued instance
	 * first, so only the latest entity is applied when several binds arrive before it runs.
	 */
	class UpdateRunnable implements Runnable
	{
		private FrameAdsFloorEntity entity;
		public UpdateRunnable(FrameAdsFloorEntity entity){
			this.entity=entity;
		}

		@Override
		public void run() {
			// adsEntity is only set here, so onClickMta does nothing until the first posted task
			// has run.
			adsEntity = entity;

			if("advertsliding_1".equals(mStyle)){
				buildPages(entity.adsList);
				// Side pages shrink to 90% height in this style and to 80% in the other.
				mViewPager.setPageTransformer(true, new ScalePageTransformer2(0.9f));
				if(adapter==null){
					adapter=new AdPagerAdapter(pageList, mStyle);
				}else{
					adapter.refreshData(pageList, mStyle);
				}
				// setAdapter runs even when the adapter is reused, so the pager re-reads the
				// refilled list.
				mViewPager.setAdapter(adapter);
				if(isCarousel){
					if (pageList.size()<13) {
						// With padding the page count is ads + 3. Example: 3 ads give 6 pages and
						// an offscreen limit of 4 on each side. At 13 pages or more the limit is
						// left as it was.
						mViewPager.setOffscreenPageLimit(pageList.size()-2);
					}
					// Item 0 is the copy of the last ad, so item 1 shows the first real ad.
					mViewPager.setCurrentItem(1);
				}
			}else if("advertsliding_2".equals(mStyle)){
				buildPages(entity.adsList);
				mViewPager.setPageTransformer(true, new ScalePageTransformer2(0.8f));
				if(adapter==null){
					adapter=new AdPagerAdapter(pageList, mStyle);
				}else{
					adapter.refreshData(pageList, mStyle);
				}
				mViewPager.setAdapter(adapter);
				if(isCarousel){
					if (pageList.size()<13) {
						mViewPager.setOffscreenPageLimit(pageList.size()-2);
					}
					mViewPager.setCurrentItem(1);
				}
			}
		}
	}

	public BabelScrollAdsView(Context context) {
		super(context);
		mContext = context;
	}

	public BabelScrollAdsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * Only the two named styles inflate a layout; the pager, label and background are then looked
	 * up in it and the page listener is attached.
	 */
	public void initView(String style){
		mStyle = style;
		if("advertsliding_1".equals(style)){
			defaultHeight=STYLE1_HEIGHT;
			LayoutInflater.from(mContext).inflate(R.layout.babel_scroll_adview_1, this);
		}else if("advertsliding_2".equals(style)){
			defaultHeight=STYLE2_HEIGHT;
			LayoutInflater.from(mContext).inflate(R.layout.babel_scroll_adview_2, this);
		}

		backgroundImage = (SimpleDraweeView) findViewById(R.id.bg);
		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		anchorText = (TextView) findViewById(R.id.tv);
		mViewPager.setOnPageChangeListener(pageChangeListener);
	}


	public void bindEntity(@NonNull FrameAdsFloorEntity entity) {
		// A null or empty ad list collapses the floor and leaves the pager untouched; no task is
		// posted.
		if(entity.adsList==null||entity.adsList.size()==0){
			hasContent=false;
			return;
		}
		hasContent=true;
		float imageScallf;
		//判断是否拥有图片尺寸
		if(entity.width<=0){
			// Without a design width, 1125 is used as the design width. Example: screen 1080 and
			// entity width 750 give scale 1.44, so height 300 becomes 432px and top padding 20
			// becomes 28px.
			imageScallf = (DensityUtils.getScreenWidth()) / 1125f;
		}else {
			imageScallf = (float)DensityUtils.getScreenWidth() / entity.width;
		}
		// A non-positive entity height falls back to the style's defaultHeight, which is not
		// scaled.
		int height = entity.height<=0?defaultHeight:(int)(entity.height*imageScallf);
		setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,height));
		LayoutParams layoutParams = (LayoutParams)mViewPager.getLayoutParams();
		if (layoutParams != null) {
			layoutParams.topMargin = (int) (entity.floorTopPadding * imageScallf);
			if("advertsliding_1".equals(mStyle)){
				// Height is tied to the page width fraction 0.86 from getPageWidth. Example: 1080
				// × 0.86 / 1.5 = 619px.
				layoutParams.height = (int)(DensityUtils.getScreenWidth() * 0.86f / 1.5f);
			}else if("advertsliding_2".equals(mStyle)){
				// Uses the 0.72 page width fraction. Example: 1080 × 0.72 / 2.2727273 ≈ 342px.
				layoutParams.height = (int)(DensityUtils.getScreenWidth() * 0.72f / 2.2727273f);
			}
		}
		updateBackground(entity.bgStyle, entity.bgPic, entity.backgroundColor);
		// Only the exact value "0" hides the page counter; null, empty or any other value shows
		// it.
		if(!TextUtils.isEmpty(entity.showAnchor)&&"0".equals(entity.showAnchor)){
			anchorVisible = false;
		}else{
			anchorVisible = true;
		}
		anchorText.setVisibility(anchorVisible?VISIBLE:GONE);
		anchorText.setTextColor(BabelColorUtils.parseColor(entity.anchorForeColor,0xFF999999));

		if(refreshTask!=null){
			mHandler.removeCallbacks(refreshTask);
		}
		refreshTask=new UpdateRunnable(entity);
		mHandler.post(refreshTask);
	}

	/**
	 * Background style 1 shows the picture and leaves the view's background colour unchanged; any
	 * other style hides the picture and paints the colour, with white as the parse default.
	 */
	private void updateBackground(int bgStyle, String bgPic, String backgroundColor) {
		if(bgStyle==1){
			backgroundImage.setVisibility(VISIBLE);
			JDImageUtils.displayImage(bgPic, backgroundImage);
		}else{
			backgroundImage.setVisibility(GONE);
			setBackgroundColor(BabelColorUtils.parseColor(backgroundColor, 0xffffffff));
		}
	}

	/**
	 * Wraps the ads for looping: the last ad goes in front, the first two after. Example: A,B,C
	 * becomes C,A,B,C,A,B; A,B becomes B,A,B,A,B; a single A stays A with no padding. Null entries
	 * are skipped; a null first entry makes the appended first padding a new empty PicEntity, and
	 * a null second entry makes the last padding repeat the first ad.
	 */
	private void buildPages(List<PicEntity> list) {
		pageList.clear();
		List<PicEntity> tempList=new ArrayList<PicEntity>();
		isCarousel=false;
		if(list!=null){
			PicEntity firstPic = new PicEntity();
			PicEntity lastPic = new PicEntity();
			for(int i=0;i<list.size();i++){
				tempList.add(list.get(i));
			}
			totalPage=tempList.size();
			// The counter always starts at 1 of the full count.
			anchorText.setText("1/"+totalPage);
			if(totalPage>=2){
				isCarousel=true;

			}
			for(int i=0;i<totalPage;i++){
				PicEntity entity = tempList.get(i);
				if(entity!=null){
					pageList.add(entity);
					if (i == 0) {
						lastPic = entity;
						firstPic = entity;
					}
					if (1 == i) {
						lastPic = entity;
					}

					if (i == totalPage - 1 && isCarousel) {
						pageList.add(0, entity);
					}
				}
			}
			if (isCarousel) {
				pageList.add(firstPic);
				pageList.add(lastPic);
			}

		}

	}

	/**
	 * Scales only the height: a page within 0.5 of the centre is full size, pages at ±1 or beyond
	 * are at scale, and between 0.5 and 1 it interpolates linearly. Example with scale 0.9:
	 * position -0.75 gives 0.9 + 0.1 × 2 × 0.25 = 0.95.
	 */
	class ScalePageTransformer2 implements ViewPager.PageTransformer {
		private float scale;
		public ScalePageTransformer2(float scale) {
			this.scale=scale;
		}
		@Override
		public void transformPage(View view, float position) {
			if (position < -1) { // [-Infinity,-1)
				// This page is way off-screen to the left.
				view.setScaleY(scale);
			} else if (position >= -1 && position < -0.5) {// 左侧预加载的页面
				view.setScaleY(scale + (1 - scale) * 2 * (1 + position));
			} else if (position>=-0.5&&position<=0.5) {// [-0.5,0.5]  中间位置的页面
				view.setScaleY(1f);
			} else if (position>=0.5&&position<1) {    // 右侧预加载的页面
				// Gives 1 at position 0.5 and scale at 1; position exactly 0.5 is already taken by
				// the branch above.
				view.setScaleY((position - 0.5f) * (scale - 1) * 2 + 1);
			} else if (position >= 1) {  // [1,+Infinity)
				// This page is way off-screen to the right.
				view.setScaleY(scale);
			}
		}
	}

	/**
	 * Built by field initialisation before any constructor body, so it exists by the time initView
	 * registers it.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new ScrollAdsPageChangeListener(this);


	/**
	 * Pages over pageList; each page view gets its position as id and is reused while it is still
	 * in the pager.
	 */
	class AdPagerAdapter extends PagerAdapter{
		List<PicEntity> adList;
		final BabelScrollAdsView adsView = BabelScrollAdsView.this;
		final int itemWidth = DensityUtils.dip2px(310);
		final int itemHeight = DensityUtils.dip2px(260);
		private String style;
		public AdPagerAdapter(List<PicEntity> adList,String style) {
			super();
			this.adList = adList;
			this.style = style;
		}

		/**
		 * Swaps the list reference and style without notifying; the caller sets the adapter on the
		 * pager again afterwards.
		 */
		public void refreshData(List<PicEntity> adList2, String style) {
			adList=adList2;
			this.style = style;
		}

		@Override
		public int getCount() {
			return adList != null ? adList.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}


		@Override
		public float getPageWidth(int position) {
			float pageWidth;
			// A single page fills the width; otherwise the fractions match the pager heights set
			// in bindEntity and leave the neighbours partly visible.
			if(getCount()==1){
				pageWidth = 1;
			}else{
				pageWidth = "advertsliding_1".equals(style)?0.86f:0.72f;
			}
			return pageWidth;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
            if(container instanceof ViewPager) {
				((ViewPager) container).removeView((View) object);
            }
		}

		/**
		 * Used only as a tag holding the picture view; no RecyclerView is involved.
		 */
		class ItemHolder extends RecyclerView.ViewHolder{
			SimpleDraweeView imageView;
			public ItemHolder(View itemView) {
				super(itemView);
				imageView = (SimpleDraweeView) itemView.findViewById(R.id.iv);
			}

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Because views take their position as id, a page still in the container is found here
			// and its holder reused instead of inflating again.
			View view = container.findViewById(position);
			final ItemHolder holder ;
			if("advertsliding_1".equals(style)){
				if (view==null) {
					view = ImageUtil.inflate(mContext, R.layout.babel_scroll_adview_item1, null);
					holder = new ItemHolder(view);
					holder.imageView = (SimpleDraweeView) view.findViewById(R.id.iv);
					view.setTag(holder);
					view.setId(position);
				}else {
					holder = (ItemHolder) view.getTag();
				}
			}else{
				if (view==null) {
					view = ImageUtil.inflate(mContext, R.layout.babel_scroll_adview_item2, null);
					holder = new ItemHolder(view);
					holder.imageView = (SimpleDraweeView) view.findViewById(R.id.iv);
					view.setTag(holder);
					view.setId(position);
				}else {
					holder = (ItemHolder) view.getTag();
				}
			}
			LayoutUtils.adjustView(view);
			JDImageUtils.displayImage(adList.get(position).pictureUrl, holder.imageView);
			// A new listener per instantiation captures this adapter and the page's position in
			// the padded list.
			view.setOnClickListener(new ScrollAdsItemClickListener(this,position));

            if(container instanceof ViewPager) {
                ((ViewPager) container).addView(view);
            }
			return view;
		}
	}

	/**
	 * Without content the floor keeps the offered width but is 1 pixel tall, so it all but
	 * disappears without being GONE.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(hasContent){
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}else{
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 1);
		}
	}

	/**
	 * Reports a click with the activity and page ids of the last applied entity; ignored before
	 * any UpdateRunnable has run.
	 */
	final void onClickMta(String clickMtaStr, String eid) {
		if (adsEntity != null) {
			JDMtaUtils.onClick(mContext, clickMtaStr, adsEntity.p_activityId, eid, adsEntity.p_pageId);
		}
	}
}
