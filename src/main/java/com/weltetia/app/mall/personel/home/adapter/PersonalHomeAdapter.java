/*
 * Drives a RecyclerView for a personal home page whose rows are the usable entries of
 * HomeConfigManager's config list, followed by a recommend header, the recommend items and a
 * footer when RecommendUtil reports recommendations. getItemViewType maps each config's functionId
 * to a view type, onCreateViewHolder inflates the matching holder, and onBindViewHolder recomputes
 * the type and hands off to a bind method that looks its config up again by functionId. The bind
 * methods combine static config with dynamic data held in PersonalInfoManager, UserInfoManager,
 * ChannelManager, the question and community managers, and the ExtUserInfoResponse pushed in
 * through setExtUserInfoResponse. Clicks go to listener objects that receive this adapter, and
 * public pending flags let each exposure event fire once per arming.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.JDPersonalFragment;
import com.weltetia.app.mall.personel.home.HomeScrollListener;
import com.weltetia.app.mall.personel.home.config.ChannelManager;
import com.weltetia.app.mall.personel.home.manager.CommunityManager;
import com.weltetia.app.mall.personel.home.config.HomeConfigManager;
import com.weltetia.app.mall.personel.home.config.UserInfoManager;
import com.weltetia.app.mall.personel.home.manager.QuestionDynamicManager;
import com.weltetia.app.mall.personel.home.util.HomeConfigUtil;
import com.weltetia.app.mall.personel.home.util.HomeImageLoader;
import com.weltetia.app.mall.personel.home.util.HomeClickTracker;
import com.weltetia.app.mall.personel.home.view.MoreItem;
import com.weltetia.app.mall.personel.home.view.OrderItem;
import com.weltetia.app.mall.personel.home.view.WalletItem;
import com.weltetia.app.mall.personel.home.viewholder.HomeActivityThreeViewHolder;
import com.weltetia.app.mall.personel.home.viewholder.HomeActivityTwoViewHolder;
import com.weltetia.app.mall.personel.home.viewholder.HomeActivityViewHolder;
import com.weltetia.app.mall.personel.home.viewholder.HomeCommunityViewHolder;
import com.weltetia.app.mall.personel.home.viewholder.HomeHuiYuanPlusWaresViewHolder;
import com.weltetia.app.mall.personel.home.viewholder.HomeMoreEntranceViewHolder;
import com.weltetia.app.mall.personel.home.viewholder.HomeOrderViewHolder;
import com.weltetia.app.mall.personel.home.viewholder.HomePlusViewHolder;
import com.weltetia.app.mall.personel.home.viewholder.HomeQuestionViewHolder;
import com.weltetia.app.mall.personel.home.viewholder.HomeUserInfoViewHolder;
import com.weltetia.app.mall.personel.home.viewholder.HomeWalletViewHolder;
import com.weltetia.app.mall.personel.home.viewholder.SimpleViewHolder;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.database.table.HistoryTable;
import com.weltetia.common.entity.personal.BrowseHistorySwitches;
import com.weltetia.common.entity.personal.ChannelEntity;
import com.weltetia.common.entity.personal.ChannelResponse;
import com.weltetia.common.entity.personal.CommunityEntry;
import com.weltetia.common.entity.personal.ExtUserInfo;
import com.weltetia.common.entity.personal.ExtUserInfoResponse;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.entity.personal.QuestionEntry;
import com.weltetia.common.entity.personal.UserAccountInfo;
import com.weltetia.common.entity.personal.UserAccountInfoResponse;
import com.weltetia.common.entity.personal.UserPlusEntity;
import com.weltetia.common.entity.personal.UserPlusProduct;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.recommend.forlist.RecommendUtil;
import com.weltetia.common.recommend.forlist.RecommendViewHolder;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.PersonalInfoManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;
import com.weltetia.app.mall.personel.util.RedDotStore;

/**
 * 适配器
 *
 */
