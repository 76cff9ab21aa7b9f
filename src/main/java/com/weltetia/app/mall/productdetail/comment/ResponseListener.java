/*
 * Dispatches the photo viewer's button clicks by view id to the activity. Actions tied to one
 * picture first turn the pager position into an index in the picture list, because a video can
 * take position 0. Other buttons act without looking at the current picture.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.comment.entity.CooCommentPic;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 大图页的按钮：点赞、回复（回复列表）、查看评价（回到评价列表）、保存图片、返回、进入晒图相册
 */
final class ResponseListener implements View.OnClickListener {

	private final CommentPhotoActivity activity;

	ResponseListener(CommentPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		CooCommentPic picture = currentPicture();
		if (id == R.id.comment_photo_like) {
			// A video page or an out-of-range position yields null, so praise is skipped. It is
			// also skipped when canPraise is false.
			if (picture != null && picture.canPraise) {
				activity.praise(picture.guid);
			}
		} else if (id == R.id.comment_photo_reply) {
			if (picture != null) {
				Intent intent = new Intent(activity, CommentReplyListActivity.class);
				intent.putExtra("commentId", picture.commentId);
				intent.putExtra("isFromCommentPhoto", true);
				// Request code 0 brings the reply list's outcome back to the activity when that
				// list closes.
				activity.startActivityForResult(intent, 0);
			}
		} else if (id == R.id.comment_photo_to_detail) {
			activity.backFromFirstPage();
		} else if (id == R.id.comment_photo_save) {
			// The page map holds only the uris the image loader has finished. A page not yet
			// loaded gives null, which is passed on as a null file.
			String url = activity.getPageUrls().get(activity.viewPager.getCurrentItem());
			CommentPhotoActivity.saveImageToGallery(activity, url == null ? null : JDImageUtils.getImageDiskCacheFile(url));
		} else if (id == R.id.comment_photo_back) {
			activity.onBackPressed();
		} else if (id == R.id.comment_photo_to_photo_album) {
			activity.goToAlbum();
		}
	}

	/** 当前页的图片；视频页为 null */
	private CooCommentPic currentPicture() {
		// With a video at position 0, position 3 maps to picture 2. Without one, positions and
		// indices match. A null list, a negative index or an index past the end gives null.
		int index = activity.viewPager.getCurrentItem() - (activity.hasVideo() ? 1 : 0);
		return activity.pictures != null && index >= 0 && index < activity.pictures.size() ? activity.pictures.get(index) : null;
	}
}
