/*
 * Shows a horizontally scrolling row of category tabs, each an image and a name, inside one
 * LinearLayout container built in init. setTabs rebuilds the row from a list, tagging each tab
 * view with its entity id and selecting the first, and each tab's click listener is given this
 * view, its entity and the tab count. selectTab moves the selection by position: it restyles the
 * old and new tabs through updateTabView, scrolls the new one toward the screen centre and reports
 * the position and a goods offset to the IndexCallback. selectedTabId and mCurrentPos must change
 * together for the old tab to be found.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanConstants;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanTabEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class MiaoShaLiangfanCategoriesHorizontalView extends HorizontalScrollView {

	Context context;
	private LinearLayout mContainer;
	/**
	 * The same drawable shows while an image loads and when it fails.
	 */
	private JDDisplayImageOptions options = new JDDisplayImageOptions().showImageOnFail(R.drawable.miaosha_liangfan_tab_error).showImageOnLoading(R.drawable.miaosha_liangfan_tab_error);
	private List<LiangfanTabEntity> tabs;
	private int mCurrentPos = 0;
	/**
	 * Id of the selected tab, used with findViewWithTag and indexOfTabId to restyle it when
	 * another tab is chosen.
	 */
	private int selectedTabId = -1;
	
	public boolean enabled = false;
	
	private IndexCallback listener;
	public MiaoShaLiangfanCategoriesHorizontalView(Context context) {
		this(context, null, 0);
	}

	public MiaoShaLiangfanCategoriesHorizontalView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MiaoShaLiangfanCategoriesHorizontalView(Context context,
			@Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	
	private void init(Context context){
		this.context = context; 
		mContainer = new LinearLayout(context);
		mContainer.setGravity(Gravity.CENTER_VERTICAL);
		mContainer.setOrientation(LinearLayout.HORIZONTAL);
		mContainer.setBackgroundResource(R.drawable.home_floor_tbline);
		// Fixes this view's height to TAB_HEIGHT and gives the container that height across the
		// full width.
		setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LiangfanConstants.FloorValue.TAB_HEIGHT));
		addView(mContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LiangfanConstants.FloorValue.TAB_HEIGHT));
	}
	
	public void setTabs(List<LiangfanTabEntity> tabs){
		// A null list keeps the current tabs; otherwise the old tab views go before the new ones
		// are built.
		if(tabs == null){
			return;
		}
		
		if(mContainer != null){
			mContainer.removeAllViews();
		}
		
		this.tabs = tabs;
		
		final int tabsCount = tabs.size();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
				(LiangfanConstants.FloorValue.TAB_WIDTH, LiangfanConstants.FloorValue.TAB_HEIGHT);
		if(tabsCount < 4){//当分页标签小于四个时，设置居中显示
			mContainer.setGravity(Gravity.CENTER);
			// Shares the screen width minus both side margins evenly, so three tabs each get a
			// third; four or more use the fixed TAB_WIDTH and scroll.
			int averageWidth = (DPIUtil.getWidth() - LiangfanConstants.FloorValue.BASE_FLOOR_BASE_MARGIN * 2)/tabsCount;
			layoutParams = new LinearLayout.LayoutParams
					(averageWidth, LiangfanConstants.FloorValue.TAB_HEIGHT);
		}
		
		final int tabsCountFinal = tabs.size();
		
		for(int i=0; i<tabsCountFinal; i++){
			final LiangfanTabEntity tab = tabs.get(i);
			
			View tabView = ImageUtil.inflate(R.layout.miaosha_liangfan_float_category_item,null);
			// The boxed id is the tag; updateTabView and keepSelectedTabInCenter find the view
			// again with findViewWithTag, which compares tags with equals.
			tabView.setTag(tab.id);
			
			SimpleDraweeView tabImg = (SimpleDraweeView)tabView.findViewById(R.id.id_miaosha_liangfan_float_category_item_iv);
			TextView tabName = (TextView)tabView.findViewById(R.id.id_miaosha_liangfan_float_category_item_name_btn);
			
			
			// Every tab starts unselected; the first is switched to selected below.
			JDImageUtils.displayImage(tab.unSelectImg,tabImg,options,false);
			tabName.setBackgroundResource(android.R.color.transparent);
			tabName.setText(tab.getCategoryName());
			
			tabView.setOnClickListener(new LiangfanCategoryClickListener(this,tab,tabsCountFinal));
			
			mContainer.addView(tabView,layoutParams);
		}
		
		// mCurrentPos is set to 0 after styling, so a later selectTab(0) does nothing.
		selectedTabId = tabs.get(0).id;
		updateTabView(true, selectedTabId, tabs.get(0));
		mCurrentPos = 0;
		
	}
	
	
	

	public void setListener(IndexCallback listener) {
		this.listener = listener;
	}




	public void selectTab(int currentPos,boolean notifyChangeListener){
		// -1, the current position and a position with no child view are all ignored; only a real
		// change restyles, scrolls and notifies.
		if(currentPos == -1){
			return;
		}
		
		if(currentPos != mCurrentPos){
			View tabView = mContainer.getChildAt(currentPos);
			if(tabView != null){
				int tabId = (Integer) tabView.getTag();
				// The old tab is deselected by its id before the new one is styled, and the fields
				// change only after both calls.
				updateTabView(false, selectedTabId, tabs.get(indexOfTabId(selectedTabId)));
				updateTabView(true, tabId, tabs.get(currentPos));
				keepSelectedTabInCenter(tabId);
				selectedTabId = tabId;
				mCurrentPos=currentPos;
				// Notified only when notifyChangeListener is true, with the new position first and
				// then its goods offset.
				if(listener != null && notifyChangeListener){
					listener.onIndexSelected(mCurrentPos);
					listener.onIndexChanged(getGoodsOffset(mCurrentPos));
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * 设定tab的主题：图片、颜色等
	 * @param selected ：选中还是未选中的状态
	 * @param tabId
	 */
	private void updateTabView(boolean selected, int tabId, LiangfanTabEntity tabEntity){
		// Found by tag, so a missing view or null entity changes nothing; selected tabs get the
		// selected image, red text, a background and fake bold, unselected ones the reverse.
		View tabView = mContainer.findViewWithTag(tabId);
		
		if(tabView != null && tabEntity != null){
			SimpleDraweeView tabImg = (SimpleDraweeView)tabView.findViewById(R.id.id_miaosha_liangfan_float_category_item_iv);
			TextView tabName = (TextView)tabView.findViewById(R.id.id_miaosha_liangfan_float_category_item_name_btn);
			tabView.setSelected(selected);
			if(selected){	
				
				JDImageUtils.displayImage(tabEntity.selectImg,tabImg,options,false);
				tabName.setTextColor(0xfff02b2b);//选中的字体颜色
				tabView.setBackgroundResource(R.drawable.recommend_tab_bg);
				tabName.getPaint().setFakeBoldText(true);
			}else {
				
				JDImageUtils.displayImage(tabEntity.unSelectImg,tabImg,options,false);
				tabName.setTextColor(0xff464553);//未选中的字体颜色	
				tabView.setBackgroundResource(android.R.color.transparent);
				tabName.getPaint().setFakeBoldText(false);
			}
			
		}
	}
	
	
	/**
	 * 找到id对应Tab在tabs中的位置
	 * @param id
	 * @return
	 */
	final int indexOfTabId(int id){
		// Returns the first matching position, or -1 when no tab has the id.
		for(int i=0; i<tabs.size(); ++i){
			if(id == tabs.get(i).id){
				return i;
			}
		}
		return -1;
	}
	
	
	private void keepSelectedTabInCenter(int clickedId){
		if(mContainer != null){
			View tabView = mContainer.findViewWithTag(clickedId);
			// Only a container wider than the screen can scroll, so narrower rows are left alone.
			if(tabView != null  && mContainer.getWidth() > DPIUtil.getWidth()){
				// Screen 720 and tab 160 give 280, the left edge that centres the tab.
				int centerPos = (DPIUtil.getWidth() - tabView.getWidth())/2;//居中位置
				int left = tabView.getLeft();
				if(left > centerPos){//如果大于中间位置
					// Left 600 and scrollX 100 give 220; with a 1200 container the range is 480
					// and 100 + 220 stays below it, so all 220 is used, otherwise the scroll stops
					// at the end.
					int distance = left - centerPos - getScrollX();//左为正，右为负
					//左边未显示部分距离
					if(getScrollX() + distance <  mContainer.getWidth() - DPIUtil.getWidth()){
						smoothScrollBy(distance, 0);
					}else{//不够移动那么多了，那就只能移动右边未显示完全的部分距离
						smoothScrollBy(mContainer.getWidth() - getScrollX() - DPIUtil.getWidth(), 0);
					}
					
				}else{//如果小于等于中间位置
					
					// A tab left of centre cannot be centred, so the row returns to its start.
					if(getScrollX() != 0){
						smoothScrollBy(-getScrollX(), 0);
					}
				}
			}
		}
	}
	
	/**
	 * 计算楼层商品下标
	 * @param index
	 * @return 楼层分类下标
	 */
	private int getGoodsOffset(int index){
		// Starts at 2 and adds, for each tab before index, one plus its goodsSize: sizes 3 and 5
		// give 2 + 4 + 6 = 12 for index 2.
		int offset = 2;
		for (int i = 0; i < index; i++) {
			offset  += 1 + tabs.get(i).goodsSize;
		}
		return offset;
	}
	
}
