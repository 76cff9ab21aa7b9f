/*
 * Product-detail screen built on the MVP base: onCreate binds the views, attaches itself to a
 * SingleProductPresenter, reads the product from the extras and asks the presenter to load it by
 * id. The presenter's data then drives the view callbacks: showProducts fills the grid and like
 * state, showLoadingFail swaps in a retry page, and showOffShelfAndExit closes the screen.
 * contentLayout holds whichever of these is current. onClick sends share, like, back and
 * go-to-detail taps to the presenter's loaded values. onNewIntent repeats the extras parsing so a
 * reused instance reloads for the new product.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.entity.FeedItem;
import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.utils.GoodStuffKeys;
import com.weltetia.app.mall.goodstuff.model.utils.GoodStuffMarginDecoration;
import com.weltetia.app.mall.goodstuff.model.utils.LikeCountFormatter;
import com.weltetia.app.mall.goodstuff.model.utils.LikeHelper;
import com.weltetia.app.mall.goodstuff.presenter.adapter.SingleProductDetailAdapter;
import com.weltetia.app.mall.goodstuff.presenter.navigation.SingleProductNavigator;
import com.weltetia.app.mall.goodstuff.presenter.impl.SingleProductPresenter;
import com.weltetia.app.mall.goodstuff.presenter.view.SingleProductView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.cps.CpsUnplGenerateInteractor;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.ShareImageInfo;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.List;

public class SingleProductDetailActivity extends MvpBaseActivity implements View.OnClickListener, SingleProductView {
	/**
	 * Inflated apart from the activity layout and holding the grid, like area and detail link; it
	 * appears on screen only once showProducts adds it to contentLayout.
	 */
	private View mContent;
	private RecyclerView recyclerView;
	SingleProductDetailAdapter adapter;
	/**
	 * Its id drives the load request, the page-view report, the click statistics keys and
	 * getPageParam.
	 */
	ProductItem productEntity; // 单品实体
	TextView likeCount; // 点赞数
	SimpleDraweeView likeIcon;//点赞图标
	private Bundle extras; // 启动当前Activity的Bundle
	private RelativeLayout likeLayout; // 点赞区域
	private RelativeLayout titleLayout; // 标题栏区域
	private TextView shareText; // 分享按钮
	private SimpleDraweeView shareIcon; // 分享按钮
	private SimpleDraweeView backIcon; // 返回按钮
	RelativeLayout contentLayout; // 内容区域
	private TextView gotoDetailText;
	private LinearLayout shareLayout;
	/**
	 * Kept so that repeated showProducts calls add the item decoration once instead of stacking
	 * extra spacing each time.
	 */
	private GoodStuffMarginDecoration marginDecoration; // 已添加的间距装饰

	//错误处理相关
	private LinearLayout errorTipsLayout;
	private SimpleDraweeView errorImage;
	private TextView errorText;
	private Button errorButton;

	/**
	 * Inflated on the first failure and then reused for later failures.
	 */
	private View loadingFail;
	private Button retryButton;
	private ImageView retryImage;

	@Override
	protected BaseNavigator createNavigator() {
		// Goes through the protected buildNavigator, so a subclass can override that to supply a
		// different navigator.
		return buildNavigator();
	}

	@Override
	protected BasePresenter createPresenter() {
		return buildPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are bound before the presenter is attached and before any load is dispatched,
		// because the show callbacks write to these fields.
		initViews();
		getPresenter().attachUI(this);
		setUseBasePV(false);
		extras = getIntent().getExtras();
		if (extras != null) {
			// A serialized ProductItem is used when present; otherwise a bare ProductItem is built
			// from the plain "id" extra.
			productEntity = (ProductItem) extras.getSerializable("SingleProductEntity");

			if (productEntity == null) {
				productEntity = new ProductItem();
				productEntity.id = extras.getString("id");
			}
		}

		// A load is requested only for a non-empty id; without one nothing loads and the content
		// area stays as the layout left it.
		if (!TextUtils.isEmpty(productEntity.id)) {
			((SingleProductPresenter) getPresenter()).dispatchAction(productEntity.id);
		}
	}

	protected SingleProductNavigator buildNavigator() {
		return new SingleProductNavigator();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page view is reported on every resume and keyed by the current product id.
		JDMtaUtils.sendPagePv(this, this.getClass().getName(), productEntity.id, "GoodStuff_ProductDetail", "");
	}

	//初始化控件
	private void initViews() {
		contentLayout = (RelativeLayout) findViewById(R.id.single_product_detail_content);
		// Inflated with a null parent, so these views are not yet shown; showProducts attaches
		// them to contentLayout.
		mContent = ImageUtil.inflate(R.layout.activity_goodstuff_single_product_detail_content, null);
		recyclerView = (RecyclerView) mContent.findViewById(R.id.recycler_single_product_detail_content);

		shareText = (TextView) findViewById(R.id.tv_topic_detail_share);
		// The text share button stays hidden; shareIcon is the share entry handled in onClick.
		shareText.setVisibility(View.GONE);
		backIcon = (SimpleDraweeView) findViewById(R.id.iv_topic_detail_back);
		// The like views come from mContent, not the activity layout. Only likeCount gets its
		// listener here; likeLayout and likeIcon get theirs in showProducts once items exist.
		likeLayout = (RelativeLayout) mContent.findViewById(R.id.ll_topic_detail_like);
		titleLayout = (RelativeLayout) findViewById(R.id.layout_goodstuff_common_title);
		backIcon.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
		likeIcon = (SimpleDraweeView) mContent.findViewById(R.id.iv_product_like);

		shareLayout = (LinearLayout) findViewById(R.id.ll_share);
		likeCount = (TextView) mContent.findViewById(R.id.tv_like_num);
		likeCount.setOnClickListener(this);
		shareIcon = (SimpleDraweeView) findViewById(R.id.iv_topic_detail_share);
		gotoDetailText = (TextView) mContent.findViewById(R.id.tv_goto_product_detail_text);

		//错误处理相关
		errorTipsLayout = (LinearLayout) findViewById(R.id.loading_error_tips_layout);
		errorImage = (SimpleDraweeView) findViewById(R.id.jd_tip_image);
		errorText = (TextView) findViewById(R.id.jd_tip_tv2);
		errorButton = (Button) findViewById(R.id.jd_tip_button);

		shareIcon.setOnClickListener(this);
		gotoDetailText.setOnClickListener(this);
	}

	@Override
	protected int createLayout() {
		return R.layout.activity_goodstuff_single_product_detail;
	}

	protected SingleProductPresenter buildPresenter() {
		return new SingleProductPresenter(this);
	}


	@Override
	public void showProgress() {
	}

	@Override
	public void hideProgress() {

	}

	@Override
	public boolean isRetain() {
		return false;
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_topic_detail_share: //分享
				// Every share field comes from the presenter's loaded data, so the values depend
				// on what the presenter last loaded.
				ShareInfo shareInfo = new ShareInfo();
				shareInfo.setIconUrl(((SingleProductPresenter) getPresenter()).getGoodsPic());
				shareInfo.setUrl(((SingleProductPresenter) getPresenter()).getShareUrl());
				shareInfo.setTitle(((SingleProductPresenter) getPresenter()).getShareTitle());
				shareInfo.setSummary(((SingleProductPresenter) getPresenter()).getShareContent());
				shareInfo.setShareImageInfo(new ShareImageInfo("https://img.example/mobilecms/share_logo.png", "只挑好的", ((SingleProductPresenter) getPresenter()).getShareImage(), shareInfo.getTitle(), shareInfo.getSummary()));
				ShareUtil.panel(this, shareInfo);
				JDMtaUtils.onClickWithPageId(this, "GoodStuffProduct_Share", SingleProductDetailActivity.class.getName(), GoodStuffKeys.buildProductKey(productEntity), "__", "GoodStuff_ProductDetail");
				break;
			case R.id.iv_topic_detail_back: //返回按钮
				finish();
				break;
			case R.id.ll_topic_detail_like: //点赞
			// The like area, its icon and the count text all run the same like request.
			case R.id.iv_product_like:
			case R.id.tv_like_num:
				int status = ((SingleProductPresenter) getPresenter()).getHasLiked();
				// Sends the current liked status with the presenter's id; the outcome comes back
				// through SingleProductLikeCallback.
				LikeHelper.sendLike(this, 2, ((SingleProductPresenter) getPresenter()).getId(), status, new SingleProductLikeCallback(this));
				JDMtaUtils.onClickWithPageId(this, "GoodStuffProduct_LikeProduct", SingleProductDetailActivity.class.getName(), GoodStuffKeys.buildProductKey(productEntity), "__", "GoodStuff_ProductDetail");
				break;
			case R.id.tv_goto_product_detail_text:
				JDMtaUtils.onClickWithPageId(this, "GoodStuffProduct_CheckDetail", SingleProductDetailActivity.class.getName(), GoodStuffKeys.buildProductKey(productEntity), "__", "GoodStuff_ProductDetail");
				openProductDetail();
				break;
			default:
				break;
		}
	}

	/**
	 * cps跳转 -> 商品详情页
	 */
	public void openProductDetail() {
		// With no sku id the tap does nothing: no CPS request and no navigation.
		if (!TextUtils.isEmpty(((SingleProductPresenter) getPresenter()).getSkuId())) {
			final String source = ((SingleProductPresenter) getPresenter()).getKm();
			final String pin = ((SingleProductPresenter) getPresenter()).getPin();
			final String skuId = ((SingleProductPresenter) getPresenter()).getSkuId();
			// The CPS request is made with the sku, km, pin and CPS parameter before the detail
			// page is opened.
			CpsUnplGenerateInteractor.getData(skuId, source, pin, ((SingleProductPresenter) getPresenter()).getCpsParam(), productEntity.id);
			try {
				// A non-numeric sku makes parseLong throw NumberFormatException; it is caught and
				// printed, so the user stays on this page.
				ProductNavigator.toProductDetail(this, Long.valueOf(Long.parseLong(skuId)), "", null);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	public void showProducts(List<FeedItem> entityList) {
		// With no items the tip is shown, the tip button and share bar are hidden, and mContent is
		// not added to contentLayout.
		if (entityList.size() == 0) {
			errorTipsLayout.setVisibility(View.VISIBLE);
			errorButton.setVisibility(View.GONE);
			shareLayout.setVisibility(View.GONE);
			JDImageUtils.displayImage("res:///2130838080", errorImage);
			errorText.setText("暂时没有好东西，换个清单看看吧");
		} else {
			shareLayout.setVisibility(View.VISIBLE);
			likeLayout.setOnClickListener(this);
			likeIcon.setOnClickListener(this);
			// Clearing first lets the grid replace a failure page or earlier content instead of
			// sitting beside it.
			contentLayout.removeAllViews();
			contentLayout.addView(mContent);
			adapter = new SingleProductDetailAdapter(this, productEntity);
			adapter.setItems(entityList);
			recyclerView.setAdapter(adapter);
			// The grid has three columns; SingleProductSpanSizeLookup sets how many columns each
			// position takes.
			GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
			if (marginDecoration == null) {
				marginDecoration = new GoodStuffMarginDecoration(1794, 3, DPIUtil.getWidthByDesignValue720(5), 0, DPIUtil.getWidthByDesignValue720(4));
				recyclerView.addItemDecoration(marginDecoration);
			}
			gridLayoutManager.setSpanSizeLookup(new SingleProductSpanSizeLookup(this, gridLayoutManager));
			recyclerView.setLayoutManager(gridLayoutManager);
			LikeCountFormatter.setLikeCountText(likeCount, ((SingleProductPresenter) getPresenter()).getLikeNum());
			// A liked status of 0 or 1 picks one of two icons; any other value leaves the icon as
			// it was.
			if (((SingleProductPresenter) getPresenter()).getHasLiked() == 0) {
				JDImageUtils.displayImage("res:///2130840785", likeIcon);
			} else if (((SingleProductPresenter) getPresenter()).getHasLiked() == 1) {
				JDImageUtils.displayImage("res:///2130840786", likeIcon);
			}
		}

	}

	public void showLoadingFail() {
		// The failure page and its retry listener are built once and reused by later calls.
		if (loadingFail == null) {
			loadingFail = ImageUtil.inflate(R.layout.jd_common_state_page_01, null);
			retryButton = (Button) loadingFail.findViewById(R.id.jd_tip_button);
			retryButton.setText(R.string.loading_error_again);
			retryImage = (ImageView) loadingFail.findViewById(R.id.jd_tip_image);
			retryImage.setBackgroundResource(R.drawable.y_03);
			TextView title = (TextView) loadingFail.findViewById(R.id.jd_tip_tv1);
			title.setText(R.string.cart_error_fail);
			TextView message = (TextView) loadingFail.findViewById(R.id.jd_tip_tv2);
			message.setText(R.string.cart_error_fail_check);
			retryButton.setOnClickListener(new SingleProductRetryListener(this));
		}
		// Whatever was shown is removed, and the failure page fills the whole content area.
		contentLayout.removeAllViews();
		contentLayout.addView(loadingFail, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	public void showOffShelfAndExit() {
		ToastUtils.shortToast(this, "该推荐已被下线，换一个看看");
		// The toast is shown before finish, so the message is still visible after the screen
		// closes.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 273:
				// For this request code the LikeHelper login flag is cleared whatever the
				// resultCode, so the next like tap is not held back by it.
				LikeHelper.loginInProgress = false;
				break;
			default:
				break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Same parsing as onCreate; if the new intent has no extras, the previous productEntity is
		// kept and reloaded.
		extras = intent.getExtras();
		if (extras != null) {
			productEntity = (ProductItem) extras.getSerializable("SingleProductEntity");

			if (productEntity == null) {
				productEntity = new ProductItem();
				productEntity.id = extras.getString("id");
			}
		}

		if (!TextUtils.isEmpty(productEntity.id)) {
			((SingleProductPresenter) getPresenter()).dispatchAction(productEntity.id);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public String getPageParam() {
		// Returns an empty string when no product was ever set, for example when the screen was
		// opened without extras.
		return productEntity != null ? productEntity.id : "";
	}
}
