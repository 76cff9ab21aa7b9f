/*
 * Loads the photo-shopping categories from "photoBuyWareTypes", then lets the user take or pick a
 * photo, saves it to photoBuy.jpg in the cache directory and opens EditorActivity with its path.
 * Static helpers do the steps: one appends to categoryTypeString, one shows the source dialog, and
 * two launch the camera or the gallery for a result that onActivityResult handles.
 */
package com.weltetia.app.mall.search;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 拍照购：the photo search's category list. The server's picture categories are listed; a tap keeps
 * the chosen one (read by CorrectionActivity) and asks for the photo's source, camera or album.
 */
public class CameraPurchaseActivity extends MyActivity {
	static final int REQUEST_CAMERA = 11;
	static final int REQUEST_PHOTOS = 12;

	/**
	 * These are static, so the category list and the choice are shared by all instances and
	 * outlive this activity; -1 means nothing is chosen.
	 */
	static String[] categoryNames;
	static String[] categoryTypes;
	static int selectedCategoryIndex = -1;

	String categoryTypeString = "";
	String needDrawRect;
	TextView categoryTitleView;
	ListView categoryListView;
	AlertDialog alertDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_camera_purchase);
		setTitleBack((ImageView) findViewById(R.id.title_back));
		categoryTitleView = (TextView) findViewById(R.id.titleText);
		categoryListView = (ListView) findViewById(R.id.list);

		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("photoBuyWareTypes");
		httpSetting.setEffect(1);
		httpSetting.setListener(new CategoryRequestListener(this, new ExceptionReporter(httpSetting)));
		getHttpGroupaAsynPool().add(httpSetting);
	}

	static void access$6600(CameraPurchaseActivity activity, String type) {
		// Appends with no separator, so each call adds to whatever earlier calls left.
		activity.categoryTypeString += type;
	}

	/** Asks where the photo of the chosen category comes from. */
	static void access$7300(CameraPurchaseActivity activity) {
		String[] items = {activity.getString(R.string.new_discuss_from_camera), activity.getString(R.string.new_discuss_from_photos)};
		// Item 0 is the camera and item 1 is the album; the dialog is kept in alertDialog.
		activity.alertDialog = new AlertDialog.Builder(activity).setItems(items, new SourceChoiceListener(activity, items)).show();
	}

	static void access$7500(CameraPurchaseActivity activity) {
		// No output URI is given, so the camera returns only a small bitmap in the "data" extra.
		activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
	}

	static void access$7600(CameraPurchaseActivity activity) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PHOTOS);
	}

	/** The photo, taken or picked, is kept in a file and opened in the editor; a taken one is the editor's to delete. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// Each result overwrites the same cache file.
		File photo = new File(getCacheDir(), "photoBuy.jpg");
		try (OutputStream out = new FileOutputStream(photo)) {
			if (requestCode == REQUEST_CAMERA) {
				((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
			} else if (requestCode == REQUEST_PHOTOS) {
				try (InputStream in = getContentResolver().openInputStream(data.getData())) {
					byte[] buffer = new byte[8192];
					// read returns -1 at the end of the stream, which stops the copy.
					for (int n; (n = in.read(buffer)) > 0; ) {
						out.write(buffer, 0, n);
					}
				}
			}
		} catch (IOException e) {
			// On a failed write the editor is not opened.
			Toast.makeText(this, R.string.camera_error_tag, Toast.LENGTH_SHORT).show();
			return;
		}
		// Both streams are closed by this point, so the file is complete when the editor reads it.
		Intent editor = new Intent(this, EditorActivity.class);
		editor.putExtra("photoPath", photo.getPath());
		// Tells the editor whether the file came from the camera.
		editor.putExtra("fromCamera", requestCode == REQUEST_CAMERA);
		editor.putExtra("needDrawRect", needDrawRect);
		startActivity(editor);
	}
}
