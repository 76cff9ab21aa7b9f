/*
 * Shows one e-book detail row, either author or publisher, that opens a product list searched by
 * that value. setEbookData shows the row only for e-books with non-empty content, and stores the
 * content in the view's tag. setEbookTitle picks the title and remembers the type. onClick then
 * uses the type to choose the search key and tracking event. mContext, mProduct and CLASS_NAME are
 * inherited.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;

public class ProductDetailEbookView extends PDBaseRelativeView implements View.OnClickListener
{
	private TextView mEbookTitleView;
	
	private TextView mEbookContentView;
	
	private TextView mEbookOtherView;
	
	/**
	 * Remembered by setEbookTitle so onClick can choose the bundle key and event name.
	 */
	private int mEbookType = 0;
	
	/**
	 *  电子书作者
	 */
	public static final int EBOOK_AUTHOR = 1;
	/**
	 * 电子书出版信息
	 */
	public static final int EBOOK_PUBLISH = 2;

	public ProductDetailEbookView(Context context)
	{
		super(context);
	}

	public ProductDetailEbookView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * @see com.weltetia.app.mall.productdetail.view.PDBaseRelativeView#initView()
	 */
	@Override
	protected void initView()
	{
		mEbookTitleView = (TextView) findViewById(R.id.detail_ebook_title);
		mEbookContentView = (TextView) findViewById(R.id.detail_ebook_content);
		// The whole row is the click target, and its tag holds the content set in setEbookData.
		setOnClickListener(this);
	}

	@Override
	public void onDestoryView()
	{
		super.onDestoryView();
		// Both setters check for null, so calls after destruction change nothing.
		mEbookTitleView = null;
		mEbookContentView = null;
	}

	public void setEbookData(String content, int ebookType, boolean ebook, boolean ebookChannel)
	{
		boolean empty = TextUtils.isEmpty(content);
		// Visible only when ebook is true and content is non-empty.
		setVisibility((ebook == true && empty == false) ? VISIBLE : GONE );
		if (getVisibility() != GONE)
		{
			setTag(content);
			setEbookTitle(ebookType);
			setEbookContent(content);
		}
	}

	public void setEbookContent(String content)
	{
		if (mEbookContentView != null)
		{
			mEbookContentView.setText(content);
		}
	}

	public void setEbookTitle(int ebookType)
	{
		this.mEbookType = ebookType;
		if (mEbookTitleView != null)
		{
			switch (ebookType)
			{
			case EBOOK_AUTHOR:
				mEbookTitleView.setText(R.string.product_ebook_author);
				break;
			case EBOOK_PUBLISH:
				mEbookTitleView.setText(R.string.product_ebook_publish);
				break;
			// Any other type leaves the title text as it was.
			default:
				break;
			}
		}
	}

	public void onClick(View view) {
		String tag = (String) view.getTag();
		String eventName;
		String key = "author";
		// Clicks do nothing unless the context is a BaseActivity.
		if ((this.mContext instanceof BaseActivity)) {
			switch (mEbookType) {
			case EBOOK_AUTHOR:
				eventName = "Productdetail_BookWriter";
				key = "author";
				break;
			case EBOOK_PUBLISH:
				eventName = "Productdetail_PublishingHouse";
				key = "publishers";
				break;
			// An unknown type still searches by author but logs an empty event name.
			default:
				eventName = "";
				key = "author";
				break;
			}
			Context context = this.mContext;
			Bundle bundle = new Bundle();
			// The content goes under the type's key and also as keyWord; for example, type 2 with
			// "X Press" gives publishers="X Press" and keyWord="X Press".
			bundle.putString(key, tag);
			bundle.putString("keyWord", tag);
			bundle.putInt("sortKey", -2);
			bundle.putInt("com.360buy:navigationDisplayFlag", -1);
			DeepLinkCommonHelper.startActivityDirect(context,"productlist", bundle);
			ProductDetailTracker.onClick(eventName, null, CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
		}
	}

}
