/*
 * Collects a cheaper-price report for one product. The user enters a shop name and a price, may
 * attach a photo from the camera or the gallery, and submits. Both photo sources end up in the one
 * cache file that PhotoHolder keeps. onActivityResult marks that file as taken and posts the
 * preview refresh. submitReport then reads the two fields, encodes the file into the request when
 * a photo was taken, and passes the submit listener a reporter built around the same request.
 */
package com.weltetia.app.mall.product;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.more.image.PicEncoder;
import com.weltetia.app.mall.more.image.PicItem;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 价格举报：商品（extra "id"）在别的店铺卖得更便宜时，填店铺名称、价格并附一张价签照片提交（priceReport）；
 * 提交成功打开 PriceReportSuccessActivity，本页随之关闭。
 */
public class PriceReportActivity extends MyActivity {

	/**
	 * Request codes tell onActivityResult which picker returned; only a gallery result needs its
	 * content copied into the cache file.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_PHOTOS = 2;

	/**
	 * Holds whichever dialog was shown last, either the photo-source chooser or a message.
	 */
	AlertDialog alertDialog;
	Button submitButton;
	ImageView pictureView;
	final PhotoHolder photoHolder = new PhotoHolder();
	private EditText shopNameEdit;
	private EditText shopPriceEdit;
	private long productId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.price_report);
		setTitleBack((ImageView) findViewById(R.id.title_back));
		productId = com.weltetia.app.mall.productdetail.ProductDetailActivity.readId(getIntent().getExtras());
		// One fixed file, so each new photo overwrites the previous one instead of piling up in
		// the cache directory.
		photoHolder.file = new File(getCacheDir(), "price_report.jpg");
		// A single listener instance serves the submit button, the photo button and the title's
		// right button.
		PriceReportClickListener listener = new PriceReportClickListener(this);
		submitButton = (Button) findViewById(R.id.price_report_submit);
		submitButton.setOnClickListener(listener);
		findViewById(R.id.price_report_picture_take).setOnClickListener(listener);
		findViewById(R.id.titleRightButton).setOnClickListener(listener);
		pictureView = (ImageView) findViewById(R.id.price_report_picture_view);
		shopNameEdit = (EditText) findViewById(R.id.price_report_shop_name_edit);
		shopPriceEdit = (EditText) findViewById(R.id.price_report_shop_price_edit);
	}

	/** 选择拍照或从相册取价签照片 */
	static void takePicture(PriceReportActivity activity) {
		String[] items = new String[] { activity.getString(R.string.new_discuss_from_camera),
				activity.getString(R.string.new_discuss_from_photos) };
		// The chooser is kept in alertDialog, the same field showMessage later overwrites.
		activity.alertDialog = new AlertDialog.Builder(activity)
				.setItems(items, new PriceReportPhotoSourceListener(activity, items))
				.setNegativeButton(R.string.cancel, new PriceReportDialogNoopListener(activity)).show();
	}

	static void pickFromCamera(PriceReportActivity activity) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes straight into the cache file, so onActivityResult has nothing to copy
		// for a REQUEST_CAMERA result.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoHolder.file));
		activity.startActivityForResultNoException(intent, REQUEST_CAMERA);
	}

	static void pickFromPhotos(PriceReportActivity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResultNoException(intent, REQUEST_PHOTOS);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick returns early and keeps the previous photo state, including
		// an earlier photo.
		if (resultCode != RESULT_OK) {
			return;
		}
		File file = photoHolder.file;
		try {
			// 相册给的是内容地址：复制到拍照用的同一个文件
			if (requestCode == REQUEST_PHOTOS && data != null && data.getData() != null) {
				InputStream in = getContentResolver().openInputStream(data.getData());
				try {
					// REPLACE_EXISTING lets a gallery image overwrite a photo taken earlier in the
					// same file.
					Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				} finally {
					in.close();
				}
			}
		} catch (Exception e) {
			// A failed copy deletes any partial file and clears the taken flag, so submitReport
			// sends no image.
			e.printStackTrace();
			file.delete();
			photoHolder.taken = false;
			return;
		}
		// Only a non-empty file counts as a photo; an empty one leaves taken as it was. The
		// preview is refreshed in a posted runnable.
		if (file.length() > 0) {
			photoHolder.taken = true;
			post(new PriceReportPictureRunnable(this));
		}
	}

	/** 提交举报：商品 id、店铺名称、价格和照片（base64，没有照片时为空） */
	static void submitReport(PriceReportActivity activity) {
		// The button stops taking clicks before the request is built, so repeated taps cannot
		// queue a second report.
		activity.submitButton.setClickable(false);
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId("priceReport");
		httpSetting.setHost(Configuration.getWareHost());
		httpSetting.putJsonParam("wareId", String.valueOf(activity.productId));
		httpSetting.putJsonParam("shopName", activity.shopNameEdit.getText().toString().trim());
		// Both fields are sent as trimmed text with no checks here; the price stays a string.
		httpSetting.putJsonParam("shopPrice", activity.shopPriceEdit.getText().toString().trim());
		String image = "";
		if (activity.photoHolder.taken) {
			// Only a taken photo is encoded, with 1440, 1440 and 60 passed to PicEncoder as given.
			image = PicEncoder.encodeImage(new PicItem(Uri.fromFile(activity.photoHolder.file)), 1440, 1440, 60);
		}
		httpSetting.putJsonParam("imgData", image);
		// The reporter wraps this same setting and goes to the submit listener together with the
		// activity.
		ExceptionReporter reporter = new ExceptionReporter(httpSetting);
		httpSetting.setListener(new PriceReportSubmitListener(activity, reporter));
		activity.getHttpGroupaAsynPool().add(httpSetting);
	}

	static void showMessage(PriceReportActivity activity, String message) {
		activity.alertDialog = new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(R.string.ok, new PriceReportDialogDismissListener(activity)).show();
	}

	/** 举报已提交：成功页返回时回到商品，不再回到本页 */
	void noShowAgain() {
		finish();
	}

	/** 价签照片：拍照或相册取得的图片存在缓存目录的一个文件里 */
	static final class PhotoHolder {
		File file;
		boolean taken;

		Drawable getPicture() {
			// Decodes the file on each call; Drawable.createFromPath returns null when the file
			// cannot be read as an image.
			return Drawable.createFromPath(file.getPath());
		}
	}
}
