/*
 * Builds the wallet screen from the "wodeqianbao" configuration tree. onCreate attaches this view
 * to the WalletPresenter and wires the title, grids and info layout. onStart asks the presenter to
 * load data once. The presenter then calls renderWalletConfig, which sends each child group to the
 * renderer matching its function id, and after that asks for amounts and exposure tracking.
 * Amounts, user info and the notice bar come back later through the WalletView callbacks. A tap on
 * an item records its red-dot version as seen, hides the dot, and opens the item's target.
 */
package com.weltetia.app.mall.personel.wallet.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.app.mall.personel.home.HomeGridAdapter;
import com.weltetia.app.mall.personel.home.NoticeListener;
import com.weltetia.app.mall.personel.home.config.HomeClickReporter;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.home.util.ConfigFinder;
import com.weltetia.app.mall.personel.home.view.PersonalWalletInfoItem;
import com.weltetia.app.mall.personel.home.view.TopNoticeView;
import com.weltetia.app.mall.personel.wallet.core.navigator.WalletNavigator;
import com.weltetia.app.mall.personel.wallet.core.presenter.WalletPresenter;
import com.weltetia.app.mall.personel.wallet.view.contract.WalletView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.personal.ExtUserInfoResponse;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.entity.personal.NoticeParament;
import com.weltetia.common.ui.JDGridView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.PersonalInfoManager;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.HashMap;
import java.util.List;
import com.weltetia.app.mall.personel.util.RedDotStore;

