/*
 * Shows one day of flash-sale sessions as two tabs, each with a title, a tips line and a
 * JshopMiaoShaTimeView countdown. The constructors store the context and call initView, which
 * inflates the layout into this view and sets this view as click listener on both tabs. bindData
 * fills the tabs from the first one or two promotions of a JshopPromotionListConfig and picks the
 * tab selected at first. Taps then switch the selection and are passed on to an optional outside
 * listener. Tab selection and countdown colours change together through selectLeftTab and
 * selectRightTab.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JshopPromotionEntity;
import com.weltetia.common.sample.jshop.Entity.JshopPromotionListConfig;

/**
 * 秒杀的时间View
 */
public class JshopMiaoShaDayView extends RelativeLayout implements View.OnClickListener {
	
	private Context mContext;
	private View mView;
	
	private TextView leftTitle;
	private TextView leftTips;
	private TextView rightTitle;
	private TextView rightTips;
	private LinearLayout leftTab;
	private LinearLayout rightTab;
	private JshopMiaoShaTimeView leftTimeView;
	private JshopMiaoShaTimeView rightTimeView;
	
	/**
	 * Config last passed to bindData; countPromotions falls back to it when given null.
	 */
	private JshopPromotionListConfig dayEntity;
	
	/**
	 * Optional extra listener, told about a tab click after the selection has changed.
	 */
	private OnClickListener tabClickListener = null;
	
	public void initView(){
		// Inflating with this view as root and attach set to true makes the layout's views
		// children of this RelativeLayout.
		mView = LayoutInflater.from(mContext).inflate(R.layout.jshop_ms_day, this, true);
		leftTitle = (TextView)mView.findViewById(R.id.left_title);
		leftTips = (TextView)mView.findViewById(R.id.left_tips);
		rightTitle = (TextView)mView.findViewById(R.id.right_title);
		rightTips = (TextView)mView.findViewById(R.id.right_tips);
		leftTab = (LinearLayout)mView.findViewById(R.id.jshop_ms_left_tab);
		rightTab = (LinearLayout)mView.findViewById(R.id.jshop_ms_right_tab);
		leftTimeView = (JshopMiaoShaTimeView)mView.findViewById(R.id.left_time_view);
		rightTimeView = (JshopMiaoShaTimeView)mView.findViewById(R.id.right_time_view);
		leftTab.setOnClickListener(this);
		rightTab.setOnClickListener(this);
	}
	
