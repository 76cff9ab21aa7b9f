/*
 * Shows one ranking list inside a pull-to-refresh RecyclerView, filled from a RankInfo response.
 * onCreateViews reads the fragment arguments and the hosting RankingListActivity's rank time,
 * address and title. It then wires the list, its refresh and scroll listeners and the retry
 * button, and calls loadContentList, which sends the request through RankApi with a
 * RankDataCallback bound to this fragment. lazyLoad reloads when the activity's rank id or rank
 * time has moved away from the fragment's own copy. Package-private fields and static helpers that
 * take the fragment as an argument share state such as isRefreshing, isLoadingMore and
 * needAutoScroll. moveToPosition uses the loaded rankInfo to scroll once to the item named by the
 * arguments.
 */
package com.weltetia.common.ranking.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.PullToRefreshRecyclerView;
import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.util.RankAddressUtil;
import com.weltetia.common.ranking.util.RankTrendHelper;
import com.weltetia.common.ranking.activity.RankingListActivity;
import com.weltetia.common.ranking.adapter.RankListRecyclerAdapter;
import com.weltetia.common.ranking.bean.RankAddress;
import com.weltetia.common.ranking.bean.RankInfo;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.corelib.utils.Log;

import java.util.List;

import org.json.JSONObject;

/**
 * 榜单列表视图
 */
public class RankListFragment extends RankingBaseFragment implements View.OnClickListener {
    /**
     * Time range code taken from the activity. In event strings "1DAY" is written as "24h", and
     * any other value, null included, as "30day".
     */
    String rankTime;
    LinearLayout errorLayout;
    PullToRefreshRecyclerView recyclerView;
    /**
     * Latest loaded response. moveToPosition reads its product, hot search and shop lists and its
     * updatePrompt, so this must be set before that method runs.
     */
    RankInfo rankInfo;
    RankListRecyclerAdapter adapter;
    JDProgressBar progressBar;
    String skuId;
    /**
     * Comma-separated ware ids from the arguments, compared as a string prefix against the loaded
     * list and split by findProductPosition.
     */
    String skuIds;
    String keyWord;
    /**
     * Comma-separated search keys from the arguments, used the same way as skuIds but against the
     * hot search list.
     */
    String keyWords;
    String shopId;
    String cateId = "";
    String rankId = "";
    String rankName = "";
    /**
     * Filled from the activity by tab index in onCreateViews. A non-empty value lets the list be
     * pulled from the end as well as from the start.
     */
    String nextPageToken = "";
    /**
     * Argument used as the first segment of every event string; an empty or missing argument
     * becomes the literal text "null".
     */
    String floorNumber;
    RankAddress rankAddress;
    private ViewGroup contentContainer;
    private int tabIndex = 0;
    private Button retryButton;

    /**
     * Cleared to false by resetLoadingMore.
     */
    boolean isLoadingMore = false;
    /**
     * Starts true. The first matching branch of moveToPosition sets it false, so the automatic
     * scroll to the requested item happens once unless something sets it back to true.
     */
    boolean needAutoScroll = true;
    /**
     * Set by markRefreshing and cleared by loadContentList. While it is true, loadContentList
     * hides the full-screen progress bar and keeps the list visible.
     */
    boolean isRefreshing = false;

    /**
     * 埋点参数：楼层_类目_值_时间段
     */
    static String buildRankEventParam(RankListFragment fragment, int position, String value) {
        // Example: floorNumber "3", cateId "12", value "click" and rankTime "1DAY" give
        // "3_12_click_24h". The position argument is not part of the string.
        String param = new StringBuilder().append(fragment.floorNumber).append("_").append(fragment.cateId).append("_").append(value)
                .append("_").append("1DAY".equals(fragment.rankTime) ? "24h" : "30day").toString();
        if (Log.D) {
            Log.d("Rank_MTA", param);
        }
        return param;
    }

