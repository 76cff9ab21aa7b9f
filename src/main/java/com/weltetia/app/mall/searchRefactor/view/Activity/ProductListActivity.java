/*
 * Drives the product search result screen. It reads the entry intent, hands the keyword and hint
 * words to a ProductListPresenter, and then serves as that presenter's view: the list, its
 * overlaid top layout, sort and filter tabs, a filter drawer, keyword chips, promotion and coupon
 * bars, and the cart badge. Control runs from onCreate through presenter setup to reload(true).
 * After that the presenter calls the many show and hide methods here. User actions here (chips,
 * voice, camera, corrected keyword, backup keywords) write the keyword and request fields into the
 * presenter's shared params JSON before asking it for a new list. Results from the search, voice
 * and camera screens come back through onActivityResult.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.more.VoiceSearchActivity;
import com.weltetia.app.mall.more.VoiceSearchLayout;
import com.handmark.pulltorefresh.library.LoadMoreListener;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.SearchInfo;
import com.weltetia.app.mall.searchRefactor.model.entity.ShopInfo;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.BackupEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.Tag;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.TiledFilterTagsEntity;
import com.weltetia.app.mall.searchRefactor.presenter.productlist.ProductListPresenter;
import com.weltetia.app.mall.searchRefactor.view.filter.HotwordAdapter;
import com.weltetia.app.mall.searchRefactor.view.baseview.ItemDecor;
import com.weltetia.app.mall.searchRefactor.view.baseview.ProductListFilterPanel;
import com.weltetia.app.mall.searchRefactor.view.baseview.ProductListFilterTabs;
import com.weltetia.app.mall.searchRefactor.view.baseview.ProductListPullToRefreshListView;
import com.weltetia.app.mall.searchRefactor.view.baseview.ProductListSelectTabs;
import com.weltetia.app.mall.searchRefactor.view.baseview.ProductListShopAtyView;
import com.weltetia.app.mall.searchRefactor.view.baseview.ProductListTagView;
import com.weltetia.app.mall.searchRefactor.view.baseview.PromotionCountDownView;
import com.weltetia.app.mall.searchRefactor.view.baseview.PromotionMultiLineTextView;
import com.weltetia.app.mall.searchRefactor.view.contract.IProductListView;
import com.weltetia.app.mall.searchRefactor.view.ui.FilterActionListener;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.XView.IXView;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.database.table.SearchHistoryTable;
import com.weltetia.common.deeplinkhelper.DeepLinkScanHelper;
import com.weltetia.common.entity.ProductListHotTag;
import com.weltetia.common.entity.ProductTagEntity;
import com.weltetia.common.entity.SearchFilter;
import com.weltetia.common.tagcloud.CloudTagLayout;
import com.weltetia.common.ui.JDDrawerLayout;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.AnimUtils;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.VoiceUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every presenter call casts getPresenter() to ProductListPresenter, so createPresenter and
 * newPresenter must keep returning that type.
 */
public class ProductListActivity extends MvpBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, IProductListView {
	/**
	 * 语音控件显示
	 */
	static boolean voiceSearchFlag = false;
	/**
	 * Saved through the presenter in onSaveInstanceState and read back in onCreate.
	 * onActivityResult sets it true by default, false on an OK result, and true again for a camera
	 * result.
	 */
	boolean eggShowedFlag;
	/**
	 * Height in pixels of the top layout that floats over the list, measured in handleListTitle.
	 * resetListState puts it back to 0, and while it is 0 startTopAnimation leaves the top layout
	 * where it is.
	 */
	private int topLayoutHeight;
	/**
	 * Set from the search screen's result or by setAllWorldShopping. searchNewKeyword passes it,
	 * ORed with fromChannel, as the utf8 flag of the search.
	 */
	private boolean isAllWorldShopping = false;
	/**
	 * 入口中传递过来的hintword
	 */
	private String hintWord;
	/**
	 * 入口中传递过来的realword
	 */
	private String realWord;

	/**
	 * Read from the GLOBAL_FROM_CHANNEL extra, passed into initState and forwarded to the search
	 * screen.
	 */
	private boolean fromChannel;

	/**
	 * Words for the footer's backup-keyword cloud. It is separate from backupKeywords, so the
	 * empty-result view and the footer can each show their own set.
	 */
	List<String> footerBackupKeywords = new ArrayList<String>();
	/**
	 * Invisible first header of the list whose height matches topLayoutHeight, so the first rows
	 * start below the top layout drawn over the list.
	 */
	TextView headerPlaceholderView; //占位view
	int listOffset;

	/**
	 * Forwarded unchanged to the search screen; showChannelTip reads its channel title.
	 */
	private SearchInfo searchInfo;// 入口跳转传过来的searchinfo
	private RelativeLayout promotionRecommendView;
	/**
	 * Last runnable posted by postDrawerCheck; onDestroy removes it from the handler.
	 */
	private Runnable pendingRunnable;
	AlertDialog.Builder voiceChoiceDialogBuilder;
	AlertDialog voiceChoiceDialog;
	/**
	 * When false, the hint and real words come from the intent and are forwarded to the search
	 * screen; when true, they come from shared preferences.
	 */
	private boolean hintWordSameAsMain = true;
	private boolean audioButtonHidden = false;
	private LinearLayout footerLayout;
	private View footerBackupLayout;
	private CloudTagLayout footerBackupContainer;
	private HotwordAdapter footerBackupAdapter;
	/**
	 * One instance serves both the filter button and the keyword-correction row, which it tells
	 * apart by view id.
	 */
	private ButtonClickListener buttonClickListener;
	private LinearLayout loadingLayout;
	/**
	 * 促销文字
	 */
	PromotionMultiLineTextView promotionTextView;

	IXView mXView;

	@Bind(R.id.shop_aty)
	ProductListShopAtyView atyInfo;

	@Bind(R.id.tv_seacch_relativeLayout_activity_title)
	FrameLayout searchRelativeLayout;

	@Bind(R.id.product_totalcost_count_price_tv)
	TextView totalPriceTextView;

	@Bind(R.id.tv_conpon_select)
	TextView tvConponSelect;

	@Bind(R.id.iv_conpon)   // 返回红包选择
	ImageView ivConponSelect;

	@Bind(R.id.ll_conpon_select)
	LinearLayout llConponSelectView;

	@Bind(R.id.rl_coupon_select)  // 返回红包选择
	RelativeLayout rlConponSelectView;

	@Bind(R.id.titleText)
	TextView searchCateText;

	@Bind(R.id.product_list_top_layout)
	RelativeLayout productTopLayout;

	@Bind(R.id.common_title)
	RelativeLayout commonTitle;

	@Bind(R.id.below_tab_view)
	LinearLayout belowTabView;

	@Bind(R.id.switch_grid_list)
	ImageView mSwitchButton;

	@Bind(R.id.product_list_search_history)
	ImageView historyImage;

	@Bind(R.id.product_list_shopcart)
	ImageView shopCartImage;  // 购物车

	@Bind(R.id.product_list_float_count_num)
	TextView countNumTv;

	@Bind(R.id.product_list_ladder_msg)
	TextView ladderMsgTv;

	@Bind(R.id.product_list_to_top)
	ImageView imageToTop;

	@Bind(R.id.correct_view) //关键字纠错
	LinearLayout keywordCorrectLayout;

	@Bind(R.id.product_list_ladder_msg_view)
	RelativeLayout ladderMsgView;

	@Bind(R.id.product_list_search_layout)
	View productListSearchAutoSearchLayout;

	@Bind(R.id.product_shopping_car_count)
	TextView cartCount;   // 购物车数量
	@Bind(R.id.search_text)
	AutoCompleteTextView autoCompleteEt;

	@Bind(R.id.layout_input)
	LinearLayout inputLayout;

	@Bind(R.id.loading_layout)
	JDProgressBar curLoading;

	@Bind(R.id.layout_container)
	LinearLayout horzContainer;

	@Bind(R.id.layout_horz)
	HorizontalScrollView horzLayout;

	@Bind(R.id.product_totalcost_exchange)
	TextView btnPromotion;
	@Bind(R.id.product_totalcost_settle_accounts_but)
	TextView goShoppingCarTextView;
	@Bind(R.id.product_list)
	ProductListPullToRefreshListView wareInfoList;
	@Bind(R.id.product_list_channel_tip)
	LinearLayout channelSearchLayout;
	@Bind(R.id.product_list_channel_tip_text)
	TextView channelSearchTipText;
	@Bind(R.id.product_list_mycar_tip)
	ImageView myCarTipImg;
	@Bind(R.id.gallery)
	RecyclerView gallery;
	@Bind(R.id.sort_buttons_layout)
	ProductListSelectTabs tabsView;
	@Bind(R.id.filter_buttons_layout)
	ProductListFilterTabs filterTabsView;
	@Bind(R.id.filter_buttons_undertabs_layout)
	LinearLayout filterTabsUnderTabsView;
	@Bind(R.id.filter_buttons_layout_first_fake)
	LinearLayout filterTabsFirstLine;

	@Bind(R.id.tv_seacch_keyword_book_text_title)
	TextView bookAuthororPublisher;

	@Bind(R.id.product_totalcost_layout)
	LinearLayout totalCost;

	@Bind(R.id.empty)
	View mNoDataView;
	@Bind(R.id.loading_error_tips_layout)
	View errorView;
	@Bind(R.id.loading_error_but)
	Button errorLoadingBut;
	@Bind(R.id.sort_search_buttons)
	LinearLayout sortSearchButton;
	@Bind(R.id.drawer_layout)
	JDDrawerLayout mDrawerLayout;
	@Bind(R.id.product_list_filter_menu)
	View filterMenuLayout;
	@Bind(R.id.titleRightButton)
	Button filterButton;

	@Bind(R.id.product_list_backup_layout)
	View backupLayout;
	@Bind(R.id.product_list_backup_container)
	CloudTagLayout container;

	private HotwordAdapter backupAdapter;

	/**
	 * Keyword chips. Index 0 holds the main keyword with an empty searchTxt; each later tag
	 * carries a searchTxt that joinTagSearchTexts joins into the tag parameter.
	 */
	List<Tag> tagList = new ArrayList<Tag>();
	/**
	 * Chip texts for tiled-filter mode: index 0 is the keyword, later entries are tiled tag names.
	 */
	List<String> tiledTagTexts = new ArrayList<String>();
	List<String> backupKeywords = new ArrayList<String>();

	@Bind(R.id.search_camera)
	View searchWithCamera;

