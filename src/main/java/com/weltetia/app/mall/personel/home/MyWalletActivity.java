/*
 * Builds the "my wallet" screen from the home configuration entry with function id "wodeqianbao".
 * Its child list feeds, in order, a row of info items, a grid of wallet entries, an optional
 * banner and a second "life travel" grid. onCreate binds this config right away if it is already
 * loaded. Otherwise it requests the config and passes a WalletHomeConfigListener. Binding ends by
 * starting two network requests, and onResume repeats them on every resume after the first. Their
 * results come back through the listener classes, which update walletItemViews and walletAdapter
 * through activity.post.
 */
package com.weltetia.app.mall.personel.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.config.HomeClickReporter;
import com.weltetia.app.mall.personel.home.content.AuthHttpManager;
import com.weltetia.app.mall.personel.home.content.HomeConfigManager;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.home.view.PersonalWalletInfoItem;
import com.weltetia.app.mall.personel.home.view.TopNoticeView;
import com.weltetia.app.mall.personel.home.view.activity.PersonalBaseActivity;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.common.entity.personal.ExtUserInfoResponse;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.entity.personal.NoticeParament;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDGridView;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.PersonalInfoManager;
import com.weltetia.common.utils.TextHelper;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 我的钱包,Activity
 * </p>
 */
public class MyWalletActivity extends PersonalBaseActivity {

	/**
	 * These tags tell a grid-click listener which grid and adapter a click came from.
	 */
	public static final class WalletItemSource {

		public static final int WALLET_ITEMS = 1;
		public static final int LIFE_TRAVEL_ITEMS = 2;

		private static final int[] ITEM_TYPES = { WALLET_ITEMS, LIFE_TRAVEL_ITEMS };

		protected WalletItemSource() {
		}

	}

	/**
	 * Maps a functionId to the info-item view bound for it. bindWalletConfig fills it, and
	 * WalletBalanceRefresher reads it. If two configs share a functionId, the later one replaces
	 * the earlier.
	 */
	HashMap<String, PersonalWalletInfoItem> walletItemViews;

	RelativeLayout noticeLayout;
	private LinearLayout walletInfoLayout;
	private JDGridView walletItemsGrid;
	/**
	 * This stays null until bindWalletConfig finds wallet items. bindExtUserInfo and the
	 * grid-click listener both check for that.
	 */
	HomeGridAdapter walletAdapter;
	private JDGridView lifeTravelGrid;
	private HomeGridAdapter lifeTravelAdapter;

	private HomeConfigManager homeConfigManager;

