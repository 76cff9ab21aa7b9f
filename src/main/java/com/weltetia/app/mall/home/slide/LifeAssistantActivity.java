/*
 * Shows life-service entries in a grid. The controller's result arrives through updateList, which
 * fills the items list that the grid's adapter reads. Each cell is a centered TextView with the
 * entry's name, and a tap passes the entry's functionId and url to UrlLoadController. The title
 * comes from the intent's title extra, with a string resource as the fallback.
 */
package com.weltetia.app.mall.home.slide;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活助理：服务端给的生活服务（lifeTravel）排成格子，点一项以该项的链接打开网页。
 */
public class LifeAssistantActivity extends MyActivity {

    /** 打开网页所在的页面 */
    MyActivity baseActivity = this;
    View loadingView;
    /**
     * Backing list shared with the adapter; updateList replaces its contents in place, so the
     * adapter keeps the same reference.
     */
    final List<JSONObjectProxy> items = new ArrayList<JSONObjectProxy>();

    final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused only when it is a TextView; otherwise a new one is built.
            TextView name = convertView instanceof TextView ? (TextView) convertView : new TextView(LifeAssistantActivity.this);
            name.setGravity(Gravity.CENTER);
            // 30 px of top and bottom padding per cell, in raw pixels that are not scaled by
            // density.
            name.setPadding(0, 30, 0, 30);
            name.setText(items.get(position).optString("name"));
            return name;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.life_assistant_activity);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.life_travel_title_textview)).setText(title == null ? getString(R.string.home_life_assistant) : title);
        loadingView = findViewById(R.id.progressBar);
        GridView grid = (GridView) findViewById(R.id.life_travel_gridview);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes items directly, matching the adapter's getItem.
                JSONObjectProxy item = items.get(position);
                new UrlLoadController(LifeAssistantActivity.this).open(item.optString("functionId"), item.optString("url"));
            }
        });
        // The request starts only after the grid and its adapter are set up, so the result has
        // somewhere to show.
        new LifeAssistantController(this).load();
    }

    /** 换上新的服务列表 */
    void updateList(List list) {
        // Each element must be a JSONObjectProxy; any other type fails the cast partway through,
        // after items has already been cleared.
        items.clear();
        for (Object item : list) {
            items.add((JSONObjectProxy) item);
        }
        post(new AdapterRefreshTask(this));
    }
}
