package com.weltetia.common.widget.photo;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture list's device and report helpers: the pictures of a folder, whether a picture may be
 * picked (it must be a readable image, no larger than the size limit in megabytes when one is
 * set), whether a camera exists, and its page and click reports, which carry the caller's source.
 */
final class SafeModeStateManager {

	private static String photoLimit;

	static void setPhotoLimit(String limit) {
		photoLimit = limit;
	}

	static void sendPageView(Context context, int source, String page) {
		JDMtaUtils.sendPagePv(context, page, String.valueOf(source), page, "");
	}

	static void sendClickEvent(Context context, String eventId, int source) {
		JDMtaUtils.sendCommonData(context, eventId, String.valueOf(source));
	}

	static boolean isCameraEnabled() {
		return Camera.getNumberOfCameras() > 0;
	}

	/**
	 * The paths of the pictures in the folder (all pictures for a null bucket id), newest first.
	 */
	static List<String> queryPhotoPaths(Context context, String bucketId) {
		List<String> paths = new ArrayList<String>();
		String selection = bucketId == null ? null : MediaStore.Images.Media.BUCKET_ID + " = ?";
		String[] args = bucketId == null ? null : new String[] { bucketId };
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					paths.add(cursor.getString(0));
				}
			} finally {
				cursor.close();
			}
		}
		return paths;
	}

	/**
	 * True, with a toast telling why, when the picture can't be picked.
	 */
	static boolean isPhotoInvalid(Context context, String path) {
		File file = new File(path);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (!file.isFile() || options.outWidth <= 0 || options.outHeight <= 0) {
			ToastUtils.showToast(context, "图片无法读取，请选择其他图片");
			return true;
		}
		if (!TextUtils.isEmpty(photoLimit)) {
			try {
				double maxMegabytes = Double.parseDouble(photoLimit);
				if (maxMegabytes > 0 && file.length() > maxMegabytes * 1024 * 1024) {
					ToastUtils.showToast(context, "图片不能超过" + photoLimit + "M");
					return true;
				}
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return false;
	}
}