	@Bind(R.id.search_voice)
	View searchWithVoice;
	boolean autoSearchEnabled = true;
	/**
	 * Version of the last backup-keyword response, appended to the backup click statistic;
	 * searchNewKeyword resets it to the text "null".
	 */
	private String apiVersion = "null";

	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	/**
	 * Touch listener for the search bar and field in keyword mode. It consumes every event, so the
	 * field never edits in place, and on finger up it opens SearchActivity instead.
	 */
	View.OnTouchListener filterTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_UP) {
				openSearchActivity(null);
			}
			return true;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras are read first because initState below takes hintWord, realWord and fromChannel
		// from them.
		readIntentExtras(getIntent());
		((ProductListPresenter) getPresenter()).attachUI(this);
		((ProductListPresenter) getPresenter())
				.setHttpGroupNps(this, ProductListActivity.class.getSimpleName(), "", true);
		((ProductListPresenter) getPresenter())
				.initState(savedInstanceState, hintWord, realWord, fromChannel);
		// Only eggShowedFlag is restored here; the presenter restores its own state in initState
		// above.
		if(savedInstanceState != null) {
			eggShowedFlag = savedInstanceState.getBoolean("eggShowedFlag", false);
		}
		// Sets the listeners and hands the presenter to tabsView and filterTabsView before
		// initParams2 gives the presenter the intent.
		initClickListeners();

		((ProductListPresenter) getPresenter()).initParams2(getIntent());

		// Runs after readIntentExtras, so its choice between the voice and camera icons overrides
		// the voice visibility set there.
		updateSearchIcons();
		initGallery();
		initView();
		initListViewListeners();
		initCloudTags();
		// Placed after initParams2, which also receives the intent, because the touch mode chosen
		// here depends on the presenter's page type.
		updateSearchTouchListener();

		((ProductListPresenter) getPresenter()).setFirstLoad(true);
		((ProductListPresenter) getPresenter()).keyWord = getSearchKeyword();
		((ProductListPresenter) getPresenter()).reload(true);
	}

	/**
	 * Text shared from another app (ACTION_SEND with type text/plain) becomes the keyword;
	 * otherwise the keyWord extra is used, which may be null.
	 */
	public String getSearchKeyword() {
		String action = getIntent().getAction();
		String type = getIntent().getType();
		// 用来处理其他app文本数据分享机制
		if(Intent.ACTION_SEND.equals(action) && type != null && "text/plain".equals(type)) {
			return getIntent().getStringExtra(Intent.EXTRA_TEXT);
		}
		return getIntent().getStringExtra("keyWord");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only shared text is handled. The new intent replaces the old one so getSearchKeyword
		// sees it, the chips reset to the shared text, and a new search starts with filters off.
		if(this.isSendTextIntent(intent) && intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
			setIntent(intent);
			String url = intent.getStringExtra(Intent.EXTRA_TEXT);
			replaceTagsWith(url);
			autoCompleteEt.setText(url);
			((ProductListPresenter) getPresenter()).setFromFilter(false);
			searchKeyword(url.trim(), true, false, true);
			((ProductListPresenter) getPresenter()).keyWord = url.trim();
			requestRefresh();
		}
	}

	/**
	 * Same test as getSearchKeyword, with a null intent giving false.
	 */
	private boolean isSendTextIntent(Intent intent) {
		if(intent != null) {
			String action = intent.getAction();
			String type = intent.getType();
			if(Intent.ACTION_SEND.equals(action) && type != null) {
				if("text/plain".equals(type)) {
					return true;
				}
			}
		}
		return false;
	}


	private void initCloudTags() {
		container.setItemClickListener(new CloudTagLayout.ItemClickListener() {
			@Override
			public void onItemClick(View v, final int pos) {
				// The clicked position indexes backupKeywords, the same list the adapter below
				// renders, so both must stay one list.
				onBackupKeywordClicked(pos, backupKeywords.get(pos));
			}
		});
		backupAdapter = new HotwordAdapter(this, backupKeywords);
		container.setAdapter(backupAdapter);
	}


	private void initGallery() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		// Horizontal layout, so the gallery scrolls sideways with ItemDecor spacing between items.
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		gallery.setLayoutManager(linearLayoutManager);
		gallery.addItemDecoration(new ItemDecor());
	}


	/**
	 * A stored iconType of "1" shows the camera entry and hides voice; any other value, including
	 * the default "0", shows voice and hides the camera.
	 */
	private void updateSearchIcons() {
		String type = SharedPreferencesUtil.getString("iconType", "0");
		if(type.equals("1")) {
			SearchViewHelper.showView(searchWithCamera);
			SearchViewHelper.hideView(searchWithVoice);
		} else {
			SearchViewHelper.showView(searchWithVoice);
			SearchViewHelper.hideView(searchWithCamera);
		}
	}


	/**
	 * Creates loadingLayout before initListViewListeners sets it as the list footer.
	 */
	private void initView() {
		initLoadingLayout();
		initDrawer();
		initFilterTabs();
	}

	/**
	 * Reports the page view under a name chosen by page type. Promotion and coupon-batch lists use
	 * fixed page names. For search, pageId is the stored sourceValue only when there is no channel
	 * name and the sent keyword equals hintWord; otherwise, or when that value is empty, it stays
	 * "NULL", so page param "p1" is reported as "p1_NULL".
	 */
	private void sendPagePv() {
		String pageId = "NULL";
		if(((ProductListPresenter) getPresenter()).getPageType().equals("productDetail")) {
			JDMtaUtils.sendPagePv(this, "PromotionListPage", ((ProductListPresenter) getPresenter()).getPageParam(),
					"ProductSale_MergeMain", shop_id);
		} else if(((ProductListPresenter) getPresenter()).getPageType().equals("couponbatch")) {
			JDMtaUtils.sendPagePv(this, "CouponBatchListPage", ((ProductListPresenter) getPresenter()).getPageParam(),
					"ProductCoupon_MergeMain", shop_id);
		} else {
			if(getPresenter() != null && ((ProductListPresenter) getPresenter()).getParams() != null) {
				if(TextUtils.isEmpty(((ProductListPresenter) getPresenter()).channelName)
						&& ((ProductListPresenter) getPresenter()).getParams().has("keyword")) {
					// 搜索路径相关参数上报
					if(!((ProductListPresenter) getPresenter()).getParams().has("keyword")
							|| ((ProductListPresenter) getPresenter()).getParams().optString("keyword").equals(hintWord)) {
						pageId = CommonUtil.getJdSharedPreferences().getString("sourceValue", "NULL");
					}
				}

				if(TextUtils.isEmpty(pageId)) {
					pageId = "NULL";
				}
			}
			JDMtaUtils.sendPagePv(this, this, ((ProductListPresenter) getPresenter()).getPageParam() + "_" + pageId,
					"Search_ProductList", shop_id);
		}
	}


	@Override
	protected void onStart() {
		// The presenter's start callback refreshes the cart badge; a new callback is set on each
		// onStart.
		super.onStart();
		((ProductListPresenter) getPresenter()).setStartCallback(new ProductListPresenter.StartCallback() {
			@Override
			public void onCallback() {
				updateCartCount();
			}
		});
	}

	/**
	 * Marks the coupon as unselected in the presenter and restores the select icon and label.
	 */
	final void resetCouponSelect() {
		((ProductListPresenter) getPresenter()).couponUnselected = true;
		SearchViewHelper.showView(ivConponSelect);
		if(tvConponSelect != null) {
			tvConponSelect.setText(getResources().getString(R.string.productlist_coupon_select));
		}
	}

	@Override
	protected BaseNavigator createNavigator() {
		return null;
	}

	@Override
	protected int createLayout() {
		return R.layout.product_list_activity;
	}

	/**
	 * Override point for another presenter; everything else casts the result to
	 * ProductListPresenter.
	 */
	protected ProductListPresenter newPresenter() {
		return new ProductListPresenter(this);
	}


	/**
	 * When hintWordSameAsMain is false, the hint and real words come from the intent, with null
	 * turned into an empty string, and the hint is shown in the field. Otherwise both come from
	 * shared preferences, defaulting to empty. It also stores searchInfo and fromChannel and sets
	 * voice visibility from hiddenAudioButton.
	 */
	private void readIntentExtras(Intent intent) {
		hintWordSameAsMain = intent.getBooleanExtra("hintword_samewith_main", true);
		audioButtonHidden = intent.getBooleanExtra("hiddenAudioButton", false);
		if(!hintWordSameAsMain) {
			hintWord = intent.getStringExtra("hintword");
			realWord = intent.getStringExtra("realword");
			if(hintWord == null) {
				hintWord = "";
			}
			if(realWord == null) {
				realWord = "";
			}
			autoCompleteEt.setHint(hintWord);
		} else {
			hintWord = CommonUtil.getJdSharedPreferences().getString("hintKeyWord", "");
			realWord = CommonUtil.getJdSharedPreferences().getString("realKeyWord", "");
		}
		searchInfo = (SearchInfo) intent.getSerializableExtra("searchinfo");
		fromChannel = intent.getBooleanExtra("GLOBAL_FROM_CHANNEL", false);


		if(audioButtonHidden) {
			SearchViewHelper.hideView(searchWithVoice);
		} else {
			SearchViewHelper.showView(searchWithVoice);
		}
	}

	/**
	 * Seeds the chips with the keyword only while none exist and the keyword is non-empty, then
	 * shows the text field instead of the chip row; later calls leave the list alone.
	 */
	@Override
	public void initKeywordTag(String keyword) {
		Tag tag = new Tag();
		tag.searchTxt = "";
		tag.showTxt = keyword;
		if(tagList.isEmpty() && !TextUtils.isEmpty(keyword)) {
			tagList.add(tag);
			if(horzContainer.getVisibility() != View.GONE) {
				horzContainer.setVisibility(View.GONE);
			}
			if(inputLayout.getVisibility() != View.VISIBLE) {
				inputLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * An empty keyword keeps the current tags, but the text field is shown either way.
	 */
	private void replaceTagsWith(String keyword) {
		Tag tag = new Tag();
		tag.searchTxt = "";
		tag.showTxt = keyword;
		if(!TextUtils.isEmpty(keyword)) {
			tagList.clear();
			tagList.add(tag);
		}
		showInputLayout();
	}

	@Override
	public void showInputLayout() {
		if(horzContainer.getVisibility() != View.GONE) {
			horzContainer.setVisibility(View.GONE);
		}
		if(inputLayout.getVisibility() != View.VISIBLE) {
			inputLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (Log.D) {
			Log.d("ProductListActivity", "onSaveInstanceState() -->>");
		}
		((ProductListPresenter) getPresenter()).saveInstanceState(outState, eggShowedFlag);
		// The presenter writes its state and eggShowedFlag into outState before the base class
		// saves, so onCreate can read them back.
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		// On stop, the presenter's viewOpened is set and pausedFlag cleared; onRestart and onPause
		// set pausedFlag again.
		super.onStop();
		((ProductListPresenter) getPresenter()).viewOpened = true;
		((ProductListPresenter) getPresenter()).pausedFlag = false;
		if(mXView != null) {
			mXView.onStop();
		}
	}

	/**
	 * Opens the search screen for request 272, which onActivityResult handles. It forwards the
	 * hint words only when they came from the intent, plus the voice setting, an optional hot
	 * word, searchInfo and the channel flag, so the search screen starts in the same state.
	 */
	private void openSearchActivity(String hotkey) {
		Intent intent = new Intent(getBaseContext(), SearchActivity.class);
		intent.addFlags(0x00010000);
		intent.putExtra("isNoAnimation", true);
		intent.putExtra("IsNeedReturn", true);
		if(!hintWordSameAsMain) {
			intent.putExtra("hintword", hintWord == null ? "" : hintWord);
			intent.putExtra("realword", realWord == null ? "" : realWord);
		}
		intent.putExtra("hintword_samewith_main", hintWordSameAsMain);
		intent.putExtra("hiddenAudioButton", audioButtonHidden);
		if(!TextUtils.isEmpty(hotkey)) {
			intent.putExtra("hotword", hotkey);
		}
		// 传入入口参数 searchinfo
		if(searchInfo != null) {
			intent.putExtra("searchinfo", searchInfo);
		}
		intent.putExtra("GLOBAL_FROM_CHANNEL", fromChannel);
		startActivityForResult(intent, 272);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Log.D) {
			Log.d("ProductListActivity", " ADDRESS_REQUEST_CODE -->> resultCode ： " + resultCode);
		}

		// eggShowedFlag ends up true unless an OK result arrives, and the camera branch sets it
		// true again.
		eggShowedFlag = true;
		if(resultCode == RESULT_OK) {
			eggShowedFlag = false;
			((ProductListPresenter) getPresenter()).styleVersion = data.getExtras().getString("version", "NULL");
			if(requestCode == 272) {
				String searchText = data.getExtras().getString("keyWord");
				isAllWorldShopping = data.getExtras().getBoolean("is_allworld_shopping", false);
				String promId = data.getExtras().getString("promId", "");
				String promType = data.getExtras().getString("promType", "");
				// When the field shows a hint other than hintWord, an empty returned text means no
				// search. When it shows hintWord, an empty text searches hintWord itself: hint
				// "boots" with empty text searches "boots".
				if(!autoCompleteEt.getHint().equals(hintWord)) {
					// 搜索词为空，直接不做搜索
					if(searchText == null || TextUtils.isEmpty(searchText.trim())) {
						return;
					}
				} else {
					if(searchText == null || TextUtils.isEmpty(searchText.trim())) {
						searchText = hintWord;
					}
				}
				if(searchText != null && searchText.trim().length() > 0) {
					((ProductListPresenter) getPresenter()).setPromotion(promId, promType);
					searchNewKeyword(searchText);
				}
				// Called after every search-screen result, even when no search ran.
				ProductListShopAtyView.initOnlyReportOnce();
			} else if(isVoiceResult(requestCode, data)) {
				String voiceResult = data.getStringExtra("voiceResult");
				if(!TextUtils.isEmpty(voiceResult)) {
					searchNewKeyword(voiceResult);
					((ProductListPresenter) getPresenter()).onVoiceSearch();
					saveSearchHistory(voiceResult);
				}
			}
			// This check stands apart from the chain above: result 1234 carries a list of
			// recognised phrases, copied into an array for the choice dialog.
			if(requestCode == 1234) {
				ArrayList<String> textMatchList = data.getStringArrayListExtra("android.speech.extra.RESULTS");
				String[] items = new String[textMatchList.size()];
				for(int index = 0; index < textMatchList.size(); index++) {
					items[index] = textMatchList.get(index);
				}
				showVoiceChoiceDialog(items);
			} else if(isCameraResult(requestCode, data)) {
				eggShowedFlag = true;
				String keyword = data.getExtras().getString("keyword");
				((ProductListPresenter) getPresenter()).clearConditions(data);
				((ProductListPresenter) getPresenter()).setFromCamera(true);
				JSONObject params = ((ProductListPresenter) getPresenter()).getParams();
				try {
					if(params.has("keyword")) {
						params.remove("keyword");
					}
					if(params.has("sirKey")) {
						params.remove("sirKey");
					}
					if(params.has("searchway") && params.get("searchway").equals("filter")) {
						params.remove("searchway");
					}
					params.put("keyword", keyword);
					((ProductListPresenter) getPresenter()).resetFilters();
					// cleanParams returns the object used for the request below; after a JSON
					// error, the params object is used as it stands.
					params = ProductListPresenter.cleanParams(params);
				} catch(JSONException e) {
					e.printStackTrace();
				}
				((ProductListPresenter) getPresenter()).hasFilter = false;
				// Filters are cleared and hidden before the new list is requested; the field then
				// shows the presenter's keyword, or an empty string if it is null.
				hideFilterTabs();
				((ProductListPresenter) getPresenter()).refreshList(params, true, true);
				requestRefresh();
				autoCompleteEt.setText(((ProductListPresenter) getPresenter()).keyWord == null
						? "" : ((ProductListPresenter) getPresenter()).keyWord);
				updateSearchTouchListener();
			}
		}
		// Request 105 refreshes the book type whatever the result code.
		if(requestCode == 105) {
			((ProductListPresenter) getPresenter()).refreshBookType();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 语音搜索返回
	private boolean isVoiceResult(int requestCode, Intent data) {
		return requestCode == 103 && data != null && data.hasExtra("voiceResult");
	}

	// 拍照购物返回
	private boolean isCameraResult(int requestCode, Intent data) {
		return requestCode == 104 && data != null;
	}

	/**
	 * Reuses the builder made in initClickListeners; picking an item searches that text. The
	 * dialog is created and shown from a posted runnable, so it appears after onActivityResult
	 * returns.
	 */
	private void showVoiceChoiceDialog(final String[] items) {
		voiceChoiceDialogBuilder.setTitle(R.string.voice_search_please_choose);
		voiceChoiceDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				searchNewKeyword(items[which]);
				dialog.dismiss();
			}
		});
		this.post(new Runnable() {
			@Override
			public void run() {
				voiceChoiceDialog = voiceChoiceDialogBuilder.create();
				voiceChoiceDialog.show();
			}
		});
	}

	/**
	 * 根据筛选条件刷新商品列表
	 */
	@Override
	public void refreshProductListByFilterData(Intent data) {
		((ProductListPresenter) getPresenter()).refreshProductListByFilterData(data);
	}

	public void refreshByIntent(Intent data) {
		((ProductListPresenter) getPresenter()).refreshProductListByBookCategoryFilterData2(data);
	}

	public ProductListSelectTabs getSortTabs() {
		return this.tabsView;
	}

	public ProductListFilterTabs getFilterTabs() {
		return this.filterTabsView;
	}

	/**
	 * Splits on newlines. The first line gets 16sp and a newline after it; every later line gets
	 * 11sp grey and is appended without a separator. For "120.00\nSaved 5.00\nFree", "120.00"
	 * shows large and "Saved 5.00Free" shows small on the next line.
	 */
	public void setTotalPrice(String totalPrice) {
		SpannableStringBuilder spannblae = new SpannableStringBuilder("");
		String[] strings = totalPrice.split("\n");
		int index = 0;
		for(String item : strings) {
			SpannableString spannableItem = new SpannableString(item);
			if(index == 0) {
				spannableItem.setSpan(new AbsoluteSizeSpan(DPIUtil.sp2px(this, 16)), 0, item.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannblae = spannblae.append(spannableItem).append("\n");
			} else {
				spannableItem.setSpan(new AbsoluteSizeSpan(DPIUtil.sp2px(this, 11)), 0, item.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableItem.setSpan(new ForegroundColorSpan(Color.parseColor("#686868")), 0, item.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannblae = spannblae.append(spannableItem);
			}
			index++;
		}
		totalPriceTextView.setText(spannblae);
	}

	/**
	 * The flag is static, so every instance shares it; onKeyDown clears it on back.
	 */
	public static void setVoiceSearchFlag(boolean voiceSearchFlag) {
		ProductListActivity.voiceSearchFlag = voiceSearchFlag;
	}

	/**
	 * Shows the given back image and makes a tap close the screen.
	 */
	private void setupTitleBackButton(ImageView titleBackImage) {
		titleBackImage.setVisibility(View.VISIBLE);
		titleBackImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Wires every fixed control. The sort tabs forward filter taps, book-category taps and sort
	 * changes back here, and the filter tabs report popup dismissal to the presenter. The dialog
	 * builder made here is the one showVoiceChoiceDialog reuses.
	 */
	private void initClickListeners() {
		voiceChoiceDialogBuilder = new AlertDialog.Builder(this);
		SearchViewHelper.setSoftInputListener(this);

		setupTitleBackButton((ImageView) findViewById(R.id.title_back));
		setupTitleBackButton((ImageView) findViewById(R.id.title_back_1));

		searchWithVoice.setOnClickListener(this);
		searchWithCamera.setOnClickListener(this);
		mSwitchButton.setOnClickListener(this);
		buttonClickListener = new ButtonClickListener();
		filterButton.setOnClickListener(buttonClickListener);

		// 排序
		tabsView.setCallback(new FilterActionListener() {
			@Override
			public void onClickFilterBtn() {
				dismissFilterMenu();
			}

			@Override
			public void onClickBookCategoryBtn(TextView bookCategoryBtn) {
				openSearchFilter(bookCategoryBtn);
			}

			@Override
			public void onHandleSort(JSONObject sortJson) {
				// A sort change is not sent at once: postPendingUpdate runs a keyword search 250
				// ms later with the keyword read from sortJson.
				postPendingUpdate(sortJson);
			}
		});

		filterTabsView.setCallback(new ProductListFilterTabs.Callback() {
			@Override
			public void onDialogDismissed() {
				((ProductListPresenter) getPresenter()).onFilterMenuDismissed();
			}
		});

		tabsView.setPresenter((ProductListPresenter) getPresenter());
		filterTabsView.setPresenter((ProductListPresenter) getPresenter());

		imageToTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Position 0 is the invisible header placeholder, so this goes to the very top of
				// the list.
				wareInfoList.setSelection(0);
				sendStatistic("Searchlist_Backtotop", "", "", null);
			}
		});

		// The history icon closes the screen.
		historyImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		shopCartImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ProductListPresenter) getPresenter()).openShoppingCart();
				sendStatistic("Search_ProductList_Cart", "", "", null);
			}
		});

		goShoppingCarTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ProductListPresenter) getPresenter()).openShoppingCart();
			}
		});

		btnPromotion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ProductListPresenter) getPresenter()).openPromotion();
			}
		});

		mSwitchButton.setVisibility(View.VISIBLE);

		// Tapping the chip row switches back to the text field and puts the cursor after the text.
		horzContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inputLayout.setVisibility(View.VISIBLE);
				horzContainer.setVisibility(View.GONE);
				autoCompleteEt.setSelection(autoCompleteEt.getText().length());
				autoCompleteEt.requestFocus();
			}
		});
	}

	/**
	 * Promotion and coupon-batch lists keep the field on screen but block typing. The input type
	 * is none, and a touch listener hides the keyboard and returns false, so the touch still gets
	 * normal handling. Other lists send taps on the bar and the field to filterTouchListener.
	 */
	private void updateSearchTouchListener() {
		if(((ProductListPresenter) getPresenter()).getPageType().equals("productDetail")
				|| "couponbatch".equals(((ProductListPresenter) getPresenter()).getPageType())) {
			autoCompleteEt.setInputType(InputType.TYPE_NULL);
			autoCompleteEt.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if(manager != null) {
						manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
					return false;
				}
			});
		} else {
			// 普通关键字搜索，注册事件
			searchRelativeLayout.setOnTouchListener(filterTouchListener);
			autoCompleteEt.setOnTouchListener(filterTouchListener);
		}
	}

	/**
	 * Focus leaves the field before either action. The filter button hides the model, loads the
	 * filter and reports the click; the correction row searches the corrected keyword only when
	 * the presenter has a non-empty one.
	 */
	private class ButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			autoCompleteEt.clearFocus();
			if(v.getId() == R.id.titleRightButton) {
				hideModelAndLoadFilter();
				// 统计滤筛点击量
				sendStatistic("Searchlist_Searchfilter", "", ((ProductListPresenter) getPresenter()).getMenuParams(),
						ProductListActivity.class);
			} else if(v.getId() == R.id.correct_view) {
				if(!TextUtils.isEmpty(((ProductListPresenter) getPresenter()).getCorrectedKeyword())) {
					hideCarTipAndChannel();
					applyCorrectedKeyword(((ProductListPresenter) getPresenter()).getCorrectedKeyword());
				}
			}
		}
	}

	@Override
	public void handleShopBanner(ProductListEntity entity, ShopInfo shopInfo) {
		if(Log.D) {
			Log.d("ProductListActivity", "handleShopBanner()");
		}
		// Errors while filling the shop and activity banner are printed, and the rest of the
		// screen carries on.
		try {
			atyInfo.initData(entity, shopInfo, (ProductListPresenter) getPresenter(), this, productTopLayout);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Swaps the search bar for a plain title showing the presenter's keyword.
	 */
	@Override
	public void showBookAuthor() {
		bookAuthororPublisher.setVisibility(View.VISIBLE);
		bookAuthororPublisher.setText(((ProductListPresenter) getPresenter()).keyWord);
		searchRelativeLayout.setVisibility(View.GONE);
	}


	public void setCategoryText(String t) {
		searchCateText.setText(t);
	}

	@Override
	public void setSwitchIcon(int resId) {
		mSwitchButton.setImageResource(resId);
	}

	@Override
	public void showLoading() {
		SearchViewHelper.hideView(curLoading);
	}

	/**
	 * Resets the top offset to 0, hides the centre progress and rearms the list footer before a
	 * refresh.
	 */
	@Override
	public void showRefreshing() {
		setModelYDistance(0);
		SearchViewHelper.hideView(curLoading);
		wareInfoList.resetFooter();
	}

	@Override
	public void handlePromotionInfo(final String promotionInfo, final String promotionId, final String promotionSign) {
		// Posting queues the text update after the current UI work; an empty text leaves the
		// button unchanged.
		this.post(new Runnable() {

			@Override
			public void run() {
				if(Log.D) {
					Log.d("ProductListActivity", "handlePromotionInfo() -->> ");
				}
				setPromotionText(promotionInfo);
			}
		});
	}

	@Override
	public void showList() {
		if(wareInfoList != null) {
			wareInfoList.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Hides the list and the no-data view and shows the error view; the retry button is re-bound
	 * on each call.
	 */
	@Override
	public void showErrorView() {
		if(wareInfoList != null) {
			wareInfoList.setVisibility(View.GONE);
		}
		errorView.setVisibility(View.VISIBLE);
		SearchViewHelper.hideView(mNoDataView);

		errorLoadingBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				retryLoad();
			}
		});
	}

	/**
	 * Runs only when CommonUtil allows a click. It shows the progress, restarts from page 1 with a
	 * full reload, hides the error view and clears the sort tab selection.
	 */
	final void retryLoad() {
		if(CommonUtil.getInstance().isCanClick()) {
			SearchViewHelper.showView(curLoading);
			((ProductListPresenter) getPresenter()).resetPage(1);
			((ProductListPresenter) getPresenter()).reload(true);
			errorView.setVisibility(View.GONE);
			if(tabsView != null) {
				tabsView.resetSelectedButtons();
			}
		}
	}

	/**
	 * Except on promotion lists, the title becomes the presenter's name with a zero count, e.g.
	 * "Shoes(0)".
	 */
	@Override
	public void showFilterTitle() {
		if(!"productDetail".equals(((ProductListPresenter) getPresenter()).getPageType())) {
			setCategoryText(((ProductListPresenter) this.getPresenter()).getName() + "(0)");
		}
		filterButton.setVisibility(View.GONE);
	}

	@Override
	public void hideFilterButton() {
		filterButton.setVisibility(View.GONE);
	}

	@Override
	public void hideErrorView() {
		if(errorView.getVisibility() == View.VISIBLE) {
			errorView.setVisibility(View.GONE);
		}
	}

	/**
	 * installed true means the empty-result state: the top layout snaps to y 0, the error view
	 * goes and the no-data view shows. If the entity is missing, has code "1" or has no keywords,
	 * only the backup block hides and the method returns before the list and icons are touched.
	 * Otherwise the keywords replace backupKeywords, apiVersion is kept for statistics, and the
	 * list, to-top and history icons hide. installed false hides the no-data view and shows the
	 * list.
	 */
	@Override
	public void handleBackupResult(boolean installed, BackupEntity entity) {
		if(installed) {
			ObjectAnimator.ofFloat(productTopLayout, "y", 0).setDuration(0).start();
			hideErrorView();
			if(mNoDataView != null) {
				mNoDataView.setVisibility(View.VISIBLE);
				if(entity == null || entity.code.equals("1")
						|| entity.backupKeywords == null || entity.backupKeywords.isEmpty()) {
					backupLayout.setVisibility(View.GONE);
					return;
				}
				backupLayout.setVisibility(View.VISIBLE);
				apiVersion = entity.apiVersion;
				backupKeywords.clear();
				backupKeywords.addAll(entity.backupKeywords);
				backupAdapter.notifyDataSetChanged();
			}
			if(imageToTop != null) {
				imageToTop.setVisibility(View.INVISIBLE);
			}
			if(wareInfoList != null) {
				wareInfoList.setVisibility(View.GONE);
			}

			hideHistoryIcon();

			showCartIcons();
			showLoading();
		} else {
			if(mNoDataView != null) {
				mNoDataView.setVisibility(View.GONE);
			}

			if(wareInfoList != null) {
				wareInfoList.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void hideHistoryIcon() {
		SearchViewHelper.hideView(historyImage);
	}

	@Override
	public void showCartIcons() {
		SearchViewHelper.invisibleView(shopCartImage);
		SearchViewHelper.invisibleView(cartCount);
	}

	@Override
	public void showHistoryIcon() {
		SearchViewHelper.showView(historyImage);
	}

	@Override
	public void showPromotionButton() {
		SearchViewHelper.showView(btnPromotion);
	}

	@Override
	public void hidePromotionButton() {
		SearchViewHelper.hideView(btnPromotion);
	}

	@Override
	public void setPromotionText(String msg) {
		if(btnPromotion != null && !TextUtils.isEmpty(msg)) {
			btnPromotion.setText(msg);
		}
	}

	/**
	 * Makes the cart icon visible before the flight animation aims at it.
	 */
	@Override
	public void addToCart(View jumpView, String jumpUrl) {
		SearchViewHelper.showView(shopCartImage);
		playCartAnimation(jumpView, jumpUrl);
	}

	@Override
	public void showCountNum() {
		SearchViewHelper.showView(countNumTv);
	}

	@Override
	public void hideLadderMsg() {
		SearchViewHelper.hideView(ladderMsgView);
	}

	@Override
	public void showLadderMsg() {
		SearchViewHelper.showView(ladderMsgView);
	}

	@Override
	public void hideCountNum() {
		SearchViewHelper.hideView(countNumTv);
	}

	@Override
	public void showAdviceView() {
		atyInfo.showAdviceView();
	}

	@Override
	public void hideAdviceView() {
		atyInfo.hideAdviceView();
	}

	@Override
	public void showToTop() {
		SearchViewHelper.showView(imageToTop);
	}

	@Override
	public void hideToTop() {
		SearchViewHelper.invisibleView(imageToTop);
	}

	@Override
	public void hideAtyWithoutShop() {
		atyInfo.hideAtyWithoutShop();
	}

	@Override
	public void showAtyWithoutShop() {
		atyInfo.showAtyWithoutShop();
	}

	@Override
	public void hideShopWithoutAty() {
		atyInfo.hideShopWithoutAty();
	}

	@Override
	public void showShopWithoutAty() {
		atyInfo.showShopWithoutAty();
	}

	@Override
	public void hideShopAndAty() {
		atyInfo.hideShopAndAty();
	}

	@Override
	public void showShopAndAty() {
		atyInfo.showShopAndAty();
	}

	@Override
	public void showKeywordCorrect() {
		keywordCorrectLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideKeywordCorrect() {
		keywordCorrectLayout.setVisibility(View.GONE);
	}

	@Override
	public void hideCarTipAndChannel() {
		SearchViewHelper.hideView(myCarTipImg);
		SearchViewHelper.hideView(channelSearchLayout);
	}

	@Override
	public void showGallery() {
		SearchViewHelper.showView(gallery);
	}

	@Override
	public void hideGallery() {
		SearchViewHelper.hideView(gallery);
	}

	/**
	 * filterTabsView is one view moved between two parents. It is detached from the first-line
	 * holder and added under the sort tabs only if it then has no parent.
	 */
	@Override
	public void moveFilterTabsUnder() {
		SearchViewHelper.hideView(filterTabsFirstLine);
		removeView(filterTabsFirstLine, filterTabsView);
		if(filterTabsView.getParent() == null) {
			filterTabsUnderTabsView.addView(filterTabsView);
		}
		SearchViewHelper.showView(filterTabsUnderTabsView);
		SearchViewHelper.showView(filterTabsView);
	}

	/**
	 * Reverse move: the tabs go into the first-line holder, which is brought to the front so it
	 * draws above its siblings while the list scrolls beneath.
	 */
	public void moveFilterTabsFirst() {
		removeView(filterTabsUnderTabsView, filterTabsView);
		if(filterTabsView.getParent() == null) {
			filterTabsFirstLine.addView(filterTabsView);
		}
		filterTabsFirstLine.bringToFront();
		SearchViewHelper.showView(filterTabsFirstLine);
		SearchViewHelper.showView(filterTabsView);
	}

	/**
	 * Removes target only when it is a direct child of container; otherwise nothing changes.
	 */
	private static void removeView(ViewGroup container, View target) {
		int childCount = container.getChildCount();
		for(int index = 0; index < childCount; index++) {
			if(container.getChildAt(index) == target) {
				container.removeView(target);
				break;
			}
		}
	}

	@Override
	public void hideFilterTabs() {
		filterTabsUnderTabsView.setVisibility(View.GONE);
		filterTabsFirstLine.setVisibility(View.GONE);
	}

	@Override
	public void setScrollOffset(int y) {
		// A scroll offset moves the top layout at once, with zero duration.
		startTopAnimation(y, 0);
	}


	/**
	 * Moves the top layout to y. The list scrollbar hides while |y| is inside the top layout:
	 * height 300 and y -120 give 120 < 300, so it is off. Nothing moves while topLayoutHeight is
	 * 0. With filters, the filter tabs move to the first line once they would scroll away and
	 * otherwise sit under the sort tabs. A negative timeDiff becomes zero duration; before
	 * Honeycomb, top padding is used instead of an animator.
	 */
	@SuppressLint("NewApi")
	public void startTopAnimation(int y, long timeDiff) {
		int topY = Math.abs(y);
		if(topY >= 0 && topY < topLayoutHeight) {
			wareInfoList.setVerticalScrollBarEnabled(false);
		} else {
			wareInfoList.setVerticalScrollBarEnabled(true);
		}

		if (Log.D) {
			Log.d("ProductListActivity", "startAnimation() -->> value = " + y);
			Log.d("ProductListActivity", "startAnimation() -->> topLayoutHeight = " + topLayoutHeight);
		}

		if(topLayoutHeight != 0) {
			if(((ProductListPresenter) getPresenter()).hasFilter) {
				if(isFilterTabsShown(topY)) {
					moveFilterTabsFirst();
				} else {
					moveFilterTabsUnder();
				}
				((ProductListPresenter) getPresenter()).onFilterTabsMoved();
			}
			updateTitleOffset(topY);
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ObjectAnimator animator = ObjectAnimator.ofFloat(productTopLayout, "y", y);
				animator.setDuration(timeDiff < 0 ? 0 : timeDiff);
				animator.start();
			} else {
				productTopLayout.setPadding(0, y, 0, 0);
			}
		}
	}

	/**
	 * True when the filter tabs are visible and scroll i has passed the top height minus the
	 * filter-tab and category-bar heights: 400 - 80 - 60 = 260, so i of 260 or more.
	 */
	private boolean isFilterTabsShown(int i) {
		return getFilterTabs().getVisibility() == View.VISIBLE &&
				i >= getTopLayout().getMeasuredHeight() - getFilterTabs().getMeasuredHeight()
						- belowTabView.getMeasuredHeight();
	}

	/**
	 * 位于tab上方,不加tab高度
	 */
	private boolean isBelowTabBar(int i) {
		// With topLayoutHeight 300 and a category bar of 60, any scroll of 240 or more counts as
		// below it.
		return i >= topLayoutHeight - belowTabView.getMeasuredHeight();
	}

	/**
	 * Places the channel tip under whichever tab row is on screen. Its top margin is that row's
	 * screen y minus the status bar height, plus 42dp for filter tabs or 40dp for sort tabs. Past
	 * the category bar without filters, the margin is 0.
	 */
	private void updateTitleOffset(int i) {
		if(isBelowTabBar(i)) {
			if(((ProductListPresenter) getPresenter()).hasFilter) {
				int[] location = new int[2];
				getFilterTabs().getLocationOnScreen(location);
				setChannelTopMargin(location[1] - getStatusHeight() + DPIUtil.dip2px(42f));
			} else {
				setChannelTopMargin(0);
			}
		} else {
			int[] location = new int[2];
			if(((ProductListPresenter) getPresenter()).hasFilter) {
				getFilterTabs().getLocationOnScreen(location);
				setChannelTopMargin(location[1] - getStatusHeight() + DPIUtil.dip2px(42f));
			} else {
				getSortTabs().getLocationOnScreen(location);
				setChannelTopMargin(location[1] - getStatusHeight() + DPIUtil.dip2px(40f));
			}
		}
	}

	/**
	 * 商品列表Item监听事件
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		((ProductListPresenter) getPresenter()).onItemClick(adapterView, position);
	}

	/**
	 * 商品列表ItemLong监听事件
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
		return ((ProductListPresenter) getPresenter()).onItemLongClick(adapterView, position, view);
	}


	/**
	 * Skips setText when both texts are empty or when they are equal, e.g. old "3" and new "3".
	 */
	@Override
	public void setCountNum(String countNum) {
		String oldCountNum = countNumTv.getText().toString();
		if((!TextUtils.isEmpty(oldCountNum) || !TextUtils.isEmpty(countNum)) && !oldCountNum.equals(countNum)) {
			countNumTv.setText(countNum);
		}
	}

	@Override
	public void setLadderMsg(String ladderMsg) {
		if(!TextUtils.isEmpty(ladderMsg)) {
			ladderMsgTv.setText(ladderMsg);
		}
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

	/**
	 * An empty keyword does nothing. Otherwise the field shows it, the presenter's originalKeyword
	 * is cleared, the search runs, and the correction display is turned off.
	 */
	public void applyCorrectedKeyword(String keyword) {
		if(!TextUtils.isEmpty(keyword)) {
			autoCompleteEt.setText(keyword);
			((ProductListPresenter) getPresenter()).originalKeyword = "";
			searchKeyword(keyword, false, false, true);
			((ProductListPresenter) getPresenter()).setShowCorrect(false);
		}
	}

	/**
	 * Runs 250 ms later. optString gives "" when keyword is missing, and applyCorrectedKeyword
	 * then does nothing.
	 */
	public void postPendingUpdate(final JSONObject pendingParams) {
		this.post(new Runnable() {
			@Override
			public void run() {
				applyCorrectedKeyword(pendingParams.optString("keyword"));
			}
		}, 250);
	}

	/**
	 * Opens the filter's second page rooted at the presenter's fourth-level category with its
	 * list, and extras mark the page as coming from book category.
	 */
	public void openSearchFilter(TextView v) {
		Bundle b = new Bundle();
		b.putInt("branch_from", 102);
		b.putString("from", "from_book_category");
		showFilterMenu(new SearchFilter(((ProductListPresenter) getPresenter()).getCatelogyLevelFourId(), "全部",
				((ProductListPresenter) getPresenter()).getCatelogyLevelFourList()), v, b);
	}

	/**
	 * The filter loads again only while the filter popup exists and is not showing; the presenter
	 * hears of the dismissal either way.
	 */
	public void dismissFilterMenu() {
		if(filterTabsView.getPopupWindow() != null && !filterTabsView.getPopupWindow().isShowing()) {
			hideModelAndLoadFilter();
		}
		((ProductListPresenter) getPresenter()).onFilterMenuDismissed();
	}

	final void searchWithFlags(String keywords, boolean updateTitle, boolean utf8) {
		((ProductListPresenter) getPresenter()).showSearchResult2(keywords, updateTitle, null, utf8);
	}

	private void searchKeyword(String keyword, boolean updateTitle, boolean utf8, boolean scrollToTop) {
		((ProductListPresenter) getPresenter()).showSearchResult2(keyword, updateTitle, null, utf8);
	}

	@Override
	public void setFilterSelected(boolean flag) {
		if(tabsView != null) {
			tabsView.setFilterSelected(flag);
		}
	}

	/**
	 * Puts the list back to its unmeasured, empty state: a height of 0 stops top-layout moves
	 * until handleListTitle measures again.
	 */
	private void resetListState() {
		topLayoutHeight = 0;
		SearchViewHelper.setViewEnabled(wareInfoList, false);
		wareInfoList.setAdapter(null);
	}

	private void hideModelAndLoadFilter() {
		hideModel();
		((ProductListPresenter) getPresenter()).loadFilter();
	}

	/**
	 * The second page opens only when the filter popup exists and is not already showing.
	 */
	private void showFilterMenu(SearchFilter root, TextView title, Bundle extras) {
		hideModel();
		if(filterTabsView.getPopupWindow() != null && !filterTabsView.getPopupWindow().isShowing()) {
			((ProductListPresenter) getPresenter()).showSecondPage(root, title, extras);
		}
	}

	public void unlockDrawer() {
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	}

	/**
	 * Before opening, filter tab popups are blocked; onDrawerClosed allows them again. Drawer
	 * errors are printed.
	 */
	public void toggleFilterDrawer() {
		try {
			if(mDrawerLayout.isDrawerOpen(filterMenuLayout)) {
				mDrawerLayout.closeDrawer(filterMenuLayout);
			} else {
				if(filterTabsView != null) {
					filterTabsView.setAllowShow(false);
				}
				mDrawerLayout.openDrawer(filterMenuLayout);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onSearchRequested() {
		return super.onSearchRequested();
	}

	@Override
	public void requestRefresh() {
		// Clears focus from the field on a later message-loop pass rather than at once.
		post(new Runnable() {
			@Override
			public void run() {
				autoCompleteEt.clearFocus();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id to voice, camera, or the grid/list button, which is a share button
		// on promotion lists; other ids are ignored.
		switch(v.getId()) {
			case R.id.search_voice:
				startVoiceSearch();
				break;
			case R.id.search_camera:
				DeepLinkScanHelper.startPhotoBuyActivity(this);
				break;
			case R.id.switch_grid_list:
				((ProductListPresenter) getPresenter()).shareOrToggleViewMode();
				break;
			default:
				break;
		}
	}

	/**
	 * With the custom voice service, the voice screen opens for request 103, hiding the keyboard
	 * first when voiceSearchFlag is set. Otherwise VoiceUtil shows its own dialog.
	 */
	private void startVoiceSearch() {
		if(VoiceSearchLayout.isUseJdCustomerVoiceService()) {
			if(ProductListActivity.voiceSearchFlag) {
				SearchViewHelper.hideKeyboard(getWindow().getDecorView());
			}
			Intent intent = new Intent(this, VoiceSearchActivity.class);
			intent.putExtra("isNeedReturn", true);
			startActivityForResult(intent, 103);
			autoCompleteEt.clearFocus();
			sendCommonData("Searchlist_VSearch", "", "onClick", "", ProductListActivity.class.getName());
		} else {
			VoiceUtil.showVoiceDialog(this);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		((ProductListPresenter) getPresenter()).pausedFlag = true;
	}

	@Override
	protected void onResume() {
		/**统计调整：pv和cs在一起*/
		setUseBasePV(false);
		// Runs before super.onResume, after setUseBasePV(false), so this method sends the page
		// view.
		sendPagePv();
		// The presenter's network group is set up again when it has no bound activity.
		if(((ProductListPresenter) getPresenter()).getBoundActivity() == null) {
			((ProductListPresenter) getPresenter())
					.setHttpGroupNps(this, ProductListActivity.class.getSimpleName(), "", true);
		}
		super.onResume();
		if(wareInfoList != null) {
			wareInfoList.requestLayout();
			wareInfoList.invalidate();
		}
		((ProductListPresenter) getPresenter()).viewOpened = true;
		updateCartCount();

		// Font scale is forced to 1 on every resume, so sp text sizes ignore the system font
		// setting.
		Resources resources = getResources();
		Configuration config = resources.getConfiguration();
		config.fontScale = 1; // 1 设置正常字体大小的倍数
		resources.updateConfiguration(config, resources.getDisplayMetrics());
		((ProductListPresenter) getPresenter()).onResumed();
		if(mXView != null) {
			mXView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		((ProductListPresenter) getPresenter()).pausedFlag = true;
	}

	@Override
	public void setSortTabsState(int index) {
		// Choosing a sort index also hides any error view.
		if(errorView.getVisibility() == View.VISIBLE) {
			errorView.setVisibility(View.GONE);
		}
		tabsView.checkSortView2(index);
	}

	private void initListViewListeners() {
		// The top layout consumes down and move. On up it calls fling(0) on the list and gives
		// focus back to the list; any other action falls through.
		productTopLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
					case MotionEvent.ACTION_UP:
						wareInfoList.fling(0);
						wareInfoList.requestFocus();
						return true;
					case MotionEvent.ACTION_MOVE:
						return true;
					case MotionEvent.ACTION_DOWN:
						return true;
				}
				return false;
			}
		});

		//添加单击监听事件、长按监听事件
		wareInfoList.setOnItemClickListener(this);
		wareInfoList.setOnItemLongClickListener(this);

		//添加底部loading
		wareInfoList.setFooterView(loadingLayout);

		// When the list reaches its end, it asks the presenter for the next page.
		wareInfoList.setOnLoadMoreListener(new LoadMoreListener() {
			@Override
			public void loadMore() {
				((ProductListPresenter) getPresenter()).loadMore();
			}
		});
	}


	@Override
	public ProductListPullToRefreshListView getWareInfoList() {
		return this.wareInfoList;
	}

	@Override
	public RecyclerView getGallery() {
		return this.gallery;
	}

	/**
	 * Measures the top layout and sizes the invisible header to match, adding the header on the
	 * first call and resizing it afterwards. Search lists take the height from SearchViewHelper
	 * and refresh the correction row. Promotion and coupon lists measure directly and add the
	 * promotion header when there is promotion info. A posted requestLayout lets the list pick up
	 * the new header height.
	 */
	@Override
	public void handleListTitle(ProductListEntity bean) {  // 列表页title信息
		if (Log.D) {
			Log.d("ProductListActivity", "initListTitle() -->> ");
		}

		if (!"couponbatch".equals(((ProductListPresenter) getPresenter()).getPageType())
				&& !((ProductListPresenter) getPresenter()).getPageType().equals("productDetail")) {
			updateKeywordCorrect();
			topLayoutHeight = SearchViewHelper.getViewHeight(productTopLayout);
			if(Log.D) {
				Log.d("ProductListActivity", "initListTitle  wareInfoList.getHeaderViewsCount() "
						+ (wareInfoList).getHeaderViewsCount() + "topLayoutHeight: " + topLayoutHeight);
			}
			if((wareInfoList).getHeaderViewsCount() == 0) {
				headerPlaceholderView = new TextView(this);
				headerPlaceholderView.setHeight(topLayoutHeight);
				headerPlaceholderView.setVisibility(View.INVISIBLE);
				(wareInfoList).addHeaderView(headerPlaceholderView);
			} else {
				headerPlaceholderView.setHeight(topLayoutHeight);
			}
		} else {
			productTopLayout.measure(0, 0);
			topLayoutHeight = productTopLayout.getMeasuredHeight();
			if((wareInfoList).getHeaderViewsCount() == 0) {
				headerPlaceholderView = new TextView(this);
				headerPlaceholderView.setHeight(topLayoutHeight);
				headerPlaceholderView.setVisibility(View.INVISIBLE);
				(wareInfoList).addHeaderView(headerPlaceholderView);
			} else {
				headerPlaceholderView.setHeight(topLayoutHeight);
			}
			if(((ProductListPresenter) getPresenter()).getPromotionInfo() != null) {
				addPromotionRecommendView2();
			}
		}

		this.post(new Runnable() {
			@Override
			public void run() {
				wareInfoList.requestLayout();
			}
		});
	}

	private void updateKeywordCorrect() {
		if(((ProductListPresenter) getPresenter()).hasKeywordCorrection()) {
			keywordCorrectLayout.setVisibility(View.VISIBLE);
			keywordCorrectLayout.setOnClickListener(buttonClickListener);
		} else {
			keywordCorrectLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the promotion header. The countdown needs room beside the text: width is
	 * DPIUtil.getWidth()*3*38/720, so 1080 gives 171, plus 9 times 2dp, or 54 at 3 pixels per dp,
	 * for 225. A countDown of 0 or less keeps no room and shows the tip alone. Otherwise a suffix
	 * follows the tip and the countdown appears once the text finishes drawing.
	 */
	private void addPromotionRecommendView2() {
		if(promotionRecommendView == null) {
			promotionRecommendView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.product_list_promotion_recommend_item, null);
		}
		promotionRecommendView.setClickable(false);
		promotionTextView = (PromotionMultiLineTextView) promotionRecommendView.findViewById(R.id.tv_promotion_recommend_item_view);
		final PromotionCountDownView countDownView = (PromotionCountDownView) promotionRecommendView.findViewById(R.id.promotion_count_down_view);

		int width = DPIUtil.getWidth() * 3 * 38 / 720;
		int reservedWidth = DPIUtil.dip2px(2) * 9 + width;
		SearchViewHelper.hideView(countDownView);

		final int time = ((ProductListPresenter) getPresenter()).countDown;

		if(time <= 0) {
			promotionTextView.setReservedWidth(0);
		} else {
			promotionTextView.setReservedWidth(reservedWidth);
		}
		String promotionInfo = ((ProductListPresenter) getPresenter()).getPromotionInfo();
		String promotionCount = ((ProductListPresenter) getPresenter()).getPromotionTip() + ",仅剩  ";
		if(Log.D && promotionInfo != null) {
			Log.d("ProductListActivity", "addPromotionRecommendView  promotionInfo:  " + promotionInfo);
		}

		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) countDownView.getLayoutParams();

		if(time <= 0) {
			promotionTextView.setText(((ProductListPresenter) getPresenter()).getPromotionTip());
		} else {
			promotionTextView.setText(promotionCount);
		}
		promotionTextView.setCountTextFinishListener(new PromotionMultiLineTextView.CountTextFinishListener() {
			@Override
			public void onCountTextFinish() {
				if(time > 0) {
					params.setMargins(DPIUtil.dip2px(2), DPIUtil.dip2px(1), 0, DPIUtil.dip2px(1));
					countDownView.setLayoutParams(params);
					SearchViewHelper.showView(countDownView);
				}
			}
		});

		// countDown is divided by 1000, so 5500 becomes 5.
		countDownView.refreshCountDownView(time / 1000);

		if(Log.D && wareInfoList != null) {
			Log.d("ProductListActivity", "addPromotionRecommendView() -->> wareInfoList.getHeaderViewsCount() = " + wareInfoList.getHeaderViewsCount());
		}
		// The header is added only while the placeholder is the sole header; if adding fails, the
		// promotion view is hidden.
		if (wareInfoList != null && wareInfoList.getHeaderViewsCount() == 1) {
			try{
				wareInfoList.addHeaderView(promotionRecommendView);
			}catch (Exception e) {
				promotionRecommendView.setVisibility(View.GONE);
				if(Log.E){
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Colours the keyword from index 5 and the original up to one character before the end, and
	 * sets everything but the last character to 13dp. The formatted text must therefore hold the
	 * keyword at offset 5 and the original just before one trailing character. A 30-character text
	 * with a 4-character original gives a second span of 25 to 29.
	 */
	@SuppressLint("NewApi")
	public void setKeywordCorrectText(String keyword, String original) {
		TextView textView = (TextView) keywordCorrectLayout.findViewById(R.id.keyword_correct_view);
		textView.setMaxWidth(DPIUtil.getWidth());
		textView.setMaxLines(2);
		textView.setMinLines(2);
		textView.setPadding(DPIUtil.dip2px(15), 0, DPIUtil.dip2px(15), 0);
		String houseNumberSuffix = String.format(getResources().getString(R.string.search_keyword_correct_text), keyword, original);
		SpannableString spannableString = new SpannableString(houseNumberSuffix);
		int color = getResources().getColor(R.color.c_F15353);
		spannableString.setSpan(new ForegroundColorSpan(color), 5, 5 + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(color), houseNumberSuffix.length() - 1 - original.length(), houseNumberSuffix.length() - 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, houseNumberSuffix.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannableString);
	}

	@Override
	protected void onDestroy() {
		// Clears the tags, drops the drawer reference, notifies the presenter and removes the
		// posted drawer check, all before the base teardown.
		tagList.clear();
		if(mDrawerLayout != null) {
			mDrawerLayout = null;
		}

		((ProductListPresenter) getPresenter()).onDestroyed();
		getHandler().removeCallbacks(pendingRunnable);
		super.onDestroy();
	}

	/**
	 * Builds the hot-tag row for a list slot, filled only for a new hot tag. A slot equal to the
	 * first label position (the second when isStaticsticsClick) gets getTagList; one equal to the
	 * third (or fourth) gets getOtherTagList; any other slot gets a null list. Tapping a chip that
	 * carries a ProductTagEntity adds it as a tag and searches.
	 */
	public View getInsertView(int targetTagType, boolean isStaticsticsClick) {
		if (Log.D) {
			Log.d("ProductListActivity", "doLableItem() -->>　　position = " + targetTagType);
		}
		ProductListTagView productListTagView = new ProductListTagView(this);
		ProductListHotTag hotTag = ((ProductListPresenter) getPresenter()).getHotTag();
		if(hotTag != null && hotTag.isNewTag) {
			List backPositionList = null;
			if(targetTagType == (isStaticsticsClick ? ((ProductListPresenter) getPresenter()).getSecondLabelPosition()
					: ((ProductListPresenter) getPresenter()).getFirstLabelPosition())) {
				backPositionList = hotTag.getTagList();
			} else if(targetTagType == (isStaticsticsClick ? ((ProductListPresenter) getPresenter()).getFourthLabelPosition()
					: ((ProductListPresenter) getPresenter()).getThirdLabelPosition())) {
				backPositionList = hotTag.getOtherTagList();
			}
			productListTagView.initData(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(v.getTag() instanceof ProductTagEntity) {
						ProductTagEntity tag = (ProductTagEntity) v.getTag();
						addTagAndSearch(tag.tagname, tag.tagquery);
					}
				}
			});

			productListTagView.freshText(true, backPositionList);
		}

		return productListTagView;
	}

	/**
	 * Adds the tag, searches with the first tag's text as keyword and the later tags' search texts
	 * as the tag parameter, then shows the chips and the joined text.
	 */
	final void addTagAndSearch(String keyword, String keywordFrom) {
		if(!TextUtils.isEmpty(keyword)) {
			addTag(keyword, keywordFrom);
			searchWithTag(tagList.get(0).showTxt, joinTagSearchTexts());
			showTags();
			autoCompleteEt.setText(joinTagShowTexts());
		}
	}

	private void addTag(String searchText, String keywordFrom) {
		Tag tag = new Tag();
		tag.showTxt = searchText;
		tag.searchTxt = keywordFrom;
		tagList.add(tag);
	}

	/**
	 * Runs after a chip is removed. With two or more tags, the chips are redrawn and the search
	 * repeats. With one, the field returns showing it and the search runs with an empty tag. An
	 * empty list does nothing.
	 */
	final void refreshTags() {
		if(!tagList.isEmpty()) {
			if(tagList.size() > 1) {
				renderTags(tagList);
				autoCompleteEt.setText(joinTagShowTexts());
				searchWithTag(tagList.get(0).showTxt, joinTagSearchTexts());
			} else {
				horzContainer.setVisibility(View.GONE);
				inputLayout.setVisibility(View.VISIBLE);
				autoCompleteEt.setText(tagList.get(0).showTxt);
				searchWithTag(tagList.get(0).showTxt, "");
			}
		}
	}

	/**
	 * Starts tiled mode. Chip 0 is the first tag's text or the highlighted keyword, and chip 1 is
	 * the tiled tag name. The tiled type, value and keyword go into the shared params, a list is
	 * requested, and the chips and joined text are shown. JSON errors are printed only in debug,
	 * and the request still goes out.
	 */
	@Override
	public void handleTiledFilterTags(TiledFilterTagsEntity tagsEntity) {
		tiledTagTexts.clear();
		if(tagList != null && tagList.size() != 0) {
			tiledTagTexts.add(tagList.get(0).showTxt);
		} else {
			tiledTagTexts.add(SearchViewHelper.highlightKeyword(((ProductListPresenter) getPresenter()).keyWord, hintWord, realWord));
		}
		tiledTagTexts.add(tagsEntity.tiledTagName);
		try {
			((ProductListPresenter) getPresenter()).getParams().put("tiledFilterTagType", tagsEntity.tiledTagType);
			((ProductListPresenter) getPresenter()).getParams().put("tiledFilterTagValue", tagsEntity.tiledTagValue);
			((ProductListPresenter) getPresenter()).getParams().put("keyword",
					SearchViewHelper.highlightKeyword(((ProductListPresenter) getPresenter()).keyWord, hintWord, realWord));
		} catch(JSONException e) {
			if(Log.D) {
				e.printStackTrace();
			}
		}
		((ProductListPresenter) getPresenter())
				.requestList("search", ((ProductListPresenter) getPresenter()).getParams(), false, false);
		showTiledTags();
		autoCompleteEt.setText(joinTagShowTexts());
	}

	/**
	 * The statistic label joins the 1-based position, keyword, backup word and apiVersion:
	 * position 0 with "shoes", "boots" and "3" gives "1_shoes_boots_3".
	 */
	public void onBackupKeywordClicked(int position, String backupKeyword) {
		sendStatistic("Searchlist_RecommendSearch", (position + 1) + "_" + ((ProductListPresenter) getPresenter()).keyWord
				+ "_" + backupKeyword + "_" + apiVersion, "", null);
		saveSearchHistory(backupKeyword);

		searchNewKeyword(backupKeyword);
	}

	@Override
	public RelativeLayout getTopLayout() {
		return productTopLayout;
	}

	/**
	 * Starts a fresh search. The keyword becomes the single chip and the field text, filters are
	 * off, and the utf8 flag is set for channel or all-world searches. keyWord is set raw first,
	 * then trimmed after the search call.
	 */
	public void searchNewKeyword(String backup_keyword) {
		((ProductListPresenter) getPresenter()).keyWord = backup_keyword;
		replaceTagsWith(backup_keyword);

		/** 当点击搜索的时候，重置为null*/
		apiVersion = "null";
		autoCompleteEt.setText(backup_keyword);
		((ProductListPresenter) getPresenter()).setFromFilter(false);
		searchKeyword(backup_keyword.trim(), true, fromChannel || isAllWorldShopping, true);
		((ProductListPresenter) getPresenter()).keyWord = backup_keyword.trim();
		requestRefresh();
	}

	/**
	 * Hides the field (INVISIBLE keeps its space), shows the chip row and, after layout, scrolls
	 * it to its right end.
	 */
	private void showTiledTags() {
		if(inputLayout.getVisibility() == View.VISIBLE) {
			inputLayout.setVisibility(View.INVISIBLE);
		}
		if(horzContainer.getVisibility() == View.GONE) {
			horzContainer.setVisibility(View.VISIBLE);
		}
		renderTagTexts(tiledTagTexts);
		post(new Runnable() {
			@Override
			public void run() {
				horzLayout.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
			}
		});
	}

	/**
	 * Runs after a tiled chip is removed. Two or more remaining texts are redrawn; one left means
	 * the keyword alone, so the field returns and applyTiledTag drops the tiled params.
	 */
	final void refreshTiledTags() {
		if(!tiledTagTexts.isEmpty()) {
			if(tiledTagTexts.size() > 1) {
				renderTagTexts(tiledTagTexts);
				autoCompleteEt.setText(joinTiledTexts());
			} else {
				horzContainer.setVisibility(View.GONE);
				inputLayout.setVisibility(View.VISIBLE);
				autoCompleteEt.setText(tiledTagTexts.get(0));
				applyTiledTag();
			}
		}
	}

	/**
	 * Removes both tiled parameters, sets the keyword to the highlighted first text, restarts from
	 * page 1 with the tags and filters reset, and requests the list.
	 */
	public void applyTiledTag() {
		try {
			if(((ProductListPresenter) getPresenter()).getParams().has("tiledFilterTagType")) {
				((ProductListPresenter) getPresenter()).getParams().remove("tiledFilterTagType");
			}
			if(((ProductListPresenter) getPresenter()).getParams().has("tiledFilterTagValue")) {
				((ProductListPresenter) getPresenter()).getParams().remove("tiledFilterTagValue");
			}
			((ProductListPresenter) getPresenter()).keyWord = SearchViewHelper.highlightKeyword(tiledTagTexts.get(0), hintWord, realWord);
			((ProductListPresenter) getPresenter()).getParams().put("keyword",
					SearchViewHelper.highlightKeyword(tiledTagTexts.get(0), hintWord, realWord));
		} catch(JSONException e) {
			if(Log.D) {
				e.printStackTrace();
			}
		}
		((ProductListPresenter) getPresenter()).resetPage(1);
		replaceTagsWith(SearchViewHelper.highlightKeyword(tiledTagTexts.get(0), hintWord, realWord));
		// 发送没有filter状态的请求
		((ProductListPresenter) getPresenter()).resetFilters();
		((ProductListPresenter) getPresenter())
				.requestList("search", ((ProductListPresenter) getPresenter()).getParams(), false, false);
		autoCompleteEt.setText(joinTiledTexts());
	}

	/**
	 * Each text gets a leading space: ["phone", "red"] gives " phone red".
	 */
	private String joinTiledTexts() {
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < tiledTagTexts.size(); i++) {
			sb.append(" " + tiledTagTexts.get(i));
		}
		return sb.toString();
	}

	/**
	 * Skips index 0, the main keyword. Tags phone, red (c1) and 64G (c2) give "c1;c2;" with a
	 * trailing semicolon, and a single tag gives "".
	 */
	private String joinTagSearchTexts() {
		StringBuilder sb = new StringBuilder();
		for(int i = 1; i < tagList.size(); i++) {
			sb.append(tagList.get(i).searchTxt + ";");
		}
		return sb.toString();
	}

	/**
	 * Same shape as joinTiledTexts over showTxt, index 0 included.
	 */
	private String joinTagShowTexts() {
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < tagList.size(); i++) {
			sb.append(" " + tagList.get(i).showTxt);
		}
		return sb.toString();
	}

	/**
	 * keyWord changes only for a non-empty first text. The tag string and highlighted keyword go
	 * into params, then the page resets to 1, label positions clear and filters reset before the
	 * request.
	 */
	private void searchWithTag(String firstText, String tag) {
		if(!TextUtils.isEmpty(firstText)) {
			((ProductListPresenter) getPresenter()).keyWord = firstText;
		}
		try {
			((ProductListPresenter) getPresenter()).getParams().put("tag", tag);
			((ProductListPresenter) getPresenter()).getParams().put("keyword",
					SearchViewHelper.highlightKeyword(((ProductListPresenter) getPresenter()).keyWord, hintWord, realWord));
		} catch(Exception e) {
			e.printStackTrace();
		}
		((ProductListPresenter) getPresenter()).resetPage(1);
		((ProductListPresenter) getPresenter()).clearLabelPositions();
		((ProductListPresenter) getPresenter()).resetFilters();
		((ProductListPresenter) getPresenter())
				.requestList("search", ((ProductListPresenter) getPresenter()).getParams(), false, false);
	}

	/**
	 * Same switch as showTiledTags, drawing tagList chips instead of tiled texts.
	 */
	private void showTags() {
		if(inputLayout.getVisibility() == View.VISIBLE) {
			inputLayout.setVisibility(View.INVISIBLE);
		}
		if(horzContainer.getVisibility() == View.GONE) {
			horzContainer.setVisibility(View.VISIBLE);
		}
		renderTags(tagList);
		post(new Runnable() {
			@Override
			public void run() {
				horzLayout.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
			}
		});
	}

	/**
	 * Each chip stores its index as its view tag. Tapping one removes that tag and calls
	 * refreshTags, which redraws the chips with new indexes.
	 */
	private void renderTags(List<Tag> tags) {
		horzContainer.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		int space = this.getResources().getDimensionPixelOffset(R.dimen.search_tag_space);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = space;

		for(int i = 0; i < tags.size(); i++) {
			View tagView = inflater.inflate(R.layout.view_tag_select, null);
			TextView text = (TextView) tagView.findViewById(R.id.tag_btn);
			text.setText(tags.get(i).showTxt);
			tagView.setTag(i);
			tagView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tagList.remove(tagList.get((Integer) v.getTag()));

					refreshTags();
				}
			});
			horzContainer.addView(tagView, params);
		}
	}

	/**
	 * Same as renderTags but for tiledTagTexts; taps call refreshTiledTags.
	 */
	private void renderTagTexts(List<String> tags) {
		horzContainer.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		int space = this.getResources().getDimensionPixelOffset(R.dimen.search_tag_space);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = space;

		for(int i = 0; i < tags.size(); i++) {
			View tagView = inflater.inflate(R.layout.view_tag_select, null);
			TextView text = (TextView) tagView.findViewById(R.id.tag_btn);
			text.setText(tags.get(i));
			tagView.setTag(i);
			tagView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tiledTagTexts.remove(tiledTagTexts.get((Integer) v.getTag()));
					refreshTiledTags();
				}
			});
			horzContainer.addView(tagView, params);
		}
	}

	private boolean isInterceptBack() {
		return false;
	}

	/**
	 * Back is handled in order. An open drawer whose filter input has focus consumes it; an open
	 * drawer is closed; a set voiceSearchFlag is cleared and the keyboard hidden. Only after these
	 * does the base class handle back. Other keys go straight to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retVal = true;

		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if (Log.D) {
				Log.d("ProductListActivity", "onKeyDown() -->> back");
			}
			if(mDrawerLayout != null) {
				boolean isOpen = mDrawerLayout.isDrawerOpen(filterMenuLayout);
				if(isOpen && ((ProductListPresenter) getPresenter()).getFilterController() != null
						&& ((ProductListPresenter) getPresenter()).getFilterController().isInputFocused()) {
					return retVal;
				}
				if(isOpen) {
					try {
						mDrawerLayout.closeDrawer(filterMenuLayout);
					} catch(Exception e) {
						e.printStackTrace();
					}
					return retVal;
				}
			}
			if(ProductListActivity.voiceSearchFlag) {
				ProductListActivity.voiceSearchFlag = false;
				SearchViewHelper.hideKeyboard(getWindow().getDecorView());
			} else {
				retVal = (isInterceptBack() || super.onKeyDown(keyCode, event));
			}
		} else {
			retVal = super.onKeyDown(keyCode, event);
		}

		return retVal;
	}

	@Override
	public void resetTabs() {
		tabsView.initSortPopup();
	}

	private void initFilterTabs() {
		filterTabsView.initFilterTabs();
	}

	@Override
	public void refreshTabs() {
		tabsView.initTwoListPopup();
	}

	/**
	 * Enabling shows the total-cost bar with new layout params pinned to the bottom. Disabling
	 * sets its height to 0 and makes it invisible. Nothing happens when the list is absent.
	 */
	@Override
	public void setTabsEnabled(boolean enable) {
		if(wareInfoList != null) {
			if(enable) {
				totalCost.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				totalCost.setLayoutParams(params);
			} else {
				totalCost.getLayoutParams().height = 0;
				totalCost.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Builds the footer on first use. Backup words show when the entity is present, its code is
	 * not "1" and it has words; otherwise that block hides. The joy layout shows only for more
	 * than 3 results, so 4 shows it and 3 does not. The footer is then attached with no data and
	 * as not selectable; removeFooter detaches it.
	 */
	@Override
	public void handleBackupFooter(int resultCount, BackupEntity entity) {
		if(wareInfoList != null) {
			if(footerLayout == null) {
				initFooter();
			}
			if(entity != null && !entity.code.equals("1")
					&& entity.backupKeywords != null && !entity.backupKeywords.isEmpty()) {
				footerBackupLayout.setVisibility(View.VISIBLE);
				apiVersion = entity.apiVersion;
				footerBackupKeywords.clear();
				footerBackupKeywords.addAll(entity.backupKeywords);
				footerBackupAdapter.notifyDataSetChanged();
			} else {
				footerBackupLayout.setVisibility(View.GONE);
			}
			final View jdSend = footerLayout.findViewById(R.id.product_list_joy_layout);

			if(resultCount > 3) {
				jdSend.setVisibility(View.VISIBLE);
			} else {
				jdSend.setVisibility(View.GONE);
			}

			wareInfoList.addFooterView(footerLayout, null, false);
		}
	}

	/**
	 * Footer clicks index footerBackupKeywords, the same list the footer adapter shows.
	 */
	private void initFooter() {
		footerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.product_list_shoppingcar_footer_layout, null);
		footerBackupLayout = footerLayout.findViewById(R.id.product_list_backup_layout);
		footerBackupContainer = (CloudTagLayout) footerLayout.findViewById(R.id.product_list_backup_container);

		footerBackupContainer.setItemClickListener(new CloudTagLayout.ItemClickListener() {
			@Override
			public void onItemClick(View v, final int pos) {
				onBackupKeywordClicked(pos, footerBackupKeywords.get(pos));
			}
		});

		footerBackupAdapter = new HotwordAdapter(this, footerBackupKeywords);
		footerBackupContainer.setAdapter(footerBackupAdapter);
	}

	@Override
	public void removeFooter() {
		if(wareInfoList != null && footerLayout != null) {
			wareInfoList.removeFooterView(footerLayout);
		}
	}

	private void sendStatistic(String page, String para1, String para2, Class<?> cls) {
		JDMtaUtils.sendCommonData(this, page, para1, "", this, para2, cls, "");
	}

	private void sendCommonData(String eid, String label, String type, String ext, String fromCls) {
		JDMtaUtils.sendCommonData(this, eid, label, type, this, ext, fromCls, "");
	}

	/**
	 * couponSelectShown records that the coupon bar applies, so showCouponBar and hideCouponBar
	 * act only then. Each tap flips couponUnselected and passes the old value, so true means the
	 * coupon is now used.
	 */
	@Override
	public void showCouponSelect() {
		couponSelectShown = true;
		SearchViewHelper.showView(rlConponSelectView);
		llConponSelectView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				boolean select = ((ProductListPresenter) getPresenter()).couponUnselected;
				((ProductListPresenter) getPresenter()).couponUnselected = !select;
				onCouponSelectChanged(select);
			}
		});
	}


	@Override
	public void hideCouponSelect() {
		couponSelectShown = false;
		SearchViewHelper.hideView(rlConponSelectView);
	}

	//用户行为记录
	public void onCouponSelectChanged(boolean isChecked) {
		// Empty ids become "NULL" in the statistic: keyword "shoes", no batch id and prom id "12"
		// give "shoes_NULL_12".
		String couponBatchId = TextUtils.isEmpty(((ProductListPresenter) getPresenter()).couponBatchId)
				? "NULL" : ((ProductListPresenter) getPresenter()).couponBatchId;
		String couponPromId = TextUtils.isEmpty(((ProductListPresenter) getPresenter()).couponPromId)
				? "NULL" : ((ProductListPresenter) getPresenter()).couponPromId;
		if(isChecked) {//红包使用
			sendStatistic("Searchlist_RedPacket_Usable",
					((ProductListPresenter) getPresenter()).keyWord + "_" + couponBatchId + "_" + couponPromId,
					"", ProductListActivity.class);
			((ProductListPresenter) getPresenter()).useCoupon();
			tvConponSelect.setText(getResources().getString(R.string.productlist_coupon_return));
			SearchViewHelper.hideView(ivConponSelect);
		} else {//取消红包使用
			sendStatistic("Searchlist_RedPacket_ReturnAll", couponBatchId, "", ProductListActivity.class);
			((ProductListPresenter) getPresenter()).returnAllCoupons();
			SearchViewHelper.showView(ivConponSelect);
			tvConponSelect.setText(getResources().getString(R.string.productlist_coupon_select));
		}
	}

	@Override
	public void postDrawerCheck(final boolean closeDrawer) {
		// Acts only with a non-empty keyword. The runnable is kept in pendingRunnable so onDestroy
		// can remove it before it runs.
		if(autoCompleteEt != null && !TextUtils.isEmpty(((ProductListPresenter) getPresenter()).keyWord)) {
			pendingRunnable = new Runnable() {
				@Override
				public void run() {
					if(closeDrawer) {
						closeDrawer();
					}
				}
			};
			post(pendingRunnable);
		}
	}

	@Override
	public void closeDrawer() {
		// Closes the filter drawer only if it is open; errors are printed.
		try {
			if(mDrawerLayout.isDrawerOpen(filterMenuLayout)) {
				mDrawerLayout.closeDrawer(filterMenuLayout);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void hideAllAty() {
		hideShopAndAty();
		hideAtyWithoutShop();
		hideAdviceView();
		hideShopWithoutAty();
	}

	@Override
	public void showSearchLayout() {
		productListSearchAutoSearchLayout.setVisibility(View.VISIBLE);
		tabsView.setVisibility(View.VISIBLE);
	}

	public void showSortLayout() {
		filterButton.setVisibility(View.GONE);
		productListSearchAutoSearchLayout.setVisibility(View.GONE);
		tabsView.setVisibility(View.VISIBLE);
		sortSearchButton.setVisibility(View.VISIBLE);
	}

	public void showCommonTitle() {
		productListSearchAutoSearchLayout.setVisibility(View.GONE);
		commonTitle.setVisibility(View.VISIBLE);
		tabsView.setVisibility(View.GONE);
	}

	@Override
	public void showSortAndSearch() {
		tabsView.setVisibility(View.VISIBLE);
		sortSearchButton.setVisibility(View.VISIBLE);
		productListSearchAutoSearchLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void showFilterButton() {
		filterButton.setVisibility(View.VISIBLE);
		filterButton.setText(R.string.product_filter);
	}

	/**
	 * Footer spinner, inflated once in onCreate and shown or hidden by the load-more calls.
	 */
	private void initLoadingLayout() {
		loadingLayout = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);
		loadingLayout.setGravity(Gravity.CENTER);
	}

	public LinearLayout getLoadingLayout() {
		return loadingLayout;
	}

	public void setCategoryIcon(int resId) {
		setSortTabsState(resId);
	}

	/**
	 * The drawer starts locked closed. Its listener blocks filter tab popups while it is open or
	 * being dragged and allows them again once it closes. Every touch on the menu is consumed, and
	 * a down dismisses the filter menu. The menu becomes visible after its first layout pass.
	 */
	private void initDrawer() {
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				if(filterTabsView != null) {
					filterTabsView.setAllowShow(false);
				}
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				if(filterTabsView != null) {
					filterTabsView.setAllowShow(true);
				}
			}

			@Override
			public void onDrawerStateChanged(int newState) {
				if(newState == DrawerLayout.STATE_DRAGGING) {
					if(filterTabsView != null) {
						filterTabsView.setAllowShow(false);
					}
				}
			}
		});

		filterMenuLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					dismissFilterMenu();
				}
				return true;
			}
		});

		filterMenuLayout.post(new Runnable() {
			@Override
			public void run() {
				filterMenuLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Acts only for promotion and coupon-batch lists. It shows the search bar with a matching
	 * hint, a share icon on the switch button for promotions (hidden for coupon batches), and no
	 * voice entry.
	 */
	@Override
	public void updateSearchForDetail() {
		if("productDetail".equals(((ProductListPresenter) getPresenter()).getPageType())
				|| "couponbatch".equals(((ProductListPresenter) getPresenter()).getPageType())) {
			productListSearchAutoSearchLayout.setVisibility(View.VISIBLE);
			autoCompleteEt.setHint("productDetail".equals(((ProductListPresenter) getPresenter()).getPageType()) ?
					getString(R.string.search_promotion_product) : getString(R.string.search_couponbatch_product));
			if("productDetail".equals(((ProductListPresenter) getPresenter()).getPageType())) {
				mSwitchButton.setVisibility(View.VISIBLE);
				this.setSwitchIcon(R.drawable.promotion_share);
			} else {
				mSwitchButton.setVisibility(View.GONE);
			}
			searchWithVoice.setVisibility(View.GONE);
		}
	}

	@Override
	public void refocusSearchInput() {
		// Turning focusable-in-touch-mode off and on again drops the field's current touch focus
		// while keeping it focusable.
		autoCompleteEt.setFocusableInTouchMode(false);
		autoCompleteEt.setFocusableInTouchMode(true);
	}

	/**
	 * Switches from load-more to first-page loading: hides the footer spinner, shows the centre
	 * progress, empties the list and hides the no-data view.
	 */
	@Override
	public void resetLoading() {
		if(getLoadingLayout().getVisibility() == View.VISIBLE) {
			SearchViewHelper.invisibleView(getLoadingLayout());
		}
		SearchViewHelper.showView(curLoading);
		resetListState();
		SearchViewHelper.hideView(mNoDataView);
	}

	@Override
	public int getTopLayoutHeight() {
		return this.topLayoutHeight;
	}

	@Override
	public void setVoiceSearchFlagTabs(boolean flag) {
		if(tabsView != null) {
			tabsView.setSortTabsFlag(flag);
		}
	}

	@Override
	public void showCarTip(boolean isAuto) {
		// An automatic tip shows for 5000 ms and then hides; a manual call just hides it.
		if(isAuto) {
			SearchViewHelper.showView(myCarTipImg);
			post(new Runnable() {
				@Override
				public void run() {
					SearchViewHelper.hideView(myCarTipImg);
				}
			}, 5000);
		} else {
			SearchViewHelper.hideView(myCarTipImg);
		}
	}

	@Override
	public void updateCarTipMargin(int curMargin, int directMargin) {
		// The right margin is curMargin in dp; the top margin is 22dp plus directMargin pixels.
		if(myCarTipImg != null) {
			RelativeLayout.LayoutParams myCarTipParam = (RelativeLayout.LayoutParams) myCarTipImg.getLayoutParams();
			myCarTipParam.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			myCarTipParam.rightMargin = DPIUtil.dip2px(curMargin);
			myCarTipParam.topMargin = DPIUtil.dip2px(22f) + directMargin;
			myCarTipImg.setLayoutParams(myCarTipParam);
		}
	}

	public ImageView getCarTipImg() {
		return myCarTipImg;
	}

	public LinearLayout getChannelLayout() {
		return channelSearchLayout;
	}

	@Override
	public void showChannelTip(boolean auto) {
		// Only an automatic call with a channel title in searchInfo shows the tip, for 5000 ms;
		// every other case hides it.
		if(auto) {
			if(searchInfo != null) {
				if(!TextUtils.isEmpty(searchInfo.channelTitle)) {
					SearchViewHelper.showView(channelSearchLayout);
					channelSearchTipText.setText(getBaseContext().getString(R.string.search_on_xx_channel,
							searchInfo.channelTitle));
					post(new Runnable() {
						@Override
						public void run() {
							SearchViewHelper.hideView(channelSearchLayout);
						}
					}, 5000);
				} else {
					SearchViewHelper.hideView(channelSearchLayout);
				}
			} else {
				SearchViewHelper.hideView(channelSearchLayout);
			}
		} else {
			SearchViewHelper.hideView(channelSearchLayout);
		}
	}

	@Override
	public void setChannelTopMargin(int margin) {
		// Stretches the tip to full width and sets its top margin in pixels.
		if(channelSearchLayout != null) {
			RelativeLayout.LayoutParams channeTipParam = (RelativeLayout.LayoutParams) channelSearchLayout.getLayoutParams();
			channeTipParam.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			channeTipParam.topMargin = margin;
			channelSearchLayout.setLayoutParams(channeTipParam);
		}
	}

	@Override
	public void setTabsVisible(boolean showTabs) {
		if(tabsView != null) {
			tabsView.setBookCategoryVisible(showTabs);
		}
	}

	public LinearLayout getSortLayout() {
		return sortSearchButton;
	}

	@Override
	public void updateCartCount() {
		// The badge follows the cart icon: when the icon is not visible, the count is hidden too.
		if(shopCartImage.getVisibility() == View.VISIBLE) {
			setCartCountText(ShoppingBaseController.getProductCount());
		} else {
			cartCount.setVisibility(View.GONE);
		}
	}

	private void setCartCountText(int count) {
		// 0 or less hides the badge, 1 to 99 show the number, and 100 or more show "99+".
		if(count > 0) {
			cartCount.setVisibility(View.VISIBLE);
			if(count >= 100) {
				cartCount.setText("99+");
			} else {
				cartCount.setText(String.valueOf(count));
			}
		} else {
			cartCount.setVisibility(View.GONE);
		}
	}

	/**
	 * 播放加入购物车动画
	 */
	public void playCartAnimation(View view, String pic) {
		// Without a source view, the cart icon and badge shake. Otherwise a rounded copy of the
		// picture flies from the view's window position plus 55dp on both axes to a point 90dp
		// right of that position at the same height, with shopCartImage as the target. At 3 pixels
		// per dp, a view at (100, 800) gives start (265, 965) and end (370, 800).
		if(view == null) {
			Animation shake = AnimationUtils.loadAnimation(this, R.anim.add_shoppingcar_anim);
			shopCartImage.startAnimation(shake);
			cartCount.startAnimation(shake);
		} else {
			SimpleDraweeView product = new SimpleDraweeView(ProductListActivity.this);
			JDDisplayImageOptions displayOptions = new JDDisplayImageOptions();
			displayOptions.displayer(new JDRoundedBitmapDisplayer(70));
			JDImageUtils.displayImage(pic, product, displayOptions);

			int[] start = new int[2];
			int[] location = new int[2];

			view.getLocationInWindow(location);

			start[0] = location[0] + DPIUtil.dip2px(55);
			start[1] = location[1] + DPIUtil.dip2px(55);

			location[0] += DPIUtil.dip2px(90);

			AnimUtils.startAddCarAnim(this, product, start, location, shopCartImage, new AnimUtils.OnAnimFinishListener() {
				public void onDestroy() {
				}

				public void onStart() {
				}

				@Override
				public void onFinish() {
				}
			}, 50);
		}
	}

	// The rest of what ProductListPresenter drives through ProductListView and the activity.

	private boolean couponSelectShown;
	/**
	 * Built on first use in getFilterPanel from the filter menu and filter tabs.
	 */
	private ProductListFilterPanel filterPanel;

	@Override
	public void hideSortPanel() {
		tabsView.dismissSortPopup();
	}

	@Override
	public void showSortPanel() {
		SearchViewHelper.showView(sortSearchButton);
	}

	@Override
	public void showEmptyView() {
		// Empties the list and hides the error view; the no-data view keeps its state.
		if(wareInfoList != null) {
			wareInfoList.setAdapter(null);
		}
		hideErrorView();
	}

	@Override
	public void hideNoResult() {
		SearchViewHelper.hideView(mNoDataView);
	}

	@Override
	public void showLoadingView() {
		SearchViewHelper.showView(curLoading);
	}

	@Override
	public void hideLoadingView() {
		SearchViewHelper.hideView(curLoading);
	}

	@Override
	public void expandDrawer() {
		unlockDrawer();
	}

	@Override
	public void collapseDrawer() {
		// Closes and re-locks the drawer, returning to the state initDrawer starts in.
		closeDrawer();
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	@Override
	public void scrollToTop() {
		if(wareInfoList != null) {
			wareInfoList.setSelection(0);
		}
	}

	@Override
	public void updateFooter() {
		removeFooter();
	}

	@Override
	public void hideCategoryBar() {
		SearchViewHelper.hideView(belowTabView);
	}

	@Override
	public void showCategoryBar() {
		SearchViewHelper.showView(belowTabView);
	}

	@Override
	public void showCouponBar() {
		if(couponSelectShown) {
			SearchViewHelper.showView(rlConponSelectView);
		}
	}

	@Override
	public void hideCouponBar() {
		if(couponSelectShown) {
			SearchViewHelper.hideView(rlConponSelectView);
		}
	}

	@Override
	public void showBrandBar() {
		SearchViewHelper.showView(atyInfo);
	}

	@Override
	public void hideBrandBar() {
		SearchViewHelper.hideView(atyInfo);
	}

	@Override
	public void showSortBar() {
		SearchViewHelper.showView(tabsView);
	}

	@Override
	public void showPriceBar() {
		SearchViewHelper.showView(totalCost);
	}

	@Override
	public void hidePriceBar() {
		SearchViewHelper.hideView(totalCost);
	}

	@Override
	public void resetFilter() {
		filterTabsView.resetState();
		setFilterSelected(false);
	}

	/**
	 * first is the corrected keyword as shown, third the keyword as it was sent.
	 */
	@Override
	public void showFilterInfo(String first, String second, String third) {
		// A null third becomes "" before the spans are computed.
		setKeywordCorrectText(first, third == null ? "" : third);
		showKeywordCorrect();
	}

	@Override
	public void hideTipBar() {
		hideKeywordCorrect();
		hideCarTipAndChannel();
	}

	/**
	 * List backgrounds: a colour in list mode, -1 (white) in grid mode.
	 */
	@Override
	public void setPageIndex(int pageIndex) {
		if(wareInfoList != null) {
			wareInfoList.setBackgroundColor(pageIndex);
		}
	}

	/**
	 * A usable coupon came with the list: its role ids and the coupon toggle.
	 */
	@Override
	public void onSearchWordChanged(String searchWord, String sKeywordType) {
		((ProductListPresenter) getPresenter()).couponPromId = searchWord;
		// showCouponSelect sets couponSelectShown and re-binds the tap.
		showCouponSelect();
	}

	@Override
	public void clearProductList() {
		if(wareInfoList != null) {
			wareInfoList.setAdapter(null);
		}
	}

	@Override
	public void setLoadingEnabled(boolean isEnable) {
		// Shows or hides the list's loading footer.
		if(isEnable) {
			wareInfoList.showFooter();
		} else {
			wareInfoList.hideFooter();
		}
	}

	/**
	 * Turns loading of further pages on or off.
	 */
	@Override
	public void setRefreshEnabled(boolean isEnable) {
		// Enabling rearms the footer; disabling marks the list as having reached its end.
		if(isEnable) {
			wareInfoList.resetFooter();
		} else {
			wareInfoList.setReachEnd();
		}
	}

	@Override
	public void showKeyword(String keyword) {
		autoCompleteEt.setText(keyword);
	}

	@Override
	public void onRefreshComplete() {
		SearchViewHelper.hideView(curLoading);
	}

	@Override
	public void onLoadMoreComplete() {
		SearchViewHelper.invisibleView(getLoadingLayout());
	}

	@Override
	public void showVoiceSearch() {
		// Voice returns only when the intent did not ask for it to be hidden.
		if(!audioButtonHidden) {
			SearchViewHelper.showView(searchWithVoice);
		}
	}

	@Override
	public void hideVoiceSearch() {
		SearchViewHelper.hideView(searchWithVoice);
	}

	@Override
	public void showFilterBar() {
		showFilterButton();
	}

	@Override
	public void showPromotionBar() {
		// The ladder message bar appears only once it has text.
		if(!TextUtils.isEmpty(ladderMsgTv.getText())) {
			showLadderMsg();
		}
	}

	@Override
	public void hidePromotionBar() {
		hideLadderMsg();
	}

	@Override
	public void setSearchHint(String hint) {
		autoCompleteEt.setHint(hint);
	}

	@Override
	public void setFilterEnabled(boolean isEnable) {
		filterButton.setEnabled(isEnable);
	}

	@Override
	public void setDrawerLocked(boolean isLock) {
		mDrawerLayout.setDrawerLockMode(isLock ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
	}

	@Override
	public void showScanEntry() {
		// The scan entry goes back to the iconType choice, which may show voice instead.
		updateSearchIcons();
	}

	@Override
	public void hideScanEntry() {
		SearchViewHelper.hideView(searchWithCamera);
	}

	@Override
	public void showMoreFilter() {
		tabsView.setButtonsClickable();
	}

	@Override
	public void refreshFourthCategory() {
		setTabsVisible(((ProductListPresenter) getPresenter()).showFourthCategory);
	}

	@Override
	public void resetListView() {
		resetListState();
	}

	@Override
	public void setCategoryHighlighted(boolean highlighted) {
		tabsView.setBookCategoryHighlight(highlighted);
	}

	public RelativeLayout getPromotionView() {
		// Inflates lazily; addPromotionRecommendView2 reuses the same instance.
		if(promotionRecommendView == null) {
			promotionRecommendView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.product_list_promotion_recommend_item, null);
		}
		return promotionRecommendView;
	}

	/**
	 * A promotion list shows the sort row under a plain title, and its own search hint once the
	 * page type is known.
	 */
	public void prepareProductDetail() {
		showSortLayout();
	}

	public void finishProductDetail() {
		updateSearchForDetail();
	}

	public void setAllWorldShopping(boolean allWorldShopping) {
		isAllWorldShopping = allWorldShopping;
	}

	public void setEmptyResult(boolean emptyResult) {
		if(emptyResult) {
			SearchViewHelper.showView(mNoDataView);
		} else {
			SearchViewHelper.hideView(mNoDataView);
		}
	}

	/**
	 * The filter drawer: the presenter binds the response's filters into it.
	 */
	public ProductListFilterPanel getFilterPanel() {
		if(filterPanel == null) {
			filterPanel = new ProductListFilterPanel(filterMenuLayout, filterTabsView);
		}
		return filterPanel;
	}

	public void refreshFilterTabs() {
		setFilterSelected(((ProductListPresenter) getPresenter()).hasAnyFilter());
	}

	public void refreshFilterPanel() {
		// Opens the drawer only when it exists and is closed; an open drawer stays open.
		if(mDrawerLayout != null && !mDrawerLayout.isDrawerOpen(filterMenuLayout)) {
			toggleFilterDrawer();
		}
	}

	public void onFilterMenuChanged() {
		refreshFilterPanel();
	}

	public void onFilterPageChanged() {
		refreshFilterTabs();
	}

	/**
	 * Called for voice results and backup keywords before they are searched.
	 */
	final void saveSearchHistory(String keyword) {
		// 将搜索关键词保存到本地
		SearchHistoryTable.saveSearchHistory(keyword, 0, null);
	}


}
