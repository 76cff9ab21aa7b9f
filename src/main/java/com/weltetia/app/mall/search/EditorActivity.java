/*
 * Opens the photo named by the intent, lets the user move a crop box only when asked to, and turns
 * the search tap into one request. onCreate loads and shows the bitmap, closing the page at once
 * if the file cannot be decoded, and gives the search button a CropClickListener built with this
 * activity. cropBitmap cuts and encodes the picture and queues the request, reading the category
 * from CameraPurchaseActivity's static fields. onDestroy starts a CameraFileCleanupThread with
 * this activity.
 */
package com.weltetia.app.mall.search;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 拍照购的图片编辑：显示拍下或选中的照片（"photoPath"），需要框选的品类（"needDrawRect" 为 "1"）可拖动选框；
 * 搜索把选中的部分连同品类发给服务器，结果列表打开后本页关闭，拍照得到的临时文件随之删除。
 */
public class EditorActivity extends MyActivity {

	JDImageView cropImageView;
	Button searchButton;
	/**
	 * Null unless the intent's "fromCamera" is true; then it is the same file as the photo shown.
	 */
	File cameraFile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_camera_editor);
		setTitleBack((ImageView) findViewById(R.id.title_back));
		((TextView) findViewById(R.id.titleText)).setText(R.string.camera_top_title);
		cropImageView = (JDImageView) findViewById(R.id.iv_crop);
		searchButton = (Button) findViewById(R.id.titleRightButton);
		searchButton.setText(R.string.search);

		Intent intent = getIntent();
		// The intent must carry "photoPath": File rejects a null path with NullPointerException.
		File photo = new File(intent.getStringExtra("photoPath"));
		if (intent.getBooleanExtra("fromCamera", false)) {
			cameraFile = photo;
		}
		Bitmap bitmap = ImageTools.loadCorrectedBitmap(photo);
		if (bitmap == null) {
			Toast.makeText(this, R.string.camera_format_failed, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		cropImageView.setBitmap(bitmap);
		// Only the exact string "1" enables the box; a missing extra disables it.
		cropImageView.setCropEnabled("1".equals(intent.getStringExtra("needDrawRect")));
		searchButton.setOnClickListener(new CropClickListener(this));
	}

	/**
	 * Sends the part of the picture between the two corners (kept inside the picture), as a JPEG, with the chosen
	 * category; with no crop box (a category that needs none) the whole picture.
	 */
	void cropBitmap(Bitmap bitmap, int left, int top, int right, int bottom) {
		// An empty or inverted box, for example 0,0,0,0, becomes the whole picture.
		if (right <= left || bottom <= top) {
			left = 0;
			top = 0;
			right = bitmap.getWidth();
			bottom = bitmap.getHeight();
		}
		// Clamping keeps the box inside the bitmap: in an 800x600 picture, -20,50,900,400 becomes
		// 0,50,800,400, an 800x350 part.
		left = Math.max(0, left);
		top = Math.max(0, top);
		right = Math.min(bitmap.getWidth(), right);
		bottom = Math.min(bitmap.getHeight(), bottom);
		Bitmap part = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		part.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);

		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("photoBuySearch");
		httpSetting.putJsonParam("type", CameraPurchaseActivity.categoryTypes[CameraPurchaseActivity.selectedCategoryIndex]);
		// NO_WRAP keeps the Base64 text free of line breaks inside the JSON value.
		httpSetting.putJsonParam("image", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
		httpSetting.setEffect(1);
		httpSetting.setListener(new PicSearchResultListener(this, new ExceptionReporter(httpSetting)));
		// Set before queueing, so a second tap cannot start a second search while this one runs.
		searchButton.setClickable(false);
		getHttpGroupaAsynPool().add(httpSetting);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		new CameraFileCleanupThread(this).start();
	}
}