	/**
	 * A null item, or one with no promotions, leaves the views as they were. With one promotion
	 * only the right tab is shown. With two or more, the first goes left and the second right, and
	 * any others are ignored.
	 */
	public void bindData(JshopPromotionListConfig item){
		if (item != null) {
			dayEntity = item;
			int promoCount = countPromotions(dayEntity);
			if (promoCount > 0) {
				if (promoCount == 1) {
					JshopPromotionEntity runDown = dayEntity.promotions.get(0);//右边显示列表第一项
					// INVISIBLE keeps the hidden left tab's space in the layout.
					leftTab.setVisibility(View.INVISIBLE);
					rightTab.setVisibility(View.VISIBLE);
					rightTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.jshop_seckill_tab_single_inactive));
					// A loaded promotion shows the fixed ended title instead of its tabAbove text.
					if (runDown.loaded) {
						rightTitle.setText("已结束");
					}else {
						rightTitle.setText(runDown.tabAbove);
					}
					// While in promotion, the countdown starts from getRemainingTime and replaces
					// the tips line. Otherwise the tips line shows tabBelow and the countdown is
					// hidden.
					if (runDown.isInPromotion()) {
						rightTimeView.isEnded = true;
						//不显示提示，显示时间
						rightTimeView.updateCountdown(runDown.getRemainingTime());
						rightTimeView.setVisibility(View.VISIBLE);
						rightTips.setVisibility(View.GONE);
					}else {
						rightTimeView.isEnded = false;
						rightTimeView.setVisibility(View.GONE);
						rightTips.setVisibility(View.VISIBLE);
						rightTips.setText(runDown.tabBelow);
					}
					
					// The lone right tab is marked selected, which also gives its countdown the
					// selected colour.
					selectRightTab(true);
				}else {
					leftTab.setVisibility(View.VISIBLE);
					rightTab.setVisibility(View.VISIBLE);
					leftTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.jshop_seckill_tab_left_selector));
					rightTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.jshop_seckill_tab_right_selector));
					
					final JshopPromotionEntity runDownl = dayEntity.promotions.get(0);//左边显示列表第一项
					final JshopPromotionEntity runDownR = dayEntity.promotions.get(1);//右边显示列表第二项
					
					if (runDownl.loaded) {
						leftTitle.setText("已结束");
					}else {
						leftTitle.setText(runDownl.tabAbove);
					}
					if (runDownR.loaded) {
						rightTitle.setText("已结束");
					}else {
						rightTitle.setText(runDownR.tabAbove);
					}
					if(runDownl.isInPromotion()){
						leftTimeView.isEnded = true;
						leftTimeView.setVisibility(View.VISIBLE);
						leftTimeView.updateCountdown(runDownl.getRemainingTime());
						leftTips.setVisibility(View.GONE);
					}else {
						leftTimeView.isEnded = false;
						leftTimeView.setVisibility(View.GONE);
						leftTips.setVisibility(View.VISIBLE);
						leftTips.setText(runDownl.tabBelow);
					}
					
					if(runDownR.isInPromotion()){
						rightTimeView.isEnded = true;
						//不显示提示，显示时间
						rightTimeView.updateCountdown(runDownR.getRemainingTime());
						rightTimeView.setVisibility(View.VISIBLE);
						rightTips.setVisibility(View.GONE);
					}else {
						rightTimeView.isEnded = false;
						rightTimeView.setVisibility(View.GONE);
						rightTips.setVisibility(View.VISIBLE);
						rightTips.setText(runDownR.tabBelow);
					}
					// The left tab starts selected whenever two tabs are shown.
					selectLeftTab(true);
				}
			}
		}
	}

	/**
	 * Receivers are handed to both countdown views through setTimeFinishListener.
	 */
	public static interface OnTimeFinishListener {
		public void onFinish(View v);
	}

	public JshopMiaoShaDayView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public JshopMiaoShaDayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	/**
	 * A null entity counts dayEntity instead. Any exception, such as a null promotions list or no
	 * dayEntity yet, is printed and the count stays 0, so bindData then changes nothing.
	 */
	public int countPromotions(JshopPromotionListConfig entity) {
		int count = 0;
		try {
			if (entity != null) {
				count = entity.promotions.size();
			}else {
				count = dayEntity.promotions.size();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Selection is exclusive: the other tab gets the opposite state. The selected tab's countdown
	 * uses the select colour and the other gets the menu group colour; passing false swaps both.
	 */
	public void selectLeftTab(boolean selected) {
		
		if (leftTab != null) leftTab.setSelected(selected);
		if (rightTab != null) rightTab.setSelected(!selected);
		
		if (selected) {
			leftTimeView.setTimeColor(R.color.jshop_dynamic_tab_text_color_select);
			rightTimeView.setTimeColor(R.color.jshop_menu_group_text);
		} else {
			leftTimeView.setTimeColor(R.color.jshop_menu_group_text);
			rightTimeView.setTimeColor(R.color.jshop_dynamic_tab_text_color_select);
		}
	}

	/**
	 * Mirror of selectLeftTab; selectRightTab(false) gives the same result as selectLeftTab(true).
	 */
	public void selectRightTab(boolean selected) {
		
		if (rightTab != null) rightTab.setSelected(selected);
		if (leftTab != null) leftTab.setSelected(!selected);
		
		if (selected) {
			rightTimeView.setTimeColor(R.color.jshop_dynamic_tab_text_color_select);
			leftTimeView.setTimeColor(R.color.jshop_menu_group_text);
		} else {
			rightTimeView.setTimeColor(R.color.jshop_menu_group_text);
			leftTimeView.setTimeColor(R.color.jshop_dynamic_tab_text_color_select);
		}
	}

	/**
	 * Position 0 sets the left title; any other value sets the right one.
	 */
	public void setTitle(int position, String title) {
		if (position == 0) {
			if (leftTitle != null) leftTitle.setText(title);
		} else {
			if (rightTitle != null) rightTitle.setText(title);
		}
	}

	@Override
	public void onClick(View arg0) {
		// The selection is updated before the outside listener runs, so the listener sees the new
		// state. Clicks from any other view only reach the listener.
		switch (arg0.getId()) {
		case R.id.jshop_ms_left_tab:
			selectLeftTab(true);
			break;
		case R.id.jshop_ms_right_tab:
			selectRightTab(true);
			break;

		default:
			break;
		}
		
		if (tabClickListener != null) {
			tabClickListener.onClick(arg0);
		}
	}

	public void setTabClickListener(OnClickListener listener) {
		tabClickListener = listener;
	}

	/**
	 * One listener is shared by both countdown views and is written straight to their
	 * finishListener field.
	 */
	public void setTimeFinishListener(OnTimeFinishListener listener) {
		if (leftTimeView != null) leftTimeView.finishListener = listener;
		if (rightTimeView != null) rightTimeView.finishListener = listener;
	}
}
