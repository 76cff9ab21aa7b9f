/*
 * Shows one product's detail page. onCreate reads the product id, source and flags from the intent
 * extras and builds the HTTP group and the ProductDetailRequest. It takes the request's entity as
 * the page's single detailEntity, inflates the content, creates one holder per section and then
 * calls loadProduct. loadProduct writes the id into that shared entity, resets the bottom bar and
 * left panel, and starts the detail request with a ProductLoadListener. Package-level static
 * helpers take the activity as an argument so other classes can read its fields, post work onto it
 * and call private steps.
 */
package com.weltetia.app.mall.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.plug.framework.PlugManager;
import com.weltetia.app.mall.plug.framework.open.items.mySize.IPlugMySize1;
import com.weltetia.app.mall.product.panel.DrawerMenuPanel;
import com.weltetia.app.mall.product.panel.FlipPageAdapter;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ProductActionHelper;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.entity.ProductDetailEntity;
import com.weltetia.common.entity.ProductDetailEntity$BasicInfo;
import com.weltetia.common.entity.ProductDetailPrice;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.global.GlobalContext;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.request.ProductDetailRequest;
import com.weltetia.common.request.ProductPriceRequest;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroupWithNPS;
import com.weltetia.corelib.utils.Log;
import com.weltetia.common.utils.ViewInflater;
import com.weltetia.common.widget.FlipPageProvider;
import com.weltetia.common.widget.JDFlipPageLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProductDetailActivity extends MyActivity implements FlipPageProvider
{
    /** Set when this page followed or stopped following its product, so that the favourites list reloads. */
    public static boolean hasAddFavorite;
    public static boolean hasCancelFavorite;

	static final String TAG = ProductDetailActivity.class.getSimpleName();
	/**
	 * Full class name, which the link span passes as the page name when it records a click.
	 */
	static final String CLASS_NAME = ProductDetailActivity.class.getName();
	public static boolean isRunning = false;
	public static boolean isDebugMode= false;

	/**
	 * onCreate replaces this with the request's own entity, so the request, flip adapter and
	 * drawer panel all share one object. The instance made in the constructor only covers the time
	 * before that.
	 */
	ProductDetailEntity detailEntity;
	BottomBarHolder bottomBar;
	SideHolder sideHolder;
	FloatLayerHolder floatLayer;
	DrawerLayout drawerLayout;
	JDFlipPageLayout flipPageLayout;
	DrawerMenuPanel drawerMenuPanel;
	private View backButton;
	ScrollView scrollView;
	ViewGroup drawerContainer;
	View drawerView;
	LeftPanelHolder leftPanel;
	FlipPageAdapter flipAdapter;
	View floatButton;
	View footerView;
	private String fromNotice;
	 String msgId;
	JDDisplayImageOptions imageLoader;
	private long startTime;
	Context baseContext;
	private Bundle extras;
	private View shareButton;
	DrawerPanelHolder drawerPanel;
	/**
	 * Set by loadProduct. getParamsMap, getPageParam and loadPriceOnce read it.
	 */
	long productId;
	ProductDetailActivity$TopImageHolder topImageHolder;
	ProductDetailActivity$ProductInfoHolder productInfoHolder;
	AddressHolder addressHolder;
	DetailHolder detailHolder;
	PromotionHolder promotionHolder;
	RecommendHolder recommendHolder;
	CommentHolder commentHolder;
	ShopHolder shopHolder;
	private View contentView;
	private String landPageId;
	/**
	 * Starts as an "unknown" source and is replaced by the "source" extra when one is present.
	 * Every detail load receives it.
	 */
	SourceEntity source;
	int state;
	/**
	 * Set when a back press closes a layer. While it is true, dispatchKeyEvent consumes every back
	 * key event. resetBackPressed clears it.
	 */
	boolean backPressed;
	boolean skuLoading;
	ProductDetailRequest productRequest;
	ProductDetailEntity$BasicInfo basicInfo;
	ArrayList skuColorList;
	ArrayList skuSizeList;
	ProductDetailPrice marketPrice;
	/**
	 * Only loadPriceOnce sets this, and loadProduct does not clear it, so reloading another SKU
	 * does not request the price again through that method.
	 */
	boolean priceLoaded;
	/**
	 * Set at the start of onDestroy.
	 */
	boolean destroyed;
	boolean fromCart;
	boolean isFromNF;
	/**
	 * Records which panel the drawer container last held: 1 for the left panel, 2 for the drawer
	 * panel. The constructor starts it at 1.
	 */
	int drawerType;

	public ProductDetailActivity()
	{
		this.detailEntity = new ProductDetailEntity();
		this.source = new SourceEntity("unknown", null);
		this.state = 0;

		this.backPressed = false;
		this.skuLoading = false;

		this.destroyed = false;
		this.fromCart = false;

		this.drawerType = 1;
	}

	static void postContentUpdate(ProductDetailActivity activity) {
		activity.post(new ContentUpdateRunnable(activity));
	}

	/**
	 * A request that does not exist yet counts as finished, so this returns true before onCreate
	 * builds one.
	 */
	static boolean isRequestFinished(ProductDetailActivity activity) {
		return activity.productRequest != null ? activity.productRequest.isFinished() : true;
	}

	// Enables the add-to-cart button unless the product explicitly forbids it.
	static boolean updateCartFlag(ProductDetailActivity activity) {
		boolean enabled = true;
		Boolean cartFlag = activity.detailEntity.mBasicInfo.cartFlag;
		// Only an explicit false disables the button. A null flag leaves it enabled, and the
		// returned value is the state that was applied.
		if (cartFlag != null && !cartFlag) {
			enabled = false;
		}
		BottomBarHolder.setCartEnabled(activity.bottomBar, enabled);
		return enabled;
	}

	// The price line waits for the entity's prices, which bindEntityData takes over.
	static boolean isPriceVisible(ProductDetailActivity activity) {
		return activity.marketPrice != null;
	}

	/**
	 * The activity is ignored and the work goes to formatPrice. For example, "12.5" becomes the
	 * price prefix followed by "12.50".
	 */
	static String formatPriceText(ProductDetailActivity activity, String raw) {
		return formatPrice(raw);
	}

	// Shows the left panel (1) or the drawer panel (2) inside the drawer container and opens it.
	static void openDrawerPanel(ProductDetailActivity activity, int type) {
		if (type == 1) {
			// Switching type clears the container first, so only one panel is ever attached. With
			// the same type, the view is added only when the container is empty, so the same view
			// is not added twice.
			if (activity.drawerType != type) {
				activity.drawerContainer.removeAllViews();
				activity.drawerContainer.addView(activity.leftPanel.rootView);
			} else if (activity.drawerContainer.getChildCount() == 0) {
				activity.drawerContainer.addView(activity.leftPanel.rootView);
			}
		} else if (type == 2) {
			if (activity.drawerType != type) {
				activity.drawerContainer.removeAllViews();
				activity.drawerContainer.addView(activity.drawerPanel.getView());
			} else if (activity.drawerContainer.getChildCount() == 0) {
				activity.drawerContainer.addView(activity.drawerPanel.getView());
			}
		}
		// Any other type leaves the container as it is, but still opens the drawer and records the
		// type.
		activity.drawerLayout.openDrawer(activity.drawerContainer);
		activity.drawerType = type;
	}

	/**
	 * Lets other classes reach the private loadProduct, which resets the page state and starts a
	 * new detail request.
	 */
	static void reloadProduct(ProductDetailActivity activity, long id) {
		activity.loadProduct(id);
	}

	/**
	 * Fading in makes the view visible before the animation starts. Fading out starts with the
	 * view as it is and leaves any later visibility change to the listener.
	 */
	static void fadeView(ProductDetailActivity activity, View view, boolean show) {
		if (show) {
			view.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(activity.baseContext, android.R.anim.fade_in);
			view.startAnimation(animation);
			// The listener is attached after startAnimation. The animation only begins on the next
			// drawn frame, so the listener still gets its callbacks.
			animation.setAnimationListener(new FadeInListener(activity, view));
		} else {
			Animation animation = AnimationUtils.loadAnimation(activity.baseContext, android.R.anim.fade_out);
			view.startAnimation(animation);
			animation.setAnimationListener(new FadeOutListener(activity, view));
		}
	}

	/**
	 * Unlike startCallbackAnimation, this makes the view visible before animating it.
	 */
	static void startShowAnimation(ProductDetailActivity activity, Animation animation, View view,
			AnimationCallback callback) {
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
		animation.setAnimationListener(new ShowAnimationListener(activity, view, callback));
	}

	/**
	 * Example: "Shop" gives ">Shop", while null or "" gives an empty string rather than a lone
	 * arrow.
	 */
	static String prefixArrow(ProductDetailActivity activity, String text) {
		return !TextUtils.isEmpty(text) ? ">" + text : "";
	}

	static void startCallbackAnimation(ProductDetailActivity activity, Animation animation, View view,
			AnimationCallback callback) {
		Log.i(TAG, "start animation!");
		view.startAnimation(animation);
		animation.setAnimationListener(new CallbackAnimationListener(activity, view, callback));
	}

	static void postStateUpdate(ProductDetailActivity activity, boolean flag) {
		activity.post(new StateUpdateRunnable(activity, flag));
	}

	/**
	 * Caches the entity's current basic info, SKU lists and market price objects. If the entity
	 * later receives new objects, these fields keep pointing at the old ones until this runs
	 * again.
	 */
	static void bindEntityData(ProductDetailActivity activity) {
		activity.basicInfo = activity.detailEntity.mBasicInfo;
		activity.skuColorList = activity.detailEntity.productDetailSkuColor;
		activity.skuSizeList = activity.detailEntity.productDetailSkuSize;
		activity.marketPrice = activity.detailEntity.mMarketPrice;
	}

	/**
	 * Enables the float layer's action button and binds it to the loaded entity. It then refreshes
	 * the info block, bottom bar, left panel content, promotions and comments, in that order. An
	 * exception at any step is swallowed, and the remaining refreshes do not run.
	 */
	static void onDetailLoaded(ProductDetailActivity activity, boolean flag) {
		try {
			FloatLayerHolder floatLayerHolder = activity.floatLayer;
			floatLayerHolder.actionButton.setEnabled(true);
			ProductActionHelper.bind(floatLayerHolder.activity.getCurrentMyActivity(), floatLayerHolder.actionButton,
					floatLayerHolder.activity.detailEntity, floatLayerHolder.activity.getHttpGroupWithNPSGroup(), null,
					new ActionButtonCallback(floatLayerHolder));
			activity.productInfoHolder.refresh(true);
			BottomBarHolder.onDataLoaded(activity.bottomBar);
			activity.bottomBar.update();
			activity.leftPanel.contentHolder.update();
			PromotionHolder.refresh(activity.promotionHolder);
			CommentHolder.refresh(activity.commentHolder);
		} catch (Exception e) {
		}
	}

	/**
	 * Clears the back-key guard and always returns false, whatever the argument.
	 */
	static boolean resetBackPressed(ProductDetailActivity activity, boolean flag) {
		activity.backPressed = false;
		return false;
	}

	static void toggleFloatLayer(ProductDetailActivity activity) {
		if (activity.floatLayer != null) {
			if (activity.floatLayer.isShowing) {
				activity.floatLayer.setShowing(false);
			} else {
				activity.floatLayer.setShowing(true);
			}
		}
	}

	/**
	 * Hands the history runnable, a string resource and false to LoginUser.executeLoginRunnable.
	 * It returns true whether or not a login is needed.
	 */
	static boolean openHistoryView(ProductDetailActivity activity) {
		Log.i(TAG, "openHistoryView");
		OpenHistoryRunnable openHistory = new OpenHistoryRunnable(activity);
		LoginUser.getInstance().executeLoginRunnable(activity, openHistory, activity.getString(2131560116), false);
		return true;
	}

	static void postRefreshTask(ProductDetailActivity activity) {
		activity.post(new RefreshTask(activity));
	}

	static void postResetTask(ProductDetailActivity activity) {
		activity.post(new ResetTask(activity));
	}

	// Requests the price only once per activity.
	static void loadPriceOnce(ProductDetailActivity activity) {
		if (!activity.priceLoaded) {
			// The flag is set before the request starts, so a second call made while the request
			// is running does not start another one.
			activity.priceLoaded = true;
			activity.productRequest.loadPrice(activity.productId);
		}
	}

	/**
	 * Returns the price prefix plus two decimals, with "0.00" for null, empty, unparseable, zero
	 * or negative input. For example, "8" gives "8.00", while "-3" and "abc" give "0.00" because
	 * the parse error is caught.
	 */
	private static String formatPrice(String raw)
	{
		String ret = "0.00";
		try {
			if (!TextUtils.isEmpty(raw)) {
				Double pr = Double.valueOf(raw);
				if ((pr != null) && (pr.doubleValue() > 0.0D)) {
					DecimalFormat formatter = new DecimalFormat("0.00");
					ret = formatter.format(pr);
				}
			}
		} catch (Exception e) {
		}
		return GlobalContext.PRICE_PREFIX + ret;
	}

	@Override
	public Map getParamsMap() {
		// Reports the current product id under the "productId" key.
		Map params = new HashMap();
		if (!TextUtils.isEmpty(landPageId)) {
			params.put("productId", String.valueOf(productId));
		} else {
			params.put("productId", String.valueOf(productId));
		}
		return params;
	}

	@Override
	public String getPageParam() {
		return String.valueOf(productId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		startTime = System.currentTimeMillis();
		baseContext = getBaseContext();
		setContentView(2130903742);
		extras = getIntent().getExtras();
		// Without extras there is no product to show, so the page finishes before any view or
		// request is built. onPause, onResume and onDestroy null-check the fields they touch for
		// this case.
		if (extras == null) {
			finish();
			return;
		}
		fromNotice = extras.getString("fromNotice");
		msgId = extras.getString("msgId");
		fromCart = getIntent().getBooleanExtra("fromCart", false);
		isFromNF = extras.getBoolean("isFromNF", false);
		// The id comes from "id" or, when that is absent, from "param_skuId".
		Object id = extras.get("id");
		if (id == null) {
			id = extras.get("param_skuId");
		}
		landPageId = extras.getString("param_landPageId");
		if (id == null) {
			finish();
			return;
		}
		// A String such as "100123" is parsed to 100123. Any other value is cast to Long, so an
		// Integer extra or a non-numeric string throws.
		long longId = 0L;
		if ((id instanceof String))
			longId = Long.valueOf(String.valueOf(id)).longValue();
		else {
			longId = ((Long)id).longValue();
		}
		// Created first so that onPause and onResume can pause and resume it. The detail request
		// is then built on the activity's HTTP group.
		this.mHttpGroupWithNPS = new HttpGroupWithNPS(
				this, getHttpGroupaAsynPool(), ProductDetailActivity.class.getSimpleName(), String.valueOf(longId), false);
		this.productRequest = new ProductDetailRequest(getHttpGroupWithNPSGroup());
		// From here on, every holder and adapter built below receives this same entity, and
		// loadProduct updates it in place.
		this.detailEntity = this.productRequest.getEntity();
		this.detailEntity.id = longId;

		View root = findViewById(R.id.header);

		TextView txtTitle = (TextView)root.findViewById(R.id.title_text);
		txtTitle.setText(getString(2131560351));
		backButton = root.findViewById(R.id.title_back);
		shareButton = root.findViewById(R.id.title_share);
		contentView = ViewInflater.inflate(2130903758, null);
		footerView = contentView.findViewById(R.id.lastPriceWarmTips);
		// Images are shown with corners rounded to 3dp, converted to pixels for the device.
		imageLoader = new JDDisplayImageOptions().displayer(
				new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3.0F)));
		setTitleBack((ImageView)findViewById(R.id.title_back_image));
		backButton.setOnClickListener(new BackClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
		scrollView = ((ScrollView) contentView.findViewById(R.id.product_detail_scrollview));
		drawerContainer = ((ViewGroup)findViewById(R.id.leftDrawerContainer));
		drawerView = findViewById(R.id.leftDrawerContent);
		View lftPlViewBody = ViewInflater.inflate(2130903764, null);
		leftPanel = new LeftPanelHolder(this, lftPlViewBody);
		drawerMenuPanel = new DrawerMenuPanel(this, drawerView);
		View drawerMenuBackButton = drawerView.findViewById(R.id.leftDrawerAffColose);
		drawerMenuBackButton.setOnClickListener(new DrawerCloseClickListener(this));
		this.flipAdapter = new FlipPageAdapter(this, ViewInflater.inflate(2130903754, null), this.detailEntity);

		this.floatButton = findViewById(R.id.leftFlipBtn);
		floatButton.setOnClickListener(new FloatButtonClickListener(this));

		flipPageLayout = ((JDFlipPageLayout)findViewById(R.id.flip_page));
		flipPageLayout.setup(this, this.flipAdapter);
		flipPageLayout.setOnFlipListener(new FlipPageListener(this));

		drawerLayout = ((DrawerLayout)findViewById(R.id.drawer_layout));
		drawerLayout.setDrawerListener(new ProductDrawerListener(this));
		Log.i(TAG, new StringBuilder().append("hasLogin = ").append(LoginUser.hasLogin()).toString());
		if (LoginUser.hasLogin()) {
			drawerLayout.setDrawerLockMode(0);
		} else {
			drawerLayout.setDrawerLockMode(1);
		}
		drawerLayout.setDrawerLockMode(0);

		// Section holders bind to parts of the inflated content, while the bottom bar and float
		// layer bind to views of the activity layout. All of them must exist before loadProduct,
		// which resets the bottom bar and left panel.
		this.topImageHolder = new ProductDetailActivity$TopImageHolder(this, contentView.findViewById(R.id.product_detail_header));
		this.productInfoHolder = new ProductDetailActivity$ProductInfoHolder(this, contentView.findViewById(R.id.product_detail_info));
		this.promotionHolder = new PromotionHolder(this, contentView.findViewById(R.id.product_detail_promotion));
		this.commentHolder = new CommentHolder(this, contentView.findViewById(R.id.product_detail_comment));
		this.recommendHolder = new RecommendHolder(this, contentView.findViewById(R.id.product_detail_recommends));
		this.shopHolder = new ShopHolder(this, contentView.findViewById(R.id.shop_lager));
		this.detailHolder = new DetailHolder(this, contentView.findViewById(R.id.product_detail_introduction));
		this.bottomBar = new BottomBarHolder(this, findViewById(R.id.bottom_bar), false);
		this.sideHolder = new SideHolder(this, contentView.findViewById(R.id.prodInfoSide));
		this.floatLayer = new FloatLayerHolder(this, findViewById(R.id.floatLayer));

		// A source passed in the extras replaces the "unknown" default before the first load.
		SourceEntity src = (SourceEntity)extras.get("source");
		if (src != null)
			source = src;
		drawerPanel = new DrawerPanelHolder(this, this.productRequest, this.detailEntity);
		this.bottomBar.refresh();
		drawerPanel.setListener(new DrawerPanelListener(this));
		// Only a fromNotice value of exactly "0" posts the notice runnable.
		if ((!TextUtils.isEmpty(this.fromNotice)) && ("0".equals(this.fromNotice))) {
			post(new FromNoticeRunnable(this));
		}
		// Runs last because it resets holders built above and starts the request whose results
		// fill them.
		loadProduct(longId);
	}

	/**
	 * Pauses the page's HTTP group and takes the size plug's floating button down while the page
	 * is hidden.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (null != mHttpGroupWithNPS)
			mHttpGroupWithNPS.pause();

		closeMySizePlug();
	}

	/**
	 * The HTTP group is resumed, the menu drawer checked, the bottom bar refreshed and the plug
	 * button reopened before super.onResume runs.
	 */
	@Override
	protected void onResume() {
		if (null != mHttpGroupWithNPS) {
			this.mHttpGroupWithNPS.resume();
		}
		try {
			// A user who is not logged in cannot keep the menu drawer open, so it is closed when
			// the page comes back. Errors here are only printed.
			if ((this.drawerMenuPanel != null) && (this.drawerMenuPanel.isOpen()) && (!LoginUser.hasLogin()))
				this.drawerLayout.closeDrawer(drawerView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (bottomBar != null)
			bottomBar.refresh();

		openMySizePlug();

		super.onResume();
	}

	/**
	 * Opens the floating size button only when all of these hold: plugins are on, the flipped page
	 * (page 1) is showing, the plug is installed, supportSizeType is 1 or 2, and a user is logged
	 * in. Any exception is ignored.
	 */
	final void openMySizePlug() {
		if (CommonUtil.getPlugOn()) {
			try {
				if (this.flipPageLayout != null && this.flipPageLayout.getCurrentPage() == 1) {
					IPlugMySize1 mySizePlugBridge = (IPlugMySize1)PlugManager.getInstance().getInstallePlugInstance(
							this, "com.jd.plug.mysizeplug", IPlugMySize1.class);
					int def = this.detailEntity.supportSizeType;
					if (mySizePlugBridge != null && (def == 2 || def == 1) && LoginUserBase.hasLogin()) {
						mySizePlugBridge.openSuspendedButton(this, def);
					}
				}
			}
			catch (Exception ignored)
			{
			}
		}
	}

	/**
	 * Unlike opening, closing does not depend on the page, size type or login state.
	 */
	final void closeMySizePlug() {
		if (CommonUtil.getPlugOn()) {
			try {
				IPlugMySize1 mySizePlugBridge = (IPlugMySize1)PlugManager.getInstance().getInstallePlugInstance(
						this, "com.jd.plug.mysizeplug", IPlugMySize1.class);
				if (mySizePlugBridge != null)
					mySizePlugBridge.closeSuspendedButton(this);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * On page 1, back flips to the first page. Otherwise, pages opened with isFromNF go through
	 * the base class's back handling and all others finish.
	 */
	@Override
	public void onTitleBack() {
		if (this.flipPageLayout.getCurrentPage() == 1)
			this.flipPageLayout.flipBack();
		else {
			if (this.isFromNF)
				super.onTitleBack();
			else
				finish();
		}
	}

	@Override
	public final View getHeaderView() {
		return this.contentView;
	}

	@Override
	public final boolean isFrameEnabled() {
		return true;
	}

	@Override
	public final boolean isScrolledToBottom() {
		// True when the visible bottom reaches the content's measured height. For example, scrollY
		// 1200 plus height 800 against a child height of 2000 gives true. It reads the scroll
		// view's first child, which must exist.
		return scrollView.getScrollY() + scrollView.getHeight() >= scrollView.getChildAt(0).getMeasuredHeight();
	}

	/**
	 * Updates the ids in the shared entity and clears its stock function. It then resets the
	 * bottom bar and left panel and starts a detail request with a new ProductLoadListener.
	 */
	private void loadProduct(long id) {
		this.skuLoading = false;
		this.productId = id;
		String tmpProdId = String.valueOf(id);
		this.detailEntity.skuId = tmpProdId;
		this.detailEntity.id = id;
		this.detailEntity.stockFunction = "";

		post(new LoadStartRunnable(this));
		this.bottomBar.reset();
		leftPanel.contentHolder.reset();

		ProductLoadListener loader = new ProductLoadListener(this);
		// The extras go to the request only when a "csku" extra exists and the requested id equals
		// the "id" extra. For example, a page opened with id 5 and csku passes the extras when
		// loading 5 but null when loading 7.
		if (extras.getString("csku") == null)
			this.productRequest.loadDetail(id, null, this.source, loader);
		else {
			Object pidObject = extras.get("id");
			long pid = 0L;
			if ((pidObject instanceof String))
				pid = Long.valueOf(String.valueOf(pidObject)).longValue();
			else {
				pid = ((Long)pidObject).longValue();
			}
			if (pid != id)
				this.productRequest.loadDetail(id, null, this.source, loader);
			else
				this.productRequest.loadDetail(id, extras, this.source, loader);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Each press closes only the first open item, in this order:
		// float layer, menu drawer, left panel, drawer panel, flipped page.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// One press sends both a down and an up event. Once the down event closes a layer, the
			// guard consumes the matching up event so it cannot close a second layer.
			if (backPressed)
				return true;
			boolean isHandled = false;
			if (this.floatLayer.isShowing) {
				this.backPressed = true;
				this.floatLayer.setShowing(false);
				isHandled = true;
			} else if (this.drawerMenuPanel.isOpen()) {
				this.backPressed = true;
				Log.i(TAG, "openOrCloseView dispatchKeyEvent");
				this.drawerLayout.closeDrawer(this.drawerView);
				isHandled = true;
			} else if (this.leftPanel.isOpen) {
				this.backPressed = true;
				Log.i(TAG, "openOrCloseView dispatchKeyEvent");
				this.drawerLayout.closeDrawer(this.drawerContainer);
				isHandled = true;
			} else if (drawerPanel.isOpen()) {
				backPressed = true;
				drawerPanel.close();
				isHandled = true;
			} else if (flipPageLayout.getCurrentPage() == 1) {
				backPressed = true;
				flipPageLayout.flipBack();
				isHandled = true;
			}

			// Every back event that gets this far posts a reset runnable 500 ms later, whether or
			// not it closed anything.
			post(new BackPressResetRunnable(this), 500);

			if (isHandled) {
				return true;
			}
		}

		// Exceptions from the base dispatch are caught. For the back key the page finishes
		// instead, and any caught failure returns false.
		try {
			return super.dispatchKeyEvent(event);
		} catch (Throwable e) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				finish();
		}
		return false;
	}

	public final void closeMenuDrawer() {
		this.drawerLayout.closeDrawer(this.drawerView);
	}

	/**
	 * Request code 34 with result 1 takes the globally chosen address. When a province is set (not
	 * -1), its province, city, area and town ids go into the entity and into shared preferences.
	 * The address holder refresh and the posted runnable run even when no province is set.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode) {
		case 34:
			if (1 == resultCode) {
				AddressGlobal uAddr = com.weltetia.common.utils.AddressUtil.getAddressGlobal();
				if ((uAddr != null) && (uAddr.getIdProvince() != -1)) {
					detailEntity.provinceID = toIdString(uAddr.getIdProvince());
					detailEntity.cityId = toIdString(uAddr.getIdCity());
					detailEntity.countyId = toIdString(uAddr.getIdArea());
					detailEntity.townId = toIdString(uAddr.getIdTown());
					CommonUtil.setProvinceIDToSharedPreferences(
							uAddr.getIdProvince());
					CommonUtil.setCityIDToSharedPreferences(
							uAddr.getIdCity());
					CommonUtil.setDistrictIdToSharedPreferences(
							uAddr.getIdArea());
					CommonUtil.setTownIdToSharedPreferences(
							uAddr.getIdTown());
				}

				addressHolder.refresh();
				post(new AddressChangedRunnable(this));
			}

			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Each call builds a fresh price request from the detail request, with request type 14 and a
	 * new PriceLoadListener. Unlike loadPriceOnce, it is not limited to one call.
	 */
	public final void requestSkuPrice()
	{
		ProductDetailRequest productDetailRequest = productRequest;
		PriceLoadListener priceListener = new PriceLoadListener(this);
		ProductPriceRequest request = new ProductPriceRequest(productDetailRequest);
		request.requestType = 14;

		request.setListener(priceListener);
		request.execute();
	}

	/**
	 * -1 marks an unset level. For example, a town of -1 gives null and 42 gives "42".
	 */
	private static String toIdString(int id) {
		return id == -1 ? null : String.valueOf(id);
	}

	/**
	 * Marks the page destroyed before cancelling the info holder's and bottom bar's timers by
	 * their tags and stopping the name view. Each holder is null-checked because onCreate may have
	 * finished early.
	 */
	@Override
	protected void onDestroy()
	{
		this.destroyed = true;
		if (this.productInfoHolder != null && this.productInfoHolder.timer != null)
			productInfoHolder.timer.cancel(productInfoHolder.timerTag);
		if (bottomBar != null && bottomBar.timer != null)
			bottomBar.timer.cancel(bottomBar.timerTag);
		if (this.productInfoHolder != null)
			this.productInfoHolder.nameView.stop();
		super.onDestroy();
	}

	/**
	 * Posted to refresh the product info block from the entity, its price block aside.
	 */
	static final class RefreshTask implements Runnable {
		final ProductDetailActivity activity;

		RefreshTask(ProductDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void run() {
			// Passes false, whereas onDetailLoaded passes true to the same refresh.
			activity.productInfoHolder.refresh(false);
		}
	}
}
