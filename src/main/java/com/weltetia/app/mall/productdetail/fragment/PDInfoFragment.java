/*
 * Builds and drives the product information page: a JDScrollView whose sections are either fixed
 * or ViewStubs inflated on first need, all fed the shared ProductDetailEntity. setProductEntity
 * has to run before onCreateView, which hands productEntity to the fixed sections; the host then
 * calls bindDetailData (which ends in bindMainData), bindCouponAndRecommendViews and bindSkinView,
 * and each of these shows a section or sets it to GONE depending on the data. The fragment and its
 * child views are registered on the default EventBus in onResume and unregistered across onPause
 * and onStop, while DetailManager refresh actions update the pull-for-detail hint.
 */
package com.weltetia.app.mall.productdetail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.event.DetailEvent;
import com.weltetia.app.mall.productdetail.event.ProductDetailEvent;
import com.weltetia.app.mall.productdetail.request.CouponRequest;
import com.weltetia.app.mall.productdetail.utils.DetailManager;
import com.weltetia.common.entity.PDWhiteBarInfoEntity;
import com.weltetia.app.mall.productdetail.entity.ProductDetailEntity;
import com.weltetia.app.mall.productdetail.entity.detailcomment.PdCommentInfo;
import com.weltetia.app.mall.productdetail.entity.skin.PDSkinDyInfoEntity;
import com.weltetia.app.mall.productdetail.view.PDBusinessView;
import com.weltetia.app.mall.productdetail.view.PDChangeSkinView;
import com.weltetia.app.mall.productdetail.view.PDCommentView;
import com.weltetia.app.mall.productdetail.view.PDCouponView;
import com.weltetia.app.mall.productdetail.view.PDInformationView;
import com.weltetia.app.mall.productdetail.view.PDLocStoreView;
import com.weltetia.app.mall.productdetail.view.PDPromotionView;
import com.weltetia.app.mall.productdetail.view.PDRecommendView;
import com.weltetia.app.mall.productdetail.view.PDServiceView;
import com.weltetia.app.mall.productdetail.view.PDShopImView;
import com.weltetia.app.mall.productdetail.view.PDStyleInputView;
import com.weltetia.app.mall.productdetail.view.PDTopImageView;
import com.weltetia.app.mall.productdetail.view.PDWhiteBarView;
import com.weltetia.app.mall.productdetail.view.ProductDetailEbookView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.ui.JDScrollView;
import com.weltetia.common.widget.JDFlipPageLayout;
import com.weltetia.corelib.utils.Log;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 商实信息
 */
public class PDInfoFragment extends Fragment  implements DetailManager.RefreshListener,JDFlipPageLayout.IFlipPage{
	private final static String TAG = "PDInfoFragment";

	ProductDetailEntity productEntity;
	private PDWhiteBarView whiteBarView;
	private ProductDetailEbookView authorView;
	private ProductDetailEbookView publisherView;
	private PDTopImageView topImageView;
	private PDInformationView informationView;
	private PDStyleInputView styleInputView;
	JDScrollView scrollView;
	private PDLocStoreView locStoreView;
	private PDPromotionView promotionView;
	private PDServiceView serviceView;
	private PDCommentView commentView;
	private PDRecommendView recommendView;
	private PDShopImView shopImView;
	private PDCouponView couponView;
	private PDBusinessView businessView; // 套装，赠品，购买记录
	private PDChangeSkinView changeSkinView;

	private ProductDetailEntity.BasicInfo basicInfo;
	private boolean isVirtualGoods;

	private PullDetailHolder pullDetailHolder;

	/**
	 * Default source passed to the promotion view's setData; nothing in this class replaces it.
	 */
	private SourceEntity sourceEntity = new SourceEntity("unknown", null);
	int pendingIndex;
	/**
	 * Checked by both event handlers so that events delivered after onDestroy do not touch
	 * released views.
	 */
	private boolean isDestroyed = false;
	/**
	 * Starts true, so the first onResume checks the top image even before any call to
	 * setCurrentTab.
	 */
	private boolean isCurrentTab = true;
	/**
	 * Same object as scrollView once onCreateView has run; before that it is null, and getRootView
	 * returns that null.
	 */
	private View rootView;

	/**
	 * Part of the IFlipPage contract; returns null until onCreateView has inflated the page.
	 */
	@Override
	public View getRootView(){
		return rootView;
	}

	/**
	 * Always false: this page never reports itself as being at its top edge.
	 */
	@Override
	public boolean isFlipToTop() {
		return false;
	}

