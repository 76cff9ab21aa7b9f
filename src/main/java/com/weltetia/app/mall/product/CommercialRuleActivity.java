/*
 * Shows a rule page: it sets the header text and back button, reads title and detail strings from
 * the launching Intent's extras, then hands a RuleTextUpdater to post, which fills the title and
 * content views from those fields.
 */
package com.weltetia.app.mall.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;

public class CommercialRuleActivity extends MyActivity {
	String title,detail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jdnews_detail_activityl);
		((TextView)findViewById(R.id.titleText)).setText(R.string.rule_title);
		setTitleBack((ImageView) findViewById(R.id.title_back));
		Intent intent=getIntent();
		// The launching Intent must carry extras; a missing title or detail key leaves that field
		// null.
		title=intent.getExtras().getString("title");
		detail=intent.getExtras().getString("detail");
		bindViews();
	}

	private void bindViews() {
		TextView time = (TextView) findViewById(R.id.jdnews_detail_time);
		time.setVisibility(View.GONE);
		TextView title = (TextView) findViewById(R.id.jdnews_detail_title);
		TextView content = (TextView) findViewById(R.id.jdnews_detail_content);
		
		Runnable updateContent = new RuleTextUpdater(this,title, content);

		post(updateContent);
	}
}
