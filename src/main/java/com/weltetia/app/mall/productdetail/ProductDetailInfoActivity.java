/*
 * Hosts a ProductDetailInfoPage fragment for one product and passes it the skuId from the intent.
 * It adds a title bar with back, a share button and a snap-to-top button, whose clicks go to
 * ShareClickListener and SnapToTopClickListener built with this activity. Each time the screen
 * resumes, onResume notifies the page and makes the share button clickable again.
 */
package com.weltetia.app.mall.productdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.page.ProductDetailInfoPage;
import com.weltetia.common.BaseActivity;

public class ProductDetailInfoActivity extends BaseActivity {

	private int supportSize;

	ProductDetailInfoPage infoPage;

	private View snapToTopView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageId(ProductDetailTracker.getPageId(ProductDetailInfoActivity.class.getName()));
		setContentView(R.layout.lib_pd_activity_product_detail_info);

		snapToTopView = findViewById(R.id.snap_to_top);

		snapToTopView.setVisibility(View.VISIBLE);
		snapToTopView.setOnClickListener(new SnapToTopClickListener(this));
		Bundle bundle = getIntent().getExtras();
		// getExtras() must not be null here. Each field is set only when its extra is present, so
		// an absent skuId stays null and reaches the page as the string "null".
		if (bundle.getString("skuId") != null) {
			skuId = bundle.getString("skuId");
		}

		if (bundle.getString("name") != null) {
			name = bundle.getString("name");
		}
		
		// getInt returns 0 for a missing key, so a supportSize of 0 is treated as absent.
		if(bundle.getInt("supportSize") != 0) {
			supportSize = bundle.getInt("supportSize");
		}

		if(bundle.getString("iconUrl") != null){
			iconUrl = bundle.getString("iconUrl");
		}
		
		
		infoPage = new ProductDetailInfoPage();
		Bundle argBundle = new Bundle();
		argBundle.putString("skuId", String.valueOf(skuId));
		infoPage.setArguments(argBundle);
		// commit() only schedules the transaction, so setIndex runs on the fragment before it is
		// attached.
		getSupportFragmentManager().beginTransaction().add(R.id.product_detail_info_container, infoPage).commit();
		infoPage.setIndex(0);

		TextView titleView = (TextView) findViewById(R.id.titleText);
		titleView.setText(getString(R.string.lib_pd_product_detail));

		setTitleBack((ImageView) findViewById(R.id.title_back));
		shareButton = (Button)findViewById(R.id.titleRightButton);
		shareButton.setText(getString(R.string.pd_more_about_share));
		shareButton.setOnClickListener(new ShareClickListener(this));

	}

	@Override
	protected void onResume() {
		// The page is notified before super.onResume. infoPage is set in onCreate, so it is
		// non-null here.
		infoPage.onActivityResume();
		shareButton.setClickable(true);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Drops the view references before the base class tears down.
		shareButton = null;
		rootLayout = null;
		super.onDestroy();
	}


	private Button shareButton;
	private RelativeLayout rootLayout;

	String skuId;
	String name;
	String iconUrl;

}
