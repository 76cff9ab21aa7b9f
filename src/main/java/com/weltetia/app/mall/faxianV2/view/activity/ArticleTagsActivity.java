/*
 * Shows the articles for one tag: the title comes from the "name" extra, and an
 * ArticleTagsFragment placed in ll_article_tags gets all the intent extras as its arguments.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.view.fragment.ArticleTagsFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.widget.custom.ExposureUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class ArticleTagsActivity extends BaseActivity {
	private TextView titleText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageId("DiscoverLabelConverge");
		setContentView(R.layout.activity_article_tags);
		titleText=(TextView) findViewById(R.id.titleText);
		findViewById(R.id.title_back).setOnClickListener(new BackClickListener(this));
		String name = getIntent().getStringExtra("name");
		titleText.setText(name);
		ArticleTagsFragment tagsFragment=new ArticleTagsFragment();
		tagsFragment.setArguments(getIntent().getExtras());
		// replace rather than add leaves this fragment as the container's only one.
		getSupportFragmentManager().beginTransaction().replace(R.id.ll_article_tags,tagsFragment).commit();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// 标签聚合资讯曝光打点
		String tagArticleData = ExposureUtil.getInstance().get("Discover_LabelArticleExpo");
		if (!TextUtils.isEmpty(tagArticleData)) {
			String aid = "";
			JDMtaUtils.sendExposureDataOverLoad(this, "Discover_LabelArticleExpo",
					tagArticleData, aid, "DiscoverLabelConverge",
					ArticleTagsActivity.class.getSimpleName());
		}
	}
}
