/*
 * Lists news items and opens a detail screen for the one tapped. onCreate sets up the header and
 * list, builds a centered footer view for loading, and hands the list, the footer and the function
 * id "jdNews" to a JdNewsListLoader, which fills the list starting from page one. Tapping a row
 * passes that row's id and title to JdNewsDetailActivity.
 */
package com.weltetia.app.mall.jdnews;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.JdNews;
import com.weltetia.common.utils.ViewInflater;

/**
 * 京东新闻列表
 */
public class JdNewsListActivity extends MyActivity implements OnItemClickListener {

	private ListView listView;
	private LinearLayout loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jd_news_list);
		((TextView)findViewById(R.id.header_title)).setText(R.string.jd_news_list);
		setTitleBack((ImageView) findViewById(R.id.header_back));

		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		
		// Inflated with no parent; the loader receives it as the view to show while a page loads.
		loadingView = (LinearLayout) ViewInflater.inflate(R.layout.lib_v2_listview_footer, null);
		loadingView.setGravity(Gravity.CENTER);
		
		JdNewsListLoader loader = new JdNewsListLoader(this, this, listView, loadingView, "jdNews");
		loader.showPageOne(true);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, JdNewsDetailActivity.class);
		// The adapter's item at the tapped position is cast to JdNews; a null item opens no
		// screen.
		JdNews jdNews = (JdNews) parent.getItemAtPosition(position);
		
		if (jdNews != null) {
			Bundle data = new Bundle();
			// Concatenating with an empty string stores the id as a string, the type the detail
			// screen reads back with getString.
			data.putString("jdNewsId", jdNews.getJdNewsId() + "");
			data.putString("title", jdNews.getTitle());
			intent.putExtras(data);
			startActivityInFrame(intent);
		}
	}

}
