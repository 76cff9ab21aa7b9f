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
import com.jd.lib.now.adapter.DashAdapter;
import com.jd.lib.now.adapter.PendingAdapter;
import com.jd.lib.now.domian.DashAO;
import com.jd.lib.now.util.ActivityTracker;
import com.weltetia.common.utils.CommonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class DashMainActivity extends Activity implements AdapterView.OnItemClickListener {
    List<DashAO> dashItems = new ArrayList<DashAO>();
    DashAdapter dashAdapter;
    ListView dashList;
    List<DashAO> pendingItems = new ArrayList<DashAO>();
    PendingAdapter pendingAdapter;
    ListView pendingList;

    LinearLayout pendingLayout;
    TextView fragTitle;

    LinearLayout descLayout;
    TextView mTitle;

    private SharedPreferences prefs;

    boolean flag = true;

    public Handler handler = new DashMainHandler(this);

    PullToRefreshLoadMoreScrollView refreshView;

    @Override
    protected void onResume() {
        super.onResume();
        Thread t = new Thread(new DashLoadTask(this));
        t.start();
        Thread t2 = new Thread(new PendingLoadTask(this));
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
        if (prefs != null && !prefs.getBoolean("jdnow_jdnow", false)) {
            // 第一次进入
            Intent aloneWelcome = new Intent(DashMainActivity.this, DashGuideActivity.class);
            startActivity(aloneWelcome);
            prefs.edit().putBoolean("jdnow_jdnow", true).commit();
        }

        StringBuilder builder = new StringBuilder("DashMainActivity onCreated, size = ");
        ActivityTracker.init();
        builder.append(ActivityTracker.size());

        mTitle = (TextView) findViewById(R.id.titleText);
        mTitle.setText("示例应用");

        descLayout = (LinearLayout) findViewById(R.id.miaoshu);

        fragTitle = (TextView) findViewById(R.id.frag_title);
        pendingLayout = (LinearLayout) findViewById(R.id.pengding_ll);

        findViewById(R.id.titleRightButton).setOnClickListener(new TitleRightClickListener(this));

        findViewById(R.id.title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.title_back).setOnClickListener(new MainBackClickListener(this));

        findViewById(R.id.bind).setOnClickListener(new BindClickListener(this));
        findViewById(R.id.order_ll).setOnClickListener(new OrderClickListener(this));

        dashList = (ListView) findViewById(R.id.dash_list);
        dashAdapter = new DashAdapter(this, dashItems);
        dashList.setAdapter(dashAdapter);
        dashList.setOnItemClickListener(this);
        dashList.setTag("dash");

        pendingList = (ListView) findViewById(R.id.pengding_list);
        pendingAdapter = new PendingAdapter(this, pendingItems);
        pendingList.setAdapter(pendingAdapter);
        pendingList.setOnItemClickListener(this);
        pendingList.setTag("pending");

        refreshView = (PullToRefreshLoadMoreScrollView) findViewById(R.id.DashMainFreshView);
        refreshView.setOnRefreshListener(new RefreshListener(this));
    }

    public final void refreshPending() {
        Thread t = new Thread(new PendingLoadTask(this));
        t.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object tag = parent.getTag();
        new StringBuilder().append(tag).append("点击了").append(position);
        if (tag.equals("dash")) {
            Intent intent = new Intent(DashMainActivity.this, ProductWebActivity.class);
            String url = String.format("http://app.example/confirm.html?sn=%s&bindId=%d", dashItems.get(position).getSn(), dashItems
                    .get(position).getId());
            try {
                url = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            intent.putExtra("url", url);
            intent.putExtra("sn", dashItems.get(position).getSn());
            intent.putExtra("bindId", "" + dashItems.get(position).getId());
            intent.putExtra("type", "del");
            startActivity(intent);

        }
        else if (tag.equals("pending")) {
            Intent intent = new Intent(DashMainActivity.this, ProductWebActivity.class);
            String url = String.format("http://app.example/cancel.html?sn=%s&id=%d", pendingItems.get(position).getSn(), pendingItems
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
    public static void adjustListHeight(ListView listView) {

        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {

            return;
        }
        int totalHeight = 0;

        new StringBuilder("调整item个数 = ").append(adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            if (listItem != null) {
                listItem.measure(0, 0);
                int ht = listItem.getMeasuredHeight();
                int wth = listItem.getMeasuredWidth();
                new StringBuilder().append(wth).append(", ht+= ").append(ht);
                totalHeight += ht + 1;
            }

        }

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

        ActivityTracker.release();
    }

}
