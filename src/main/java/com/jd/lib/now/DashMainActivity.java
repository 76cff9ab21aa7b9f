/*
 * Main dashboard showing two lists of DashAO items, dashList and orderItems, each with its own
 * adapter and ListView. Each resume starts DashListFetcher and OrderListFetcher on separate
 * threads, and refreshPending reruns the second one alone. Both fetchers receive this activity,
 * whose lists, adapters and public handler are not private. The first launch also opens the guide
 * once. Tapping a row opens ProductWebActivity with an encoded link built from that row. Back
 * presses go to ActivityTracker instead of the default finish.
 */
package com.jd.lib.now;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshLoadMoreScrollView;
import com.jd.lib.now.dash.DashAdapter;
import com.jd.lib.now.dash.OrderAdapter;
import com.jd.lib.now.domian.DashAO;
import com.jd.lib.now.util.ActivityTracker;
import com.weltetia.common.utils.CommonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class DashMainActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Backing list for dashAdapter. onItemClick indexes it by the clicked position, so it must
     * stay in step with what the list view shows.
     */
    List<DashAO> dashList = new ArrayList<DashAO>();
    DashAdapter dashAdapter;
    ListView dashListView;
    /**
     * Backing list for orderAdapter, indexed the same way by the pending branch of onItemClick.
     */
    List<DashAO> orderItems = new ArrayList<DashAO>();
    OrderAdapter orderAdapter;
    ListView orderListView;

    LinearLayout orderSection;
    TextView titleText;

    LinearLayout emptyView;
    TextView mTitle;

    private SharedPreferences prefs;

    boolean orderExpanded = true;

    /**
     * Created during construction on the main thread, so it is bound to the main looper, and
     * messages sent to it run on the UI thread.
     */
    public Handler handler = new DashListHandler(this);

    PullToRefreshLoadMoreScrollView refreshView;

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are fetched again on every resume, including the one right after onCreate.
        // Each fetch runs on its own thread, so the UI thread is not blocked.
        Thread t = new Thread(new DashListFetcher(this));
        t.start();
        Thread t2 = new Thread(new OrderListFetcher(this));
        t2.start();
        StringBuilder builder = new StringBuilder("DashMainActivity onResumed, size = ");
        ActivityTracker.init();
        builder.append(ActivityTracker.size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ActivityTracker.init();
        ActivityTracker.track(this);

        prefs = CommonUtil.getJdSharedPreferences();
        // A null preferences object skips the first-run check. Otherwise the guide is shown once,
        // and the flag is stored with a synchronous commit.
        if (prefs != null && !prefs.getBoolean("jdnow_jdnow", false)) {
            // 第一次进入
            Intent aloneWelcome = new Intent(DashMainActivity.this, DashGuideActivity.class);
            startActivity(aloneWelcome);
            // The flag is written right after the guide starts, so the guide is not shown again
            // even if the user leaves it early.
            prefs.edit().putBoolean("jdnow_jdnow", true).commit();
        }

        StringBuilder builder = new StringBuilder("DashMainActivity onCreated, size = ");
        ActivityTracker.init();
        builder.append(ActivityTracker.size());

        mTitle = (TextView) findViewById(R.id.titleText);
        mTitle.setText("示例应用");

        emptyView = (LinearLayout) findViewById(R.id.miaoshu);

        titleText = (TextView) findViewById(R.id.frag_title);
        orderSection = (LinearLayout) findViewById(R.id.pengding_ll);

        findViewById(R.id.titleRightButton).setOnClickListener(new DashFaqListener(this));

        findViewById(R.id.title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.title_back).setOnClickListener(new DashRefreshListener(this));

        findViewById(R.id.bind).setOnClickListener(new DashConnectListener(this));
        findViewById(R.id.order_ll).setOnClickListener(new DashToggleListener(this));

        dashListView = (ListView) findViewById(R.id.dash_list);
        dashAdapter = new DashAdapter(this, dashList);
        dashListView.setAdapter(dashAdapter);
        dashListView.setOnItemClickListener(this);
        // Both lists use this activity as their click listener. The tags tell onItemClick which
        // list was tapped.
        dashListView.setTag("dash");

        orderListView = (ListView) findViewById(R.id.pengding_list);
        orderAdapter = new OrderAdapter(this, orderItems);
        orderListView.setAdapter(orderAdapter);
        orderListView.setOnItemClickListener(this);
        orderListView.setTag("pending");

        refreshView = (PullToRefreshLoadMoreScrollView) findViewById(R.id.DashMainFreshView);
        refreshView.setOnRefreshListener(new DashRefreshListener2(this));
    }

    public final void refreshPending() {
        Thread t = new Thread(new OrderListFetcher(this));
        t.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tag other than the two set in onCreate falls through both branches and does nothing.
        Object tag = parent.getTag();
        new StringBuilder().append(tag).append("点击了").append(position);
        if (tag.equals("dash")) {
            Intent intent = new Intent(DashMainActivity.this, ProductWebActivity.class);
            // Builds the confirm link from the row's sn and id, then encodes the whole link. For
            // example, ?sn=A&bindId=7 becomes %3Fsn%3DA%26bindId%3D7. The %d format needs getId to
            // return an integer type.
            String url = String.format("http://app.example/confirm.html?sn=%s&bindId=%d", dashList.get(position).getSn(), dashList
                    .get(position).getId());
            try {
                url = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            intent.putExtra("url", url);
            intent.putExtra("sn", dashList.get(position).getSn());
            // The bindId also goes through as a string extra. The type del selects the unbind mode
            // in ProductWebActivity.
            intent.putExtra("bindId", "" + dashList.get(position).getId());
            intent.putExtra("type", "del");
            startActivity(intent);

        }
        else if (tag.equals("pending")) {
            // Pending rows open the same web screen with only the encoded cancel link and no type
            // extra, so that screen runs in its plain mode.
            Intent intent = new Intent(DashMainActivity.this, ProductWebActivity.class);
            String url = String.format("http://app.example/cancel.html?sn=%s&id=%d", orderItems.get(position).getSn(), orderItems
                    .get(position).getId());
            try {
                url = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    @SuppressWarnings("deprecation")
    public static void setListViewHeightBasedOnChildren(ListView listView) {

        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {

            return;
        }
        int totalHeight = 0;

        new StringBuilder("调整item个数 = ").append(adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            if (listItem != null) {
                // measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its natural
                // size whatever the list's width.
                listItem.measure(0, 0);
                int ht = listItem.getMeasuredHeight();
                int wth = listItem.getMeasuredWidth();
                new StringBuilder().append(wth).append(", ht+= ").append(ht);
                // Adds one extra pixel per row, on top of the divider term below. For example,
                // three rows of 100 px with 2 px dividers give 303 + 2 × 2 = 307.
                totalHeight += ht + 1;
            }

        }

        // The params are changed in place and then set back, which triggers a new layout. The cast
        // needs MarginLayoutParams from the parent, and the margins are raw pixels, not dp.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        new StringBuilder("totalHeight = ").append(totalHeight);
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        ((ViewGroup.MarginLayoutParams) params).setMargins(15, 15, 15, 15);
        listView.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {
        StringBuilder builder = new StringBuilder("DashMainActivity onBackPressed, size = ");
        ActivityTracker.init();
        builder.append(ActivityTracker.size());
        ActivityTracker.init();

        // super is not called, so the default finish does not run here; the press is handed to
        // ActivityTracker.release.
        ActivityTracker.release();
    }

}
