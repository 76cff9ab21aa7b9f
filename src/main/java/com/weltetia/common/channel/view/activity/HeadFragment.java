/*
 * Builds a 49dp title bar for one channel page with a back button, a text or image title, a cart
 * icon with count badge, a search icon and a share button. pageId and bid come from the fragment
 * arguments during view creation, and only events whose message equals that bid are handled:
 * "channel_show_head" binds a HeadEntity, "channel_head_refresh_cart" refreshes the badge.
 * bindHead sets each button's visibility first, then layoutButtons chains the visible ones from
 * the right edge. All clicks go to one HeadClickListener.
 */
package com.weltetia.common.channel.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.channel.common.event.HeadEvent;
import com.weltetia.common.channel.common.utils.ImageLoadHelper;
import com.weltetia.common.channel.model.entity.HeadEntity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 二级子频道头部
 */
public class HeadFragment extends MvpBaseFragment {
	
	//////////////////////////////////title bar//////////////////////////
	private View headView;
	TextView title;
	SimpleDraweeView titleImage;
	private ImageView cartIcon;
	private TextView cartCount;
	private SimpleDraweeView searchIcon;
	private Button shareButton;
	
	HeadEntity headEntity;
	
	private String bid;
	
	//////////////////////////////////

	public HeadFragment() {

	}

	
	/**
	 * Null becomes "", so callers always get a non-null string.
	 */
	public String getBid(){
		return TextUtils.isEmpty(bid) ? "" : bid;
	}
	
