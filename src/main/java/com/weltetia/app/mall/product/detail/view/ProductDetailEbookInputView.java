/*
 * Shows a dismissible prompt on the product page that offers the reader app. It opens the app when
 * it is installed and otherwise opens a download URL. bindReaderInfo decides visibility from the
 * URL, the product's open flag and a stored "hidden" preference, and it tags the button with the
 * reader package name. The close button saves that preference so later bindings keep the prompt
 * hidden. Both clicks are tracked with the product's sku and shop data.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.ProductDetailActivity;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.ProductDetailEntity;
import com.weltetia.corelib.utils.Log;

import java.util.List;

public class ProductDetailEbookInputView extends RelativeLayout implements View.OnClickListener {
	/**
	 * Activity name sent with each tracking call.
	 */
	private static final String ACTIVITY_CLASS_NAME = ProductDetailActivity.class.getName();
	
	private RelativeLayout readerButton;
	private ImageView closeButton;
	private Context context;
	private ProductDetailEntity product;
	private String readerUrl;

	public ProductDetailEbookInputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public ProductDetailEbookInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public ProductDetailEbookInputView(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// The layout must contain both ids; onClick tells the buttons apart by view id.
		readerButton = (RelativeLayout) findViewById(R.id.goto_downreader);
		readerButton.setClickable(true);
		readerButton.setOnClickListener(this);
		
		closeButton = (ImageView) findViewById(R.id.regionproducteditorsImgBt);
		closeButton.setOnClickListener(this);
	}
	
	public final void bindReaderInfo(boolean isOpen, String url, ProductDetailEntity productEntity) {
		// An empty URL always hides the prompt, and the stored product and tag are left as they
		// were.
		if (TextUtils.isEmpty(url)) {
			setVisibility(View.GONE);
		} else {
			readerUrl = url;
			
			// Dismissing once through the preference hides the prompt for every product, whatever
			// isOpen says.
			boolean hidden = (CommonUtil.getBooleanFromPreference("hidden_reader_download_input", false)) || (!isOpen);

			setVisibility(hidden ? View.GONE : View.VISIBLE);
			
			// product and the button's tag are set only when the prompt is visible, so the click
			// handlers below can rely on them.
			if (getVisibility() != View.GONE) {
				product = productEntity;

				if (readerButton != null) {
					readerButton.setTag("com.weltetia.app.reader");
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		// Only readerButton carries a tag; for the close button this is null and goes unused.
		String packageName = (String) view.getTag();
		
		switch (viewId) {
		default:
			break;
		case R.id.regionproducteditorsImgBt:
			// The saved flag makes every later bindReaderInfo call hide the prompt.
			CommonUtil.putBooleanToPreference("hidden_reader_download_input", true);
			ProductDetailTracker.onClick("ProductDetail_Jdreadclose", null, ACTIVITY_CLASS_NAME, product.skuId, product.getSkuTag(), product.getShopId());
			setVisibility(View.GONE);
			break;
		case R.id.goto_downreader:
           
			// The app counts as installed when the package manager has a launch intent for it. Then
			// it is launched; otherwise readerUrl is opened with ACTION_VIEW.
			Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);

			if (launchIntent != null) {
				openReaderApp(packageName);
			} else {
				if (!TextUtils.isEmpty(readerUrl)) {
					try {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						Uri uri = Uri.parse(readerUrl);
						intent.setData(uri);
						context.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						if (Log.D) {
							e.printStackTrace();
						}
					}
				}
			}
			
			// Tracked whether the app launched, the URL opened, or neither happened.
			ProductDetailTracker.onClick("ProductDetail_Jdread", product.skuId, ACTIVITY_CLASS_NAME, product.skuId, product.getSkuTag(), product.getShopId());
			break;
		}
	}

	private void openReaderApp(String packageName) {
		final PackageManager packageManager = context.getPackageManager();
		// Checked again here; when there is no launch intent the method does nothing.
		Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
		
		if (launchIntent != null) {
			// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(launchIntent);
			} catch (Exception e) {
				/* 启动失败时，查询该包的启动Activity后再启动 */
				Intent openIntent = new Intent(Intent.ACTION_MAIN);
				openIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				openIntent.setPackage(packageName);
				
				// Falls back to the first MAIN/LAUNCHER activity in the package; when none is
				// found, nothing is started.
				List<ResolveInfo> resolveList = packageManager.queryIntentActivities(openIntent, 0);
				if (resolveList.size() > 0) {
					ResolveInfo info = resolveList.get(0);
					if (info != null) {
						openIntent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
						context.startActivity(openIntent);
					}
				}
			}
		}
	}
}
