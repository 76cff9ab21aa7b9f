/*
 * Runs an order search screen: a typed keyword is saved to the search history table and sent as a
 * paged searchOrder request, and the returned products fill a pull-to-refresh list. The screen
 * moves between three display states through switchState: saved history, editing over the last
 * results, and results only. Paging state (keyword, pageIndex, hasMore, products) is shared by
 * searchOrders, which builds requests, and handleSearchResult, which applies replies. A new search
 * must go through searchOrders(false) so paging is reset before any load-more call. EventBus
 * events and results from other activities reload single orders in the result adapter or add
 * products to the cart.
 */
package com.weltetia.app.mall.personel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshLoadMoreListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.database.table.OrderSearchHistoryTable;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.show.OrderSearchHistory;
import com.weltetia.common.ui.JDListView;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchActivity extends MyActivity {
    
    private static String TAG = "OrderSearchActivity";
    /**
     * Display states passed to switchState; mCurrentState starts at 0, which matches none of them,
     * so the first switchState call always applies its state.
     */
    private static final int HISTORY_STATE = 1;
    private static final int LAST_RESULT_STATE = 2;
    private static final int RESULT_STATE = 3;
    
    /**
     * Row views cached in each row's tag, so recycled rows skip findViewById.
     */
    private static final class ViewHolder2
    {
        public TextView keyWordView;
        private View divider;
    }
    
    /**
     * Lists saved keywords; getCount uses the list given to the constructor while getView reads
     * the activity's searchHistories, and switchState always builds the adapter from that same
     * list, so the two sizes agree.
     */
    final class HistoryAdapter extends BaseAdapter
    {
        private LayoutInflater inflater;
        private ArrayList<OrderSearchHistory> histories;
        
        public HistoryAdapter(Context context, ArrayList<OrderSearchHistory> histories)
        {
            this.histories = histories;
            inflater = LayoutInflater.from(context);
        }
        
        @Override
        public final int getCount()
        {
            return histories.size();
        }
        
        @Override
        public final Object getItem(int arg0)
        {
            return null;
        }
        
        @Override
        public final long getItemId(int arg0)
        {
            return 0;
        }
        
        @Override
        public final View getView(int position, View view, ViewGroup arg2)
        {
            ViewHolder2 viewHolder = null;
            OrderSearchHistory entity = searchHistories.get(position);
            if (view == null)
            {
                view = inflater.inflate(R.layout.my_order_search_history_item, null);
                viewHolder = new ViewHolder2();
                viewHolder.keyWordView = (TextView) view.findViewById(R.id.keyWord);
                viewHolder.divider = view.findViewById(R.id.divider);
                view.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ViewHolder2) view.getTag();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.divider.getLayoutParams();
                layoutParams.leftMargin = 10;
                viewHolder.divider.setLayoutParams(layoutParams);
            }
            // Every row is first given a 10dp divider indent, converted to pixels, because a
            // recycled row may still carry the zero margin it had as the last row.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.divider.getLayoutParams();
            layoutParams.leftMargin = DPIUtil.dip2px(10.0f);
            viewHolder.divider.setLayoutParams(layoutParams);
            viewHolder.keyWordView.setText(entity.getWord());
            // Only the last row's divider runs full width; with 4 histories, row 3 gets margin 0
            // and rows 0 to 2 keep 10dp.
            if (position == searchHistories.size() - 1)
            {
                layoutParams.leftMargin = 0;
                viewHolder.divider.setLayoutParams(layoutParams);
            }
            return view;
        }
    }
    
    PullToRefreshLoadMoreListView searchList;
    View searchClean;
    LinearLayout errorLayout;
    EditText searchText;
    HistoryAdapter historyAdapter;
    View searchHeader;
    private View searchButton;
    /**
     * Next page number to request: set to 1 by a new search and raised by one after each non-empty
     * page.
     */
    int pageIndex;
    /**
     * Set true by a new search and false once a page comes back empty.
     */
    boolean hasMore;
    OrderListAdapter resultAdapter;
    
    /**
     * Keyword of the last submitted search; load-more requests reuse it instead of reading the
     * input box again.
     */
    String keyword;
    String testId;
    private View titleBack;
    View emptyView;
    
    ArrayList<OrderSearchHistory> searchHistories;
    private ViewGroup historyLayout;
    private JDListView historyListView;
    private TextView clearHistoryButton;
    private View resultView;
    int mCurrentState;
    /**
     * One list shared with the result adapter; it is cleared and refilled in place, so appended
     * pages show after notifyDataSetChanged.
     */
    List<Product> products = new ArrayList<Product>();
    /**
     * True only between onResume and onPause; stock events are ignored while it is false.
     */
    private boolean isShow = false;
    
    // 处理搜索结果：首次搜索时替换列表，加载更多时追加
    static void handleSearchResult(OrderSearchActivity activity, boolean isLoadMore, ArrayList<Product> list)
    {
        // A first page replaces the shown results and gets a new adapter; an empty or null first
        // page shows the empty view and ends paging.
        if (!isLoadMore)
        {
            if (list != null && list.size() != 0)
            {
                JDMtaUtils.sendCommonData(activity.getThisActivity(), "OrderSearchResult_Status", "1", "",
                        activity.getClass().getName(), "", "", "", "OrderCenter_SearchResult", "");
                activity.products.clear();
                activity.products.addAll(list);
                activity.emptyView.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.GONE);
                activity.searchList.setVisibility(View.VISIBLE);
                activity.resultAdapter = new OrderListAdapter(activity, activity.products, "\u641c\u7d22\u8ba2\u5355", "searchOrder",
                        activity.testId);
                activity.resultAdapter.setCallback(new EmptyViewListener(activity));
                activity.searchList.setAdapter(activity.resultAdapter);
                // After page 1 succeeds the next load-more asks for page 2.
                activity.pageIndex++;
                activity.searchList.setLoadingMoreSucceed();
                // Size counts all results so far; if page 1 returns 3 orders, pageIndex becomes 2
                // and 3 < 5, so page 2 is requested at once with isLoadMore true.
                if (activity.products.size() < 5)
                {
                    activity.searchOrders(true);
                }
            }
            else
            {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.errorLayout.setVisibility(View.GONE);
                activity.searchList.setVisibility(View.GONE);
                activity.hasMore = false;
                JDMtaUtils.sendCommonData(activity.getThisActivity(), "OrderSearchResult_Status", "2", "",
                        activity.getClass().getName(), "", "", "", "OrderCenter_SearchResult", "");
                activity.searchList.setReachEndInvisible();
            }
            // State 3 is applied whether or not results were found, so the keyboard is hidden in
            // both cases.
            activity.switchState(RESULT_STATE);
            activity.searchList.onRefreshComplete();
        }
        else if (list != null && list.size() != 0)
        {
            // A load-more page is appended to the same list, and the chain of automatic fetches
            // stops once the total reaches 5 or a page is empty.
            activity.products.addAll(list);
            activity.resultAdapter.notifyDataSetChanged();
            activity.pageIndex++;
            activity.searchList.setLoadingMoreSucceed();
            if (activity.products.size() < 5)
            {
                activity.searchOrders(true);
            }
        }
        else
        {
            // An empty load-more page ends paging but keeps the results already shown.
            activity.hasMore = false;
            activity.searchList.setReachEndInvisible();
        }
    }
    
    // 输入框非空时保存搜索历史并发起搜索
    static boolean submitSearch(OrderSearchActivity activity)
    {
        // Returns true only when the input was non-empty and a search started; empty input changes
        // nothing, while whitespace-only text still counts as non-empty.
        boolean submitted = false;
        String text = activity.searchText.getText().toString();
        if (!TextUtils.isEmpty(text))
        {
            activity.hideHistoryLayout();
            // The keyword is saved before the request is sent, so it reaches history even if the
            // search fails.
            OrderSearchHistoryTable.saveSearchHistory(text);
            activity.keyword = text;
            activity.searchOrders(false);
            // Moving focus to the header takes it away from the text box.
            activity.searchHeader.requestFocus();
            submitted = true;
        }
        return submitted;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_search_activity);
        searchHeader = findViewById(R.id.search_header);
        titleBack = findViewById(R.id.title_back);
        searchButton = findViewById(R.id.btn_search);
        searchClean = findViewById(R.id.search_clean);
        errorLayout = (LinearLayout) findViewById(R.id.order_history_empty_load_error);
        
        // The generic tip views inside the error layout are filled with this screen's image and
        // texts.
        ImageView emptyImageView = (ImageView) errorLayout.findViewById(R.id.jd_tip_image);
        TextView errorText = (TextView) errorLayout.findViewById(R.id.jd_tip_tv1);
        TextView nextText = (TextView) errorLayout.findViewById(R.id.jd_tip_tv2);
        emptyImageView.setImageDrawable(getResources().getDrawable(R.drawable.y_03));
        errorText.setText(getString(R.string.cart_error_fail));
        nextText.setText(getString(R.string.cart_error_fail_check));
        
        historyLayout = (ViewGroup) findViewById(R.id.order_search_history_layout);
        historyListView = (JDListView) findViewById(R.id.order_search_history_listview);
        clearHistoryButton = (TextView) findViewById(R.id.clear_order_search_history);
        
        View voice = findViewById(R.id.search_voice);
        voice.setVisibility(View.GONE);
        
        titleBack.setOnClickListener(backClickListener);
        searchButton.setOnClickListener(searchClickListener);
        searchClean.setVisibility(View.GONE);
        searchClean.setOnClickListener(new ClearSearchClickListener(this));
        
        historyLayout.setOnTouchListener(new SearchOutsideTouchListener(this));
        historyListView.setOnTouchListener(new ListOutsideTouchListener(this));
        historyListView.setOnItemClickListener(new HistoryItemClickListener(this));
        clearHistoryButton.setOnClickListener(new ClearHistoryClickListener(this));
        
        searchText = (EditText) findViewById(R.id.search_text);
        searchText.setHint(getString(R.string.my_order_search_hint));
        searchText.addTextChangedListener(new OrderSearchTextWatcher(this));
        searchText.setOnKeyListener(new OrderSearchKeyListener(this));
        searchText.setOnFocusChangeListener(new SearchFocusListener(this));
        searchText.setOnTouchListener(new SearchTouchListener(this));
        
        searchList = (PullToRefreshLoadMoreListView) findViewById(R.id.search_list);
        searchList.setOnRefreshListener(new PullRefreshListener(this));
        searchList.setOnLoadMoreListener(new OrderLoadMoreListener(this));
        
        emptyView = findViewById(R.id.search_empty);
        resultView = findViewById(R.id.search_result);
        
        setPageId("OrderCenter_Search");
        
        if (getIntent() != null)
        {
            // testId is passed on to each result adapter built in handleSearchResult.
            testId = getIntent().getStringExtra("testId");
        }
        // Starting empty in state 1 shows saved history with the keyboard on launch.
        searchText.setText("");
        switchState(1);
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
        // onStart runs again after each stop, so the check keeps the activity from registering
        // twice; it is unregistered only in onDestroy, so events still arrive while stopped.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }
    
    @Override
    protected void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Drops a keyboard task still waiting in the handler.
        getHandler().removeCallbacks(showKeyboardTask);
    }
    
    public void onEventMainThread(UrgeOrderUtils.OrderIdHolder orderIdHolder)
    {
        // Events without an order id, or before any results exist, are ignored.
        if (orderIdHolder.hasOrderId && resultAdapter != null)
        {
            resultAdapter.loadSimpleOrderInfo(orderIdHolder.orderId);
        }
    }
    
    public void onEventMainThread(StockStateHelper.StockEvent stockEvent)
    {
        // Only events whose from is 3 are handled, the same value passed as the last argument of
        // addProductsToCart.
        if (isShow && stockEvent.hasProducts && stockEvent.from == 3 && stockEvent.products != null)
        {
            OrderHelper.addProductsToCart(OrderSearchActivity.this, stockEvent.products, new SourceEntity("OrderListSearch_BuyAgain", ""), true, false, true, 3);
        }
    }
    
    /**
     * Listeners are built at field initialisation with this activity, before onCreate assigns them
     * to views.
     */
    private View.OnClickListener backClickListener = new SearchBackClickListener(this);
    private View.OnClickListener searchClickListener = new SearchSubmitClickListener(this);
    private Runnable showKeyboardTask = new ShowKeyboardTask(this);
    
    final void hideHistoryLayout()
    {
        historyLayout.setVisibility(View.GONE);
    }
    
    final void searchOrders(boolean isLoadMore)
    {
        // A new search restarts at page 1 and resets the list footer; load-more keeps the current
        // pageIndex.
        if (!isLoadMore)
        {
            pageIndex = 1;
            hasMore = true;
            searchList.resetFooter();
        }
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId("searchOrder");
        setting.putJsonParam("keyword", keyword);
        // Page size is fixed at 40 orders per request.
        setting.putJsonParam("pagesize", "40");
        setting.putJsonParam("page", String.valueOf(pageIndex));
        setting.putJsonParam("isPublish", "true");
        // The isLoadMore flag is handed to the callback so the reply can tell replacing from
        // appending.
        setting.setListener(new SearchResultCallback(this, isLoadMore));
        // The request is queued on the async pool, so results arrive after this method returns.
        getHttpGroupaAsynPool().add(setting);
    }
    
    @Override
    protected void onResume()
    {
        isShow = true;
        // Each id is cleared after reloading so the next resume does not load the same order
        // again.
        if (resultAdapter != null && !TextUtils.isEmpty(resultAdapter.payingOrderId))
        {
            // 刷新支付过的订单信息
            resultAdapter.loadOrderInfo(resultAdapter.payingOrderId);
            resultAdapter.payingOrderId = "";
        }
        if (resultAdapter != null && !TextUtils.isEmpty(resultAdapter.lastOpenedOrderId))
        {
            resultAdapter.loadSimpleOrderInfo(resultAdapter.lastOpenedOrderId);
            resultAdapter.lastOpenedOrderId = "";
        }
        super.onResume();
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        isShow = false;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 0 carries order changes; nothing happens unless need_update is true.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null)
        {
            if (data.hasExtra("need_update") && data.getExtras().getBoolean("need_update"))
            {
                String orderId = data.getStringExtra("orderId");
                int modifiedType = data.getIntExtra("modified_type", -1);
                // Type 0 calls postOrderRefresh, types 1 to 4 reload the simple order info, and
                // any other type, including the default -1, does nothing.
                if (modifiedType == 0)
                {
                    resultAdapter.postOrderRefresh(orderId);
                }
                else if (modifiedType == 2)
                {
                    resultAdapter.loadSimpleOrderInfo(orderId);
                }
                else if (modifiedType == 3)
                {
                    resultAdapter.loadSimpleOrderInfo(orderId);
                }
                else if (modifiedType == 4)
                {
                    resultAdapter.loadSimpleOrderInfo(orderId);
                }
                else if (modifiedType == 1)
                {
                    resultAdapter.loadSimpleOrderInfo(orderId);
                }
            }
        }
        else if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null)
        {
            // 判断评价是否成功
            boolean hasCompletedSubmit = data.getBooleanExtra("result_ok_comment_complement", false);
            // Request code 1 reports the comment result and refreshes the order only when the flag
            // is true.
            String orderId = data.getStringExtra("orderId");
            // 评价成功，刷新当前订单
            if (hasCompletedSubmit)
            {
                resultAdapter.loadSimpleOrderInfo(orderId);
            }
        }
        else
        {
            // Any other request code or a non-OK result goes to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    // 1: 显示搜索历史；2: 编辑关键词并显示结果；3: 只显示结果，收起键盘
    final void switchState(int newState)
    {
        // A call for the current state does nothing, so history is reloaded only when state 1 is
        // entered from another state.
        if (mCurrentState != newState)
        {
            mCurrentState = newState;
            if (newState == HISTORY_STATE)
            {
                searchText.requestFocus();
                searchHeader.setPadding(0, 0, 0, 0);
                searchButton.setVisibility(View.VISIBLE);
                resultView.setVisibility(View.GONE);
                // History is read from the table on each entry, so keywords saved by submitSearch
                // appear here.
                searchHistories = OrderSearchHistoryTable.getAllSearchHistory();
                historyLayout.setVisibility(View.VISIBLE);
                
                // The first entry with no history hides the layout; later entries rebuild the
                // adapter whenever the list is not null and hide the layout when it is empty.
                if (historyAdapter == null)
                {
                    if (searchHistories != null && searchHistories.size() != 0)
                    {
                        historyAdapter = new HistoryAdapter(getThisActivity(), searchHistories);
                        historyListView.setAdapter(historyAdapter);
                        clearHistoryButton.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        hideHistoryLayout();
                    }
                }
                else
                {
                    if (searchHistories != null)
                    {
                        historyAdapter = new HistoryAdapter(getThisActivity(), searchHistories);
                        historyListView.setAdapter(historyAdapter);
                        if (searchHistories.size() == 0)
                        {
                            hideHistoryLayout();
                        }
                    }
                }
                // The keyboard is shown 200 ms later through showKeyboardTask, which onDestroy
                // removes if still pending.
                post(showKeyboardTask, 200);
            }
            else if (newState == LAST_RESULT_STATE)
            {
                searchText.requestFocus();
                searchHeader.setPadding(0, 0, 0, 0);
                searchButton.setVisibility(View.VISIBLE);
                resultView.setVisibility(View.VISIBLE);
                post(showKeyboardTask, 200);
            }
            else
            {
                // Results-only state: focus moves to the header, a 5dp bottom padding is added and
                // the search button is hidden.
                searchHeader.requestFocus();
                searchHeader.setPadding(0, 0, 0, DPIUtil.dip2px(5.0f));
                searchButton.setVisibility(View.GONE);
                resultView.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard using the text box's window token.
                imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
            }
        }
    }
    
    @Override
    public void onBackPressed()
    {
        // Back from state 2 returns to the result view; from other states the activity finishes,
        // returning RESULT_OK only when the adapter reports changed data.
        if (mCurrentState == LAST_RESULT_STATE)
        {
            switchState(RESULT_STATE);
        }
        else
        {
            if (resultAdapter != null && resultAdapter.isDataChanged())
            {
                setResult(Activity.RESULT_OK);
            }
            finish();
        }
    }
    
}
