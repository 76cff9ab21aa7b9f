/*
 * Loads one image for a ChannelTabButton and stores it as either its selected or its normal
 * drawable. The response's extra params carry a Boolean "state" that picks the target field. onEnd
 * decodes a bitmap scaled from a 100 by 100 design size. onError puts an ExceptionDrawable
 * placeholder in the same field. Both then call postInvalidate, which may be called off the UI
 * thread, so the button redraws with the new drawable.
 */
package com.weltetia.common.channel.view.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

final class TabButtonImageListener implements HttpGroup.OnAllAndPauseListener {
   final ChannelTabButton tabButton;

   TabButtonImageListener(ChannelTabButton button) {
      this.tabButton = button;
   }

   @Override
   public final void onEnd(HttpGroup.HttpResponse response) {
      // A missing response, missing params or missing "state" entry raises an exception here; the
      // catch below only prints it in debug builds, and the button keeps its old drawables.
      try {
         // "state" tells whether the image is for the selected or the normal tab state
         boolean selected = ((Boolean)response.getMoreParams().get("state")).booleanValue();
         Bitmap bitmap = ImageUtil.createBitmap(ImageUtil.InputWay.createInputWay(response), DPIUtil.getWidthByDesignValue720(100), DPIUtil.getWidthByDesignValue720(100));
         if(selected) {
            this.tabButton.selectedDrawable = new BitmapDrawable(this.tabButton.getContext().getResources(), bitmap);
         } else {
            this.tabButton.normalDrawable = new BitmapDrawable(this.tabButton.getContext().getResources(), bitmap);
         }

         this.tabButton.postInvalidate();
      } catch (Exception e) {
         if(Log.D) {
            e.printStackTrace();
         }
      }
   }

   @Override
   public final void onError(HttpGroup.HttpError error) {
      // The placeholder is set only when the failed response and its params exist, because without
      // them the selected or normal state is unknown.
      if(error.getHttpResponse() != null && error.getHttpResponse().getMoreParams() != null) {
         if(((Boolean)error.getHttpResponse().getMoreParams().get("state")).booleanValue()) {
            this.tabButton.selectedDrawable = new ExceptionDrawable(BaseApplication.getInstance().getApplicationContext(), "Example Mall");
         } else {
            this.tabButton.normalDrawable = new ExceptionDrawable(BaseApplication.getInstance().getApplicationContext(), "Example Mall");
         }

         this.tabButton.postInvalidate();
      }

   }

   /**
    * Pause, progress and start need no handling for a tab image.
    */
   @Override
   public final void onPause() {
   }

   @Override
   public final void onProgress(int progress, int max) {
   }

   @Override
   public final void onStart() {
   }
}
