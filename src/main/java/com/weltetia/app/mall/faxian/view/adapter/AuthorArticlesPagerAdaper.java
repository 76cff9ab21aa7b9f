/*
 * Supplies a ViewPager with one pull-to-refresh list page per tab of the author's tab entity. Each
 * page gets request parameters built from the author id and its tab. It also gets a list adapter
 * picked by the tab's position field: 1 gives an article adapter, 0 a goods adapter. Adapters are
 * cached by page index, so a page rebuilt after destroyItem rebinds its earlier data instead of
 * loading page one again. setPrimaryItem records the visible page so isFirstItemOnTop can report
 * its scroll state, and a static block parses a bundled JSON text into sampleData when the class
 * loads.
 */
package com.weltetia.app.mall.faxian.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.author.AuthorTabEntity;
import com.weltetia.app.mall.faxian.view.activity.AuthorPageActivity;
import com.weltetia.app.mall.faxian.view.view.FaxianPullToRefreshRecyclerView;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作者页面 - 作者文章标签ViewPager Adapter
 */
public class AuthorArticlesPagerAdaper extends PagerAdapter {
    private final String tag = AuthorArticlesPagerAdaper.class.getSimpleName();

    /**
     * Adapter全局Context
     */
    Context context;

    /**
     * Source of the page count, titles and per-tab settings. Its itemList must be non-null and
     * indexed by page position.
     */
    AuthorTabEntity tabEntity;

    /**
     * The author id is read only when the context is an AuthorPageActivity. Otherwise, or when the
     * id is empty, it becomes "" so the request parameter is never null.
     */
    public AuthorArticlesPagerAdaper(Context context, AuthorTabEntity ae) {
        this.tabEntity = ae;
        this.context = context;
        if (this.context instanceof com.weltetia.app.mall.faxian.view.activity.AuthorPageActivity) {
            authorId = ((AuthorPageActivity) this.context).getAuthorId();
        }
        if (TextUtils.isEmpty(authorId)){
            authorId = "";
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position must lie within itemList, or the list lookup throws.
        return tabEntity.itemList.get(position).name;
    }

    /**
     * 作者标签列表 缓存列表，每一项对一个一个Adapter。
     */
    SparseArray<BaseRecyclerViewAdapter> adapters = new SparseArray<>();
    /**
     * Page last reported by setPrimaryItem. It is null until the ViewPager first calls it.
     */
    public FaxianPullToRefreshRecyclerView currentView;

    @Override
    public int getCount() {
        return tabEntity.itemList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Any exception from the page's own teardown is swallowed so the view is still removed
        // from the container below.
        try {
            if (object instanceof FaxianPullToRefreshRecyclerView) {
                ((FaxianPullToRefreshRecyclerView) object).onDestroy();
            }
        } catch (Exception e) {

        }
        container.removeView((View) object);
    }

    /**
     * Created on the constructing thread, so it posts to that thread's Looper.
     */
    private Handler handler = new Handler();


    private String authorId;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        AuthorTabEntity.AuthorTabItem authorTabItem = tabEntity.itemList.get(position);

        // 参数对象
        JSONObjectProxy proxy = new JSONObjectProxy();
        // authorId is always sent. Tabs with position 1 add "type", and tabs with position 0 add
        // "position" as "0". For example, position 1 with type 3 gives {"authorId": id, "type":
        // "3"}, and any other position sends only authorId.
        try {

            proxy.put("authorId", authorId);
            if (authorTabItem.position == 1) {
                proxy.put("type", String.valueOf(authorTabItem.type));
            } else if (authorTabItem.position == 0) {
                proxy.put("position", String.valueOf(authorTabItem.position));
            }
            Log.s(tag, "初始化文章列表:" + proxy.toString());
        } catch (JSONException e) {
            // A failed put is only printed, and the page is still built with whatever parameters
            // were added.
            e.printStackTrace();
        }

        // The context must be a BaseActivity, or this cast throws ClassCastException.
        final FaxianPullToRefreshRecyclerView pageView = new FaxianPullToRefreshRecyclerView((BaseActivity) context, position, authorTabItem.functionId, proxy);

        //分为0和1
        BaseRecyclerViewAdapter adapter = null;
        // No cached adapter for this index means the page is shown for the first time.
        if (adapters.indexOfKey(position) < 0) {

            //首次未初始化的列表产品，加载数据
            if (authorTabItem.position == 1) {
                // Whether the article rows show dates comes from the tab's flag.
                adapter = new AuthorArticlesAdapter(context);
                ((AuthorArticlesAdapter) adapter).setShowDate(tabEntity.itemList.get(position).flag);
            } else if (authorTabItem.position == 0) {

                adapter = new AuthorGoodsListAdapter(context, authorId);
            }
            // Tabs with a position other than 0 or 1 get no adapter, so nothing is cached and
            // later rebuilds take this branch again.
            if (adapter != null) {
                adapters.put(position, adapter);
            }
            // Starts loading from the first page of data.
            pageView.showPageOne();
        } else {
            //已经缓存的，则不加载数据
            adapter = adapters.get(position);
            // A cached adapter already holds the earlier rows, so the new page view is bound to
            // that list and load type instead of fetching again.
            pageView.bindData(adapter.getDataList(), adapter.getLoadType());
        }


        // The adapter may be null here for tabs with an unhandled position.
        pageView.getRefreshableView().setAdapter(adapter);
        if (adapter != null) {
            // Each call builds a new page view, so a cached adapter must be pointed at the new
            // page's footer.
            adapter.setFooter(pageView.getFooter());
        }
        // Footer texts are set per page, and the footer shows the tab name as the author name.
        pageView.getFooter().setEndDataText(context.getResources().getString(R.string.faxian_author_end));
        pageView.getFooter().setNoDataTextRes(R.string.channel_footer_no_data_author_page);
        pageView.getFooter().setAuthorName(authorTabItem.name);

        // The listener gets this adapter and the page index for handling the page's data.
        pageView.setHandleDataListener(new PageDataListener(this, position));

        //用于标记是否展示顶部
        pageView.setScrollToShowTopPosition(5);

        ((ViewPager) container).addView(pageView);
        // The page view doubles as the key that isViewFromObject and destroyItem receive.
        return pageView;

    }

