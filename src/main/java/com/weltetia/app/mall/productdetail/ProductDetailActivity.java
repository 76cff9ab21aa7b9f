/*
 * Loads one product by the id in its intent and shows it in a fragment-based page, with an
 * add-to-cart button and a dimmed overlay for pop-up layers. onCreate builds the entity under a
 * per-instance manage key, registers with DetailManager for navigation actions, builds the views
 * and sends the productDetail request. ProductListener then posts either showProduct or showError
 * to the UI. EventBus delivers layer and count events only between onStart and onStop, and
 * onDestroy drops the DetailManager entry. Back closes the overlay first, then the info page, then
 * the screen.
 */
package com.weltetia.app.mall.productdetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.comment.CommentListActivity;
import com.weltetia.app.mall.productdetail.entity.ProductDetailEntity;
import com.weltetia.app.mall.productdetail.entity.detailcomment.PdCommentInfo;
import com.weltetia.app.mall.productdetail.event.DetailEvent;
import com.weltetia.app.mall.productdetail.event.LayerEvent;
import com.weltetia.app.mall.productdetail.event.ProductDetailEvent;
import com.weltetia.app.mall.productdetail.fragment.PDInfoFragment;
import com.weltetia.app.mall.productdetail.page.ProductDetailInfoPage;
import com.weltetia.app.mall.productdetail.utils.DetailManager;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 商品详情页：按 "id" 取商品（productDetail），上为商品页 PDInfoFragment，图文详情为 ProductDetailInfoPage（或
 * ProductDetailInfoActivity），评价进入 CommentListActivity；各视图的浮层盖在页面上，底部加入购物车。
 */
public class ProductDetailActivity extends BaseActivity implements DetailManager.RefreshListener {

	/**
	 * Prefix of the manage key, and the name this screen listens under in DetailManager.
	 */
	static final String NAME = "pd_ProductDetailActivity";

