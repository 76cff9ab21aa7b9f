/*
 * Handles taps on the left category list, where row 0 is a recommend entry and row n maps to
 * leftCategories[n - 1]. A tap restyles the old and new rows, then either loads the level-two
 * categories for the chosen cid or reloads the recommend view. It then records an analytics event,
 * syncs the adapter's current item and posts a scroll toward the tapped row. It reads and writes
 * the fragment's selection state (currentItem, currentCid, lastCid, selectedLeftView, imageUrls)
 * directly.
 */
package com.weltetia.app.mall.category;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.category.adapter.ViewHolder2;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.Catelogy;
import com.weltetia.jdsdk.image.JDFrescoUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

// 左侧列表的点击监听
final class LeftCategoryItemClickListener
		implements AdapterView.OnItemClickListener {

	final JDNewCategoryFragment fragment;
	LeftCategoryItemClickListener(JDNewCategoryFragment fragment) {
		this.fragment = fragment;
	}
	
	// 左侧列表的item的点击事件
	public final void onItemClick(
			AdapterView<?> parent, View view, int position, long id) {
		// Tapping the already selected row does nothing; row 0 maps to currentItem -1, so tapping
		// it again while the recommend view shows also returns here.
		if (fragment.currentItem == position - 1) {
			return;
		}
		// 在左侧列表点击的时候，先清除右侧品类的缓存
		JDFrescoUtils.clearMemoryCache(fragment.imageUrls);
		
		if (fragment.firstItemChanged) {
			// After the first row has changed, the row to grey out is taken from the list's first
			// child rather than the stored selectedLeftView.
			fragment.selectedLeftView = fragment.leftList.getChildAt(0);
			fragment.resetFirstItem(false);
		}
		// 当前品类状态置灰
		if (fragment.selectedLeftView != null && fragment.isAdded())
		{
			fragment.selectedLeftView.setBackgroundResource(R.drawable.category_new_left_normal);
			((ViewHolder2) fragment.selectedLeftView
					.getTag()).textView.setTextColor(fragment.getFragmentTextColor(R.color.c_252525));
		}
		// 被点击品类状态醒目
		if (fragment.isAdded())
		{
			view.setBackgroundResource(R.drawable.category_new_left_facous);
			((ViewHolder2) view.getTag()).textView.setTextColor(fragment.getFragmentTextColor(R.color.c_F15353));
		}
		if (position != 0)
		{
			// Row 3, for example, reads leftCategories[2] and stores currentItem 2.
			Catelogy category = (Catelogy) fragment.leftCategories.get(position - 1);
			fragment.currentItem = position - 1;
			fragment.currentCid = category.getcId();
			fragment.loadL2Category(fragment.currentCid);
			fragment.lastCid = fragment.currentCid;
			JDMtaUtils
					.sendCommonData(fragment.thisActivity, "Classification_BCategory", fragment.currentCid + "_" + fragment.mtaParam + "_" + position + "_" + CommonUtil.getStringFromPreference("testId1", "null"), "onClick", fragment, category.isIndividual ? "1": "0", fragment.thisActivity.getClass().getSimpleName(),
							"", "Classification_Main", "");
		}
		if (position == 0)
		{
			// The list stays disabled until the recommend list callback posts
			// EnableLeftListRunnable.
			fragment.leftList.setEnabled(false);
			fragment.post(new HideViewRunnable(this));
			fragment.loadCategory(false, false, true, false);
			fragment.currentItem = -1;
			JDMtaUtils
					.sendCommonData(fragment.thisActivity, "Classification_CateCustomize", "", "onClick", fragment, "", fragment.thisActivity.getClass().getSimpleName(), "",
							"Classification_Main", "");
			fragment.imageUrls.clear();
			fragment.imageUrls = fragment.getRecommendImageUrls(fragment.recommendData);
		}
		if (fragment.leftAdapter != null)
			fragment.leftAdapter.setCurrentItem(fragment.currentItem);
		// The scroll is posted so it runs after this tap is handled; selectedLeftView is then set
		// so the next tap greys out this row.
		fragment.post(new ScrollToItemRunnable(this, view));
		fragment.selectedLeftView = view;
	}
	
}
