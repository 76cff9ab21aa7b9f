/*
 * Saves one downloaded start image to local storage, and once every image of the set is saved,
 * writes the combined setup to preferences. Each instance handles one index. All instances share
 * the manager's extras map of saved paths, plus the count and metadata that StartImageHttpListener
 * set earlier. A failed save empties the map and clears preferences, so a partial set is not
 * stored.
 */
package com.weltetia.app.mall.ad;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.FileService;
import com.weltetia.corelib.utils.Log;

import java.io.ByteArrayOutputStream;

final class StartImageLoadListener extends JDSimpleImageLoadingListener {

	final StartImageManager owner;
	final int imageIndex;

	StartImageLoadListener(StartImageManager owner, int imageIndex) {
		this.owner = owner;
		this.imageIndex = imageIndex;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		byte[] b = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			if (loadedImage != null) {
				// PNG is lossless, so the quality argument is ignored. If the bitmap is null or
				// compression throws, b stays null and is still passed to the save.
				loadedImage.compress(Bitmap.CompressFormat.PNG, 100, baos);
				loadedImage.recycle();
				b = baos.toByteArray();
			}
		} catch (Exception e) {
			if (Log.E)
				e.printStackTrace();
		}

		FileService.Directory dir = FileService.getDirectory(4);
		if (dir != null) {
			String fileName = "startimage.image" + imageIndex;
			// The path is recorded before saving, and a failed save then clears it along with
			// every other path.
			owner.extras.put(imageIndex, dir.getPath() + "/" + fileName);
			Boolean success = FileService.saveToSDCard(dir, fileName, b);

			if (!success) {
				if (Log.D)
					Log.d("ADObserver", "Image saved faild.");
				owner.extras.clear();
				owner.clearPrefs();
			} else if (owner.extras.size() == owner.imageCount) {
				String url = "";
				// Joins the paths in index order; two images give
				// "dir/startimage.image0,dir/startimage.image1".
				for (int i = 0; i < owner.extras.size(); i++) {
					url = TextUtils.isEmpty(url) ? owner.extras.get(i).toString() : url + ","
							+ owner.extras.get(i).toString();
				}

				StartImageManager.saveToPrefs(owner.md5, owner.jumpValue, url,
						owner.imagePath, owner.mEndTime, owner.srcValues, owner.showTime,
						owner.skipTime, owner.mType, owner.countdown);
			}
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
		// A failed load only reports. This index adds no path, so the size check cannot be met for
		// this set.
		ExceptionReporter.reportBitmapException(imageUri, failReason, StartImageManager.class.getSimpleName());
	}
}