    /**
     * 商品埋点参数
     */
    static String buildProductEventParam(RankListFragment fragment, RankInfo.RankInfoEntity.ProductsEntity product) {
        String param;
        if (product == null) {
            // A null product yields six "null" segments joined by underscores.
            param = "null_null_null_null_null_null";
        } else {
            // Produces "source_digit_", where tag "10000" gives 1, "20000" gives 2, and any other
            // tag, null included, gives 0.
            String source = product.sourceValue + "_";
            String tagged = "10000".equals(product.tag) ? source + "1_" : "20000".equals(product.tag) ? source + "2_" : source + "0_";
            // Appends rankTime as stored, not mapped to 24h or 30day. Then comes province and
            // city, or a single "null" segment when there is no address, then the price.
            String withPrice = new StringBuilder().append(tagged).append(fragment.rankTime).append("_")
                    .append(fragment.rankAddress == null ? "null_" : fragment.rankAddress.proviceId + "_" + fragment.rankAddress.cityId + "_")
                    .append(product.jdPrice).append("_").toString();
            // The last digit is 1 only when the product has a ware id, the saved sku id string is
            // non-empty and the footprint ware ids contain this id. Example: source "s", tag
            // "10000", rankTime "1DAY", province "1", city "72", price "59.00" and a footprint hit
            // give "s_1_1DAY_1_72_59.00_1".
            if (TextUtils.isEmpty(product.wareId)) {
                param = withPrice + "0";
            } else if (!TextUtils.isEmpty(RankTrendHelper.getSkuIds(fragment.getContext()))
                    && RankTrendHelper.getFootprintWareIds(fragment.getContext()).contains(product.wareId)) {
                param = withPrice + "1";
            } else {
                param = withPrice + "0";
            }
            if (Log.D) {
                Log.d("Rank_MTA", param);
            }
        }
        return param;
    }

    /**
     * Sets isRefreshing to true and returns true whatever is passed, so the next loadContentList
     * skips the full-screen progress bar.
     */
    static boolean markRefreshing(RankListFragment fragment, boolean refreshing) {
        fragment.isRefreshing = true;
        return true;
    }

    /**
     * Same layout as buildRankEventParam: floor, category, value, then "24h" or "30day".
     */
    static String buildListEventParam(RankListFragment fragment, int position, String value) {
        String param = new StringBuilder().append(fragment.floorNumber).append("_").append(fragment.cateId).append("_").append(value)
                .append("_").append("1DAY".equals(fragment.rankTime) ? "24h" : "30day").toString();
        if (Log.D) {
            Log.d("Rank_MTA", param);
        }
        return param;
    }

    /**
     * Keeps the list and the error layout mutually exclusive: true shows only the error layout,
     * false shows only the list.
     */
    static void showErrorView(RankListFragment fragment, boolean showError) {
        fragment.recyclerView.setVisibility(showError ? View.GONE : View.VISIBLE);
        fragment.errorLayout.setVisibility(!showError ? View.GONE : View.VISIBLE);
    }

    /**
     * True for eleven rank ids. "rank3005" and "rank3006" are absent; moveToPosition handles those
     * through the hot search and shop lists.
     */
    static boolean isProductRank(RankListFragment fragment) {
        return "rank3001".equals(fragment.rankId) || "rank3002".equals(fragment.rankId) || "rank3004".equals(fragment.rankId)
                || "rank3008".equals(fragment.rankId) || "rank3009".equals(fragment.rankId) || "rank3007".equals(fragment.rankId)
                || "rank3003".equals(fragment.rankId) || "rank3010".equals(fragment.rankId) || "rank3011".equals(fragment.rankId)
                || "rank3012".equals(fragment.rankId) || "rank3013".equals(fragment.rankId);
    }

    /**
     * Clears isLoadingMore and returns false whatever is passed.
     */
    static boolean resetLoadingMore(RankListFragment fragment, boolean loadingMore) {
        fragment.isLoadingMore = false;
        return false;
    }

    /**
     * Returns true for every fragment state.
     */
    static boolean canRefresh(RankListFragment fragment) {
        return true;
    }

