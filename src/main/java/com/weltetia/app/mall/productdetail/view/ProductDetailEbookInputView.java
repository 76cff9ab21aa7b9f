/*
 * Shows a dismissible banner on the product detail page that opens a reader app or its download
 * page. setReaderData decides visibility from the URL, the channel flag and a stored hide flag,
 * and keeps the download URL and product. Tapping the banner launches the app whose package name
 * is stored in the banner's tag, or opens the download URL if that app is not installed. Tapping
 * the close icon stores the hide flag, so later setReaderData calls keep the banner hidden.
 * onFinishInflate must run before setReaderData, or the tag is never set.
 */
package com.weltetia.app.mall.productdetail.view;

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
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.entity.ProductDetailEntity;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;

import java.util.List;

public class ProductDetailEbookInputView extends RelativeLayout implements View.OnClickListener
{

	private static final String CLASS_NAME = ProductDetailActivity.class.getName();
	/**
	 * 隐藏电子书下载入口
	 */
	public static final String HIDDEN_READER_DOWNLOAD_INPUT = "hidden_reader_download_input";

	private RelativeLayout mDownloadBtn;
	private ImageView mCancelBtn;
	private String mDownloadUrl;
	private Context mContext;
	private ProductDetailEntity mProduct;

	public ProductDetailEbookInputView(Context context)
	{
		super(context);
	}

	public ProductDetailEbookInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public ProductDetailEbookInputView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		this.mDownloadBtn = ((RelativeLayout) findViewById(R.id.ebook_reader_click_layout));
		this.mDownloadBtn.setClickable(true);
		this.mDownloadBtn.setOnClickListener(this);
		this.mCancelBtn = ((ImageView) findViewById(R.id.ebook_reader_cancel));
		this.mCancelBtn.setOnClickListener(this);
	}

	public void setReaderData(boolean isChannel, String url, ProductDetailEntity product)
	{
		if (TextUtils.isEmpty(url))
		{
			setVisibility(GONE);
		} else
		{
			// Read on every call, so after the close icon was tapped once, the banner stays hidden
			// on every product.
			boolean hidden = CommonUtil.getBooleanFromPreference(HIDDEN_READER_DOWNLOAD_INPUT, false).booleanValue();
			this.mDownloadUrl = url;
			// Shown only when not dismissed and isChannel is true; for example, hidden=false and
			// isChannel=true gives VISIBLE, and any other pair gives GONE.
			setVisibility((hidden == false && isChannel == true) ? View.VISIBLE : GONE);
			if (getVisibility() != GONE) {
				// mProduct is only assigned while visible, and onClick reads it for tracking.
				this.mProduct = product;
				if (this.mDownloadBtn != null) {
					// The tag carries the package name that onClick reads back and passes to
					// launcherReader.
					this.mDownloadBtn.setTag("com.weltetia.app.reader");
				}
			}
		}
	}

	public void onClick(View view) {
		int id = view.getId();
		String tag = (String) view.getTag();
		switch (id) {
		case R.id.ebook_reader_click_layout:
			launcherReader(tag);
			ProductDetailTracker.onClick("ProductDetail_Jdread", mProduct.skuId, CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
			break;
		case R.id.ebook_reader_cancel:
			// Persisting the flag makes every later setReaderData call hide the banner, not just
			// this instance.
			CommonUtil.putBooleanToPreference(HIDDEN_READER_DOWNLOAD_INPUT, true);
			ProductDetailTracker.onClick("ProductDetail_Jdreadclose", null, CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
			setVisibility(GONE);
		}
	}

	private boolean isInstall(String pgkName) {
		// Checks for the app through the package manager.
		try {
			// getPackageInfo throws NameNotFoundException when no such package is installed, so
			// the catch reports false.
			getContext().getPackageManager().getPackageInfo(pgkName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private void launcherReader(String pgkName) {
		// An installed app is launched; otherwise the URL is opened with a VIEW intent, and only
		// if one was stored. If no activity can handle it, nothing happens beyond a debug stack
		// trace.
		if (isInstall(pgkName)) {
			openApk(pgkName);
		} else if (!TextUtils.isEmpty(this.mDownloadUrl))
			try {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri uri = Uri.parse(this.mDownloadUrl);
				intent.setData(uri);
				this.mContext.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				if (Log.D)
					e.printStackTrace();
			}
	}

	private void openApk(String pgkName) {
		PackageManager packageManager = this.mContext.getPackageManager();
		// Returns null when the package has no launchable activity, in which case the tap does
		// nothing.
		Intent launchIntent = packageManager
				.getLaunchIntentForPackage(pgkName);
		if (launchIntent != null) {
			// NEW_TASK starts the other app in its own task rather than on top of the current one.
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				this.mContext.startActivity(launchIntent);
			} catch (Exception e) {
				// Fallback: looks up launcher activities in that package and starts the first
				// match with an explicit component.
				Intent mainIntent = new Intent("android.intent.action.MAIN");
				mainIntent.addCategory("android.intent.category.LAUNCHER");
				mainIntent.setPackage(pgkName);
				List activities = packageManager.queryIntentActivities(
						mainIntent, 0);
				if (activities.size() > 0) {
					ResolveInfo resolveInfo = (ResolveInfo) activities
							.get(0);
					if (resolveInfo != null) {
						mainIntent.setComponent(new ComponentName(
								resolveInfo.activityInfo.packageName,
								resolveInfo.activityInfo.name));
						this.mContext.startActivity(mainIntent);
					}
				}
			}
		}
	}
}
