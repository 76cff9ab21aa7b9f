/*
 * Image-load callback that applies a downloaded bitmap as a view's background. It falls back to
 * the mallhome_default drawable when loading fails, is cancelled or completes with no bitmap, and
 * passes only the start event on to the owning floor.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class FloorBackgroundImageListener implements JDImageLoadingListener {
   final MallBaseFloor floor;
   final View imageView;

   FloorBackgroundImageListener(MallBaseFloor floor, View imageView) {
      this.floor = floor;
      this.imageView = imageView;
   }

   public final void onLoadingStarted(String url, View view) {
      this.floor.onLoadingBgStarted(url);
   }

   public final void onLoadingFailed(String url, View view, JDFailReason reason) {
      this.imageView.setBackgroundResource(R.drawable.mallhome_default);
   }

   public final void onLoadingComplete(String url, View view, Bitmap bitmap) {
      // A completed load with a null bitmap is handled the same way as a failure.
      if (bitmap != null) {
         // The bitmap is wrapped with the floor context's resources so the drawable takes the
         // screen's density.
         Drawable drawable = new BitmapDrawable(this.floor.getContext().getResources(), bitmap);
         this.imageView.setBackgroundDrawable(drawable);
      } else {
         this.imageView.setBackgroundResource(R.drawable.mallhome_default);
      }

   }

   public final void onLoadingCancelled(String url, View view) {
      this.imageView.setBackgroundResource(R.drawable.mallhome_default);
   }
}
