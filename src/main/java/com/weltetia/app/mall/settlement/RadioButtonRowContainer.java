/*
 * Builds a vertical stack of radio-button rows, one per entry of a string-to-object map, and keeps
 * one row checked. loadContent stores the map, clamps the starting index, rebuilds the rows
 * through init, fills each row's text from the entry values in iteration order, and tags each row
 * with its index for RowClickListener. setChecked moves the check, and updateSelectedItem maps the
 * checked position back to the key's parsed id and its value, then reports the type and id to the
 * activity. pullUP hides every row from the sixth on, and dropDown shows them all again.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class RadioButtonRowContainer extends LinearLayout{
	private static final String TAG = RadioButtonRowContainer.class.getSimpleName();
	Context mContext;
	private Map<String, Object> mInvoiceBaseInfoList;
	private String currentCheckedStr = "";
	private int currentCheckedId;
	private ReceiptInfoEditNewActivity mActivity ;
	private int rowCount;
	private int type;
	private int currentChecked;
	/**
	 * True until init has run once; while it is true, setChecked only checks the row at
	 * currentChecked and skips unchecking and the listener.
	 */
	private boolean mIsFirst = true;
	private View.OnClickListener onItemClickListener =  new RowClickListener(this);

	public RadioButtonRowContainer(Context context) {
		super(context);
		this.mContext = context;
		this.mIsFirst = true;
	}
	public RadioButtonRowContainer(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.mContext = context;
		this.mIsFirst = true;
	}
	/**
	 * Does nothing for a null or empty map. Otherwise it replaces all children with rowCount
	 * hidden rows, so rowCount must be set first, and then applies the current selection.
	 */
	private void init() {
		if(mInvoiceBaseInfoList==null || mInvoiceBaseInfoList.size() == 0){
			return ;
		}
		removeAllViews();
		LinearLayout radioButtonRow;
		for(int i = 0; i < rowCount ; i++){
			radioButtonRow = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.radio_button_row, null);
			radioButtonRow.setVisibility(View.GONE);
			addView(radioButtonRow, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		}
		setChecked(currentChecked);
		this.mIsFirst = false;
		
	}
	
	public void loadContent(final ReceiptInfoEditNewActivity activityInput,int typeInput,final Map<String, Object> infoList,int currentCheckedIndex, boolean isInit) {
		mInvoiceBaseInfoList = infoList;
		mActivity = activityInput;
		type = typeInput;
		if (mInvoiceBaseInfoList != null && mInvoiceBaseInfoList.size() > 0) {
			rowCount = mInvoiceBaseInfoList.size();
			this.currentChecked = currentCheckedIndex;
			if (this.currentChecked < 0 || this.currentChecked >= rowCount) {
				// 如果当前选择的下标 不在有效范围 reset。
				this.currentChecked = 0;
			}
			init();
			this.setVisibility(VISIBLE);
			Set<Entry<String, Object>> provinceSet = mInvoiceBaseInfoList.entrySet();

			int index = 0;
			for (Entry<String, Object> provinceEntry : provinceSet) {
				if (Log.D && provinceEntry != null)
					Log.d(TAG,provinceEntry.getKey()+ "--->" + provinceEntry.getValue());
				// Rows are matched to entries by position; the method returns early if there are
				// fewer rows than entries.
				LinearLayout radioButtonRow = (LinearLayout)getChildAt(index);
				if(radioButtonRow == null) return;
				radioButtonRow.getChildAt(0);
				TextView textView = (TextView) radioButtonRow.getChildAt(1);
				if (provinceEntry != null && provinceEntry.getValue() != null)
					textView.setText((CharSequence) provinceEntry.getValue());
				radioButtonRow.setTag(R.id.radio_item_row, index);
				radioButtonRow.setOnClickListener(onItemClickListener);
				radioButtonRow.setVisibility(View.VISIBLE);
				index++;
			}
			// Collapses to five rows only on an initial load of five or more rows whose selection
			// is not the first and lies within the first five rows.
			if(isInit && rowCount >= 5 && this.currentChecked != 0 && this.currentChecked < 5){
				pullUP();
			}
		}else{
			this.setVisibility(GONE);
		}
	}

	/**
	 * 设置选中的项目
	 * 
	 * @param checkedIndex
	 */
	final void setChecked(int checkedIndex) {
		// On the first build, only the row at currentChecked is checked, whatever checkedIndex is,
		// and no listener is told.
		if (this.mIsFirst) {
			((RadioButton)(((LinearLayout)getChildAt(currentChecked)).getChildAt(0))).setChecked(true);
			updateSelectedItem();
			return;
		}

		// When a later loadContent rebuilds the rows, the button at the current index starts
		// unchecked. It gets checked here, then the code falls through: the same button is
		// unchecked and checked again, and the listener is called.
		if (checkedIndex == currentChecked) {
			if (((RadioButton)(((LinearLayout)getChildAt(currentChecked)).getChildAt(0))).isChecked()) {
				updateSelectedItem();
				return;
			} else {
				((RadioButton)(((LinearLayout)getChildAt(checkedIndex)).getChildAt(0))).setChecked(true);
			}
		}
		// 去掉旧选项的选中。
		RadioButton rb2 = (RadioButton)((LinearLayout)getChildAt(currentChecked)).findViewById(R.id.receipt_radio_button);
		rb2.setChecked(false);

		RadioButton rb = (RadioButton)((LinearLayout)getChildAt(checkedIndex)).findViewById(R.id.receipt_radio_button);
		rb.setChecked(true);
		currentChecked = checkedIndex;
		updateSelectedItem();
		// The listener always receives the constant 1 as its type argument, not the type field.
		if(mReceiptInfoListener != null){
			mReceiptInfoListener.onCheckedChange(1,rb, checkedIndex);
		}
	}
	/**
	 * Walks the keys in iteration order up to the currentChecked position, so the key order must
	 * match the row order built by loadContent. If the index is past the end, the previous id and
	 * text stay. mActivity must already be set, which loadContent does before init.
	 */
	private void updateSelectedItem(){
		int index = 0;
		for(Object key : mInvoiceBaseInfoList.keySet()){
			String keyStr = key.toString();
			if(currentChecked == index){
				currentCheckedId = AddressAreaHelper.parseId(keyStr);
				currentCheckedStr = (String)mInvoiceBaseInfoList.get(keyStr);
				break;
			}
			index++;
		}
		mActivity.updateTitleLayoutVisibility(type,currentCheckedId);
	}
	public int getCurrentCheckedId(){
		return currentCheckedId;
	}
	
	public String getCurrentCheckedStr(){
		return currentCheckedStr;
	}
	
	public void dropDown(){
		int length = this.getChildCount();
		for (int i = 0; i < length; i++) {
			View view = getChildAt(i);
			if (view != null) {
				view.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public void pullUP(){
		// This local 5 shadows the field: rows at index 5 and above are hidden, so with 8 rows,
		// rows 0 to 4 stay visible and rows 5 to 7 become GONE.
		int rowCount = 5;
		int length = this.getChildCount();
		for (int i = rowCount; i < length; i++) {
			View view = getChildAt(i);
			if (view != null) {
				view.setVisibility(View.GONE);
			}
		}
	}
	
	public int getViewCount(){
		return this.getChildCount();
	}
	
	public interface ReceiptListener{
		void onCheckedChange(int type, RadioButton radioButton, int checkedIndex);
	}
	
	public void setReceiptInfoListener(ReceiptListener listener){
		this.mReceiptInfoListener = listener;
	}
	
	private ReceiptListener mReceiptInfoListener;
}
