/*
 * Shows one news item's detail screen. On creation it sets up the header, reads the item id from
 * the launching intent's extras, and queues one asynchronous request for function "jdNews" with
 * that id as its only JSON parameter.
 */
package com.weltetia.app.mall.jdnews;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.HttpGroup.HttpSetting;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻详情
 */
public class JdNewsDetailActivity extends MyActivity {

	private String newsId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jd_news_detail);
		((TextView)findViewById(R.id.header_title)).setText(R.string.jd_news);
		setTitleBack((ImageView) findViewById(R.id.header_back));

		// The id arrives as a string under "jdNewsId", which the list screen's click handler puts
		// there; a launch without extras would fail here.
		newsId = getIntent().getExtras().getString("jdNewsId");

		JSONObject param = new JSONObject();
		try {
			param.put("jdNewsId", newsId);
		} catch (JSONException e) {
		}
		
		AccountAdapter listener = new AccountAdapter(this);
		
		HttpSetting setting = new HttpSetting();
		setting.setFunctionId("jdNews");
		setting.setJsonParams(param);
		setting.setListener(listener);
		setting.setNotifyUser(true);
		// The request runs on this activity's asynchronous pool, and its callbacks go to the
		// AccountAdapter built above.
		getHttpGroupaAsynPool().add(setting);
	}

}
