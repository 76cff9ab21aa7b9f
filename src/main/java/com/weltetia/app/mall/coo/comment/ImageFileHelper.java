package com.weltetia.app.mall.coo.comment;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * The local file behind a picture's uri: file:// uris by their path, content:// uris through the
 * media store. Null when the uri names no local file.
 */
final class ImageFileHelper {

	static File getFile(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
				if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
					return new File(cursor.getString(0));
				}
			} catch (Exception e) {
				return null;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			return null;
		}
		return uri.getPath() == null ? null : new File(uri.getPath());
	}
}
