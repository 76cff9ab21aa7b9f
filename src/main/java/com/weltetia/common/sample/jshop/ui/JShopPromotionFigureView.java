/*
 * Shows a horizontal carousel of promotion products, three per page, with a row of page indicator
 * bars over its bottom edge. Each constructor creates an AutoPlayHandler and calls setup, which
 * builds the pager and the indicator container once and attaches the pager back to this view as
 * its touch parent. setPromotionData sets the pager height from the item count before handing the
 * data on. createCursor takes a page count, rebuilds the indicator bars, and adds their container
 * on its first call. Page changes come back through onPageSelected, which moves the highlight
 * using oldCursorPosition as its only record of which bar is lit.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.sample.jshop.Entity.SuitWareItem;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 促销商品轮播视图，每页展示3个商品
 *
 */
public class JShopPromotionFigureView extends FrameLayout implements ViewPager.OnPageChangeListener {
	
	JShopPromotionFigureViewPager viewPager; // 装banner的viewpager
	private LinearLayout cursorContent;
	/**
	 * Index of the bar currently lit; openLight sets it so onPageSelected can dim the previous
	 * bar.
	 */
	private int oldCursorPosition;
	private Handler handler;
	private int cursorHeight = DPIUtil.dip2px(1f);
	private int cursorGap = cursorHeight;
	long token = -1;


	/**
	 * The context is cast to BaseActivity, so creating this view from any other context throws
	 * ClassCastException. The pager starts 180dp high with cache-only loading on.
	 */
	public JShopPromotionFigureView(Context context) {
		super(context);
		handler = new AutoPlayHandler(this);
		setup((BaseActivity) context, DPIUtil.dip2px(180f), true);
		
	}


