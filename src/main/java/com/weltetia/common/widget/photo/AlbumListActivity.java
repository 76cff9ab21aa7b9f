/*
 * First step of picking pictures: lists the device's picture folders, with an all-pictures entry
 * first, and opens the chosen folder in the picture list for a result. The selection travels in a
 * loop. It arrives as "photos", goes to the picture list as "selected_photos" and comes back as
 * "photos", replacing the kept list. A result flagged "back_finish" is passed straight on to the
 * caller, and back returns the current selection; both end with RESULT_OK.
 */
package com.weltetia.common.widget.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.weltetia.common.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picture picking, step one: the list of picture folders, all pictures first. A folder opens the
 * picture list, which gets the limit and the current selection ("maxCount", "photos") and hands the
 * chosen paths back as "photos"; a confirmed choice ("back_finish") is returned to the caller.
 */
public class AlbumListActivity extends BaseActivity {

	private static final int REQUEST_CHOOSE = 1;

	private List<AlbumItem> albums;
	private ArrayList<String> selectedPhotos;
	/**
	 * -1 when the caller gave none; passed on unchanged.
	 */
	private int maxCount;
	private int source;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		maxCount = intent.getIntExtra("maxCount", -1);
		source = intent.getIntExtra("source_to_album", -1);
		// Without a selection the activity starts from an empty list, so the next intent always
		// carries one.
		selectedPhotos = intent.getStringArrayListExtra("photos");
		if (selectedPhotos == null) {
			selectedPhotos = new ArrayList<String>();
		}
		albums = loadAlbums(this);
		List<String> rows = new ArrayList<String>();
		for (AlbumItem album : albums) {
			// Rows read like "所有图片 (42)" and keep the order of albums, so a row position indexes
			// albums directly.
			rows.add(album.getName() + " (" + album.getCount() + ")");
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openAlbum(albums.get(position));
			}
		});
		setContentView(listView);
	}

	final void openAlbum(AlbumItem album) {
		Intent intent = new Intent(this, getChooseActivityClass());
		intent.putExtra("bucketId", album.getBucketId());
		intent.putExtra("name", album.getName());
		intent.putExtra("maxCount", maxCount);
		intent.putExtra("source_to_album", source);
		intent.putStringArrayListExtra("selected_photos", selectedPhotos);
		startActivityForResult(intent, REQUEST_CHOOSE);
	}

	/**
	 * The folders with pictures, newest picture first in each; the first entry holds all pictures.
	 */
	protected List<AlbumItem> loadAlbums(Context context) {
		AlbumItem all = new AlbumItem(null, "所有图片");
		// Keeps insertion order. Because the query sorts newest first, folders come in order of
		// their newest picture.
		Map<String, AlbumItem> byBucket = new LinkedHashMap<String, AlbumItem>();
		String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// Without a cursor the result is the all-pictures entry alone, with a count of 0.
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					String path = cursor.getString(0);
					String bucketId = cursor.getString(1);
					AlbumItem album = byBucket.get(bucketId);
					if (album == null) {
						album = new AlbumItem(bucketId, cursor.getString(2));
						byBucket.put(bucketId, album);
					}
					// The first picture added to an album is its newest, which addPhoto keeps as
					// the cover.
					album.addPhoto(path);
					all.addPhoto(path);
				}
			} finally {
				cursor.close();
			}
		}
		List<AlbumItem> result = new ArrayList<AlbumItem>();
		result.add(all);
		result.addAll(byBucket.values());
		return result;
	}

	protected Class<? extends Activity> getChooseActivityClass() {
		return PhotoListActivity.class;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty result leaves the kept selection as it was.
		if (requestCode == REQUEST_CHOOSE && resultCode == RESULT_OK && data != null) {
			ArrayList<String> photos = data.getStringArrayListExtra("photos");
			if (photos != null) {
				selectedPhotos = photos;
			}
			if (data.getBooleanExtra("back_finish", false)) {
				// The picture list's intent, with its "photos", becomes this activity's result
				// unchanged.
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		data.putStringArrayListExtra("photos", selectedPhotos);
		setResult(RESULT_OK, data);
		finish();
	}
}
