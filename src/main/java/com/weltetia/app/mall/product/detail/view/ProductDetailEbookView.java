/*
 * Shows one book attribute as a label and value row, and opens a product search for that value
 * when the row is tapped. bindData hides the row when the value is empty, sets the label by type,
 * and stores the value as the view's tag. onClick reads that tag back and starts
 * ProductListActivity with it as the keyword, then reports a tracker event. The label and value
 * views are found in initView and dropped in release, and bindData skips whichever of them is
 * null.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.utils.MyActivity;

/**
 * 图书属型
 */
public class ProductDetailEbookView extends PDBaseRelativeView implements View.OnClickListener
{
	private TextView labelView;
	private TextView valueView;

	public ProductDetailEbookView(Context context)
	{
		super(context);
	}

	public ProductDetailEbookView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Registers this view as its own click listener, so onClick receives this view as v.
	 */
	@Override
	protected final void initView()
	{
		labelView = (TextView) findViewById(R.id.pdbv_label_tv);
		valueView = (TextView) findViewById(R.id.pdbv_value_tv);
		setOnClickListener(this);
	}

	/**
	 * After this runs, bindData still sets visibility and the tag but no longer sets any text.
	 */
	@Override
	public final void release()
	{
		super.release();
		labelView = null;
		valueView = null;
	}

	/**
	 * Type 1 selects the author label and 2 the publisher label, while any other type keeps the
	 * current label text. For example, an empty value hides the row even when isVisible is true.
	 */
	public final void bindData(String value, int type, boolean isVisible)
	{
		isVisible = isVisible && !TextUtils.isEmpty(value);
		setVisibility(isVisible ? View.VISIBLE : View.GONE);

		if(getVisibility() != View.GONE)
		{
			// The tag carries the value to onClick, which casts it back to a String.
			setTag(value);

			if(labelView != null)
			{
				switch (type)
				{
					case 1:
						labelView.setText(R.string.pdbv_label_author);
						break;
					case 2:
						labelView.setText(R.string.pdbv_label_publisher);
						break;
					default:
						break;
				}
			}

			if(valueView != null)
			{
				valueView.setText(value);
			}
		}
	}

	/**
	 * Only runs when the context is a MyActivity. The clicked view's id chooses the extra name and
	 * the tracking page id.
	 */
	@Override
	public void onClick(View v)
	{
		String tag = (String) v.getTag();

		if(context instanceof MyActivity)
		{
			Intent intent = new Intent(context,ProductListActivity.class);
			String pageId = "";

			switch (v.getId())
			{
				case R.id.pdbv_value_book_writer:
					intent.putExtra("author",tag);
					pageId = "Productdetail_BookWriter";
					break;
				case R.id.pdbv_value_book_press:
					intent.putExtra("publishers",tag);
					pageId = "Productdetail_PublishingHouse";
					break;
			}

			// These extras are added whichever case matched, so the value is always sent as the
			// search keyword.
			intent.putExtra("keyWord", tag);
			intent.putExtra("sortKey", -2);
			intent.putExtra("com.360buy:navigationDisplayFlag",-1);
			context.startActivity(intent);

			ProductDetailTracker.onClick(pageId,null,activityClassName,
					productEntity.skuId,productEntity.getSkuTag(),productEntity.getShopId());
		}
	}
}