	private AuthHttpManager authHttpManager;
	private AuthHttpManager.AuthQueryParams authQueryParams;
	PersonalInfoManager personalInfo;
	/**
	 * The first onResume comes right after onCreate, where bindWalletConfig has already triggered
	 * the two loads. This flag stops them from running twice.
	 */
	boolean firstResume = true;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_my_wallet);

		TextView textView = (TextView) findViewById(R.id.my_activity_title).findViewById(R.id.titleText);
		textView.setText(TextHelper.truncate(10, this.getString(R.string.personal_pocket)));
		ImageView imageView = (ImageView) findViewById(R.id.title_back);
		imageView.setVisibility(View.VISIBLE);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				finish();
			}
		});

		// 通知消息
		noticeLayout = (RelativeLayout) findViewById(R.id.personal_notify_message_temp_layout);

		// 0 findView
		walletItemsGrid = (JDGridView) findViewById(R.id.wallet_items_gridview);
		lifeTravelGrid = (JDGridView) findViewById(R.id.life_travel_gridview);

		// 1 setListener
		walletItemsGrid.setOnItemClickListener(new WalletItemClickListener(WalletItemSource.WALLET_ITEMS));
		lifeTravelGrid.setOnItemClickListener(new WalletItemClickListener(WalletItemSource.LIFE_TRAVEL_ITEMS));
		// 2 loadItems
		walletInfoLayout = (LinearLayout) findViewById(R.id.my_wallet_info);

		// These singletons and the query params are needed before bindWalletConfig runs, because
		// it fills authQueryParams and walletItemViews.
		homeConfigManager = HomeConfigManager.getInstance();
		authHttpManager = AuthHttpManager.getInstance();
		authQueryParams = AuthHttpManager.createQueryParams();
		personalInfo = PersonalInfoManager.getInstance();
		walletItemViews = new HashMap<>();

		// Only an already available config is bound here. The other path passes a
		// WalletHomeConfigListener to the request instead.
		if (!homeConfigManager.isAvailable()) {
			homeConfigManager.requestHomeConfig(getHttpGroupaAsynPool(), new WalletHomeConfigListener(this));
		} else {
			bindWalletConfig();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (firstResume) {
			// do nothing for first resume
		} else {
			loadExtUserInfo();
			refreshUserInfo();
		}
		firstResume = false;
	}

	/**
	 * This single listener instance is shared by every TopNoticeView that refreshData creates.
	 */
	NoticeListener noticeListener = new WalletNoticeListener(this);

	/**
	 * 刷新数据
	 */
	@Override
	public final void refreshData() {
		// The notice is shown only when a red dot is recorded for "qianbaotongzhi" and
		// buildNoticeParament returns non-null. In every other case the notice layout is hidden.
		NoticeParament noticeParament = buildNoticeParament("qianbaotongzhi");
		if (hasRedDot("qianbaotongzhi") && noticeParament != null) {
			TopNoticeView topNoticeView = new TopNoticeView(this, noticeParament);
			topNoticeView.setListener(noticeListener);
			topNoticeView.initialize();
			setViewVisibility(noticeLayout, View.VISIBLE);
			noticeLayout.addView(topNoticeView);
		} else {
			setViewVisibility(noticeLayout, View.GONE);
		}
	}

	/**
	 * 刷新钱包信息
	 */
	private void refreshUserInfo() {
		// This goes through the static HttpGroupUtils pool, not this activity's own pool.
		// WalletInfoRequestListener then posts the balance refresh.
		PersonalInfoManager.getInstance().requestPersonalInfo(HttpGroupUtils.getHttpGroupaAsynPool(), new WalletInfoRequestListener(this));
	}

	/**
	 * 将扩展用户信息更新到钱包功能条目
	 */
	void bindExtUserInfo(final ExtUserInfoResponse extUserInfo) {
		// Extended info that arrives before the wallet grid is bound is dropped.
		if (walletAdapter != null) {
			walletAdapter.setUserInfo(extUserInfo);
			walletAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 绑定配置信息
	 */
	public final void bindWalletConfig() {
		// 0 find config
		HomeConfig homeConfig = homeConfigManager.findConfigByFunctionId("wodeqianbao");
		// Without the config or its child list, nothing is bound and neither network load is
		// started from here.
		if (homeConfig == null) {
			return;
		} else if (homeConfig.chindItem == null) {
			return;
		}

		// The position of each section inside chindItem depends on whether a "qianbaotongzhi"
		// notice child exists anywhere in the list. If it does, every section index shifts by one.
		final int countChild = homeConfig.chindItem.size();
		int chindNum = 0;
		if (containsNoticeItem(homeConfig.chindItem)) {
			++chindNum;
		}
		// 绑定钱包信息
		List<HomeConfig> walletInfo = null;
		// The info row is child 0, or child 1 when a notice child is present. An index past the
		// end leaves walletInfo null and skips the row.
		if (chindNum < countChild) {
			walletInfo = homeConfig.chindItem.get(chindNum).showItem;
		}
		if (walletInfo != null) {
			// Only as many info views are bound as both the config and the layout have. For
			// example, 5 configs and 4 child views bind 4, and any surplus configs or views are
			// left untouched.
			int childFasten = walletInfo.size() >= walletInfoLayout.getChildCount() ? walletInfoLayout.getChildCount() : walletInfo.size();
			for (int i = 0; i < childFasten; i++) {
				HomeConfig childConfig = walletInfo.get(i);
				// This assumes that every child of the info layout is a PersonalWalletInfoItem.
				final PersonalWalletInfoItem view = (PersonalWalletInfoItem) walletInfoLayout.getChildAt(i);
				view.setTitle(childConfig.lableName);
				walletItemViews.put(childConfig.functionId, view);
				view.setFunctionId(childConfig.functionId);
				view.showDefaultValue();
				long newVersion = RedDotStore.getRedDotTime(childConfig.functionId);
				// The dot shows only when the config flags it and its reddotversion is newer than
				// the time stored for this functionId. WalletInfoItemClickListener stores that
				// version, so the dot stays hidden until a newer version arrives.
				if (childConfig.isRedDotFlag() && childConfig.reddotversion > newVersion) {
					view.setRedDotVisibility(View.VISIBLE);
				} else {
					view.setRedDotVisibility(View.GONE);
				}
				view.setOnClickListener(new WalletInfoItemClickListener(this,childConfig,view));
			}
		}

		// 绑定钱包中的功能条目
		List<HomeConfig> walletItems = null;

		// Wallet items are child 1, or child 2 when a notice child is present.
		chindNum = 1;
		if (containsNoticeItem(homeConfig.chindItem)) {
			++chindNum;
		}
		if (chindNum < countChild) {
			// 0) 1 = walletItems
			walletItems = homeConfig.chindItem.get(chindNum).showItem;
		}
		if (walletItems != null) {
			walletAdapter = new HomeGridAdapter(walletItems);
			walletItemsGrid.setAdapter(walletAdapter);
			// The params are cleared and rebuilt on every bind. Afterwards they hold only the
			// functionIds "wodebaitiao" and "xiaojinku" that appear among the wallet items, and
			// loadExtUserInfo sends them.
			authQueryParams.clear();
			for (int i = 0; i < walletItems.size(); i++) {
				HomeConfig itemConfig = walletItems.get(i);
				if ("wodebaitiao".equals(itemConfig.functionId) || "xiaojinku".equals(itemConfig.functionId)) {
					authQueryParams.addFunctionId(itemConfig.functionId);
				}
			}
		}

		//广告条
		final HomeConfig bannerConfig = homeConfigManager.findConfigByFunctionId("xiaobaika");
		View wallet_banner_view = findViewById(R.id.wallet_banner_view);
		// A banner still takes up a child slot. With no notice child, life travel is child 2
		// without a banner and child 3 with one. With a notice child, it is child 3 or child 4.
		chindNum = 2;
		if (containsNoticeItem(homeConfig.chindItem)) {
			++chindNum;
		}
		if (bannerConfig == null) {
			wallet_banner_view.setVisibility(View.GONE);
		} else {
			wallet_banner_view.setVisibility(View.VISIBLE);
			SimpleDraweeView wallet_banner = (SimpleDraweeView) wallet_banner_view.findViewById(R.id.wallet_banner);
			// The screen metrics are captured here so that BannerSizeUpdater can scale the banner
			// to the full screen width.
			final DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			JDImageUtils.displayImage(bannerConfig.lableImage, wallet_banner, new BannerImageLoadingListener(this, dm));
			wallet_banner_view.setOnClickListener(new BannerClickListener(this,bannerConfig));
			++chindNum;
		}
		// 生活+旅行
		HomeConfig lifeTravelConfig = null;
		if (chindNum < countChild) {
			lifeTravelConfig = homeConfig.chindItem.get(chindNum);
		}

		if (lifeTravelConfig != null) {
			// An empty label keeps the title the layout already has.
			if (!TextUtils.isEmpty(lifeTravelConfig.lableName)) {
				TextView lifeTitle = (TextView) findViewById(R.id.life_travel_title_textview);
				lifeTitle.setText(lifeTravelConfig.lableName);
			}
			if (lifeTravelConfig.showItem != null) {
				lifeTravelAdapter = new HomeGridAdapter(lifeTravelConfig.showItem);
				lifeTravelGrid.setAdapter(lifeTravelAdapter);
			}
		}
		// 绑定配置完成后刷新数据
		loadExtUserInfo();
		refreshUserInfo();
	}

	/**
	 * 获取扩展用户信息
	 */
	private void loadExtUserInfo() {
		// Logged-out users get no ext-info query. The balance refresh in refreshUserInfo is still
		// requested.
		if (LoginUserBase.hasLogin()) {
			final int flags = 2;
			authHttpManager.queryExtUserInfo(getHttpGroupaAsynPool(), flags, authQueryParams, new ExtUserInfoListener(this));
		}
	}

	/**
	 * 配置中是否含有钱包通知条目
	 */
	private static boolean containsNoticeItem(final List<HomeConfig> list) {
		// A null or empty list yields false. Null entries are skipped.
		if (list != null && list.size() != 0) {
			for (HomeConfig config : list) {
				if (config != null && TextUtils.equals(config.functionId, "qianbaotongzhi")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 钱包条目的点击监听器
	 */
	private final class WalletItemClickListener implements AdapterView.OnItemClickListener {

		private int itemType;

		public WalletItemClickListener(final int itemType) {
			this.itemType = itemType;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android
		 * .widget.AdapterView, android.view.View, int, long)
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			HomeGridAdapter clickedAdapter = null;
			// An unknown item type leaves the adapter null, so the click is ignored. A null
			// adapter for a grid that was never bound is ignored the same way.
			if (this.itemType == WalletItemSource.LIFE_TRAVEL_ITEMS) {
				clickedAdapter = lifeTravelAdapter;
			} else if (this.itemType == WalletItemSource.WALLET_ITEMS) {
				clickedAdapter = walletAdapter;
			}
			// Positions at or beyond the adapter's config count are ignored.
			if (clickedAdapter != null && position < clickedAdapter.getConfigCount()) {
				HomeConfig selectedItem = (HomeConfig) clickedAdapter.getItem(position);
				if (selectedItem != null) {
					// Storing the item's reddotversion marks its red dot as seen, mirroring the
					// check in bindWalletConfig.
					RedDotStore.setRedDotTime(selectedItem.functionId, selectedItem.reddotversion);
					//更新红点
					HomeGridAdapter.ViewHolder2 holder2 = (HomeGridAdapter.ViewHolder2) view.getTag();
					holder2.newIconView.setVisibility(View.GONE);
					//点击上报
					if(!TextUtils.isEmpty(selectedItem.functionId) && selectedItem.functionId.startsWith("Mywallet_ConfigEnter")){
						HomeClickReporter.reportPersonalClick(getThisActivity(), selectedItem.functionId, selectedItem.lableName);
					}
					HomeJumpHelper.handleHomeConfigWithIndex(MyWalletActivity.this, selectedItem, MyWalletActivity.WalletItemSource.WALLET_ITEMS);
				}
			}
		}

	}

}