public class PersonalHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used as the key for the arrow-shade guide, passed both to HomeConfigUtil.shouldShowGuide and
     * to HomeConfigUtil.markGuided.
     */
    public static final String className = PersonalHomeAdapter.class.getSimpleName();

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder, so each code must stay unique.
     */
    private final static int HOME_USER_INFO = 0;
    private final static int HOME_ORDER_INFO = 1;
    private final static int HOME_WALLET_INFO = 2;
    private final static int HOME_MORE_ENTRANCE = 3;
    private final static int HOME_RECOMEND_HEADER = 4;
    private final static int HOME_RECOMEND_FOOTER = 5;
    private final static int HOME_EMPTY_HOLDER = 6;
    private final static int HOME_ACTIVITY_BANNER = 7;
    private final static int HOME_ACTIVITY_ITEMS = 8;
    private final static int HOME_PLUS_BANNER = 9;
    private final static int HOME_PLUS_WARES = 10;
    private final static int HOME_QUESTION = 11;
    private final static int HOME_ACTIVITY_TWO = 12;
    private final static int HOME_ACTIVITY_THREE = 13;
    private final static int HOME_COMMUNITY = 14;
    /**
     * Base offset handed to RecommendUtil, which derives the recommend item view types from it.
     * The fixed codes above must not collide with those derived types.
     */
    private final static int HOME_RECOMEND_BEGIN = 15;

    AdapterListener adapterListener;

    /**
     * Only passed to HomeMoreEntranceViewHolder. setFragment must therefore run before the first
     * more-entrance row is created, or that holder receives null.
     */
    private JDPersonalFragment fragment;
    HomeScrollListener fragmentCallback;
    QuestionDynamicManager questionManager;
    CommunityManager communityManager;

    private LayoutInflater inflater;
    BaseActivity activity;
    HomeScrollListener scrollCallback;
    /**
     * Captured from the user-info holder in bindUserInfo. setArrowShadeVisibility does nothing
     * until a user-info row with a config has been bound.
     */
    private ImageView arrowShadeView;
    /**
     * Set during the VIP part of bindUserInfo and read later in bindUserProfile, which falls back
     * to the user class title only when no VIP label was shown.
     */
    boolean vipTitleShown;

    public interface AdapterListener {
        void onActionRequested();
    }

    /**
     * Dynamic counters and amounts behind the order, wallet and more-entrance rows. Each of those
     * binds checks it for null before reading it.
     */
    ExtUserInfoResponse extUserInfoResponse;
    private boolean someFlag;
    private RecommendUtil recommendUtil;
    BrowseHistorySwitches browseHistorySwitches;

    public void setFragment(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    public PersonalHomeAdapter(BaseActivity context, RecommendUtil recommendUtil) {
        this.activity = context;
        inflater = LayoutInflater.from(context);
        this.recommendUtil = recommendUtil;
    }

    @Override
    public int getItemCount() {
        // The count is zero while HomeConfigManager is unavailable, so nothing is shown before
        // config arrives. Example: 5 usable configs and 10 recommend items give 5 + 10 + 2 = 17
        // rows, where the 2 covers the recommend header and footer.
        int count = 0;
        if (HomeConfigManager.getInstance().isAvailable()) {
            count += HomeConfigManager.getInstance().getUsableHomeConfigCount();
            if (recommendUtil.isHasRecommend()) {
                count += recommendUtil.getRecommendItemCount() + 2;
            }
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (HomeConfigManager.getInstance().isAvailable()) {
            if (position < HomeConfigManager.getInstance().getUsableHomeConfigCount()) {
                // Rows below the usable count are indexed directly into the config list, so the
                // list order is the on-screen order.
                HomeConfig config = HomeConfigManager.getInstance().getHomeConfigList().get(position);
                // A null or hidden config still occupies its position but is drawn with the empty
                // holder.
                if (config == null || !config.visible) {
                    return HOME_EMPTY_HOLDER;
                }
                String funcId = config.functionId;
                //如果是空配置， 则不显示
                if (!HomeConfigUtil.isConfigVisible(config)) {
                    return HOME_EMPTY_HOLDER;
                }
                if (TextUtils.equals(funcId, "userimage")) {//个人信息
                    return HOME_USER_INFO;
                }
                if (TextUtils.equals(funcId, "dingdanchaxun")) {//订单
                    return HOME_ORDER_INFO;
                }
                if (TextUtils.equals(funcId, "wodeqianbao")) {//钱包
                    return HOME_WALLET_INFO;
                }
                if (TextUtils.equals(funcId, "gengduorukou")) {//更多item区域
                    return HOME_MORE_ENTRANCE;
                }
                if (TextUtils.equals(funcId, "activitybanner")) {//活动Banner
                    return HOME_ACTIVITY_BANNER;
                }
                if (TextUtils.equals(funcId, "activityitems")) {//“充值中心”等item
                    return HOME_ACTIVITY_ITEMS;
                }
                if (TextUtils.equals(funcId, "plusbanner")) {//加入Plus会员Banner
                    return HOME_PLUS_BANNER;
                }
                if (TextUtils.equals(funcId, "shangpinliebiao")) {//PLUS商品列表
                    return HOME_PLUS_WARES;
                }
                if (TextUtils.equals(funcId, "wendadongtai")) {//问答动态
                    return HOME_QUESTION;
                }
                if (TextUtils.equals(funcId, "activitysecond")) {
                    return HOME_ACTIVITY_TWO;
                }
                if (TextUtils.equals(funcId, "activitythird")) {
                    return HOME_ACTIVITY_THREE;
                }
                if (TextUtils.equals(funcId, "quanzidongtai")) {//圈子动态
                    return HOME_COMMUNITY;
                }
            } else {
                // Recommend rows need both recommendations and a logged-in user. Without login
                // these positions are still counted by getItemCount but resolve to
                // HOME_EMPTY_HOLDER.
                if (recommendUtil.isHasRecommend() && LoginUserBase.hasLogin()) {
                    if (position == HomeConfigManager.getInstance().getUsableHomeConfigCount()) {
                        return HOME_RECOMEND_HEADER;
                    } else if (position == getItemCount() - 1) {
                        return HOME_RECOMEND_FOOTER;
                    } else {
                        // Continuing the 17-row example with 5 configs: position 5 is the header,
                        // position 16 is the footer, and positions 6 to 15 map to
                        // recommendPosition 0 to 9.
                        int recommendItemStartPostion = HomeConfigManager.getInstance().getUsableHomeConfigCount() + 1;
                        int recommendPosition = position - recommendItemStartPostion;
                        if (recommendPosition >= 0 && recommendPosition < recommendUtil.getRecommendItemCount()) {
                            return recommendUtil.getRecommendItemType(recommendPosition, HOME_RECOMEND_BEGIN);
                        }
                    }
                }
            }
        }
        // Also reached by a config whose functionId matches none of the known ids above, which
        // makes the empty holder the catch-all.
        return HOME_EMPTY_HOLDER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only if a branch fails to assign it; onBindViewHolder returns early for a
        // null holder.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case HOME_USER_INFO:
                holder = new HomeUserInfoViewHolder(inflater.inflate(R.layout.personal_home_personal_info, parent, false));
                break;
            case HOME_ORDER_INFO:
                holder = new HomeOrderViewHolder(inflater.inflate(R.layout.personal_home_order, parent, false));
                break;
            case HOME_WALLET_INFO:
                holder = new HomeWalletViewHolder(inflater.inflate(R.layout.personal_home_wallet, parent, false));
                break;
            case HOME_MORE_ENTRANCE:
                holder = new HomeMoreEntranceViewHolder(inflater.inflate(R.layout.personal_home_more_entrance, parent, false), fragment);
                break;
            case HOME_RECOMEND_HEADER:
                holder = recommendUtil.onCreateRecommedHeaderViewHolder(parent);
                break;
            case HOME_RECOMEND_FOOTER:
                holder = recommendUtil.onCreateRecommedFooterViewHolder(parent);
                break;
            // The banner and the activity-items rows share the same holder class and layout; they
            // differ only in how they are bound.
            case HOME_ACTIVITY_BANNER://"充值中心"等items上方的Banner
                holder = new HomeActivityViewHolder(inflater.inflate(R.layout.personal_home_activity, parent, false));
                break;
            case HOME_ACTIVITY_ITEMS://"充值中心"等items
                holder = new HomeActivityViewHolder(inflater.inflate(R.layout.personal_home_activity, parent, false));
                break;
            case HOME_PLUS_BANNER:
                holder = new HomePlusViewHolder(inflater.inflate(R.layout.personal_home_plus_activity, parent, false));
                break;
            case HOME_PLUS_WARES:
                holder = new HomeHuiYuanPlusWaresViewHolder(activity, inflater.inflate(R.layout.personal_home_huiyuanplus_wares, parent, false));
                break;
            case HOME_QUESTION:
                holder = new HomeQuestionViewHolder(inflater.inflate(R.layout.personal_home_questions, parent, false));
                break;
            case HOME_ACTIVITY_TWO:
                holder = new HomeActivityTwoViewHolder(inflater.inflate(R.layout.personal_home_activity_two, parent, false));
                break;
            case HOME_ACTIVITY_THREE:
                holder = new HomeActivityThreeViewHolder(inflater.inflate(R.layout.personal_home_activity_three, parent, false));
                break;
            case HOME_COMMUNITY:
                holder = new HomeCommunityViewHolder(inflater.inflate(R.layout.personal_home_community, parent, false));
                break;
            // Covers HOME_EMPTY_HOLDER and every recommend type. Recommend holders are built only
            // for a logged-in user; otherwise an empty SimpleViewHolder is used.
            default: {
                if (recommendUtil.isRecommendItemType(viewType, HOME_RECOMEND_BEGIN)
                        && LoginUserBase.hasLogin()) {
                    holder = recommendUtil.onCreateRecommedViewHolder(activity, viewType, HOME_RECOMEND_BEGIN);
                } else {
                    holder = new SimpleViewHolder(inflater.inflate(R.layout.personal_home_none, parent, false));
                }
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // The type is recomputed from the current position instead of read from the holder. The
        // instanceof guards below leave a holder unbound when the two disagree.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case HOME_USER_INFO:
                if (holder instanceof HomeUserInfoViewHolder) {
                    bindUserInfo((HomeUserInfoViewHolder) holder);
                }
                break;
            case HOME_ORDER_INFO:
                if (holder instanceof HomeOrderViewHolder) {
                    bindOrder((HomeOrderViewHolder) holder);
                }
                break;
            case HOME_WALLET_INFO:
                if (holder instanceof HomeWalletViewHolder) {
                    bindWallet((HomeWalletViewHolder) holder);
                }
                break;
            case HOME_MORE_ENTRANCE:
                if (holder instanceof HomeMoreEntranceViewHolder) {
                    bindMoreEntrance((HomeMoreEntranceViewHolder) holder);
                }
                break;
            case HOME_ACTIVITY_BANNER:
                if (holder instanceof HomeActivityViewHolder) {
                    bindActivityBanner((HomeActivityViewHolder) holder, position);
                }
                break;
            case HOME_ACTIVITY_ITEMS:
                if (holder instanceof HomeActivityViewHolder) {
                    bindActivityItems((HomeActivityViewHolder) holder, position);
                }
                break;
            case HOME_PLUS_BANNER:
                if (holder instanceof HomePlusViewHolder) {
                    bindPlusBanner((HomePlusViewHolder) holder, position);
                }
                break;
            case HOME_PLUS_WARES:
                if (holder instanceof HomeHuiYuanPlusWaresViewHolder) {
                    bindPlusWares((HomeHuiYuanPlusWaresViewHolder) holder, position);
                }
                break;
            case HOME_QUESTION:
                if (holder instanceof HomeQuestionViewHolder) {
                    bindQuestion((HomeQuestionViewHolder) holder, position);
                }
                break;
            case HOME_ACTIVITY_TWO:
                if (holder instanceof HomeActivityTwoViewHolder) {
                    bindActivityTwo((HomeActivityTwoViewHolder) holder, position);
                }
                break;
            case HOME_ACTIVITY_THREE:
                if (holder instanceof HomeActivityThreeViewHolder) {
                    bindActivityThree((HomeActivityThreeViewHolder) holder, position);
                }
                break;
            case HOME_COMMUNITY:
                if (holder instanceof HomeCommunityViewHolder) {
                    bindCommunity((HomeCommunityViewHolder) holder, position);
                }
                break;
            default: { //推荐布局
                if (recommendUtil.isRecommendItemType(viewType, HOME_RECOMEND_BEGIN) && holder instanceof RecommendViewHolder) {
                    // Mirrors getItemViewType: the recommend index skips all usable config rows
                    // plus the single header row.
                    int recommendPosition = position - HomeConfigManager.getInstance().getUsableHomeConfigCount() - 1;
                    recommendUtil.onBindRecommendViewHolder(holder, recommendPosition, activity);
                }
                break;
            }
        }
    }

    private void bindActivityTwo(HomeActivityTwoViewHolder holder, int position) {
        // The config is found by functionId, not by position, so the position argument plays no
        // part in the binding.
        HomeConfig config = HomeConfigManager.getInstance().findConfigByFunctionId("activitysecond");
        if (config != null) {
            holder.bindData(config);
        }
    }

    private void bindActivityThree(HomeActivityThreeViewHolder holder, int position) {
        HomeConfig config = HomeConfigManager.getInstance().findConfigByFunctionId("activitythird");
        if (config != null) {
            holder.bindData(config);
        }
    }

    private void bindCommunity(HomeCommunityViewHolder holder, int position) {
        // Nothing is drawn until setCommunityManager has supplied a manager and that manager holds
        // an entry.
        if (communityManager == null) {
            return;
        }
        HomeConfig config = HomeConfigManager.getInstance().findConfigByFunctionId("quanzidongtai");
        CommunityEntry entry = communityManager.getCommunityEntry();
        if (entry == null || config == null) {
            return;
        }
        // getString turns null or empty text into "", so server gaps produce blank labels instead
        // of text passed through as null.
        holder.title.setText(getString(config.lableName));
        holder.footerButton.setText(getString(entry.moreEntraceName));
        holder.bindTopItems(entry.topicList);
        holder.bindStoryItems(entry.storyList);
        holder.title.setOnClickListener(new SeeMoreClickListener(this, entry, config));
        holder.footerButton.setOnClickListener(new CommunityMoreClickListener(this, entry));
        // The exposure event is sent once, then communityExposePending is cleared; an outside
        // caller must set the public flag again to report the next exposure.
        markCommunityExposed(entry);
    }

    private void markCommunityExposed(CommunityEntry entry) {
        if (communityExposePending) {
            communityExposePending = false;
            // The page id and event name are fixed strings.
            JDMtaUtils.onClickWithPageId(activity, "MyJD_Story_Expo", activity.getClass().getName(), "MyJD_Main");
        }
    }

    private void bindQuestion(HomeQuestionViewHolder holder, int position) {
        // Returns without touching the holder until setQuestionManager has been called and an
        // entry exists.
        if (questionManager == null) {
            return;
        }
        HomeConfig config = HomeConfigManager.getInstance().findConfigByFunctionId("wendadongtai");
        QuestionEntry entry = questionManager.getQuestionEntry();
        if (entry == null || config == null) {
            return;
        }
        holder.title.setText(config.lableName);
        holder.button.setText(entry.questionText);
        // With no personal questions both slots are bound with null and the method returns early,
        // so no click listeners are attached and no exposure is reported for this bind.
        if (entry.myList == null || entry.myList.size() <= 0) {
            holder.bindFirstItem(null, entry);
            holder.bindSecondItem(null, entry);
            return;
        } else if (entry.myList.size() == 1) {
            holder.bindFirstItem(entry.myList.get(0), entry);
            holder.bindSecondItem(null, entry);
        } else {
            holder.bindFirstItem(entry.myList.get(0), entry);
            holder.bindSecondItem(entry.myList.get(1), entry);
        }
        holder.cancel.setOnClickListener(new QuestionCancelClickListener(this, config));
        holder.button.setOnClickListener(new QuestionButtonClickListener(this));
        reportQuestionExpo(entry);
    }

    private void reportQuestionExpo(QuestionEntry entry) {
        // The flag is cleared before the empty-list check. An empty list therefore consumes the
        // pending exposure without sending an event.
        if (questionExposePending) {
            questionExposePending = false;
            if (entry.myList == null || entry.myList.isEmpty()) {
                return;
            }
            int size = entry.myList.size();
            // Encodes which question states appear in the first two items: 1 for the "0" state, 2
            // for the "1" state, 3 for both. Values other than "0" or "1" leave the code at -1.
            int result = -1;
            if (size >= 1) {
                QuestionEntry.QuestionItem item = entry.myList.get(0);
                if (TextUtils.equals(item.question, "1")) {
                    result = 2;
                } else if (TextUtils.equals(item.question, "0")) {
                    result = 1;
                }
            }
            if (size >= 2) {
                QuestionEntry.QuestionItem item = entry.myList.get(1);
                if (TextUtils.equals(item.question, "0")) {
                    // Combining with the first item: ["1","0"] gives 2, then 3; ["0","0"] gives 1,
                    // then stays 1; ["x","0"] gives -1, then 1.
                    result = result == 2 ? 3 : 1;
                } else if (TextUtils.equals(item.question, "1")) {
                    result = result == 1 ? 3 : 2;
                }
            }
            // When neither item carries "0" or "1", no event is sent.
            if (result != -1) {
                JDMtaUtils.onClickWithPageId(activity, "MyJD_QA_Expo", activity.getClass().getName(), result + "", "MyJD_Main");
            }
        }
    }

    /**
     * Holds the most recently bound user-info holder so it can be reached outside the bind call.
     */
    HomeUserInfoViewHolder userInfoHolder;

    private void bindUserInfo(HomeUserInfoViewHolder holder) {
        userInfoHolder = holder;
        clearUserInfo(holder);
        // Reset before the VIP section because bindUserProfile below reads this flag. The VIP part
        // must therefore run before bindUserProfile.
        vipTitleShown = false;
        HomeConfig config = HomeConfigManager.getInstance().findConfigByFunctionId("userimage");
        if (config != null) {//头像区&会员专属
            if (PersonalInfoManager.getInstance().isAvailable()) {//登录
                holder.showUserInfo();
            } else {//登出
                holder.showUnloginState();
                // Clearing the cached background URL on logout makes loadBackground fetch the
                // image again after the next login.
                lastBackgroundUrl = "";
            }
            if (!TextUtils.isEmpty(config.content)) {//头像右侧箭头提示
                holder.setRightArrowText(config.content);
            }
            //vip
            HomeConfig vipConfig = config.getShowConfigItem("huiyuandengji");
            if (vipConfig != null) {
                holder.vipRoot.setVisibility(View.VISIBLE);
                if (HomeConfigUtil.hasRedDot(vipConfig)) {//黄金会员
                    holder.userVipTitleBackground.setBackgroundResource(R.drawable.bg_golden_vip_xml);
                } else {
                    holder.userVipTitleBackground.setBackgroundResource(R.drawable.bg_user_info_vip_xml);
                }
                // Paddings are converted from dp with DPIUtil, so they scale with screen density.
                holder.vipTitle.setPadding(DPIUtil.dip2px(8), 0, DPIUtil.dip2px(5), 0);
                if (!TextUtils.isEmpty(vipConfig.lableName)) {
                    holder.vipTitle.setText(vipConfig.lableName);
                    vipTitleShown = true;
                } else {
                    vipTitleShown = false;
                }
                // The listener is given the holder as well as the config, so a click can update
                // this row.
                holder.vipRoot.setOnClickListener(new VipClickListener(this, vipConfig, holder));
            } else {
                holder.vipRoot.setVisibility(View.GONE);
            }
            // Screens wider than 480 px show the plus badge here. Narrower screens bind it in
            // bindLoginInfo, and only when the credit label is absent or empty.
            if (DPIUtil.getWidth() > 480) {
                bindPlusBadge(holder, config);
            }
            arrowShadeView = holder.arrowShade;
        }
        // The calls from here on run even when the userimage config is missing; each helper then
        // returns early on a null config.
        bindUserProfile(holder, config);
        holder.rootDraweeview.setOnClickListener(new LoginClickListener(this, config));
        bindLoginInfo(holder, config);
        bindRealNameStatus(holder, config);
    }


    /**
     * When true, narrow screens show only the credit label without its number.
     */
    boolean xiaobaiTextOnly = false;

    //登录信息
    private void bindLoginInfo(HomeUserInfoViewHolder holder, HomeConfig config) {
        if (!LoginUserBase.hasLogin() || config == null) {
            return;
        }
        HomeConfig xiaobaixyConfig = config.getShowConfigItem("xiaobaixinyong");
        if (xiaobaixyConfig == null) {
            // With no credit config, narrow screens bind the plus badge in its place.
            if (DPIUtil.getWidth() <= 480) {
                bindPlusBadge(holder, config);
            }
            return;
        }
        String lableName = xiaobaixyConfig.lableName;
        if (TextUtils.isEmpty(lableName)) {
            holder.xiaobaixyRoot.setVisibility(View.GONE);
            if (DPIUtil.getWidth() <= 480) {
                bindPlusBadge(holder, config);
            }
            return;
        }
        // The number shown after the label comes from the account-info entry's message. It stays
        // "" when the response, the entry or the message is missing.
        String num = "";
        UserAccountInfoResponse userAccountInfoResponse = UserInfoManager.getInstance().getUserAccountInfo();
        if (userAccountInfoResponse != null) {
            UserAccountInfo userAccountInfo = userAccountInfoResponse.getUserInfo("xiaobaixinyong");
            if (userAccountInfo != null) {
                num = userAccountInfo.message;
                if (num == null) {
                    num = "";
                }
            }
        }

        holder.xiaobaixyRoot.setVisibility(View.VISIBLE);
        if (HomeConfigUtil.hasRedDot(xiaobaixyConfig)) {//黄金会员
            holder.xiaobaixyContentBackground.setBackgroundResource(R.drawable.bg_golden_vip_xml);
        } else {
            holder.xiaobaixyContentBackground.setBackgroundResource(R.drawable.bg_user_info_vip_xml);
        }
        holder.xiaobaixyRoot.setOnClickListener(new ConfigItemClickListener(this, xiaobaixyConfig));

        if (DPIUtil.getWidth() <= 480) {
            if (xiaobaiTextOnly) {
                holder.xiaobaixyContent.setText(lableName);
            } else {
                holder.xiaobaixyContent.setText(lableName + num);
            }
            // The number's width is measured with the text view's paint even when only the label
            // is displayed. The layout work is posted to the background view so it runs after the
            // current layout pass.
            final int textWidth = (int) holder.xiaobaixyContent.getPaint().measureText(num);
            holder.xiaobaixyContentBackground.post(new XiaobaiCreditLayoutRunnable(this, holder, lableName, textWidth, config));
        } else {
            // Wide screens simply concatenate label and number, e.g. label "Credit " with message
            // "650" shows "Credit 650".
            String text = lableName + num;
            holder.xiaobaixyContent.setText(text);
        }
    }

    private void bindRealNameStatus(HomeUserInfoViewHolder holder, HomeConfig config) {
        // Returns early on missing config, sub-config, response or account entry, and in those
        // cases leaves noCertificate as the holder already had it.
        UserAccountInfoResponse userAccountInfoResponse = UserInfoManager.getInstance().getUserAccountInfo();
        if (config == null) {
            return;
        }
        HomeConfig realNameConfig = config.getShowConfigItem("shimingrenzheng");
        if (realNameConfig == null || userAccountInfoResponse == null) {
            return;
        }
        UserAccountInfo userAccountInfo = userAccountInfoResponse.getUserInfo("shimingrenzheng");
        if (userAccountInfo == null) {
            return;
        }
        boolean isHavePermission = userAccountInfo.isHavePermission;
        // The real-name hint is hidden for logged-out users and for users whose account entry
        // already has permission.
        if (!LoginUser.hasLogin() || isHavePermission) {
            holder.noCertificate.setVisibility(View.GONE);
            return;
        }
        String lableName = realNameConfig.lableName;
        if (TextUtils.isEmpty(lableName)) {
            holder.noCertificate.setVisibility(View.GONE);
            return;
        }
        holder.noCertificate.setVisibility(View.VISIBLE);
        holder.noCertificate.setText(lableName);
        holder.noCertificate.setOnClickListener(new HomeConfigClickListener(this, realNameConfig));
    }

    /**
     * Picks the badge image in three cases: the config's lableImage is always loaded; with no
     * config or no plusImagUrl the badge becomes INVISIBLE and keeps its space; otherwise
     * plusImagUrl is loaded only when shouldReloadImage judges it different from the cached URL.
     */
    private void bindPlusBadge(HomeUserInfoViewHolder holder, HomeConfig config) {
        HomeConfig plusConfig = config.getShowConfigItem("huiyuanplus");
        // The listener below may be built with a null plusConfig, but it is attached only in
        // branches where plusConfig is non-null.
        if (!PersonalInfoManager.getInstance().isAvailable()) {
            return;
        }
        ConfigItemClickListener itemListener = new ConfigItemClickListener(this, plusConfig);
        String url = PersonalInfoManager.getInstance().plusImagUrl;
        if (plusConfig != null && !TextUtils.isEmpty(plusConfig.lableImage)) {
            holder.personalUserPlusBDraweeview.setVisibility(View.VISIBLE);
            HomeImageLoader.loadImage(activity, plusConfig.lableImage, holder.personalUserPlusBDraweeview);
            holder.personalUserPlusBDraweeview.setOnClickListener(itemListener);
            // The pulse starts once per arming of the public plusExposePending flag, with the
            // config's sort value as its argument.
            if (plusExposePending) {
                holder.startPulse(plusConfig.sort);
                plusExposePending = false;
            }
        } else if (plusConfig == null || TextUtils.isEmpty(url)) {
            holder.personalUserPlusBDraweeview.setVisibility(View.INVISIBLE);
        } else {
            holder.personalUserPlusBDraweeview.setVisibility(View.VISIBLE);
            // lastPlusImageUrl is updated only on this path, so re-binding with the same URL skips
            // the image request.
            if (HomeConfigUtil.shouldReloadImage(lastPlusImageUrl, url)) {
                lastPlusImageUrl = url;
                HomeImageLoader.loadImage(activity, url, holder.personalUserPlusBDraweeview);
            }
            holder.personalUserPlusBDraweeview.setOnClickListener(itemListener);
            if (plusExposePending) {
                holder.startPulse(plusConfig.sort);
                plusExposePending = false;
            }
        }
    }

    private void clearUserInfo(HomeUserInfoViewHolder holder) {
    }

    /**
     * Fills the avatar, background, name and, when no VIP label was set, the user class title. It
     * needs the userimage config and otherwise leaves the holder untouched.
     */
    private void bindUserProfile(HomeUserInfoViewHolder holder, HomeConfig config) {
        if (holder == null) {
            return;
        }
        if (config == null) {
            return;
        }
        if (PersonalInfoManager.getInstance().isAvailable()) { // 登录
            holder.updateAvatar(PersonalInfoManager.getInstance().isUserPlusStatus(), PersonalInfoManager.getInstance().getAvatarUrl(), "");
            bindPlusBackground(config, holder);
            PersonalInfoManager.UserInfoSns sns = PersonalInfoManager.getInstance().getUserInfoSns();
            if (sns != null) {
                String petName = sns.petName;
                // The pet name is preferred, and the nickname is used when the pet name is empty.
                String userName = TextUtils.isEmpty(petName) ? sns.unickName : petName;
                holder.setName(userName);
            }
            if (!vipTitleShown) {
                holder.setVipTitle(PersonalInfoManager.getInstance().getUclass());
            }
        } else {
            holder.showUnloginState();//登出
            lastBackgroundUrl = "";
        }
    }

    /**
     * Binds a fixed set of order slots from the config's showItem list by index. Config item i
     * goes to slot i, and static config is bound before any dynamic counter overrides it.
     */
    private void bindOrder(HomeOrderViewHolder holder) {
        HomeConfig config = HomeConfigManager.getInstance().findConfigByFunctionId("dingdanchaxun");
        if (config == null || config.showItem == null || config.showItem.isEmpty()) {
            return;
        }
        holder.homeNext.setIcon(config.lableImage);
        holder.homeNext.setTitle(config.lableName);
        holder.homeNext.setOnClickListener(new OrderEntryClickListener(this, config, holder));
        int showCount = config.showItem.size();
        int holderCount = holder.orderItems.size();
        for (int i = 0; i < showCount; i++) {
            // Config items beyond the holder's slots are dropped. Returning here also skips the
            // divider hiding at the end of the method.
            if (i >= holderCount) {
                return;
            }
            OrderItem item = holder.orderItems.get(i);
            HomeConfig itemConfig = config.showItem.get(i);
            //先绑定配置的静态数据
            item.bind(itemConfig);
            //显示user info中的动态数据
            if (!PersonalInfoManager.getInstance().isAvailable() || extUserInfoResponse == null) {
                item.reset(itemConfig);
            } else {
                ExtUserInfo extUserInfo = extUserInfoResponse.getExtUserInfo(itemConfig.functionId);
                if (extUserInfo == null) {
                    // With no dynamic entry for this functionId the slot keeps its static binding;
                    // only the click listener is set before moving on.
                    item.setOnClickListener(new ConfigItemClickListener(this, itemConfig));
                    continue;
                }
                // The pending-review slot has three modes from useNumber: 0 with hasRedDot shows a
                // dot without a number, 1 shows the value as a number, and any other combination
                // restores the plain layout.
                if (TextUtils.equals(extUserInfo.functionId, "daipingjia")) {//待评价
                    if (extUserInfo.useNumber == 0 && extUserInfo.hasRedDot) {//显示红点
                        item.setRedPointVisible(View.VISIBLE);
                        item.setRedPointImage(R.drawable.jd_red_point_three);
                        item.setMessageVisible(View.GONE);
                    } else if (extUserInfo.useNumber == 1) { //显示数字
                        item.setMessageNumber((int) extUserInfo.value);
                        item.setRedPointImage(R.drawable.jd_red_point);
                        item.setRedPointVisible(View.GONE);
                    } else { //以上情况以外，恢复初始布局
                        item.setRedPointImage(R.drawable.jd_red_point);
                        item.reset(itemConfig);
                    }
                    // The mode is stored in preferences under "evaluate_point_type" on every bind
                    // of this slot.
                    CommonUtil.putIntToPreference("evaluate_point_type", extUserInfo.useNumber);
                } else {
                    // The long value is cast to int for display.
                    item.setMessageNumber((int) extUserInfo.value);
                }
            }
            item.setOnClickListener(new ConfigItemClickListener(this, itemConfig));
        }
        holder.dividerTop.setVisibility(View.GONE);
        holder.dividerBottom.setVisibility(View.GONE);
    }

    private void bindWallet(HomeWalletViewHolder holder) {
        // The wallet config is derived from the dynamic response and not taken from the plain
        // functionId lookup, so the wallet row can depend on the user's data.
        HomeConfig config = HomeConfigUtil.getWalletHomeConfig(extUserInfoResponse);
        if (config == null || config.showItem == null || config.showItem.isEmpty()) {
            return;
        }


        holder.homeNext.setIcon(config.lableImage);
        holder.homeNext.setTitle(config.lableName);

        holder.homeNext.setOnClickListener(new WalletHolderClickListener(this, config, holder));

        int showCount = config.showItem.size();
        int holderCount = holder.walletItems.size();
        // The slot index is kept apart from the config index so hidden items do not consume slots.
        // Example: items [A visible, B hidden, C visible] fill slot 0 with A and slot 1 with C.
        int holderIndex = 0;
        for (int i = 0; i < showCount; i++) {
            HomeConfig itemConfig = config.showItem.get(i);
            if (itemConfig == null || !itemConfig.visible) {
                continue;
            }
            if (holderIndex >= holderCount) {
                return;
            }
            WalletItem item = holder.walletItems.get(holderIndex++);
            //首选绑定静态数据
            item.bind(itemConfig);
            if (!PersonalInfoManager.getInstance().isAvailable()) {
                item.reset(itemConfig);
            } else {
                //显示user info中的动态数据
                if (PersonalInfoManager.getInstance().isQianbaoDegrade()) {//钱包降级处理
                    item.setIcon(itemConfig.lableImage);
                } else {
                    if (extUserInfoResponse != null) {
                        ExtUserInfo extUserInfo = extUserInfoResponse.getExtUserInfo(itemConfig.functionId);
                        if (extUserInfo != null) {
                            item.bindUserInfo(extUserInfo);
                            item.showRedDot(extUserInfo);
                        } else {
                            // Without a dynamic entry, the amount falls back to the label amount
                            // PersonalInfoManager holds for this functionId.
                            item.setAmount(PersonalInfoManager.getInstance().getLableAmountByFunctionId(itemConfig.functionId), false);
                        }
                    }
                }
            }
            item.setOnClickListener(new WalletItemClickListener(this, itemConfig, item));
        }
        if (scrollCallback != null && activity != null) {
            try {
                // A new global-layout listener is registered on every bind while a scroll callback
                // is set. Any exception is only printed in debug builds.
                holder.homeNext.title.getViewTreeObserver().addOnGlobalLayoutListener(new WalletTitleLayoutListener(this, holder));
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A true switch suppresses the follow and history counters in bindMoreItemExtra.
     */
    private boolean isGuanZhuSwitchOn() {
        return getExtUserInfoResponse() != null ? getExtUserInfoResponse().guanZhuSwitch : false;
    }

    private void bindActivityBanner(HomeActivityViewHolder holder, int position) {
        HomeConfig config = HomeConfigManager.getInstance().findConfigByFunctionId("activitybanner");
        // Hides the shared holder's item area, so this row shows only the banner image.
        holder.hideItems();
        // At adapter position 1 the top divider is hidden.
        if (position == 1) {
            holder.divider1.setVisibility(View.GONE);
        }
        if (config != null && !TextUtils.isEmpty(config.lableImage)) {
            int height = activity.getResources().getDimensionPixelSize(R.dimen.personal_plus_item_height);
            loadActivityImage(holder.activityDraweeview, config.lableImage, height);
        }
        // The row becomes clickable only when the config has a showItem list, even an empty one.
        if (config != null && config.showItem != null) {
            holder.rootLayout.setOnClickListener(new BannerClickListener(this, config));
        }
    }

    private void bindPlusBanner(HomePlusViewHolder holder, int position) {
        HomeConfig homeConfig = HomeConfigManager.getInstance().findConfigByFunctionId("plusbanner");
        if (position == 1) {
            holder.divider1.setVisibility(View.GONE);
        }
        // The image and click target come from the "notryoutplus" sub-config inside the plusbanner
        // config; without it the row stays empty.
        HomeConfig config = HomeConfigUtil.findConfig(homeConfig, "notryoutplus");
        if (config == null) {
            return;
        }
        if (!TextUtils.isEmpty(config.lableImage)) {
            loadImage(holder.homePlusDraweeview, config.lableImage);
        }
        holder.plusRootLayout.setOnClickListener(new HomeConfigClickListener(this, config));
    }

    private void bindPlusWares(HomeHuiYuanPlusWaresViewHolder holder, int position) {
        HomeConfig config = HomeConfigManager.getInstance().findConfigByFunctionId("shangpinliebiao");
        // The ware list is read from PersonalInfoManager, and the row stays unbound until that
        // list exists.
        List<UserPlusProduct> plusWareInfoList = PersonalInfoManager.getInstance().plusWareInfoList;
        if (config == null || plusWareInfoList == null) {
            return;
        }
        String title = config.lableName;
        if (!TextUtils.isEmpty(title)) {
            holder.arrowLayout.setVisibility(View.VISIBLE);
            holder.arrowText.setText(title);
            holder.arrowLayout.setOnClickListener(new HomeConfigClickListener(this, config));
        } else {
            holder.arrowLayout.setVisibility(View.INVISIBLE);
        }
        // The A/B test string from setPlusWareAbTest is passed to the holder and also sent with
        // the exposure event, which fires once per arming.
        holder.setPlusWareABtest(plusWareABtest);
        holder.bindWares(plusWareInfoList);
        if (plusWareExposePending) {
            HomeClickTracker.trackClickInPage(activity, "MyJD_MemberPlus_Expo", plusWareABtest, "MyJD_Main");
            plusWareExposePending = false;
        }
    }

    private void bindActivityItems(HomeActivityViewHolder holder, int position) {
        HomeConfig config = HomeConfigManager.getInstance().findConfigByFunctionId("activityitems");
        if (position == 1) {
            holder.divider1.setVisibility(View.GONE);
        }
        if (config != null && !TextUtils.isEmpty(config.lableImage)) {
            // The image is fetched through BackgroundLoadListener and applied to the layout; the
            // height argument is 0.
            loadBackgroundImage(holder.mLinearLayout, config.lableImage, 0);
        }
        if (config != null && config.showItem != null) {
            List<HomeConfig> showList = config.showItem;
            // Slots are reset first so values from an earlier bind do not remain when an item no
            // longer sets them.
            holder.resetItems();
            for (int itemIndex = 0; itemIndex < showList.size(); itemIndex++) {
                if (itemIndex >= holder.activityItems.size()) {
                    break;
                }
                HomeConfig showItem = showList.get(itemIndex);
                MoreItem item = holder.activityItems.get(itemIndex);
                item.setIconAndTitle(showItem.lableImage, showItem.lableName);
                if (showItem.isRedDotFlag()) {
                    long local = RedDotStore.getRedDotTime(showItem.functionId);
                    // A red dot is shown only when the server version is newer than the time
                    // stored locally for this functionId. Example: reddotversion 5 against a
                    // stored 3 shows the dot, and 5 against 5 does not.
                    if (showItem.reddotversion > local) {
                        item.setRedDotVisible(View.VISIBLE);
                    }
                }
                if (!TextUtils.isEmpty(showItem.content)) {
                    item.setContent(showItem.content);
                }
                item.setOnClickListener(new MoreItemClickListener(this, item, showItem));
            }
            holder.mLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindMoreEntrance(HomeMoreEntranceViewHolder holder) {
        // Combines config entries and, for logged-in users only, server channel entries into one
        // list, with config entries first.
        List<Object> itemList = new ArrayList<>();
        HomeConfig config = HomeConfigManager.getInstance().findConfigByFunctionId("gengduorukou");
        int configSize = 0;
        if (config != null && config.showItem != null && !config.showItem.isEmpty()) {
            itemList.addAll(config.showItem);
            configSize = config.showItem.size();
        }
        ChannelResponse channelResponse = null;
        if (LoginUser.hasLogin()) {
            channelResponse = ChannelManager.getInstance().getChannelResponse();
        }
        if (channelResponse != null && channelResponse.channelList != null && !channelResponse.channelList.isEmpty()) {
            itemList.addAll(channelResponse.channelList);
        }
        int count = itemList.size();
        // setItems must leave holder.moreItems at least as long as itemList, since the loop
        // indexes moreItems up to count - 1.
        holder.setItems(itemList);
        holder.setCallback(new MoreEntranceCallback(this));
        for (int i = 0; i < count; i++) {
            MoreItem item = holder.moreItems.get(i);
            Object object = itemList.get(i);
            if (object instanceof HomeConfig) {
                item.bind((HomeConfig) object);
                if (PersonalInfoManager.getInstance().isAvailable()) {
                    if (extUserInfoResponse != null) {
                        bindMoreItemExtra(item, (HomeConfig) object);
                    }
                }
                // Every config item sets the arrow shade, so the last config item in the list
                // decides its final state. The shade is shown only when that item is "wodehuodong"
                // and the guide is still due. Passing false keeps the guide from being recorded as
                // seen.
                if (TextUtils.equals(((HomeConfig) object).functionId, "wodehuodong") && isWodeHuodongVisible()) {
                    setArrowShadeVisibility(View.VISIBLE, false);
                } else {
                    setArrowShadeVisibility(View.GONE, false);
                }
            } else if (object instanceof ChannelEntity) {
                item.bindChannel((ChannelEntity) object);
            }
            // The position passed numbers channel items from 1. With 4 config items, config
            // entries get -3 to 0 and the channels get 1, 2 and so on.
            bindMoreItemClick(item, object, i + 1 - configSize);
        }
        holder.notifyDataSetChanged();
    }

    /**
     * Shared by loadBackground's repeat check and the logout branches that reset it to force a
     * reload.
     */
    String lastBackgroundUrl = "";
    private String lastPlusImageUrl = "";

    /**
     * The view and height are carried to BackgroundLoadListener, which receives the loaded image.
     */
    private void loadBackgroundImage(View view, String url, int height) {
        JDImageUtils.loadImage(url, new BackgroundLoadListener(this, height, view));
    }

    private void loadActivityImage(SimpleDraweeView view, String url, int height) {
        HomeImageLoader.loadImage(activity, url, view);
    }

    private void loadImage(SimpleDraweeView view, String url) {
        HomeImageLoader.loadImage(activity, url, view);
    }

    private void bindMoreItemClick(MoreItem item, Object object, int pos) {
        item.setOnClickListener(new HomeItemClickListener(this, item, object, pos));
    }

    /**
     * Called only after the caller has checked extUserInfoResponse for null; the lookups below
     * depend on that.
     */
    private void bindMoreItemExtra(MoreItem item, HomeConfig config) {
        if (config == null) {
            return;
        }
        ExtUserInfo extUserInfo = null;
        // A null functionId is replaced with "" because a switch on a null String throws a
        // NullPointerException.
        switch (config.functionId != null ? config.functionId : "") {
            case "shangpinguanzhu":
                extUserInfo = extUserInfoResponse.getExtUserInfo("followWareCount");
                if (!isGuanZhuSwitchOn() && extUserInfo != null) {
                    item.showCount((int) extUserInfo.value);
                    if (item.hasRedDot(config)) {
                        item.setRedDotVisible(View.VISIBLE);
                    }
                }
                break;
            case "dianpuguanzhu":
                // Shop follows show the followVendorCount value, while the red dot depends only on
                // "dianpudongtai" being above zero, whatever the follow switch says.
                extUserInfo = extUserInfoResponse.getExtUserInfo("followVendorCount");
                if (!isGuanZhuSwitchOn() && extUserInfo != null) {
                    item.showCount((int) extUserInfo.value);
                }
                ExtUserInfo info = extUserInfoResponse.getExtUserInfo("dianpudongtai");
                if (info != null && info.value > 0) {
                    item.setRedDotVisible(View.VISIBLE);
                }
                break;
            case "liulanjilu":
                extUserInfo = extUserInfoResponse.getExtUserInfo("liulanjilu");
                if (!isGuanZhuSwitchOn() && extUserInfo != null) {
                    // The browse count may come from the server or the local history table; see
                    // getBrowseCount.
                    item.showCount(getBrowseCount(extUserInfo));
                    if (item.hasRedDot(config)) {
                        item.setRedDotVisible(View.VISIBLE);
                    }
                }
                break;
        }
    }

    public void setExtUserInfoResponse(ExtUserInfoResponse extUserInfoResponse) {
        this.extUserInfoResponse = extUserInfoResponse;
    }

    public ExtUserInfoResponse getExtUserInfoResponse() {
        return extUserInfoResponse;
    }

    public void setBrowseHistorySwitches(BrowseHistorySwitches browseHistorySwitches) {
        this.browseHistorySwitches = browseHistorySwitches;
    }

    private boolean isWodeHuodongVisible() {
        return HomeConfigUtil.shouldShowGuide(className) && LoginUser.hasLogin();
    }

    public void setArrowShadeVisibility(int visibility, boolean remember) {
        if (arrowShadeView == null) {
            return;
        }
        arrowShadeView.setVisibility(visibility);
        // The guide is recorded as seen only when hiding with remember set. bindMoreEntrance
        // always passes false, so only outside callers mark it.
        if (visibility == View.GONE && remember) {
            HomeConfigUtil.markGuided(className);
        }
    }

    private int getBrowseCount(ExtUserInfo extUserInfo) {
        // Source 1 uses the server's value; any other source, or missing switches, uses the local
        // HistoryTable count.
        return (browseHistorySwitches != null
                && browseHistorySwitches.browseHistorySource == 1
                && extUserInfo != null) ? (int) extUserInfo.value : HistoryTable.getCount();
    }

    private void bindPlusBackground(HomeConfig config, HomeUserInfoViewHolder holder) {
        UserPlusEntity userPlusEntity = PersonalInfoManager.getInstance().userPlusEntity;
        // An empty config URL, or one equal to the fixed default page address, falls back to the
        // plus entity's radian image for the bottom shadow, or to null when the entity is missing.
        if (config == null || TextUtils.isEmpty(config.mUrl)
                || TextUtils.equals(config.mUrl, "https://h5.shop.example/active/member/html/index.html")) {
            if (userPlusEntity != null) {
                holder.setBottomShadow(userPlusEntity.plusRadianImg);
            } else {
                holder.setBottomShadow(null);
            }
        } else {
            holder.setBottomShadow(config.mUrl);
        }
        // The background follows the same pattern: an empty or default lableImage falls back to
        // the plus background image or the bundled drawable. Resetting lastBackgroundUrl with the
        // drawable lets a later URL load again.
        if (config == null || TextUtils.isEmpty(config.lableImage)
                || TextUtils.equals(config.lableImage, "https://img.shop.example/mobilecms/jfs/t2557/46/1297812386/28680/908f847/56a82c66Ncbaa6661.png")) {
            if (userPlusEntity == null) {
                holder.rootDraweeview.setImageResource(R.drawable.personal_info_bg);
                lastBackgroundUrl = "";
            } else if (TextUtils.isEmpty(userPlusEntity.plusBkImg)) {
                holder.rootDraweeview.setImageResource(R.drawable.personal_info_bg);
                lastBackgroundUrl = "";
            } else {
                loadBackground(userPlusEntity.plusBkImg, holder.rootDraweeview);
            }
        } else {
            loadBackground(config.lableImage, holder.rootDraweeview);
        }
    }

    private void loadBackground(String url, SimpleDraweeView draweeView) {
        if (draweeView == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The repeat check reads lastBackgroundUrl but never writes it; the URL is handed to
        // BackgroundDisplayListener along with the load request.
        if (TextUtils.equals(lastBackgroundUrl, url)) {
            return;
        }
        JDImageUtils.displayImage(url, draweeView, null, false, new BackgroundDisplayListener(this, url), null);
    }

    public void setFragmentCallback(HomeScrollListener callback) {
        this.fragmentCallback = callback;
    }

    public void setScrollCallback(HomeScrollListener callback) {
        this.scrollCallback = callback;
    }

    /**
     * One-shot exposure flags, armed from outside and cleared by the bind method that reports the
     * exposure.
     */
    private boolean plusWareExposePending;
    public boolean plusExposePending = false;
    public boolean questionExposePending = false;
    public boolean communityExposePending = false;

    public void setPlusWareExposePending(boolean plusWareExpoPending) {
        this.plusWareExposePending = plusWareExpoPending;
    }

    public void setSomeFlag(boolean someFlag) {
        this.someFlag = someFlag;
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public void setQuestionManager(QuestionDynamicManager questionManager) {
        this.questionManager = questionManager;
    }

    public void setCommunityManager(CommunityManager communityManager) {
        this.communityManager = communityManager;
    }

    /**
     * Maps null or empty text to "" and returns any other text unchanged.
     */
    public static String getString(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Starts as "" until setPlusWareAbTest supplies a value; it is sent with the plus-ware
     * exposure event and passed to the holder.
     */
    private String plusWareABtest = "";

    public void setPlusWareAbTest(String test) {
        this.plusWareABtest = test;
    }

}
