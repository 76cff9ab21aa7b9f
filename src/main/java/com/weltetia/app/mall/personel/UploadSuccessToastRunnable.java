/*
 * Applies a successful avatar upload. It shows the bitmap with corners rounded by 8 dp converted
 * to pixels, toasts the server message, sets the owner's uploading flag to true and caches the
 * bitmap.
 */
package com.weltetia.app.mall.personel;

import android.widget.Toast;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

final class UploadSuccessToastRunnable implements Runnable {
	final PhotoUploadHttpListener parent;
	final String message;

    UploadSuccessToastRunnable(PhotoUploadHttpListener parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public final void run() {
        try {
            this.parent.owner.avatarView.setImageBitmap(AccountAvatarHelper.toRoundCorner(this.parent.bitmap, DPIUtil.dip2px(8.0f)));
            Toast toast = Toast.makeText(this.parent.owner.myActivity, this.message, Toast.LENGTH_SHORT);  //显示上传成功的toast
            toast.show();
            this.parent.owner.setUploading(true);
            this.parent.owner.cacheAvatar(this.parent.bitmap);
        } catch (Throwable e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }
}
