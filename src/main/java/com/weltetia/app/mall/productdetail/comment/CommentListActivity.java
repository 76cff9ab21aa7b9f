/*
 * Hosts the comment list screen for one product, which is identified by a product id and a SKU
 * passed in the launch extras. start packs those values and the initial tab index into an Intent.
 * onCreate reads them back, finishes at once if either the id or the SKU is missing, sets up the
 * title bar, and installs a CommentListFragment that receives the same extras. Results for request
 * code 105 are forwarded to that fragment.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;

public class CommentListActivity extends BaseActivity {

	private static final String TAG = CommentListActivity.class.getName();
	private FragmentManager fragmentManager;

	private int pageIndex = 0;
	private long productId = 0;
	private String sku;
	private CommentListFragment fragment;

	/**
	 * The extras keys "id", "sku" and "KEY_PAGE" must match those read in onCreate here and in
	 * CommentListFragment.onCreate.
	 */
	public static void start(Context context, long productId, String sku,int pageIndex) {
		Intent i = new Intent(context, CommentListActivity.class);
		Bundle b = new Bundle();
		b.putLong("id", productId);
		b.putString("sku", sku);
		b.putInt("KEY_PAGE", pageIndex);
		i.putExtras(b);
		context.startActivity(i);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		Bundle b = i.getExtras();
		productId = b.getLong("id", 0);
		sku = b.getString("sku");
		pageIndex = b.getInt("KEY_PAGE", 0);
		// A zero id or an empty SKU ends the activity before any layout is set.
		if (0 == productId || TextUtils.isEmpty(sku)) {
			finish();
			return;
		}
		setContentView(R.layout.lib_pd_commentlist_root);

		// 添加标题
		View commentListTitle = findViewById(R.id.commentlist_title);

		TextView title = (TextView) commentListTitle.findViewById(R.id.titleText);
		title.setText(R.string.lib_pd_pd_discuss_title);

		ImageView titleBack = (ImageView) commentListTitle.findViewById(R.id.title_back);
		titleBack.setImageResource(R.drawable.common_title_back_selector);

		titleBack.setVisibility(View.VISIBLE);
		titleBack.setOnClickListener(new BackClickListener(this));
		setPageId("Productdetail_Comment");

		fragmentManager = getSupportFragmentManager();
		fragment = new CommentListFragment();
		// The launch extras become the fragment's arguments. isFromPD set to false makes the
		// fragment use the host's fragment manager and select the requested tab right away.
		Bundle data = b;
		data.putBoolean("isFromPD", false);
		fragment.setArguments(data);
		// Allowing state loss lets the commit go through even when the activity state has already
		// been saved.
		fragmentManager.beginTransaction().replace(R.id.commentlist_root_fragement, fragment).commitAllowingStateLoss();
	}

	/**
	 * Skipping the superclass call means no fragment state is saved, so a recreated activity
	 * builds a fresh fragment in onCreate instead of restoring the old one.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不调用父类实现，不保存fragment的状态
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (fragment != null && fragment.isAdded()) {
			// Only request code 105 reaches the fragment, and only while it is added. The
			// superclass is called in every case.
			if (requestCode == 105) {
				fragment.onActivityResult(requestCode, resultCode, data);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
