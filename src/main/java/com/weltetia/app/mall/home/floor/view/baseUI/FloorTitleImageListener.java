/*
 * Image-load callback that switches between a title image and a fallback text view. Once loading
 * completes, the image replaces the text. On failure or cancellation the text comes back. The
 * start event is ignored.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class FloorTitleImageListener implements JDImageLoadingListener {
   final MallBaseFloor floor;
   final TextView textView;

   FloorTitleImageListener(MallBaseFloor floor, TextView textView) {
      this.floor = floor;
      this.textView = textView;
   }

   public final void onLoadingStarted(String url, View view) {
   }

   /**
    * Failure and cancellation hide the image and show the text instead.
    */
   public final void onLoadingFailed(String url, View view, JDFailReason reason) {
      view.setVisibility(View.GONE);
      this.textView.setVisibility(View.VISIBLE);
   }

   public final void onLoadingComplete(String url, View view, Bitmap bitmap) {
      this.textView.setVisibility(View.GONE);
      view.setVisibility(View.VISIBLE);
      // The image view was GONE and took up no space, so it needs a new layout pass to get room
      // for the loaded image.
      view.requestLayout();
   }

   public final void onLoadingCancelled(String url, View view) {
      view.setVisibility(View.GONE);
      this.textView.setVisibility(View.VISIBLE);
   }
}