    /**
     * Stays null if the static block fails to parse sampleJson.
     */
    static JSONObjectProxy sampleData = null;

    /**
     * Fixed JSON text that the static block below parses once.
     */
    static String sampleJson = "{\n" +
            "    \"code\": \"0\",\n" +
            "    \"list\": [\n" +
            "        {\n" +
            "            \"articleId\": \"1680128014\",\n" +
            "            \"indexImg\": \"http://images.example/mobilecms/s400x400_jfs/t1675/123507/c6248e9b/55c9c0a7N08177336.jpg!q70.jpg\",\n" +
            "            \"title\": \"和唱着《bong xxx》的饶舌小天后一起早睡吧\",\n" +
            "            \"publishTime\": 1448454860369,\n" +
            "\t\t\t\"readCount\":\"2000\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"articleId\": \"1680128014\",\n" +
            "            \"indexImg\": \"http://images.example/mobilecms/s400x400_jfs/t1675/123507/c6248e9b/55c9c0a7N08177336.jpg!q70.jpg\",\n" +
            "            \"title\": \"和唱着《bong xxx》的饶舌小天后一起早睡吧\",\n" +
            "            \"publishTime\": 1448454860369,\n" +
            "\t\t\t\"readCount\":\"2000\"\n" +
            "        },\n" +
            "\t\t {\n" +
            "            \"articleId\": \"1680128014\",\n" +
            "            \"indexImg\": \"http://images.example/mobilecms/s400x400_jfs/t1675/123507/c6248e9b/55c9c0a7N08177336.jpg!q70.jpg\",\n" +
            "            \"title\": \"和唱着《bong xxx》的饶舌小天后一起早睡吧\",\n" +
            "            \"publishTime\": 1448454860369,\n" +
            "\t\t\t\"readCount\":\"2000\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"articleId\": \"1680128014\",\n" +
            "            \"indexImg\": \"http://images.example/mobilecms/s400x400_jfs/t1675/123507/c6248e9b/55c9c0a7N08177336.jpg!q70.jpg\",\n" +
            "            \"title\": \"和唱着《bong xxx》的饶舌小天后一起早睡吧\",\n" +
            "            \"publishTime\": 1448454860369,\n" +
            "\t\t\t\"readCount\":\"2000\"\n" +
            "        },\n" +
            "\t\t {\n" +
            "            \"articleId\": \"1680128014\",\n" +
            "            \"indexImg\": \"http://images.example/mobilecms/s400x400_jfs/t1675/123507/c6248e9b/55c9c0a7N08177336.jpg!q70.jpg\",\n" +
            "            \"title\": \"和唱着《bong xxx》的饶舌小天后一起早睡吧\",\n" +
            "            \"publishTime\": 1448454860369,\n" +
            "\t\t\t\"readCount\":\"2000\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"articleId\": \"1680128014\",\n" +
            "            \"indexImg\": \"http://images.example/mobilecms/s400x400_jfs/t1675/123507/c6248e9b/55c9c0a7N08177336.jpg!q70.jpg\",\n" +
            "            \"title\": \"和唱着《bong xxx》的饶舌小天后一起早睡吧\",\n" +
            "            \"publishTime\": 1448454860369,\n" +
            "\t\t\t\"readCount\":\"2000\"\n" +
            "        },\n" +
            "\t\t {\n" +
            "            \"articleId\": \"1680128014\",\n" +
            "            \"indexImg\": \"http://images.example/mobilecms/s400x400_jfs/t1675/123507/c6248e9b/55c9c0a7N08177336.jpg!q70.jpg\",\n" +
            "            \"title\": \"和唱着《bong xxx》的饶舌小天后一起早睡吧\",\n" +
            "            \"publishTime\": 1448454860369,\n" +
            "\t\t\t\"readCount\":\"2000\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"articleId\": \"1680128014\",\n" +
            "            \"indexImg\": \"http://images.example/mobilecms/s400x400_jfs/t1675/123507/c6248e9b/55c9c0a7N08177336.jpg!q70.jpg\",\n" +
            "            \"title\": \"和唱着《bong xxx》的饶舌小天后一起早睡吧\",\n" +
            "            \"publishTime\": 1448454860369,\n" +
            "\t\t\t\"readCount\":\"2000\"\n" +
            "        },\n" +
            "\t\t {\n" +
            "            \"articleId\": \"1680128014\",\n" +
            "            \"indexImg\": \"http://images.example/mobilecms/s400x400_jfs/t1675/123507/c6248e9b/55c9c0a7N08177336.jpg!q70.jpg\",\n" +
            "            \"title\": \"和唱着《bong xxx》的饶舌小天后一起早睡吧\",\n" +
            "            \"publishTime\": 1448454860369,\n" +
            "\t\t\t\"readCount\":\"2000\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"articleId\": \"1680128014\",\n" +
            "            \"indexImg\": \"http://images.example/mobilecms/s400x400_jfs/t1675/123507/c6248e9b/55c9c0a7N08177336.jpg!q70.jpg\",\n" +
            "            \"title\": \"和唱着《bong xxx》的饶舌小天后一起早睡吧\",\n" +
            "            \"publishTime\": 1448454860369,\n" +
            "\t\t\t\"readCount\":\"2000\"\n" +
            "        }\n" +
            "\n" +
            "    ]\n" +
            "}";

    static {
        // A parse failure is only printed and leaves sampleData null.
        try {
            sampleData = new JSONObjectProxy(new JSONObject(sampleJson));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The ViewPager reports the current page here, and that page is kept for isFirstItemOnTop.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (null != object && object instanceof FaxianPullToRefreshRecyclerView)
            currentView = (FaxianPullToRefreshRecyclerView) object;
    }

    /**
     * 当前显示的Adapter是否在顶部
     */
    public final boolean isFirstItemOnTop() {
        Log.s(tag, "currenView: " + currentView);

        // Defaults to false while no page has been reported yet.
        boolean isTop = false;
        if (currentView != null) {
            Log.s(tag, "isFirstItemOntop:  " + currentView.isFirstItemOnTop());
            isTop = currentView.isFirstItemOnTop();
        }
        return isTop;
    }
}