	public JShopPromotionFigureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new AutoPlayHandler(this);
		setup((BaseActivity) context, DPIUtil.dip2px(180f), true);
	}

	/**
	 * Each view is created only while still null, so a repeat call keeps the existing pager and
	 * container. It only reattaches the pager with the new activity and cache flag, and
	 * viewpagerHeight applies on the first call alone.
	 */
	public void setup(BaseActivity bd, int viewpagerHeight,boolean useCache) {
		if (viewPager == null) {
			viewPager = new JShopPromotionFigureViewPager(bd);
			LinearLayout.LayoutParams vpParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					viewpagerHeight);
				vpParam.setMargins(0, 0, 0, 0);
			
			viewPager.setPadding(0, 0, 0, 0);
			viewPager.setLayoutParams(vpParam);
			// This view takes page selections so it can move the indicator highlight.
			viewPager.setOnPageChangeListener(this);
			viewPager.setCallback(new PageSizeRunnable(this));
			addView(viewPager);
		}
		if (cursorContent == null) {
			cursorContent = new LinearLayout(getContext());
			FrameLayout.LayoutParams params = new  FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			// These margins and BOTTOM gravity are replaced when createCursor adds the container
			// with its own layout params.
			params.setMargins(DPIUtil.dip2px(13f), 0, 0, DPIUtil.dip2px(10f));
			params.gravity = Gravity.BOTTOM;
		
			cursorContent.setPadding(0, 0, 0, 0);

			cursorContent.setOrientation(LinearLayout.HORIZONTAL);
			cursorContent.setLayoutParams(params);

		}
		// Passing this view as touch parent lets the pager stop it from intercepting touches while
		// a swipe is in progress.
		viewPager.attach(bd, this, useCache);

	}
	
	/**
	 * 设置促销商品数据
	 * @param datas
	 * @param token
	 */
	public void setPromotionData(ArrayList<SuitWareItem> datas,final long token){
		if (viewPager != null) {
			// Three or fewer items fit on one page, so the pager is set to 170dp; more than three
			// gives 180dp. For example, 2 items give 170dp and 4 give 180dp.
			if (datas.size() <= 3) {
				for (SuitWareItem promotionProduct : datas) {
					if(!TextUtils.isEmpty(promotionProduct.promName) || !TextUtils.isEmpty(promotionProduct.promDesc) 
							|| promotionProduct.promFlag == 10
							|| promotionProduct.promFlag == 15
							|| promotionProduct.promFlag == 19
							|| promotionProduct.promFlag == 7
							|| promotionProduct.promFlag == 6
							|| promotionProduct.promFlag == 17
							|| promotionProduct.promFlag == 27
							|| promotionProduct.promFlag == 3
							|| promotionProduct.promFlag == 21
							|| promotionProduct.promFlag == 20
							|| promotionProduct.promFlag == 9
							|| promotionProduct.promFlag == 4) {
						break;
					}
				}
				viewPager.getLayoutParams().height = DPIUtil.dip2px(170f);
			}	
			if (datas.size() > 3) {
				viewPager.getLayoutParams().height = DPIUtil.dip2px(180f);
			}
			// The token goes on with the data; the pager stores it as requestToken.
			viewPager.setData(datas, token);
					
		}
		
	}

	/**
	 * size is a page count. Zero or less changes nothing, and exactly 1 hides the container
	 * without clearing old bars. For 3 pages, three 20x2dp bars with 5dp right margins are built,
	 * and the bar at the pager's current page is lit.
	 */
	public void createCursor(int size) {
		if (Log.D) {
			Log.d("JShopPromotionFigureView", " -->> createCursor size = " + size);
		}
		// 创建底部分页小点
		if (size < 1) {
			return;
		} else if (size < 2) {
			// 如果只有一个小点，则隐藏掉
			cursorContent.setVisibility(View.GONE);
			return;
		}
		// Old bars are cleared so repeated calls don't append duplicates.
		cursorContent.removeAllViews();
		cursorContent.setVisibility(View.VISIBLE);
		for (int j = 0; j < size; j++) {
			if (size > 1) {
				View itemContent = ImageUtil.inflate(R.layout.cursor_item, null);
				ImageView cursor = (ImageView) itemContent.findViewById(R.id.cursor_item_image);
				LinearLayout.LayoutParams paramsFirst = new LinearLayout.LayoutParams(
						DPIUtil.dip2px(20f), 
						DPIUtil.dip2px(2f));
				paramsFirst.gravity = Gravity.CENTER;
				paramsFirst.setMargins(0, 0, DPIUtil.dip2px(5f), 0);
				cursor.setLayoutParams(paramsFirst);
				cursor.setScaleType(ScaleType.CENTER);
				cursor.setBackgroundResource(R.drawable.jshop_page_point_inactive);
				LinearLayout.LayoutParams paramsSecond = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, 
						LinearLayout.LayoutParams.WRAP_CONTENT);
				paramsSecond.setMargins(0, 0, DPIUtil.dip2px(5f), 0);
				cursorContent.addView(itemContent, paramsSecond);
			}
		}

		// Lighting the current item also sets oldCursorPosition, so the next page selection dims
		// the right bar.
		openLight(viewPager.getCurrentItem());
		// The container is attached only once; later calls only replace its children.
		// BOTTOM|CENTER_HORIZONTAL centres the bars under the pager.
		if (cursorContent.getParent() == null) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			params.setMargins(0, 0, 0, DPIUtil.dip2px(10f));
			addView(cursorContent, params);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Dims the bar recorded last, then lights the new one, which also records it.
		closeLight(oldCursorPosition);
		openLight(position);
	}



    /**
     * 从队列中移除当前页相关的消息
     */
    public void clearPendingMessages(){
        // Handler messages are matched by their what code, here the current page index, so only
        // messages queued with that index are dropped.
        if(handler != null){
            if(handler.hasMessages(viewPager.getCurrentItem())){
                handler.removeMessages(viewPager.getCurrentItem());
            }
        }
    }

	/**
	 * An index outside the bar range makes getChildAt return null, and it is then ignored.
	 */
	private void closeLight(int oldPosition) {
		if (cursorContent != null) {
			ImageView child = (ImageView)cursorContent.getChildAt(oldPosition);
			
			if (child != null) {
				child.setBackgroundResource(R.drawable.jshop_page_point_inactive);
			}
		}

	}

	/**
	 * oldCursorPosition is recorded even when no bar exists at that index.
	 */
	private void openLight(int newPosition) {
		if (cursorContent != null) {
			ImageView child = (ImageView)cursorContent.getChildAt(newPosition);
			if (child != null) {
				child.setBackgroundResource(R.drawable.jshop_page_point_active);
			}
		}
		this.oldCursorPosition = newPosition;
	}
	
}
