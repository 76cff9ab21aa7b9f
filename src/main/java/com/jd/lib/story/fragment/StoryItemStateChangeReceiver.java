/*
 * Handles action_story_item_change broadcasts by patching the matching StoryItem rows of a
 * MyListFragment in place: first the model fields, then the row's views if the row is on screen.
 * The refresh_item extra picks the change: 0 updates the comment count, and 1 updates the praise
 * count, the praise flag and the favorite users. Extras key to key3 carry the story id and the new
 * values.
 */
package com.jd.lib.story.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.story.R;
import com.jd.lib.story.entity.StoryItem;
import com.jd.lib.story.ui.FaceContainer;

import java.util.ArrayList;

public class StoryItemStateChangeReceiver extends BroadcastReceiver {
	/**
	 * mContents and mListView are read straight from this fragment, so both must be set before a
	 * broadcast arrives.
	 */
	final MyListFragment fragment;

	public StoryItemStateChangeReceiver(MyListFragment f) {
		this.fragment = f;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		// The default of -1 matches neither branch, so a broadcast without the extra does nothing.
		int type = intent.getIntExtra("refresh_item", -1);
		/**
		 * 评论或回复时：更新列表页又动态的数量
		 */
		if (type == 0
				&& intent.getAction().equals(
				"action_story_item_change")) {
			// Only type 0 also checks the action. The loop does not stop at the first match, so
			// every row with this storyId is updated.
			String storyId = intent.getStringExtra("key");
			int cnt = intent.getIntExtra("key1", 0);
			for (Object e : fragment.mContents) {
				if (e instanceof StoryItem) {
					StoryItem item = (StoryItem) e;
					if (item.storyId.equals(storyId)) {
						item.commentCnt = cnt;
						// The row view is found by a tag equal to storyId; when the row is off
						// screen it is null, and only the model field changes.
						View itemView = fragment.mListView.findViewWithTag(item.storyId);
						if (itemView != null) {
							TextView tv_commentCnt = (TextView) itemView.findViewById(R.id.story_comment_count);
							// Example: cnt 0 shows the plain "评论" label, cnt 5 shows
							// getCommentCntMessage(), and a negative cnt leaves the text
							// unchanged.
							if (cnt >= 0) {
								if (cnt == 0) {
									tv_commentCnt.setText("评论");
								} else {
									tv_commentCnt.setText(item.getCommentCntMessage());
								}
							}
						}
					}
				}
			}
		}
		/**
		 * 动态喜欢状态改变
		 */
		if (type == 1) {
			String storyId = intent.getStringExtra("key");
			int cnt = intent.getIntExtra("key1", 0);
			boolean isLove = intent.getBooleanExtra("key2", false);
			// When this list is null, the favorite container is left untouched below.
			ArrayList users = (ArrayList) intent.getSerializableExtra("key3");
			for (Object e : fragment.mContents) {
				if (e instanceof StoryItem) {
					StoryItem item = (StoryItem) e;
					if (item.storyId.equals(storyId)) {
						item.praiseCnt = cnt;
						item.isPraise = isLove;
						item.favoriteUser = users;
						
						View itemView = fragment.mListView.findViewWithTag(item.storyId);
						if( itemView != null){
							TextView tv_praiseCnt = (TextView) itemView.findViewById(R.id.story_favorite_count);
							ImageView img_isLove = (ImageView) itemView.findViewById(R.id.story_favorite_heart);
							FaceContainer container = (FaceContainer) itemView.findViewById(R.id.story_favorite_container);
							if (cnt >= 0) {
								if (cnt == 0) {
									tv_praiseCnt.setText("喜欢");
								} else {
									tv_praiseCnt.setText(item.getPraiseCntMessage());
								}
							}
							// The heart icon follows isLove, whatever the count.
							if (isLove) {
								img_isLove.setImageResource(R.drawable.lib_story_icon_favorite_normal);
							} else {
								img_isLove.setImageResource(R.drawable.lib_story_icon_favorite_no);
							}
							if(users != null ){
								// An empty list hides the container, but loadImage is still called
								// with it.
								if(users.size()<=0){
									container.setVisibility(View.GONE);
								}else{
									container.setVisibility(View.VISIBLE);
								}
								container.loadImage(users, item.storyId);
							}
						}
					}
				}
			}
		}
	}
}
