/*
 * Sets up the title bar and a two-line list, then sends jdHomeShowItem to the personal host with
 * BackExchangeActivityHolder as listener. Results come back through showBackExchanges, which sorts
 * them with BackExchangeGroupComparator and then, inside a posted runnable, rebuilds two parallel
 * lists: backExchanges holds the entries and rows holds the name and description maps the
 * SimpleAdapter reads. A tap uses the row position to find the entry and opens WebActivity with
 * its url as the to parameter and its action as urlAction.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.BackExchange;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 返修退换货：jdHomeShowItem 返回的各项按 group 排序列出，点击一项用它的 url 打开 WebActivity
 */
public class MyBackAndExchangeActivity extends MyActivity implements AdapterView.OnItemClickListener {

	ListView listView;
	View noDataView;
	SimpleAdapter adapter;
	/**
	 * Kept in step with rows: index i of each list describes the same entry, which onItemClick
	 * relies on.
	 */
	final ArrayList<BackExchange> backExchanges = new ArrayList<BackExchange>();
	/**
	 * The adapter holds this list itself, so it is cleared and refilled in place, never replaced.
	 */
	final ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ImageUtil.inflate(R.layout.my_back_exchange, null));

		TextView title = (TextView) findViewById(R.id.titleText);
		// Without a title extra the layout's own title text stays.
		String titleExtra = getIntent().getStringExtra("title");
		if (titleExtra != null) {
			title.setText(titleExtra);
		}
		ImageView back = (ImageView) findViewById(R.id.title_back);
		setTitleBack(back);

		listView = (ListView) findViewById(R.id.listView);
		noDataView = findViewById(R.id.no_data_view);
		adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "name", "description" }, new int[] { android.R.id.text1, android.R.id.text2 });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setHost(HostConfig.getInstance().getHost("personal_host"));
		setting.setFunctionId("jdHomeShowItem");
		setting.setListener(new BackExchangeActivityHolder(this, new ExceptionReporter(setting)));
		setting.setNotifyUser(true);
		getHttpGroupaAsynPool().add(setting);
	}

	/**
	 * Called from the request thread: the rows change on the UI thread, then the list shows them.
	 */
	void showBackExchanges(final ArrayList<BackExchange> list) {
		// The caller's list is sorted in place before posting, so the posted loop sees it in group
		// order.
		Collections.sort(list, new BackExchangeGroupComparator(this));
		post(new Runnable() {
			@Override
			public void run() {
				// Both lists are cleared together so a second reply replaces the rows instead of
				// appending to them.
				backExchanges.clear();
				rows.clear();
				for (BackExchange backExchange : list) {
					Map<String, String> row = new HashMap<String, String>();
					row.put("name", backExchange.name);
					row.put("description", backExchange.description);
					backExchanges.add(backExchange);
					rows.add(row);
				}
				// Run directly inside the posted runnable, after both lists are filled.
				new RefreshBackExchangeListTask(MyBackAndExchangeActivity.this).run();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position maps straight to backExchanges because rows was filled from the same loop in
		// the same order.
		BackExchange backExchange = backExchanges.get(position);
		URLParamMap urlParamMap = new URLParamMap();
		urlParamMap.put("to", backExchange.url);
		Intent intent = new Intent(this, WebActivity.class);
		SerializableContainer container = new SerializableContainer();
		container.setMap(urlParamMap);
		intent.putExtra("urlParamMap", container);
		intent.putExtra("urlAction", backExchange.action);
		startActivity(intent);
	}
}
