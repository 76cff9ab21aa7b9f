/*
 * Handles taps on the feedback page's image grid. A tap on the add-photo item (tag 1) needs
 * storage read permission and opens the album, either at once or later through
 * FeedbackPhotoPermissionCallback. A tap on a photo checks the local file of each photo; if the
 * tapped one is gone, all missing photos are removed and the grid and submit button refreshed,
 * otherwise the full-size viewer opens.
 */
package com.weltetia.app.mall.more;

import android.Manifest;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.more.image.PicItem;
import com.weltetia.app.mall.personel.home.util.HomeClickTracker;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.app.mall.coo.comment.CooImageActivity;
import com.weltetia.common.unification.uniutil.UnFileUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.File;
import java.util.ArrayList;

class FeedbackImageItemClickListener implements AdapterView.OnItemClickListener {
	final FeedbackActivity feedbackActivity;
	FeedbackImageItemClickListener(FeedbackActivity activity) {
		this.feedbackActivity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		//判断点击的是否是添加照片按钮
		if (feedbackActivity.imageList.getImages().get(position).tag == 1) {
            HomeClickTracker.trackClickWithPageId(feedbackActivity, "MyJD_Feedback_AddPhoto", feedbackActivity.className, "", "MyJD_Feedback");
			// hasGrantedPermissions returns true only when the permission is already held; if it
			// has to be asked for, the album opens later from the callback's onGranted instead.
			boolean hasPermission = PermissionHelper.hasGrantedPermissions(feedbackActivity, PermissionHelper.generateBundle("personal", FeedbackActivity.class.getSimpleName(), "onClick"), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, true, new FeedbackPhotoPermissionCallback(FeedbackImageItemClickListener.this));
			if(hasPermission){
				feedbackActivity.openAlbum();
			}
		} else {
			
			//调用CooImageActivity查看大图
			if (feedbackActivity.imageList.getImages().size() > position) {
				ArrayList<String> list = new ArrayList<String>();
				// exceptList holds indexes into the whole image list, add-photo item included,
				// while list holds only the photo URIs.
				ArrayList<Integer> exceptList = new ArrayList<Integer>();//存放已失效图片的下标
				String uri;
				for (int i = 0; i < feedbackActivity.imageList.getImages().size(); i++) {
					PicItem item = feedbackActivity.imageList.getImages().get(i);
					if (item.tag != 1) {
						uri = item.getUri().toString();
						list.add(uri);
						if (!TextUtils.isEmpty(uri)) {
							File file = UnFileUtils.getFile(feedbackActivity, Uri.parse(uri));
							// A null file is not counted as missing; only a file that resolves but
							// no longer exists is.
							if (file != null && !file.exists()) {
								exceptList.add(i);
							}
						}
					}
				}
				if (exceptList.size() > 0 && exceptList.contains(position)) {
					ToastUtils.shortToast(feedbackActivity, "本地存储设备中找不到该图片");
					//删除失效图片
					if (exceptList.size() > 0) {
						// Removal runs from the highest stored index down so the lower indexes
						// still point at the same items; with missing items at 1 and 3, item 3
						// goes first and index 1 stays valid.
						for (int i = exceptList.size() - 1; i >= 0; i--) {
							feedbackActivity.imageList.getImages().remove(feedbackActivity.imageList.getImages().get(exceptList.get(i)));
						}
						feedbackActivity.refreshImageList();
						//刷新列表后，校验当前更改提交按钮状态
						if (feedbackActivity.canSubmit()) {
							feedbackActivity.setSubmitEnabled(true);
						}
					}
				} else {
					CooImageActivity.start(feedbackActivity, 2, list, null, position);
				}
			}
		}
	}
}