public class WalletActivity extends PersonalBaseActivity implements
        WalletView {


    /**
     * Guards the one-time loadData call in onStart. onStart also runs when the activity becomes
     * visible again, and without this flag the data would reload each time.
     */
    private boolean dataLoaded;
    /**
     * Both adapters stay null until their grid group has been rendered. The click listener and
     * updateUserInfo check for null before using them.
     */
    private HomeGridAdapter walletItemsAdapter;
    private HomeGridAdapter lifeTravelAdapter;
    private JDGridView walletItemsGrid;
    private JDGridView lifeTravelGrid;
    private LinearLayout walletInfoLayout;
    /**
     * Looked up in renderWalletConfig rather than initView. renderBanner does nothing while it is
     * null.
     */
    private View bannerView;

    @Override
    protected BaseNavigator createNavigator() {
        return newWalletNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newWalletPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WalletPresenter) getPresenter()).attachUI(this);
        initView();
        setUseBasePV(false);
        JDMtaUtils.sendPagePv(this, this, "", "MyJD_Mywallet", shop_id);
    }


    private void initView() {
        // The title view is nested inside the title bar container. Its text is cut to an appointed
        // length of 10 before it is shown.
        TextView title = (TextView) findViewById(R.id.my_activity_title).findViewById(R.id.titleText);
        title.setText(StringUtil.cutAppointedLengthText(10, getString(R.string.personal_pocket)));
        ImageView backBtn = (ImageView) findViewById(R.id.title_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(backClickListener);
        // Kept for updateNoticeBar, which shows, hides and fills this container.
        noticeContainer = (RelativeLayout) findViewById(R.id.personal_notify_message_temp_layout);
        walletItemsGrid = (JDGridView) findViewById(R.id.wallet_items_gridview);
        lifeTravelGrid = (JDGridView) findViewById(R.id.life_travel_gridview);
        // One listener class serves both grids. The type passed in decides which adapter it reads
        // the clicked config from.
        walletItemsGrid.setOnItemClickListener(new WalletItemClickListener(WalletItemType.TYPE_WALLET_ITEMS));
        lifeTravelGrid.setOnItemClickListener(new WalletItemClickListener(WalletItemType.TYPE_LIFE_TRAVEL));
        walletInfoLayout = (LinearLayout) findViewById(R.id.my_wallet_info);

    }


    @Override
    protected void onStart() {
        super.onStart();
        if (!dataLoaded) {
            ((WalletPresenter) getPresenter()).loadData();
            dataLoaded = true;
        }
    }

    private void renderInfoItems(HomeConfig config) {
        if (config != null) {
            List<HomeConfig> itemsList = config.showItem;
            if (itemsList != null && itemsList.size() != 0) {
                // Takes the smaller of the item count and the child count. For example, 6 configs
                // and 4 child views render 4. Extra configs are ignored, and extra child views are
                // left as they were.
                int size = itemsList.size() >= walletInfoLayout.getChildCount() ? walletInfoLayout.getChildCount() : itemsList.size();
                for (int i = 0; i < size; i++) {
                    HomeConfig infoItemConfig = itemsList.get(i);
                    // Assumes every child of the info layout is a PersonalWalletInfoItem.
                    PersonalWalletInfoItem infoItemView = (PersonalWalletInfoItem) walletInfoLayout.getChildAt(i);
                    infoItemView.setTitle(infoItemConfig.lableName);
                    ((WalletPresenter) getPresenter()).bindAmountView(infoItemConfig.functionId, infoItemView);
                    infoItemView.setFunctionId(infoItemConfig.functionId);
                    // Shows a default value until the real balance is set later.
                    infoItemView.showDefaultValue();
                    long savedVersion = RedDotStore.getRedDotTime(infoItemConfig.functionId);
                    // Uses the same rule as hasRedDot. For example, a version of 4 against a
                    // stored 4 hides the dot.
                    if (infoItemConfig.isRedDotFlag() && infoItemConfig.reddotversion > savedVersion) {
                        infoItemView.setRedDotVisibility(View.VISIBLE);
                    } else {
                        infoItemView.setRedDotVisibility(View.GONE);
                    }
                    InfoItemClickListener infoItemClickListener = new InfoItemClickListener(WalletActivity.this, infoItemConfig, infoItemView);
                    infoItemView.setOnClickListener(infoItemClickListener);
                }
            }
        }
    }



    private void renderWalletGrid(HomeConfig config) {
        if (config != null) {
            List<HomeConfig> itemsList = config.showItem;
            if (itemsList != null && itemsList.size() != 0) {
                // Each render creates a new adapter, replacing any earlier one.
                walletItemsAdapter = new HomeGridAdapter(itemsList);
                walletItemsGrid.setAdapter(walletItemsAdapter);
                ((WalletPresenter) getPresenter()).prepareWalletItems();

                for (int i = 0; i < itemsList.size(); i++) {
                    HomeConfig itemConfig = itemsList.get(i);
                    // Only these two function ids trigger a badge load. Other items get none.
                    if (TextUtils.equals(itemConfig.functionId, "wodebaitiao") || TextUtils.equals(itemConfig.functionId, "xiaojinku")) {
                        ((WalletPresenter) getPresenter()).loadBadge(itemConfig.functionId);
                    }
                }
            }
        }

    }


    private void renderLifeTravel(HomeConfig config) {
        if (config != null) {
            if (!TextUtils.isEmpty(config.lableName)) {
                TextView itemName = (TextView) findViewById(R.id.life_travel_title_textview);
                itemName.setText(config.lableName);
            }
            // Unlike the wallet grid, an empty list still gets an adapter here. Only a null list
            // is skipped.
            if (config.showItem != null) {
                lifeTravelAdapter = new HomeGridAdapter(config.showItem);
                lifeTravelGrid.setAdapter(lifeTravelAdapter);
            }
        }
    }

    private void renderBanner(HomeConfig config) {
        // When the group is absent the banner stays hidden, because renderWalletConfig hid it
        // first.
        if (config == null || bannerView == null) {
            return;
        }
        // Made visible once the group exists. The image and the click handler are set only when a
        // "xiaobaika" sub-config and the image view are both found.
        bannerView.setVisibility(View.VISIBLE);
        SimpleDraweeView bannerImage = (SimpleDraweeView) bannerView.findViewById(R.id.wallet_banner);
        HomeConfig subConfig = ConfigFinder.find(config, "xiaobaika");
        if (subConfig != null && bannerImage != null) {
            JDImageUtils.displayImage(subConfig.lableImage, bannerImage, new BannerImageCallback(this));
            bannerView.setOnClickListener(new BannerClickListener(this, config, subConfig));
        }
    }

    @Override
    public void renderWalletConfig() {

        // Hidden before the groups are walked, so the banner appears only if a "walletbanner"
        // group is present.
        bannerView = findViewById(R.id.wallet_banner_view);
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
        HomeConfig config = ((WalletPresenter) getPresenter()).getConfig("wodeqianbao");
        // Nothing is rendered, refreshed or tracked when the root config or its child list is
        // missing. Children with unknown ids are skipped, and the groups render in list order.
        if (config != null && config.chindItem != null) {
            for (HomeConfig subConfig : config.chindItem) {
                if (subConfig != null) {
                    if (TextUtils.equals("diyizu", subConfig.functionId)) {
                        renderInfoItems(subConfig);
                    } else if (TextUtils.equals("dierzu", subConfig.functionId)) {
                        renderWalletGrid(subConfig);
                    } else if (TextUtils.equals("walletbanner", subConfig.functionId)) {
                        renderBanner(subConfig);
                    } else if (TextUtils.equals("shenghuolvxing", subConfig.functionId)) {
                        renderLifeTravel(subConfig);
                    }
                }
            }
            ((WalletPresenter) getPresenter()).refreshAmounts();
            ((WalletPresenter) getPresenter()).trackExposure();
        }
    }


    @Override
    public void updateUserInfo(ExtUserInfoResponse userInfo) {
        // User info that arrives before the wallet grid is rendered finds no adapter and is
        // dropped.
        if (walletItemsAdapter != null) {
            walletItemsAdapter.setUserInfo(userInfo);
            walletItemsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateAmounts(HashMap<String, PersonalWalletInfoItem> viewMap, PersonalInfoManager infoManager) {
        // Only these four fixed ids are updated, and only when the manager is available. Views
        // under any other key keep their default value.
        if (infoManager.isAvailable()) {
            if (viewMap.containsKey("zhanghuyue")) {
                viewMap.get("zhanghuyue").setBalance(infoManager.getLableAmountByFunctionId("zhanghuyue"));
            }
            if (viewMap.containsKey("jingdongka")) {
                viewMap.get("jingdongka").setBalance(infoManager.getLableAmountByFunctionId("jingdongka"));
            }
            if (viewMap.containsKey("jindou")) {
                viewMap.get("jindou").setBalance(infoManager.getLableAmountByFunctionId("jindou"));
            }
            if (viewMap.containsKey("youhuiquan")) {
                viewMap.get("youhuiquan").setBalance(infoManager.getLableAmountByFunctionId("youhuiquan"));
            }
        }

    }


    /**
     * Field initializers run at construction, so this listener exists before initView attaches it.
     */
    View.OnClickListener backClickListener = new BackClickListener(this);

    protected WalletNavigator newWalletNavigator() {
        return new WalletNavigator();
    }


    RelativeLayout noticeContainer;
    /**
     * Handed to each notice view that updateNoticeBar creates.
     */
    NoticeListener noticeCallback = new WalletNoticeCallback(this);

    @Override
    protected int createLayout() {
        return R.layout.app_my_wallet;
    }

    protected WalletPresenter newWalletPresenter() {
        return new WalletPresenter();
    }


    public enum WalletItemType {
        TYPE_WALLET_ITEMS,
        TYPE_LIFE_TRAVEL
    }


    @Override
    public boolean isRetain() {
        // Always false for this screen.
        return false;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void updateNoticeBar() {
        // The notice appears only when the "qianbaotongzhi" config exists and its red-dot version
        // is newer than the stored one. Otherwise the container is hidden.
        NoticeParament parament = getNoticeParament("qianbaotongzhi");
        if (hasRedDot("qianbaotongzhi") && parament != null) {
            TopNoticeView noticeView = new TopNoticeView(this, parament);
            noticeView.setListener(noticeCallback);
            noticeView.initialize();
            setViewVisibility(noticeContainer, View.VISIBLE);
            noticeContainer.addView(noticeView);
        } else {
            setViewVisibility(noticeContainer, View.GONE);
        }

    }

    /**
     * Reads the adapter field at click time rather than at construction, so it always uses the
     * adapter from the latest render.
     */
    private class WalletItemClickListener implements android.widget.AdapterView.OnItemClickListener {

        private WalletItemType itemType;

        public WalletItemClickListener(WalletItemType itemType) {
            this.itemType = itemType;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            HomeGridAdapter adapter = null;
            if (itemType == WalletItemType.TYPE_LIFE_TRAVEL) {
                adapter = lifeTravelAdapter;
            } else if (itemType == WalletItemType.TYPE_WALLET_ITEMS) {
                adapter = walletItemsAdapter;
            }
            // Positions at or beyond the adapter's config count are ignored, even when the grid
            // shows a cell there.
            if (adapter != null && position < adapter.getConfigCount()) {
                HomeConfig config = (HomeConfig) adapter.getItem(position);
                if (config != null) {
                    // Stores the clicked version, so later checks treat it as seen. For example,
                    // storing 7 makes "7 > 7" false in hasRedDot and renderInfoItems until the
                    // config moves past 7.
                    RedDotStore.setRedDotTime(config.functionId, config.reddotversion);
                    // Relies on the adapter having set a ViewHolder2 as the cell's tag.
                    // The dot is hidden at once instead of waiting for the next render.
                    HomeGridAdapter.ViewHolder2 holder = (HomeGridAdapter.ViewHolder2) view.getTag();
                    holder.newIconView.setVisibility(View.GONE);
                    
                    // Only function ids with this prefix are reported as clicks. Every valid item
                    // still opens its target below.
                    if (!TextUtils.isEmpty(config.functionId) && config.functionId.startsWith("Mywallet_ConfigEnter")){
                    	HomeClickReporter.reportPersonalClick(WalletActivity.this.getThisActivity(), config.functionId, config.lableName);
                    }
                    
                    // Opens the item's target through the shared jump helper, passing index 1.
                    HomeJumpHelper.handleHomeConfigWithIndex(WalletActivity.this, config, 1);
                }
            }
        }
    }

}