	@Override
	public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
		headView = ImageUtil.inflate(R.layout.head_fragment, null);
	    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
	    		ViewGroup.LayoutParams.MATCH_PARENT,DPIUtil.dip2px(49.0F));
	    headView.setLayoutParams(layoutParams);
		
		// Arguments are read here, not in the constructor, so bid and page id are only known once
		// the view is being created.
		Bundle bundle = getArguments();  
		if (null != bundle) {  
			setPageId(bundle.getString("pageId",""));
		    bid = bundle.getString("bid", "");
		}  
		
		findViews();
		setIsUseBasePV(false);
		
		return headView;
	}

	@Override
	public void onResume() {
		super.onResume();
		thisActivity.setSubRootView(null);
		//刷新购物车数量
		if(cartIcon!=null){
			if(cartIcon.getVisibility()==View.VISIBLE){
				updateCartCount(ShoppingBaseController.getProductCount());
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	
	/**
	 * 初始化View
	 */
	private void findViews() {
		//返回
		ImageView backView = (ImageView) headView.findViewById(com.weltetia.app.pay.R.id.title_back);
		((BaseActivity) getActivity()).setTitleBack(backView);
		
		//标题
		title = (TextView)headView.findViewById(com.weltetia.app.pay.R.id.titleText);
		title.setOnClickListener(clickListener);
		titleImage = (SimpleDraweeView)headView.findViewById(R.id.title_img);
		// Aspect ratio 5 makes the title image five times as wide as it is tall.
		titleImage.setAspectRatio(5.0f);
		titleImage.setOnClickListener(clickListener);
		//购物车
		cartIcon = (ImageView)headView.findViewById(com.weltetia.app.pay.R.id.shopping_cart);
		cartCount = (TextView)headView.findViewById(com.weltetia.app.pay.R.id.shopping_car_count);
		
		//搜索
		searchIcon = (SimpleDraweeView)headView.findViewById(R.id.id_channel_title_search_iv);
		//分享
		shareButton = (Button) headView.findViewById(com.weltetia.app.pay.R.id.titleRightButton);
		shareButton.setBackgroundResource(R.drawable.generalchannel_title_share);
	}

	/**
	 * Initialised with the fields, so it already exists when findViews attaches it during view
	 * creation.
	 */
	private android.view.View.OnClickListener clickListener = new HeadClickListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
	
	public void onEventMainThread(BaseEvent event) {
		// Events with a null message or one for another bid are dropped before the type is
		// checked.
		if(event.getMessage() == null || !event.getMessage().equals(getBid())){
			return ;
		}
		switch (event.getType()) {
		case "channel_show_head"://head
			if(event instanceof HeadEvent){
				bindHead(((HeadEvent)event).getHead());
			}
			break;
		case "channel_head_refresh_cart"://购物车刷新
			if(cartIcon != null && cartIcon.getVisibility() == View.VISIBLE){
				updateCartCount(ShoppingBaseController.getProductCount());
			}
			break;
		}
	}

	/**
	 * 更新购物车角标，超过99显示99+，为0时隐藏
	 * 
	 * @param maxNum
	 *            购物车商品数量
	 */
	private void updateCartCount(final int maxNum) {
		if (maxNum > 0) {
			cartCount.setVisibility(View.VISIBLE);
			cartCount.setText(maxNum >= 100 ? "99+" : String.valueOf(maxNum));
		} else {
			cartCount.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 根据头部数据设置标题、购物车、搜索和分享
	 * @param head
	 */
	private void bindHead(HeadEntity head) {
		if (head != null) {
			this.headEntity = head;
			// The image title wins over text; if titleImg and title are both empty the title area
			// is left as it was, and loading the image does not hide the text view.
			if(!TextUtils.isEmpty(headEntity.titleImg)){//显示图片title
				loadTitleImage(headEntity.titleImg);
			}
			else if(!TextUtils.isEmpty(headEntity.title)){//如果没有图片title，则显示字体title
				title.setText(headEntity.title);
				title.setVisibility(View.VISIBLE);
				titleImage.setVisibility(View.GONE);
			}
			/** 购物车  */
			if (headEntity.withCart == 1) {
				cartIcon.setVisibility(View.VISIBLE);
				cartIcon.setOnClickListener(clickListener);
				cartCount.setOnClickListener(clickListener);
				updateCartCount(ShoppingBaseController.getProductCount());
			} else {
				cartIcon.setVisibility(View.GONE);
				cartCount.setVisibility(View.GONE);
			}
			/** 搜索  */
			if (headEntity.ynSearch == 1) {
				searchIcon.setVisibility(View.VISIBLE);
				searchIcon.setOnClickListener(clickListener);
			} else {
				searchIcon.setVisibility(View.GONE);
			}
			/** 分享  */
			if (headEntity.isShare == 1 && headEntity.share != null) {
				shareButton.setVisibility(View.VISIBLE);
				shareButton.setOnClickListener(clickListener);
			} else {
				shareButton.setVisibility(View.GONE);
			}
			
			// Called after the visibilities above because layoutBeside checks whether the
			// right-hand neighbour is visible.
			layoutButtons(headEntity.withCart == 1, headEntity.ynSearch == 1, headEntity.isShare == 1 && headEntity.share != null);
		}
	}
	
	/**
	 * 控制三个按钮的布局
	 * @param showCart
	 * @param showSearch
	 * @param showShare
	 */
	public void layoutButtons(boolean showCart, boolean showSearch, boolean showShare){
		// Example: cart and search put search left of cart and hide share; cart with share only
		// puts share left of cart; cart alone hides share. Without a cart, search goes to the
		// right edge because the cart is hidden, and share goes left of search, or to the edge if
		// search is hidden.
		if(showCart){
			if(showSearch){
				layoutBeside(searchIcon, cartIcon);
				shareButton.setVisibility(View.GONE);
			}
			//已经有搜索、购物车，就不显示分享
			if(showShare && !showSearch){
				layoutBeside(shareButton, cartIcon);
			}
			else {
				shareButton.setVisibility(View.GONE);
			}
		}
		else {
			if(showSearch){
				layoutBeside(searchIcon, cartIcon);
			}
			if(showShare){
				layoutBeside(shareButton, searchIcon);
			}
		}
	}
	
	/**
	 * 布局在某控件左边 - 动态布局
	 * @param target
	 * @param onRight
	 */
	private void layoutBeside(View target, View onRight){
		// New params replace any earlier rules: the target sits at the parent's right edge with a
		// 10dp margin when the neighbour is null or not visible, otherwise 2dp left of the
		// neighbour.
		RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bp.addRule(RelativeLayout.CENTER_VERTICAL);
        if(onRight == null || onRight.getVisibility() != View.VISIBLE){
        	bp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        	bp.setMargins(0, 0, DPIUtil.dip2px(10.0F), 0);
        }
        else {
        	bp.addRule(RelativeLayout.LEFT_OF, onRight.getId());
        	bp.setMargins(0, 0, DPIUtil.dip2px(2.0F), 0);
        }
        
        target.setLayoutParams(bp);
	}

	private void loadTitleImage(String icon){
		// The load starts only when ImageLoadHelper.needsReload returns true; the URL is stored
		// under the image_last_url tag and the image made visible before the request, whose result
		// goes to HeadImageLoadingListener.
		if(ImageLoadHelper.needsReload(titleImage, icon)){
			titleImage.setTag(com.weltetia.app.pay.R.id.image_last_url, icon);
			titleImage.setVisibility(View.VISIBLE);
			JDImageUtils.displayImage(icon, titleImage, null, false, new HeadImageLoadingListener(this), null);
			
		}
	}

	@Override
	public void showProgress() {
		
	}

	@Override
	public void hideProgress() {
		
	}

	@Override
	protected BaseNavigator createNavigator() {
		return null;
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}
}
