/*
 * Album list for picking a chat image: it renames the first album returned by the base loader and
 * opens ImageChooseActivity when an album is chosen.
 */
package com.weltetia.common.bing;

import android.app.Activity;
import android.content.Context;

import com.weltetia.common.widget.photo.AlbumItem;
import com.weltetia.common.widget.photo.AlbumListActivity;

import java.util.List;

/**
 * 图片选择相册列表，第一项名称为“全部照片”
 */

public class BingAlbumListActivity extends AlbumListActivity {

	@Override
	protected final List<AlbumItem> loadAlbums(Context context) {
		List<AlbumItem> albums = super.loadAlbums(context);
		// Assumes the base list is not empty; an empty list makes get(0) throw.
		albums.get(0).setName("全部照片");
		return albums;
	}

	@Override
	protected final Class<? extends Activity> getChooseActivityClass() {
		return ImageChooseActivity.class;
	}

}
