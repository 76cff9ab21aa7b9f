/*
 * Builds one inflated row per map entry, each showing a radio button and the entry's value as its
 * label, and keeps exactly one row checked. loadContent stores the map and activity, clamps the
 * requested index, calls init to rebuild hidden rows, then fills and shows them in map iteration
 * order. setChecked moves the check between rows, and updateSelectedItem turns the checked
 * position back into a key by walking keySet in that same order. It then reports type and the
 * derived id to the activity's onRowChecked, so row position, iteration order and currentChecked
 * must stay aligned.
 */
package com.weltetia.app.mall.shopping;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.weltetia.app.mall.R;

import java.util.Iterator;
import java.util.Map;

public class RadioButtonRowContainer extends LinearLayout
{

	private static final String TAG = RadioButtonRowContainer.class
			.getSimpleName();

	private String currentCheckedStr = "";
	private int currentCheckedId;

	/**
	 * currentChecked is the zero-based position of the checked row, and rowCount equals the map
	 * size set by loadContent.
	 */
	private int currentChecked, rowCount;
	/**
	 * Stays true until init has built the rows once; setChecked uses it to check the starting row
	 * without first unchecking another.
	 */
	private boolean mIsFirst;

	private ReceiptInfoEditNewActivity mActivity;

	private int type;

	Context mContext;

	private Map mInvoiceBaseInfoList;

	public RadioButtonRowContainer(Context paramContext)
	{
		super(paramContext);
		this.mContext = paramContext;
		mIsFirst = true;
	}

	public RadioButtonRowContainer(Context paramContext,
			AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
		this.mContext = paramContext;
		mIsFirst = true;
	}

	private void init()
	{
		// loadContent already hides the container for an empty map, so there is nothing to build
		// here.
		if (mInvoiceBaseInfoList == null || mInvoiceBaseInfoList.size() == 0)
		{
			return;
		}

		// Clearing old rows keeps getChildAt(i) matching the i-th map entry when content is
		// reloaded.
		removeAllViews();
		for (int index = 0; index < rowCount; index++)
		{
			LinearLayout localViewGroup = (LinearLayout) LayoutInflater.from(
					mContext).inflate(R.layout.mycod_row_layout, null);
			localViewGroup.setVisibility(8);
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
					-1, -2);
			addView(localViewGroup, localLayoutParams);
		}
		// On the first load mIsFirst is still true, so this only checks the starting row and
		// reports it.
		setChecked(currentChecked);
		mIsFirst = false;
	}

	public void loadContent(ReceiptInfoEditNewActivity paramActivity,
			int type, Map InvoiceBaseInfoList, int currentCheckedIndex)
	{
		this.mInvoiceBaseInfoList = InvoiceBaseInfoList;
		mActivity = paramActivity;
		this.type = type;
		if (mInvoiceBaseInfoList == null || mInvoiceBaseInfoList.size() <= 0)
		{
			setVisibility(View.GONE);
			return;
		}
		int length = InvoiceBaseInfoList.size();
		this.rowCount = length;
		currentChecked = currentCheckedIndex;
		// Example: with 3 entries, an index of 5 or -1 falls back to 0.
		if (currentChecked < 0 || currentChecked >= rowCount)
		{
			currentChecked = 0;
		}
		init();
		setVisibility(View.VISIBLE);
		int i = 0;
		Iterator iter = mInvoiceBaseInfoList.entrySet().iterator();
		while (iter.hasNext())
		{

			Map.Entry entry = (Map.Entry) iter.next();

			LinearLayout linearLayout = (LinearLayout) getChildAt(i);

			if (linearLayout == null)
			{
				break;
			}
			linearLayout.getChildAt(0);
			TextView bankName = (TextView) linearLayout.getChildAt(1);
			
			if (entry != null&& entry.getValue()!=null)
			{
				bankName.setText((CharSequence) entry.getValue());
			}
			// The row's position is stored under row_index for the click listener.
			linearLayout.setTag(R.id.row_index, Integer.valueOf(i));

			linearLayout.setOnClickListener(this.onItemClickListener);

			linearLayout.setVisibility(View.VISIBLE);

			i++;
		}

	}

	private View.OnClickListener onItemClickListener = new RowClickListener(this) ; 

	final void setChecked(int state)
	{
		if (mIsFirst)
		{

			((RadioButton)((LinearLayout) getChildAt(currentChecked)).getChildAt(0)).setChecked(true);
			updateSelectedItem();
		} else
		{
			// Picking the already selected row either just reports it again or re-checks it, and
			// the uncheck/check below then leaves that same row checked.
			if (state == currentChecked)
			{
				if (((RadioButton)((LinearLayout) getChildAt(currentChecked)).getChildAt(0)).isChecked())
				{
					updateSelectedItem();
					return;
				} 
				else{
					((RadioButton)((LinearLayout) getChildAt(currentChecked)).getChildAt(0)).setChecked(true);
				}
			}
			((RadioButton) (((LinearLayout)getChildAt(currentChecked)).findViewById(R.id.statusBtn)))
					.setChecked(false);
			
			((RadioButton) (((LinearLayout)getChildAt(state)).findViewById(R.id.statusBtn)))
					.setChecked(true);
			currentChecked = state;
			updateSelectedItem();
		}
	}

	/**
	 * 刷新选中状态的item
	 */
	private void updateSelectedItem()
	{
		int index=0;
		// Counts positions while walking keySet, so currentChecked 2 picks the third key; this
		// relies on keySet and entrySet iterating in the same order.
		for (Object keyItem : mInvoiceBaseInfoList.keySet())
		{
			String key = keyItem.toString() ;
			if(currentChecked == index){
				currentCheckedId = parseRowId.parse(key) ;
				currentCheckedStr = (String) mInvoiceBaseInfoList.get(key) ;
				break ;
			}
			index++ ;
		}
		// If no position matched, the previously stored currentCheckedId is reported.
		this.mActivity.onRowChecked(type ,currentCheckedId);

	}

	public int getCurrentCheckedId()
	{
		return currentCheckedId;
	}
	public String getCurrentCheckedStr()
	{
		return currentCheckedStr;
	}

}
