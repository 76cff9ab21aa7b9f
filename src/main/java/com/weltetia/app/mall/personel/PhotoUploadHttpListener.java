/*
 * Reacts to the avatar upload request. onError and every path through onEnd call
 * AccountAvatarHelper.access$6400 with the uploaded bitmap. access$6600 is also called on error,
 * on the failure message, on code "-2" and on any exception. Code "0" with the success message
 * posts an UploadSuccessToastRunnable, and onStart posts an EmptyRunnable2.
 */
package com.weltetia.app.mall.personel;

import android.graphics.Bitmap;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 上传头像时的{HttpGroup.OnAllListener}
 * 
 * 
 */
final class PhotoUploadHttpListener implements HttpGroup.OnAllListener {
	final AccountAvatarHelper owner;
	final Bitmap bitmap;
	final ExceptionReporter reporter;

    PhotoUploadHttpListener(AccountAvatarHelper owner, Bitmap bitmap, ExceptionReporter reporter) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.reporter = reporter;
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onProgress(int poolSize, int currentSize) {
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onError(HttpGroup.HttpError error) {
        AccountAvatarHelper.access$6400(this.owner, this.bitmap);

		AccountAvatarHelper.access$6600(this.owner);
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		try {
			JSONObjectProxy data = httpResponse.getJSONObject();
			String code = data.getStringOrNull("code");
			String msg = data.getStringOrNull("msg");

			// A reply with no code is reported through the reporter, but access$6600 is not called
			// for it.
			if (code != null) {
				// With code "0" the outcome depends on comparing msg with two resource strings. A
				// msg matching neither one, like any code other than "0" or "-2", leads to no call
				// except access$6400.
				if ("0".equals(code)) {

					// 如果是成功
					if (this.owner.myActivity.getString(R.string.user_photo_upload_status_sucess).equals(msg)) {
						this.owner.myActivity.post(new UploadSuccessToastRunnable(this, msg));
					} else
					//如果是失败
					if (this.owner.myActivity.getString(R.string.user_photo_upload_status_failed).equals(msg)) {

						AccountAvatarHelper.access$6600(this.owner);
					}

				} else if ("-2".equals(code)) {
					AccountAvatarHelper.access$6600(this.owner);
				}
			} else {
				this.reporter.reportHttpBusinessException(httpResponse);
			}
			AccountAvatarHelper.access$6400(this.owner, this.bitmap);
		} catch (Exception e) {
			this.reporter.reportHttpBusinessException(httpResponse);
			if (Log.D) {
				e.printStackTrace();
			}
			AccountAvatarHelper.access$6400(this.owner, this.bitmap);
			AccountAvatarHelper.access$6600(this.owner);
		}
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onStart() {
       this.owner.myActivity.post(new EmptyRunnable2(this));
    }
}
