/*
 * Builds a comment list header from a layout and keeps its MoreView; getView must run before
 * setState, since setState uses the MoreView that getView looks up.
 */
package com.jd.lib.story.ui;

import android.content.Context;
import android.widget.LinearLayout;

import com.jd.lib.story.R;

public class CommentListViewHeader extends AbstractHeaderView {
	private MoreView mMoreView;

	public CommentListViewHeader(Context context) {
		super(context);
	}

	@Override
	public LinearLayout getView() {
		LinearLayout	layout;

		layout = (LinearLayout)mLayoutInflater.inflate(R.layout.lib_story_comment_list_header, null, false);
		mMoreView = (MoreView)layout.findViewById(R.id.moreView);

		return layout;
	}

	@Override
	public void setState(int state) {
		// A repeated state is ignored; any new value sets display type 1 and is stored.
		if (state == mState)
			return;

		mMoreView.setDisplayType(1);
		mState = state;
	}
}
