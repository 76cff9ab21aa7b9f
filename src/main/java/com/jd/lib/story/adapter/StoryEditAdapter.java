/*
 * Grid adapter for editing content. With fewer than nine entries it reports one extra cell beyond
 * them, and that cell's item is null. At nine or more it uses the base counts and items.
 */
package com.jd.lib.story.adapter;

import android.content.Context;

import java.util.ArrayList;

public class StoryEditAdapter extends JdGridAdapter {

	public StoryEditAdapter(Context context, ArrayList content,
			AdapterAble adapterAble) {
		super(context, content, adapterAble);
	}

	@Override
	public int getChildCount() {
		int count = mContent.size();
		if (count >= 0 && count < 9) {
			return count + 1;
		}
		return super.getChildCount();
	}

	@Override
	public Object getChildItem(int position) {
		int count = mContent.size();
		
		// With zero entries, `getChildCount` still reports one cell, but that lookup goes to the
		// base `getChildItem` rather than returning null.
		if (count > 0 && count < 9) {
			if (position < 0 || position >= count) {
				return null;
			}
			return mContent.get(position);
		} else {
			return super.getChildItem(position);
		}
		
	}
}