	/**
	 * The bottom is reached when the scroll offset plus the visible height covers the first
	 * child's measured height, e.g. scrollY 1200 + height 800 >= 2000 gives true; before
	 * onCreateView the result is false.
	 */
	@Override
	public boolean isFlipToBottom() {
		return (scrollView!=null)
                ?
                (scrollView.getScrollY() + scrollView.getHeight() >= scrollView.getChildAt(0).getMeasuredHeight())
                :
                false;
	}

	// 是否为当前Tab
	public final void setCurrentTab(boolean isCurrentTab){
		// Stored first so that a later onResume knows whether to recheck the top image; becoming
		// current recomputes visibility from the scroll offset, and leaving hides the image at
		// once.
		this.isCurrentTab = isCurrentTab;
		if(isCurrentTab){
			checkTopImageVisibility();
		}else{
			hideTopImage();
		}
	}
	
	// 检查是否显示顶部ImageView
	final void checkTopImageVisibility(){
		if(Log.D) {
			Log.d(TAG, "checkVisibility");
		}
		// topImageView is set in the same onCreateView call that sets scrollView, so the non-null
		// scrollView check also covers it.
		if(scrollView != null){
			final int scrollY = this.scrollView.getScrollY();
			boolean isTopShow = topImageView.isVisibility(scrollY);
			topImageView.showOrHideImage(isTopShow);
			if(Log.D) {
				Log.d(TAG, "isTopShow = " + isTopShow);
			}
		}
	}
	