	/**
	 * The info fragment is handed this same entity, which showProduct updates in place on every
	 * load.
	 */
	ProductDetailEntity product;
	String manageKey;
	PDInfoFragment infoFragment;
	ProductDetailInfoPage infoPage;
	FrameLayout pageContainer;
	FrameLayout layerContainer;
	TextView errorView;
	Button addCartButton;
	/**
	 * Quantity sent with add to cart; it starts at 1 and follows the style input's refreshNum
	 * events.
	 */
	int buyCount = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageId(ProductDetailTracker.getPageId(ProductDetailActivity.class.getName()));
		long id = readId(getIntent().getExtras());
		// hashCode makes the key differ per instance, so two open detail screens keep separate
		// DetailManager entries, and onDestroy removes only its own.
		manageKey = NAME + hashCode();
		product = new ProductDetailEntity();
		product.id = id;
		product.skuId = String.valueOf(id);
		product.mManageKey = manageKey;
		DetailManager.getInstance(manageKey).addRefreshListener(NAME, this);
		// The views must exist before loadProduct, since its callbacks post work that touches
		// errorView and addCartButton.
		setContentView(buildContent());
		loadProduct();
	}

	/** "id" 可为数字或文字（深链接带来的），也可为 "skuId" */
	public static long readId(Bundle extras) {
		if (extras == null) {
			return 0;
		}
		// skuId is consulted only when id is absent or null.
		Object id = extras.get("id");
		if (id == null) {
			id = extras.get("skuId");
		}
		if (id instanceof Number) {
			return ((Number) id).longValue();
		}
		// Any other value is parsed from its trimmed text: " 123 " gives 123, while "abc" gives 0,
		// the same as a missing key.
		try {
			return id == null ? 0 : Long.parseLong(id.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private View buildContent() {
		FrameLayout root = new FrameLayout(this);
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		pageContainer = new FrameLayout(this);
		pageContainer.setId(R.id.product_detail_info_container);
		// Height 0 with weight 1 lets the page take all the height the button below leaves.
		column.addView(pageContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		errorView = new TextView(this);
		errorView.setGravity(Gravity.CENTER);
		errorView.setVisibility(View.GONE);
		// The error text shares the page container with the info fragment that showProduct adds
		// later.
		pageContainer.addView(errorView);
		addCartButton = new Button(this);
		addCartButton.setId(R.id.product_add_to_cart);
		addCartButton.setText(R.string.babel_add_to_cart);
		// Stays disabled until a loaded product's cartFlag allows buying.
		addCartButton.setEnabled(false);
		addCartButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addToCart();
			}
		});
		column.addView(addCartButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(column);
		layerContainer = new FrameLayout(this);
		// Added after the column, so it draws on top of the page; an alpha of 0x80 dims the page
		// by about half.
		layerContainer.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
		layerContainer.setVisibility(View.GONE);
		layerContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the dimmed area around a layer closes it.
				dismissLayer();
			}
		});
		root.addView(layerContainer);
		return root;
	}

	void loadProduct() {
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setFunctionId("productDetail");
		setting.putJsonParam("skuId", product.skuId);
		setting.setEffect(1);
		setting.setListener(new ProductListener());
		getHttpGroupaAsynPool().add(setting);
	}

	final class ProductListener implements HttpGroup.OnCommonListener {
		@Override
		public void onReady(HttpGroup.HttpSettingParams params) {
		}

		@Override
		public void onEnd(HttpGroup.HttpResponse response) {
			final JSONObjectProxy json = response.getJSONObject();
			// A reply counts only with code "0" and a wareInfo object. Otherwise the server's
			// message is shown, or the default text when there is no message.
			if (json == null || !"0".equals(json.optString("code")) || json.getJSONObjectOrNull("wareInfo") == null) {
				showError(json == null ? null : json.optString("message"));
				return;
			}
			// The views are changed in a posted runnable, not in the network callback itself;
			// showError posts the same way.
			post(new Runnable() {
				@Override
				public void run() {
					showProduct(json);
				}
			});
		}

		@Override
		public void onError(HttpGroup.HttpError error) {
			showError(null);
		}
	}

	void showError(final String message) {
		post(new Runnable() {
			@Override
			public void run() {
				errorView.setText(TextUtils.isEmpty(message) ? getString(R.string.load_fail_try_again) : message);
				errorView.setVisibility(View.VISIBLE);
				addCartButton.setEnabled(false);
			}
		});
	}

	/** 静态信息（1111）与价格、促销等（1112）都在 productDetail 的应答里；评价摘要随后交给商品页 */
	void showProduct(JSONObjectProxy json) {
		// The reply can arrive after the screen has begun finishing, and nothing is bound then.
		if (isFinishing()) {
			return;
		}
		product.update(json, ProductDetailEntity.FUNCTION_SKUDETAIL, false);
		product.update(json, ProductDetailEntity.FUNCTION_SKUDYINFO, false);
		// Enabled again on each successful load, after showError may have disabled it.
		addCartButton.setEnabled(product.mBasicInfo.cartFlag);
		// The fragment is created only once; later loads, such as pd_pd reloads, rebind basic info
		// on the existing instance. commitNowAllowingStateLoss adds it at once and does not throw
		// if the state was already saved.
		if (infoFragment == null) {
			infoFragment = new PDInfoFragment();
			infoFragment.setProductEntity(product);
			getSupportFragmentManager().beginTransaction().add(R.id.product_detail_info_container, infoFragment)
					.commitNowAllowingStateLoss();
		} else {
			infoFragment.initBasicInfo();
		}
		// These bindings run on every load, after the fragment is in place.
		infoFragment.buildTopImageData();
		infoFragment.bindDetailData();
		infoFragment.bindCouponAndRecommendViews();
		infoFragment.bindSkinView();
		// wareInfo is present, as onEnd checked it; a missing commentInfo sends the event with
		// null data.
		JSONObjectProxy comment = json.getJSONObjectOrNull("wareInfo").getJSONObjectOrNull("commentInfo");
		EventBus.getDefault().post(new DetailEvent("detail_comment_key", product.skuId,
				comment == null ? null : JDJSON.parseObject(comment.toString(), PdCommentInfo.class)));
	}

	void addToCart() {
		// The summary takes the current buyCount. The success toast needs a non-null response with
		// result code 0, and anything else shows the failure text.
		ShoppingBaseController.addSingleProductToCart(this, new CartSkuSummary(product.skuId, buyCount), true, true, false,
				new ShoppingBaseController.ShoppingSingleListener() {
					@Override
					public void onReady() {
					}

					@Override
					public void onError(String error) {
						ToastUtils.shortToast(ProductDetailActivity.this, R.string.add_to_cart_faile);
					}

					@Override
					public void onEnd(CartResponse cartResponse) {
						super.onEnd(cartResponse);
						ToastUtils.shortToast(ProductDetailActivity.this, cartResponse != null && cartResponse.getResultCode() == 0
								? R.string.add_to_cart_success : R.string.add_to_cart_faile);
					}
				});
	}

	@Override
	public void refreshView(String action, Bundle bundle) {
		// Actions arrive through DetailManager under this screen's manage key; for the comment
		// page the bundle's "key" int defaults to 0.
		if ("pd_ProductDetailActivity_toInfoPage".equals(action)) {
			showInfoPage();
		} else if ("pd_ProductDetailActivity_tocCommentPage".equals(action)) {
			CommentListActivity.start(this, product.id, product.skuId, bundle.getInt("key", 0));
		} else if ("pd_ProductDetailActivity_toFinish".equals(action)) {
			// None of the three exact action names starts with "pd_pd", so a prefixed action can
			// only reach this branch.
			finish();
		} else if (action != null && action.startsWith("pd_pd")) {
			// 秒杀、预售到时：重新取商品
			loadProduct();
		}
	}

	/** 图文详情：开关 pdInfoFragment 打开时在本页显示，否则打开 ProductDetailInfoActivity */
	void showInfoPage() {
		if (!ProductDetailTracker.useInfoFragment()) {
			Intent intent = new Intent(this, ProductDetailInfoActivity.class);
			intent.putExtra("skuId", product.skuId);
			intent.putExtra("name", product.mBasicInfo.name);
			intent.putExtra("supportSize", product.supportSizeType);
			startActivity(intent);
			return;
		}
		// The page is added only once and afterwards only shown or hidden, so its views persist
		// between visits; loadData still runs on every visit.
		if (infoPage == null) {
			infoPage = new ProductDetailInfoPage();
			Bundle arguments = new Bundle();
			arguments.putString("skuId", product.skuId);
			infoPage.setArguments(arguments);
			getSupportFragmentManager().beginTransaction().add(R.id.product_detail_info_container, infoPage).commitNow();
		}
		getSupportFragmentManager().beginTransaction().hide(infoFragment).show(infoPage).commitNow();
		infoFragment.setCurrentTab(false);
		infoPage.loadData();
	}

	@Override
	public void onBackPressed() {
		if (layerContainer.getVisibility() == View.VISIBLE) {
			dismissLayer();
		} else if (infoPage != null && infoPage.isVisible()) {
			// The product page comes back with the reverse of showInfoPage's swap, and
			// setCurrentTab(true) undoes its false.
			getSupportFragmentManager().beginTransaction().hide(infoPage).show(infoFragment).commitNow();
			infoFragment.setCurrentTab(true);
		} else {
			super.onBackPressed();
		}
	}

	/** 浮层：优惠券、促销、服务、白条等视图盖在页面下部 */
	public void onEventMainThread(LayerEvent event) {
		if (event == null || !(event.data instanceof View)) {
			return;
		}
		View layer = (View) event.data;
		// A view can have only one parent, so a layer still attached elsewhere is detached before
		// being added here.
		ViewParent parent = layer.getParent();
		if (parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(layer);
		}
		// Only one layer shows at a time, and a new event replaces the previous one.
		layerContainer.removeAllViews();
		layerContainer.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		layer.setVisibility(View.VISIBLE);
		layerContainer.setVisibility(View.VISIBLE);
	}

	public void onEventMainThread(ProductDetailEvent event) {
		if (event == null) {
			return;
		}
		if ("pd_ProductDetailActivity_dismiss_layer".equals(event.action)) {
			dismissLayer();
		} else if ("pd_PDStyleInputView_refreshNum".equals(event.action) && event.data instanceof Integer) {
			buyCount = (Integer) event.data;
		}
	}

	void dismissLayer() {
		// Removing the views detaches them, so a later LayerEvent can attach the same view again.
		layerContainer.removeAllViews();
		layerContainer.setVisibility(View.GONE);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs again after each onStop, and the check keeps a single registration.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// From here until the next onStart, layer and count events do not reach this screen.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the DetailManager entry that onCreate made under this instance's key.
		DetailManager.remove(manageKey);
	}
}
