/*
 * Applies a like result from a code-1 message to the items of a list loader. Items are matched by
 * eventId against msg.arg1, and the action depends on msg.arg2.
 */
package com.weltetia.app.mall.activities;

import android.os.Message;
import android.widget.Toast;

import com.weltetia.common.utils.NextPageLoader;

import java.util.ArrayList;

final class LikeResultCallback implements NextPageLoader.ItemModifier {
    final ActivitiesHandler handler;
	final Message msg;

	LikeResultCallback(ActivitiesHandler handler, Message msg) {
		this.handler = handler;
        this.msg = msg;
	}

	@Override
	public final void modify(ArrayList<Object> data) {
		if (data == null) {
			return;
		}
		// Every entry must be a RecommendItem2 or the cast throws. Every item with a matching
		// eventId is updated, not only the first.
		for (int i = 0; i < data.size(); i++) {
			RecommendItem2 recommend = (RecommendItem2) data
					.get(i);
			if (msg.arg1 == recommend.eventId) {
				// Cleared for every outcome, including failure and unknown arg2 values. For
				// example, arg2 3 on an item with likeCount 7 leaves hasLiked 1 and likeCount 8.
				recommend.pendingLike = 0;
				switch (msg.arg2) {
				case 2:
					// 提示已经点过赞
					Toast.makeText(handler.activities, Activities.likeRepeatMsg,
							Toast.LENGTH_SHORT).show();
					recommend.hasLiked = 1;
					break;
				case 3:
					// 点赞成功
					recommend.hasLiked = 1;
					recommend.likeCount = recommend.likeCount + 1;
					break;
				case 4:
					// 提示点赞失败
					Toast.makeText(handler.activities, Activities.likeFailMsg,
							Toast.LENGTH_SHORT).show();
					break;

				default:
					break;
				}

			}
		}
		
	}
}
