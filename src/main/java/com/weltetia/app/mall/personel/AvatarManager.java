package com.weltetia.app.mall.personel;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.JdSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The user's avatar picture: the camera's capture file, the system crop (request 3 of the
 * fragment's onActivityResult) and the saved avatar file that the header shows.
 */
final class AvatarManager {
	private final MyActivity activity;
	private final View rootView;

	AvatarManager(MyActivity activity, View rootView) {
		this.activity = activity;
		this.rootView = rootView;
	}

	/** Makes the folder of the avatar file. */
	void init() {
		getAvatarFile().getParentFile().mkdirs();
	}

	static File getAvatarFile() {
		return new File(JdSdk.getInstance().getApplication().getFilesDir(), "avatar/avatar.png");
	}

	static File getCaptureFile() {
		return new File(JdSdk.getInstance().getApplication().getCacheDir(), "avatar_capture.jpg");
	}

	/** The bitmap with its corners rounded by radius pixels. */
	static Bitmap roundCorner(Bitmap bitmap, int radius) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/** Asks the system to crop the picture square; the result comes back as request 3. */
	void startCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		try {
			activity.startActivityForResult(intent, 3);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/** Saves the cropped picture as the avatar file. */
	void handleCropResult(Intent data) {
		Bitmap bitmap = data.getParcelableExtra("data");
		if (bitmap == null) {
			return;
		}
		init();
		try (FileOutputStream out = new FileOutputStream(getAvatarFile())) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