	private void hideTopImage(){
		if(topImageView != null){
			topImageView.showOrHideImage(false);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public final void setProductEntity(ProductDetailEntity entity) {

		// entity must be non-null; the fragment registers under a fixed name with the
		// DetailManager for the entity's manage key, so refreshView receives that manager's
		// actions.
		this.productEntity = entity;
		DetailManager.getInstance(entity.mManageKey).addRefreshListener("pd_PDInfoFragment", this);
		initBasicInfo();
	}

	public final void initBasicInfo() {

		// Caches the basic info and the virtual-goods flag that bindDetailData and bindMainData
		// read; call it again after the entity's fields change, or those methods keep using the
		// old values.
		this.basicInfo = productEntity.mBasicInfo;
		this.isVirtualGoods = productEntity.isVirtualGoods();
	}

	public final void scrollToTop() {

		if (scrollView != null) {
			scrollView.fullScroll(View.FOCUS_UP);
		}
	}

	public final void scrollToBottom() {
		
		if (scrollView != null) {
			scrollView.fullScroll(View.FOCUS_DOWN);
		}
		if (recommendView != null) {
			// Besides scrolling, switches the recommend section to its like tab when that section
			// has been inflated.
			recommendView.scrollToLikeTab();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The layout's root is the scroll view itself, hence the cast; productEntity must already
		// be set because the fixed sections receive it here.
		rootView = inflater.inflate(R.layout.lib_pd_main_page, container, false);
		scrollView = (JDScrollView)rootView;
		scrollView.setOnJDScrollListener(new ScrollListener(this));
		serviceView = (PDServiceView) rootView.findViewById(R.id.pd_service_layout);
		serviceView.initParamData(productEntity);
		topImageView = (PDTopImageView) rootView.findViewById(R.id.detail_topimg_layout);
		topImageView.initParamData(productEntity);

		informationView = (PDInformationView) rootView.findViewById(R.id.detail_infomation_layout);
		informationView.initParamData(productEntity);
		// Created after rootView is assigned, because its constructor looks up the pull hint
		// inside rootView.
		pullDetailHolder = new PullDetailHolder();

		// Shows the image, title and price from the launching Intent's extras: an empty image is
		// skipped, while title and price go to the information view even when they are empty.
		Intent intent = getActivity().getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			String image = bundle.getString("image", "");
			String title = bundle.getString("title", "");
			String price = bundle.getString("price", "");
			
			if(Log.D) {
				Log.d(TAG, "image = " + image);
				Log.d(TAG, "image = " + title);
				Log.d(TAG, "image = " + price);
			}

			if(topImageView != null) {
				if(!TextUtils.isEmpty(image)) {
					topImageView.showOneImage(image);
				}
			}

			if(informationView != null){
				informationView.showNameAndPrice(title, price);
			}
		}

		return rootView;
	}
	
	public final ViewPager getRecommendViewPager(){

		// Null until bindCouponAndRecommendViews has inflated the recommend section.
		return recommendView != null? recommendView.getViewPager(): null;
	}

	public final void buildTopImageData() {

		// Requires onCreateView to have run, because topImageView is not null-checked here.
		topImageView.buildData2View();
	}

	Handler handler = new PDInfoHandler(this);

	public final void bindDetailData() {

		informationView.bindData2View(true);

		// 加载作者信息和出版商信息
		if (basicInfo != null) {
			// A ViewStub inflates only once and then leaves the hierarchy, so each inflate below
			// runs only while the matching view field is null; later calls reuse that view.
			ViewStub copyrightStub = (ViewStub)rootView.findViewById(R.id.detail_author_layout);  
			ViewStub publisherStub = (ViewStub)rootView.findViewById(R.id.detail_publish_layout);
			// The author and publisher rows each need non-empty text; empty text hides a row that
			// was inflated earlier and leaves a never-inflated stub untouched.
			if (!TextUtils.isEmpty(basicInfo.author))
			{
				if (null == authorView){
					authorView = (ProductDetailEbookView) copyrightStub.inflate();
				}
				authorView.initParamData(productEntity);
				authorView.setEbookData(basicInfo.author, 1, basicInfo.display, true);
			}
			else{
				if (null != authorView){
					authorView.setVisibility(View.GONE);
				}
			}
			
			if (!TextUtils.isEmpty(basicInfo.publisher)){
				if (null == publisherView){
					publisherView = (ProductDetailEbookView) publisherStub.inflate();
				}
				publisherView.initParamData(productEntity);
				publisherView.setEbookData(basicInfo.publisher, 2, basicInfo.display, true);
			}
			else{
				if (null != publisherView){
					publisherView.setVisibility(View.GONE);
				}
			}
		}
		// Always ends with a full bind that passes true, so location and spec are refreshed as
		// well.
		bindMainData(true);
	}

	public final void bindCouponAndRecommendViews(){
		
		// 加载优惠券
			ViewStub couponStub = (ViewStub)rootView.findViewById(R.id.detail_coupon_layout);
			// The coupon section is always inflated and asked for its list, and a CouponRequest
			// for this product id is queued through the host activity, which must be a
			// BaseActivity for the cast to succeed.
			if(couponView == null) {
				couponView = (PDCouponView) couponStub.inflate();
			}
			couponView.registerEventBus();
	        couponView.initParamData(productEntity);
	        couponView.getCouponList();
	        CouponRequest request= new CouponRequest();
	        request.setParams(String.valueOf(productEntity.id), "0", "1", "3", "3");
			((BaseActivity)this.getActivity()).addHttpGroupWithNPSSetting(request.getHttpSetting());
		
		// shopIm
        ProductDetailEntity.ShopInfo shopInfo = productEntity.mShopInfo;
        // The shop section is shown and registered for events only when shop info exists;
        // otherwise a section inflated earlier is hidden.
        if(shopInfo != null) {
        	
			 ViewStub shopImStub = (ViewStub)rootView.findViewById(R.id.pd_shopim_layout);
			 if(shopImView == null) {
				 shopImView = (PDShopImView) shopImStub.inflate();
			 }
	         shopImView.initParamData(productEntity);
	         shopImView.setVisibility(View.VISIBLE);
	         shopImView.bindData2View(shopInfo);
	         shopImView.registEventBus();
        }else {
        	if(shopImView != null) {
        		shopImView.setVisibility(View.GONE);
        	}
        }

		// 加载相关推荐
		if (productEntity.recommendAccaList.isEmpty()
				&& productEntity.recommendList.isEmpty() && productEntity.recommendRankList.isEmpty()) {
			// All three recommend lists must be non-null; the section is hidden only when every
			// one is empty, so a single rank entry alone is enough to inflate and bind it.
			if(recommendView != null) {
				recommendView.setVisibility(View.GONE);
			}
		} else {
			ViewStub stubRecommend = (ViewStub)rootView.findViewById(R.id.pd_recommend_layout);
			if (recommendView == null) {
				recommendView = (PDRecommendView) stubRecommend.inflate();
			}
			recommendView.initParamData(productEntity);
			recommendView.setVisibility(View.VISIBLE);
			recommendView.bindData2View();
		}
	}

	public final void bindSkinView() {

		PDSkinDyInfoEntity skinEntity = productEntity.mSkinDyInfo;

		// Cache file in the app's private files directory; its path goes to the skin view when a
		// skin is shown, and the file is deleted when a non-presale product has no skin.
		String currentPath = getActivity().getFilesDir().getPath().toString() + File.separator +
				"pd_skin_cache.json";
		File skinCacheFile = new File(currentPath);

		// 预售不显示皮肤
		if(!productEntity.mYuShouInfo.isYuShou) { 
			// There are three cases: a presale product hides the skin and keeps the cache; a skin
			// to show inflates, registers and initializes the view; otherwise the view is hidden
			// and the cache file removed. mYuShouInfo must be non-null.
			if(skinEntity != null && skinEntity.isShowSkin) {
				
				ViewStub changeSkinStub = (ViewStub)rootView.findViewById(R.id.detail_skin_layout);
				if(changeSkinView == null){
					changeSkinView = (PDChangeSkinView) changeSkinStub.inflate();
				}
				// Guarded because EventBus rejects registering the same subscriber twice; onResume
				// re-registers this view with the same check.
				if (!EventBus.getDefault().isRegistered(changeSkinView)) {
					EventBus.getDefault().register(changeSkinView);
				}

				// Set hidden before initData; this method never makes the view visible itself.
				changeSkinView.setVisibility(View.GONE);
				changeSkinView.initParamData(productEntity);
				changeSkinView.initData(currentPath);
        }else {
        	if(changeSkinView != null) {
        		changeSkinView.setVisibility(View.GONE);
        	}
        	
        	if (skinCacheFile.exists()) {
				skinCacheFile.delete();
			}
        }
		}else {
			if(changeSkinView != null) {
        		changeSkinView.setVisibility(View.GONE);
        	}
		}
	}

	/**
	 * 绑定其它相关数据(Price,Promotion,Service,Loc,Style,Business,WhiteBar)
	 * @param isRefreshLocAndSpec
	 */
	public final void bindMainData(boolean isRefreshLocAndSpec){

		// 价格初始化
        informationView.showPrice(isRefreshLocAndSpec);

		// 加载促销信息(预售时不显示)
		if (!productEntity.mYuShouInfo.isYuShou && productEntity.promotionJson != null) {
				// The promotion section needs a non-presale product and non-null promotion JSON;
				// otherwise a section inflated earlier is hidden.
				ViewStub promotionStub = (ViewStub)rootView.findViewById(R.id.pd_promotion_layout);
				if (promotionView == null) {
					promotionView = (PDPromotionView) promotionStub.inflate();
				}
				promotionView.initParamData(productEntity);
				promotionView.setVisibility(View.VISIBLE);
				promotionView.setData(sourceEntity);
				promotionView.getPromotionInfo(productEntity.promotionJson);
		}else {
				if(promotionView != null) {
					promotionView.setVisibility(View.GONE);
				}
		}
		
		// 服务保障(isVirtualGoods虚拟商品)
		serviceView.bindData2View(this.isVirtualGoods);

		// 判断是否展示门店服务
		if (productEntity.mLocInfo != null && productEntity.mLocInfo.isLoc) {
			// 加载门店信息
			 ViewStub locStoreStub = (ViewStub)rootView.findViewById(R.id.product_loc_layout1);
			 // With store info, the service section's send row is hidden and the store section
			 // shown; without it, the store section is hidden.
			 if (locStoreView == null) {
				 locStoreView = (PDLocStoreView)locStoreStub.inflate();
			 }
			 locStoreView.initParamData(productEntity);
			 
			 if(serviceView != null) {
				 serviceView.setSendVisibility(View.GONE);
			 }
			 
			 locStoreView.setVisibility(View.VISIBLE);
			 locStoreView.bindData2View(productEntity.mLocInfo);
		}else {
			// The style block below runs after this one, so its show-or-hide decision is the one
			// that stays.
			if(styleInputView != null) {
				
				styleInputView.setVisibility(View.VISIBLE);
			}
			
			if(locStoreView != null) {
				
				locStoreView.setVisibility(View.GONE);
			}
		}

		// 加载颜色分类
		if (!isVirtualGoods) {
			// Only non-virtual goods get the style section, registered on EventBus before binding;
			// for virtual goods a section inflated earlier is hidden.
			ViewStub styleStub = (ViewStub)rootView.findViewById(R.id.pd_style_input_layout);
			if (styleInputView == null) {
				styleInputView = (PDStyleInputView) styleStub.inflate();
			}
			
			if (!EventBus.getDefault().isRegistered(styleInputView)) {
				EventBus.getDefault().register(styleInputView);
			}
			
			// 初始化数据
			styleInputView.initParamData(productEntity);
			
			styleInputView.setVisibility(View.VISIBLE);
			styleInputView.bindData2View(isRefreshLocAndSpec);
		} else {
			// 隐藏Style
			if (styleInputView != null) {

				styleInputView.setVisibility(View.GONE);
			}
		}

        // The business section gets the inverse of the refresh flag: a full bind (true) passes
        // false, and a partial rebind (false) passes true.
        final boolean isFormerRequet = !isRefreshLocAndSpec;
		// 套餐卡片(需传入个数)
		if(productEntity.wareIndex != null){
			// Inflated and shown only when wareIndex exists; the business view receives its string
			// form.
			ViewStub businessStub = (ViewStub)rootView.findViewById(R.id.product_detail_business_layout);
			if(businessView == null) {
				businessView = (PDBusinessView)businessStub.inflate();
			}
			
			businessView.initParamData(productEntity);
			businessView.setVisibility(View.VISIBLE);
			// Reads the count from styleInputView. Virtual goods never inflate it, and then the
			// count is the default 1.
			businessView.bindDataView(productEntity.wareIndex.toString(), styleInputView == null ? 1 : styleInputView.getCount(), isFormerRequet);
		}else {
			if(businessView != null) {
				
				businessView.setVisibility(View.GONE);
			}
		}

		// whitebar
		PDWhiteBarInfoEntity whiteBarInfo = productEntity.whiteBarInfoEntity;
		// Shown only with non-empty marketing text, cartFlag set and either isOp or isAva;
		// a null basicInfo keeps it hidden.
		boolean isWhiteBar = whiteBarInfo != null && !TextUtils.isEmpty(whiteBarInfo.marketingText) &&
				basicInfo != null && (basicInfo.cartFlag && (basicInfo.isOp || whiteBarInfo.isAva));
		// The white bar view registers for events before it is initialized and bound; when the
		// condition fails, a view inflated earlier is hidden.
		if(isWhiteBar) {
			
			ViewStub whiteBarStub = (ViewStub)rootView.findViewById(R.id.pd_whitebar_layout);
			if(whiteBarView == null) {
				whiteBarView = (PDWhiteBarView) whiteBarStub.inflate();
			}

			whiteBarView.registerEventBus();
			whiteBarView.initParamData(productEntity);
			whiteBarView.bindData(whiteBarInfo);
		}else {
			if(whiteBarView != null) {
				
				whiteBarView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Re-registers the fragment and the child views below that exist; the isRegistered checks
	 * matter because EventBus rejects a second registration, and the coupon, white bar and shop
	 * views use their own register methods.
	 */
	@Override
	public void onResume() {

		super.onResume();
		
		if(Log.D) {
			Log.d(TAG, " onResume = ");
			Log.d(TAG, " isCurrentTab = " + isCurrentTab);
		}
		
		// Only the current tab recomputes the top image.
		if(isCurrentTab) {
			checkTopImageVisibility();
		}
		
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		
		if(informationView != null && !EventBus.getDefault().isRegistered(informationView)){
			EventBus.getDefault().register(informationView);
		}
		
		if(styleInputView != null && !EventBus.getDefault().isRegistered(styleInputView)){
			EventBus.getDefault().register(styleInputView);
		}
		
		if(couponView != null){
			couponView.registerEventBus();
		}
		
		if(whiteBarView != null) {
			whiteBarView.registerEventBus();
		}
		
		if(topImageView != null && !EventBus.getDefault().isRegistered(topImageView)) {
			EventBus.getDefault().register(topImageView);
		}
		
		if(shopImView != null) {
			shopImView.registEventBus();
		}
		
		if(changeSkinView != null && !EventBus.getDefault().isRegistered(changeSkinView)) {
			EventBus.getDefault().register(changeSkinView);
		}
	}

	/**
	 * Unregistering the fragment here stops DetailEvent and ProductDetailEvent delivery while it
	 * is paused; the top image, shop and skin views are detached here too, and the rest wait for
	 * onStop.
	 */
	@Override
	public void onPause() {
		
		super.onPause();

		if(topImageView != null) {
			EventBus.getDefault().unregister(topImageView);
		}
		
		if(shopImView != null) {
			shopImView.unRegistEventBus();
		}
		
		if(changeSkinView != null) {
			EventBus.getDefault().unregister(changeSkinView);
		}
		
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Detaches the style, white bar and information views that onPause left registered, then hides
	 * the top image.
	 */
	@Override
	public void onStop() {

		super.onStop();

		if(Log.D) {
			Log.d(TAG, " onStop = ");
		}
		
		if(styleInputView != null){
			EventBus.getDefault().unregister(styleInputView);
		}
		
		if(whiteBarView != null) {
			whiteBarView.unRegisterEventBus();
		}
		
		if(informationView != null){
			EventBus.getDefault().unregister(informationView);
		}
		
		hideTopImage();
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

		// Set before releasing views, so event handlers that still run afterwards return early.
		isDestroyed = true;
		
		// Each inflated section releases itself through onDestoryView; sections that were never
		// inflated are skipped by the null checks.
		if(authorView != null) {
			authorView.onDestoryView();
		}
		if(publisherView != null) {
			publisherView.onDestoryView();
		}
		if(promotionView != null) {
			promotionView.onDestoryView();
		}
		if(shopImView != null) {
			shopImView.onDestoryView();
		}
		
		if(couponView != null) {
			 couponView.onDestoryView();
		 }
		
		if(locStoreView != null){
			 locStoreView.onDestoryView();
		}
		
		if(commentView != null) {
			commentView.onDestoryView();
		}
		
		if(topImageView != null) {
			topImageView.onDestoryView();
		}
		
		if(informationView != null) {
			informationView.onDestoryView();
		}
		
		if(recommendView != null) {
			recommendView.onDestoryView();
		}
		
		if(whiteBarView != null) {
			whiteBarView.onDestoryView();
		}
	}

	@Override
	public void refreshView(String action, Bundle bundle) {

		// Handles only the pull-detail action with a bundle: the key flag defaults to true, which
		// gives the up arrow with the pull-up hint, while false gives the down arrow with the
		// pull-down hint; pullDetailHolder exists only after onCreateView.
		if("pd_pdinfofragment_refresh_pull_detail".equals(action) && bundle != null) {
			boolean status = bundle.getBoolean("key", true);
			if (status) {
				pullDetailHolder.arrowImage.setImageResource(R.drawable.lib_pd_arrow__refresh_up);
				pullDetailHolder.tipText.setText(R.string.pd_pull_up_show_detail);
			} else {
				pullDetailHolder.arrowImage.setImageResource(R.drawable.lib_pd_arrow_down);
				pullDetailHolder.tipText.setText(R.string.pd_pull_down_hide_detail);
			}
		}
	}

	/**
	 * Holds the arrow and hint of the pull-for-detail area; as an inner class it reads rootView,
	 * and clicks on the area go to a ClickListener that receives both the holder and the fragment.
	 */
	final class PullDetailHolder {

		ImageView arrowImage;
		TextView tipText;

		PullDetailHolder() {

			View container = rootView.findViewById(R.id.product_pull_up_show_detail);
			arrowImage = (ImageView)container.findViewById(R.id.detail_pull_img);
			tipText = (TextView)container.findViewById(R.id.detail_pull_txt);
			 container.setOnClickListener(new ClickListener(this, PDInfoFragment.this));
		}
	}

	// 评论
	public void onEventMainThread(DetailEvent event){
		
		// Ignores events after onDestroy; under the comment key, PdCommentInfo data inflates and
		// shows the comment section and any other data hides it, while other keys are ignored.
		if(event == null || isDestroyed) {
			return;
		}

		final String action = event.key;
		if(TextUtils.equals("detail_comment_key", action)){
			final Object data = event.data;
			if(data instanceof PdCommentInfo) {
				
				ViewStub commentStub = (ViewStub)rootView.findViewById(R.id.pd_comment_layout);
				if(commentView == null) {
					commentView = (PDCommentView) commentStub.inflate();
				}

				commentView.initParamData(productEntity);
				commentView.setVisibility(View.VISIBLE);
				commentView.bindData2View((PdCommentInfo)data);
			}else {
				if(commentView != null) {
					
					commentView.setVisibility(View.GONE);
				}
			}
		}
	}

	// 服务
	public void onEventMainThread(ProductDetailEvent event) {
		
		// Under the business-view service action, tags the style view with true and simulates a
		// click on it; nothing happens when the style section was never inflated, as for virtual
		// goods or before bindMainData.
		if(event == null || isDestroyed) {
			return;
		}
		
		final String action = event.action;
		if (TextUtils.equals("pd_PDBusinessView_service", action)) {
			if(styleInputView != null) {
				styleInputView.setTag(true);
				styleInputView.performClick();
			}
		} 

	}
}
