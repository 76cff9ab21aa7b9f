/*
 * Builds a row of equally weighted tabs, each inflated from the layout set by setTabLayoutRes,
 * with a title, a subtitle and an underline. Each tab view carries a TabViewHolder as its tag, and
 * onClick reads that holder's index back. A click on an unselected tab goes through setCurrentTab,
 * which selects that child, clears the rest, optionally toggles bold text and notifies the change
 * listener. A click on the already selected tab only notifies the reselect listener.
 */
package com.weltetia.app.mall.product;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * Tab 标签指示器，每个 Tab 由 setTabLayoutRes() 指定的布局生成。
 * 标题的内容由 setTitle() 方法设置。
 */

public class TabViewIndicator extends LinearLayout implements
		View.OnClickListener {

	public interface OnViewChangerListener {
		void onViewChanged(int currentItem);
	}

	public interface OnTabReSelectedListener {
		void onTabReselected(int index);
	}

	private OnViewChangerListener onViewChangerListener;

	private OnTabReSelectedListener onTabReSelectedListener;

	private boolean isBold = false;

	/**
	 * Read when each TabItem is built, so it must be set before addTab to hide the underline.
	 */
	private boolean isVisibleLine = true;
	
	/**
	 * Layout inflated for every tab; it must be set before addTab and must contain txt_1, txt_2
	 * and commentlist_fragment_tab_line.
	 */
	private int mRIds;

	public void setVisibleLine(boolean b) {
		isVisibleLine = b;
	}

	public void setOnViewChangerListener(OnViewChangerListener lis) {
		onViewChangerListener = lis;
	}

	public void setOnTabReSelectedListener(OnTabReSelectedListener lis) {
		onTabReSelectedListener = lis;
	}

	public void setFontBold(boolean b) {
		isBold = b;
	}

	public TabViewIndicator(Context context) {
		this(context, null);
	}

	public TabViewIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * 
	 * @param trVal 
	 * Tab 项使用的布局资源
	 */
	public void setTabLayoutRes(int trVal){
		
		mRIds= trVal;
	}

	private static final CharSequence EMPTY_TITLE = "";

	public void addTab(int index, String title) {
		TabItem itm = new TabItem(getContext());
		itm.setIndex(index);
		itm.getView().setFocusable(true);
		itm.getView().setOnClickListener(this);
		itm.setTitle(title);
		itm.setIndex(index);
		// Width 0 with weight 1 gives each tab added here an equal share of the row's width.
		addView(itm.getView(), new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
	}

	@Override
	public void onClick(View v) {
		TabViewHolder holder = (TabViewHolder) v.getTag();
		// The stored index is used as the child position, so addTab indexes must match the order
		// in which tabs are added.
		int index = holder.mIndex;
		if (this.getChildAt(index).isSelected()){
				if (onTabReSelectedListener != null)
					onTabReSelectedListener.onTabReselected(index);
				return;
		}
		setCurrentTab(index);
	}

	final class TabViewHolder {
		TextView textView;
		TextView subTextView;
		View tabLine;
		int mIndex;
	}

	public class TabItem {

		View mView;
		private TabViewHolder holder;

		public TabItem(Context context) {
			holder = new TabViewHolder();
			mView = LayoutInflater.from(context).inflate(
					mRIds, null);
			holder.textView = (TextView) mView.findViewById(R.id.txt_1);
			holder.subTextView = (TextView) mView.findViewById(R.id.txt_2);
			holder.tabLine = (View) mView
					.findViewById(R.id.commentlist_fragment_tab_line);
			if (!isVisibleLine)
				holder.tabLine.setVisibility(View.INVISIBLE);
			mView.setTag(holder);
		}

		public void setIndex(int index) {
			holder.mIndex = index;
		}

		private View getView() {
			return mView;
		}

		/**
		 * A null or empty title leaves whatever text the layout already defines.
		 */
		private void setTitle(CharSequence title) {
			if (!TextUtils.isEmpty(title))
				holder.textView.setText(title);
		}
	}

	/**
	 * For example, with three tabs, setCurrentTab(1) selects child 1 and deselects 0 and 2; the
	 * listener is still called when index matches no child.
	 */
	public void setCurrentTab(int index) {
		final int tabCount = getChildCount();
		for (int i = 0; i < tabCount; i++) {
			View childAt = getChildAt(i);
			TabViewHolder holder = (TabViewHolder) childAt.getTag();
			if (i == index) {
				childAt.setSelected(true);
				if (isBold) {
					holder.textView.getPaint().setFakeBoldText(true); // 加粗
					holder.subTextView.getPaint().setFakeBoldText(true);
				}
				continue;
			}
			childAt.setSelected(false);
			if (isBold) {
				holder.textView.getPaint().setFakeBoldText(false);
				holder.subTextView.getPaint().setFakeBoldText(false);
			}
		}

		if (onViewChangerListener != null)
			onViewChangerListener.onViewChanged(index);
	}

	public void setTabCount(int index, String count) {
		TabViewHolder h = (TabViewHolder) getChildAt(index).getTag();
		h.subTextView.setText(count);
	}
}
