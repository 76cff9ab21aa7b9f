/*
 * Hosts a MyConcernFragment under a title bar. onCreate sets the title text and back button, hides
 * the category image, and puts a new fragment into the content container in a single transaction.
 */
package com.weltetia.app.mall.miaosha;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * 秒杀我的关注容器
 */
public class MiaoShaMyConcernInnerActivity extends MyActivity {
	/*Fragment*/
	private MyConcernFragment concernFragment;
	/*fragment 管理者*/
	private FragmentManager mFragmentManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.miaosha_liangfan_activity);
		String title = getIntent().getStringExtra("title");
		View viewTitle = findViewById(R.id.miaosha_liangfan_inner_title);

		TextView tvTitle = (TextView) viewTitle.findViewById(R.id.titleText);
		// A missing or empty "title" extra falls back to the R.string.miaosha_tab_attent string.
		tvTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.miaosha_tab_attent) : title);

		ImageView imgBack = (ImageView) viewTitle.findViewById(R.id.title_back);
		imgBack.setOnClickListener(new MyConcernTitleBackClickListener(this));
		imgBack.setVisibility(View.VISIBLE);

		SimpleDraweeView miaoShaCategoryIv = (SimpleDraweeView) findViewById(R.id.id_title_miaosha_category_iv);
		miaoShaCategoryIv.setVisibility(View.GONE);

		// 获取FragmentManager(兼容包方式)
		mFragmentManager = getSupportFragmentManager();
		concernFragment = new MyConcernFragment();

		//开启事务
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		if (!concernFragment.isAdded()) {
			// replace removes any fragment already in the container before adding this one.
			transaction.replace(R.id.id_miaosha_liangfan_inner_content, concernFragment);
			transaction.show(concernFragment);
		}
		// commitAllowingStateLoss still commits after the activity state has been saved, where a
		// plain commit would throw IllegalStateException.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Receives BaseEvent and does nothing with it.
	 */
	public void onEventMainThread(BaseEvent event) {

	}
}