    /**
     * 根据传入的商品/热搜词/店铺定位列表位置
     */
    static void moveToPosition(RankListFragment fragment) {
        // Extra pixels passed to scrollToPositionWithOffset. It stays 0 when the target is the
        // first data row.
        int offset = 0;
        if (Log.D) {
            Log.d("RankListFragment", "moveToPosition");
        }
        // Product branch for three rank ids. needAutoScroll is cleared before any lookup, so this
        // branch runs once.
        if (("rank3004".equals(fragment.rankId) || "rank3002".equals(fragment.rankId) || "rank3003".equals(fragment.rankId))
                && fragment.needAutoScroll) {
            if (Log.D) {
                Log.d("RankListFragment", "last day, skuId: " + fragment.skuId + ", skuIds: " + fragment.skuIds);
            }
            fragment.needAutoScroll = false;
            // Joins every ware id with a trailing comma and writes " ," for null entries, so the
            // result can be prefix-compared with skuIds. For example, skuIds "a,b" matches a list
            // rendered as "a,b,c,".
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < fragment.rankInfo.rankInfo.products.size(); index++) {
                builder.append(fragment.rankInfo.rankInfo.products.get(index) == null ? " ,"
                        : fragment.rankInfo.rankInfo.products.get(index).wareId + ",");
            }
            // Prefix matched: the loaded list still starts with the ids passed in, so positions
            // taken from them still line up with the adapter.
            if (!TextUtils.isEmpty(fragment.skuIds) && builder.toString().startsWith(fragment.skuIds)) {
                if (Log.D) {
                    Log.d("RankListFragment",
                            "\u524d20\u4e2a\u5546\u54c1\u4e00\u81f4,\u79fb\u52a8\u81f3\u6307\u5b9a\u5546\u54c1\u6216N+1\u5546\u54c1");
                }
                if (!TextUtils.isEmpty(fragment.skuId)) {
                    if (Log.D) {
                        Log.d("RankListFragment", "lastday\u70b9\u51fb\u5177\u4f53\u5546\u54c1 skuId: " + fragment.skuId);
                    }
                    // A probe entity with only wareId set. List.indexOf finds it through
                    // ProductsEntity.equals, so the match depends on how that class compares
                    // entries.
                    RankInfo.RankInfoEntity.ProductsEntity product = new RankInfo.RankInfoEntity.ProductsEntity();
                    product.wareId = fragment.skuId;
                    int position = fragment.rankInfo.rankInfo.products.indexOf(product);
                    // 有更新提示时列表首项为提示
                    if (!TextUtils.isEmpty(fragment.rankInfo.updatePrompt)) {
                        position++;
                    }
                    // The offset applies to every target except the first data row, which is
                    // adapter position 0 without a prompt and 1 with one. Example: product index 4
                    // with a prompt scrolls to position 5 with a 70dp offset.
                    if (TextUtils.isEmpty(fragment.rankInfo.updatePrompt)) {
                        if (position != 0) {
                            offset = DPIUtil.dip2px(70.0F);
                        }
                    } else if (position != 1) {
                        offset = DPIUtil.dip2px(70.0F);
                    }
                    ((LinearLayoutManager) fragment.recyclerView.getRefreshableView().getLayoutManager())
                            .scrollToPositionWithOffset(position, offset);
                } else {
                    if (Log.D) {
                        Log.d("RankListFragment", "lastday\u67e5\u770b\u66f4\u591a");
                    }
                    // No single product was given. findProductPosition returns how many leading
                    // ids matched, which is the index of the first product past them; twenty
                    // matching ids give 20, the twenty-first item.
                    int position = findProductPosition(fragment.skuIds, fragment.rankInfo.rankInfo.products);
                    if (position != -1) {
                        if (!TextUtils.isEmpty(fragment.rankInfo.updatePrompt)) {
                            position++;
                        }
                        if (TextUtils.isEmpty(fragment.rankInfo.updatePrompt)) {
                            if (position != 0) {
                                offset = DPIUtil.dip2px(70.0F);
                            }
                        } else if (position != 1) {
                            offset = DPIUtil.dip2px(70.0F);
                        }
                        ((LinearLayoutManager) fragment.recyclerView.getRefreshableView().getLayoutManager())
                                .scrollToPositionWithOffset(position, offset);
                    }
                }
            } else if (!TextUtils.isEmpty(fragment.skuId) && !TextUtils.isEmpty(fragment.skuIds)) {
                if (Log.D) {
                    Log.d("RankListFragment",
                            "\u524d20\u4e2a\u5546\u54c1\u4e0d\u4e00\u81f4,\u81ea\u52a8\u951a\u70b9\u5230\u7b2c\u4e00\u4e2a\u672a\u7ed3\u675f\u4fc3\u9500\u7684\u5546\u54c1\u6216\u7b2c0\u4e2a");
                }
                // Only "rank3004" scans for the first product whose promotionEndTimeSpan is
                // non-empty and not "0". If the loop reaches the end of the list, index falls back
                // to 0.
                if ("rank3004".equals(fragment.rankId)) {
                    // 找到第一个促销未结束的商品，找不到则为第0个
                    int index = 0;
                    while (true) {
                        if (index >= fragment.rankInfo.rankInfo.products.size()) {
                            index = 0;
                            break;
                        }
                        if (fragment.rankInfo.rankInfo.products.get(index) != null
                                && !TextUtils.isEmpty(fragment.rankInfo.rankInfo.products.get(index).promotionEndTimeSpan)
                                && !"0".equals(fragment.rankInfo.rankInfo.products.get(index).promotionEndTimeSpan)) {
                            break;
                        }
                        index++;
                    }
                    if (!TextUtils.isEmpty(fragment.rankInfo.updatePrompt)) {
                        index++;
                    }
                    // Same prompt shift and 70dp offset rule as the product lookups above.
                    if (TextUtils.isEmpty(fragment.rankInfo.updatePrompt)) {
                        if (index != 0) {
                            offset = DPIUtil.dip2px(70.0F);
                        }
                    } else if (index != 1) {
                        offset = DPIUtil.dip2px(70.0F);
                    }
                    ((LinearLayoutManager) fragment.recyclerView.getRefreshableView().getLayoutManager())
                            .scrollToPositionWithOffset(index, offset);
                }
                // For any of the three rank ids in this branch, shows a long toast when the
                // requested product is not in the loaded list.
                if (!TextUtils.isEmpty(fragment.skuId)) {
                    RankInfo.RankInfoEntity.ProductsEntity product = new RankInfo.RankInfoEntity.ProductsEntity();
                    product.wareId = fragment.skuId;
                    if (fragment.rankInfo.rankInfo.products.indexOf(product) == -1) {
                        ToastUtils.longToast(fragment.getContext(),
                                "\u699c\u5355\u5df2\u66f4\u65b0\uff0c\u8be5\u5546\u54c1\u5df2\u79bb\u5f00\u6392\u884c\u699c");
                    }
                }
            }
        } else if ("rank3005".equals(fragment.rankId) && fragment.needAutoScroll) {
            if (Log.D) {
                Log.d("RankListFragment", "keyword, keyword: " + fragment.keyWord + ", keywords: " + fragment.keyWords);
            }
            fragment.needAutoScroll = false;
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < fragment.rankInfo.rankInfo.hotSearch.size(); index++) {
                builder.append(fragment.rankInfo.rankInfo.hotSearch.get(index) == null ? " ,"
                        : fragment.rankInfo.rankInfo.hotSearch.get(index).searchKey + ",");
            }
            // This concatenated prefix check is case-sensitive, while findKeywordPosition below
            // compares each key ignoring case.
            if (!TextUtils.isEmpty(fragment.keyWords) && builder.toString().startsWith(fragment.keyWords)) {
                if (Log.D) {
                    Log.d("RankListFragment",
                            "\u524d20\u4e2a\u70ed\u641c\u8bcd\u4e00\u81f4,\u79fb\u52a8\u81f3\u6307\u5b9a\u70ed\u641c\u8bcd\u6216N+1\u70ed\u641c\u8bcd");
                }
                if (!TextUtils.isEmpty(fragment.keyWord)) {
                    if (Log.D) {
                        Log.d("RankListFragment", "hotsearch\u70b9\u51fb\u70ed\u641c\u8bcd keyword: " + fragment.keyWord);
                    }
                    // Probe entity with only searchKey set; indexOf matches it through
                    // HotSearchEntity.equals.
                    RankInfo.RankInfoEntity.HotSearchEntity hotSearch = new RankInfo.RankInfoEntity.HotSearchEntity();
                    hotSearch.searchKey = fragment.keyWord;
                    int position = fragment.rankInfo.rankInfo.hotSearch.indexOf(hotSearch);
                    if (!TextUtils.isEmpty(fragment.rankInfo.updatePrompt)) {
                        position++;
                    }
                    if (TextUtils.isEmpty(fragment.rankInfo.updatePrompt)) {
                        if (position != 0) {
                            offset = DPIUtil.dip2px(70.0F);
                        }
                    } else if (position != 1) {
                        offset = DPIUtil.dip2px(70.0F);
                    }
                    ((LinearLayoutManager) fragment.recyclerView.getRefreshableView().getLayoutManager())
                            .scrollToPositionWithOffset(position, offset);
                } else {
                    if (Log.D) {
                        Log.d("RankListFragment", "hotsearch\u67e5\u770b\u66f4\u591a");
                    }
                    // Returns the count of leading keys that matched, or -1, using the same rule
                    // as the product lookup.
                    int position = findKeywordPosition(fragment.keyWords, fragment.rankInfo.rankInfo.hotSearch);
                    if (position != -1) {
                        if (!TextUtils.isEmpty(fragment.rankInfo.updatePrompt)) {
                            position++;
                        }
                        if (TextUtils.isEmpty(fragment.rankInfo.updatePrompt)) {
                            if (position != 0) {
                                offset = DPIUtil.dip2px(70.0F);
                            }
                        } else if (position != 1) {
                            offset = DPIUtil.dip2px(70.0F);
                        }
                        ((LinearLayoutManager) fragment.recyclerView.getRefreshableView().getLayoutManager())
                                .scrollToPositionWithOffset(position, offset);
                    }
                }
            } else if (!TextUtils.isEmpty(fragment.keyWord) && !TextUtils.isEmpty(fragment.keyWords)) {
                if (Log.D) {
                    Log.d("RankListFragment",
                            "\u524d20\u4e2a\u5546\u54c1\u4e0d\u4e00\u81f4,\u81ea\u52a8\u951a\u70b9\u5230\u7b2c\u4e00\u4e2a\u7b2c0\u4e2a");
                }
                if (!TextUtils.isEmpty(fragment.keyWord)) {
                    RankInfo.RankInfoEntity.HotSearchEntity hotSearch = new RankInfo.RankInfoEntity.HotSearchEntity();
                    hotSearch.searchKey = fragment.keyWord;
                    if (fragment.rankInfo.rankInfo.hotSearch.indexOf(hotSearch) == -1) {
                        ToastUtils.longToast(fragment.getContext(),
                                "\u699c\u5355\u5df2\u66f4\u65b0\uff0c\u8be5\u641c\u7d22\u8bcd\u5df2\u79bb\u5f00\u6392\u884c\u699c");
                    }
                }
            }
        } else if ("rank3006".equals(fragment.rankId) && !TextUtils.isEmpty(fragment.shopId) && fragment.needAutoScroll) {
            fragment.needAutoScroll = false;
            if (!isShopExist(fragment.shopId, fragment.rankInfo.rankInfo.shopInfo)) {
                ToastUtils.longToast(fragment.getContext(),
                        "\u699c\u5355\u5df2\u66f4\u65b0\uff0c\u8be5\u5e97\u94fa\u5df2\u79bb\u5f00\u6392\u884c\u699c");
            }
        }
    }

    @Override
    protected void lazyLoad() {

        if (Log.D){
            Log.d("RankListFragment", "lazyLoad()..." + rankTime
                    + "\n, activity RankTime: " + ((RankingListActivity)getActivity()).getRankTime()+"\n"
                    + rankId + "\n activity rankId: "+ ((RankingListActivity)getActivity()).getRankId()
                    );
        }
        // For "rank3008" and "rank3009" the rank id follows the activity, and a change triggers a
        // reload. For other ids, a change in the activity's rank time, compared ignoring case,
        // triggers a reload, but an empty local rankTime never does.
        if ("rank3008".equals(rankId) || "rank3009".equals(rankId)) {
            if (!rankId.equals(
                    ((RankingListActivity)getActivity()).getRankId())) {
                rankId = ((RankingListActivity)getActivity()).getRankId();
                loadContentList();
            }

        }else if(!TextUtils.isEmpty(rankTime) && !rankTime.equalsIgnoreCase(((RankingListActivity)getActivity()).getRankTime())){
            rankTime = ((RankingListActivity)getActivity()).getRankTime();
            loadContentList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves key events unconsumed by this fragment.
        return false;
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {

        if (Log.D){
            Log.d("RankListFragment", "onCreateViews");
       }
        // Begins a transaction with push animations and commits it with commitAllowingStateLoss,
        // which does not throw if the activity state has already been saved.
        FragmentTransaction transaction = thisActivity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_right_in);
        transaction.commitAllowingStateLoss();

        Bundle arguments = getArguments();
        // Each value falls back to "" or 0 only when the whole bundle is null. A missing key in a
        // present bundle gives null from getString, which the empty checks below also catch for
        // floorNumber and rankId.
        cateId = arguments != null ? arguments.getString("cateId") : "";
        tabIndex = arguments != null ? arguments.getInt("index") : 0;
        rankId = arguments != null ? arguments.getString("rankId") : "";
        skuId = arguments != null ? arguments.getString("skuId") : "";
        skuIds = arguments != null ? arguments.getString("skuIds") : "";
        keyWord = arguments != null ? arguments.getString("keyWord") : "";
        keyWords = arguments != null ? arguments.getString("keyWords") : "";
        shopId = arguments != null ? arguments.getString("shopId") : "";
        floorNumber = arguments != null ? arguments.getString("floor_number") : "";

        if (TextUtils.isEmpty(floorNumber)) {
            floorNumber = "null";
        }
        if (TextUtils.isEmpty(rankId)) {
            // Default rank id when none was passed.
            rankId = "rank3001";
        }

        //加载布局
        rootView = ImageUtil.inflate(R.layout.rank_item_list, null);

        // rankTime and rankAddress must come from the activity before loadContentList builds its
        // request parameters.
        rankTime = ((RankingListActivity)getActivity()).getRankTime();
        rankAddress = ((RankingListActivity)getActivity()).getRankAddress();


        //显示progresbar
        contentContainer = (ViewGroup) rootView.findViewById(R.id.ranking_contentview);
        // The progress bar is added to the content container once; loadContentList only toggles
        // its visibility.
        progressBar = new JDProgressBar(getActivity());
        contentContainer.addView(progressBar);

        nextPageToken = ((RankingListActivity)getActivity()).getNextCateName(tabIndex);

        rankName = ((RankingListActivity) getActivity()).resolveTitle();

        // 初始化列表
        recyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.item_recycler_view);

        // With the book bar shown, the list gets 48dp bottom padding and clipToPadding off. Items
        // then draw into the padding while scrolling, and the last item can still scroll clear of
        // those 48dp.
        if (((RankingListActivity) getActivity()).isBookBarShown()) {
            recyclerView.getRefreshableView().setClipToPadding(false);
            recyclerView.getRefreshableView().setPadding(0, 0, 0, DPIUtil.dip2px(48));
        }else {
            recyclerView.getRefreshableView().setClipToPadding(true);
            recyclerView.getRefreshableView().setPadding(0, 0, 0, 0);
        }

        // Tells RecyclerView that adapter content changes do not change the view's own size, so it
        // can skip a relayout for them.
        recyclerView.getRefreshableView().setHasFixedSize(true);

        LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.getRefreshableView().setLayoutManager(mLayoutManager);

        //Pulltorefresh的listView刷新模式判断
        recyclerView.setMode(!TextUtils.isEmpty(nextPageToken) ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
        recyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Both listeners are built with this fragment so they can reach its fields and the static
        // helpers.
        recyclerView.setOnRefreshListener(new RankRefreshListener(this));

        recyclerView.getRefreshableView().setOnScrollListener(new RankScrollListener(this));

        //数据出错
        errorLayout = (LinearLayout) rootView.findViewById(R.id.ll_ranking_error);

        retryButton = (Button) rootView.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(this);

        // The first load runs here, after errorLayout and progressBar exist, because
        // loadContentList uses both.
        loadContentList();
        return rootView;
    }

    public final void loadContentList() {
        Log.d("RankListFragment", "getContentList");
        // Hides the error layout before every attempt, including retries from the button.
        errorLayout.setVisibility(View.GONE);

        JSONObject params = new JSONObject();
        try {
            // For "rank3008" and "rank3009" the rank id is re-read from the activity, and the
            // request carries only rankId and cateId.
            if ("rank3008".equals(rankId) || "rank3009".equals(rankId)) {
                rankId = ((RankingListActivity)getActivity()).getRankId();
                params.put("rankId", rankId);
            }else{
                params.put("rankId", rankId);
            }
            params.put("cateId", cateId);
            if (!("rank3008".equals(rankId) || "rank3009".equals(rankId))) {
                params.put("provinceId", rankAddress.proviceId);
                // cityId is sent only when the address is not set to use province data and
                // RankAddressUtil does not treat the province as a municipality.
                if (!rankAddress.isUseProvinceData() && !RankAddressUtil.isMunicipality(rankAddress.proviceId)) {
                    params.put("cityId", rankAddress.cityId);
                }
                params.put("time", rankTime);

            }
        } catch (Exception e) {

        }

        // isRefreshing chooses between keeping the list visible without the progress bar and
        // showing the progress bar. Resetting it afterwards means the next load shows the bar
        // again unless markRefreshing runs first.
        if (isRefreshing) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }else {
            progressBar.setVisibility(View.VISIBLE);
        }
        isRefreshing = false;

        if (Log.D) {
            Log.d("RankListFragment", "params: " + params.toString());
        }


        // The title is re-resolved for these two ids, since rankId may have just been replaced
        // from the activity.
        if ("rank3008".equals(rankId) || "rank3009".equals(rankId)) {
                    rankName = ((RankingListActivity) getActivity()).resolveTitle();
        }

        // The response is handled by a RankDataCallback that holds this fragment.
        RankApi.requestRankList((RankingListActivity)getActivity(), params, new RankDataCallback(this), false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The retry button reruns the whole load with the current rankId, cateId, address and
            // rankTime.
            case R.id.btn_retry:
                loadContentList();
                break;
            default:
                break;
        }
    }

    public final void scrollToTop(int offset) {
        recyclerView.getRefreshableView().smoothScrollToPosition(0);
    }

    public final String getRankTime() {
        return rankTime;
    }

    /**
     * Only stores the value and does not reload; lazyLoad compares rankTime with the activity's
     * value to decide on a reload.
     */
    public final void setRankTime(String rankTime) {
        this.rankTime = rankTime;
    }

    /**
     * 查找当前的位置
     * @param productIds
     * @param products
     * @return
     */
    static int findProductPosition(String productIds, List<RankInfo.RankInfoEntity.ProductsEntity> products) {
        // Returns -1 for empty ids, a null list, or any mismatch among the first min(list size, id
        // count) entries; otherwise it returns that count. Example: ids "a,b,c" against products
        // a,b,c,d gives 3, and against a,x gives -1.
        int position = -1;

        if (Log.D) {
            Log.d("RankListFragment", "findPosition " + productIds);
        }

        if (!TextUtils.isEmpty(productIds) && null != products) {
            String[] items = productIds.split(",");
            int max = Math.min(products.size(), items.length);
            for (int i = 0; i < max; i++) {
                if (items[i].equals(products.get(i).wareId)) {
                    position = i+1;
                } else {
                    return -1;
                }
            }
        }

        return position;
    }

    /**
     * 查找当前的位置(--------类似------)
     * @param keyWords
     * @param hotSearch
     * @return
     */
    static int findKeywordPosition(String keyWords, List<RankInfo.RankInfoEntity.HotSearchEntity> hotSearch) {
        // Same rule as findProductPosition but matches searchKey ignoring case, so "Phone" matches
        // "phone". Example: keys "x,y" against x,y,z gives 2.
        int position = -1;

        if (Log.D) {
            Log.d("RankListFragment", "findKeyWordPosiotion: " + keyWords);
        }

        if (!TextUtils.isEmpty(keyWords) && null != hotSearch) {
            String[] items = keyWords.split(",");
            int max = Math.min(hotSearch.size(), items.length);
            for (int i = 0; i < max; i++) {
                if (items[i].equalsIgnoreCase(hotSearch.get(i).searchKey)) {
                    position = i+1;
                } else {
                    return -1;
                }
            }
        }

        return position;
    }

    /**
     * 判断当前的shopid是否存在于数组
     * @param shopId
     * @param shops
     * @return
     */
    static boolean isShopExist(String shopId, List<RankInfo.RankInfoEntity.ShopInfoEntity> shops) {
        // Linear scan that skips null entries and stops at the first equal shopId. It returns
        // false for an empty shopId or a null list.
        boolean exists = false;

        if (!TextUtils.isEmpty(shopId) && null != shops) {
            for (int i = 0; i < shops.size(); i++) {
                if (null != shops.get(i) && shopId.equals(shops.get(i).shopId)) {
                    exists = true;
                    break;
                }
            }

            if (Log.D) {
                Log.d("RankListFragment", "isShopExist-->" + exists);
            }
        }

        return exists;
    }
}
