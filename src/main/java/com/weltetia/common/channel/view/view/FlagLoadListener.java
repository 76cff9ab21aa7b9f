/*
 * Receives the HTTP callbacks for one flag-image download of a CountryFlagTextView and turns the
 * result into text on that view. On success, onEnd decodes the response into a small bitmap, wraps
 * it in a centered image span and stores it in the view's shared styledText field. It then posts
 * an append task, which shows that span and appends the label. On failure, onError posts a task
 * that shows only the label. Each task is posted through the activity when the view's context is a
 * BaseActivity, and through View.post otherwise.
 */
package com.weltetia.common.channel.view.view;

import android.graphics.Bitmap;
import android.text.SpannableString;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

final class FlagLoadListener implements HttpGroup.OnAllListener {
   final CountryFlagTextView flagView;
   final String text;

   FlagLoadListener(CountryFlagTextView view, String text) {
      this.flagView = view;
      this.text = text;
   }

   @Override
   public final void onStart() {
      Log.s("CountryFlagTextView-->onStart");
   }

   @Override
   public final void onProgress(int progress, int max) {
      Log.s("CountryFlagTextView-->onProgress");
   }

   @Override
   public final void onError(HttpGroup.HttpError error) {
      Log.s("CountryFlagTextView-->onError");
      // With no label there is nothing to show on failure, so no task is posted.
      if(this.text != null) {
         if(this.flagView.mContext instanceof BaseActivity) {
            ((BaseActivity)this.flagView.mContext).post(new ActivityErrorTextTask(this));
         } else {
            this.flagView.post(new ViewErrorTextTask(this));
         }
      }

   }

   @Override
   public final void onEnd(HttpGroup.HttpResponse response) {
      Log.s("CountryFlagTextView-->END");
      if(response != null) {
         // The bitmap is sized from 720-wide design values, 34 by 19, and scaled by DPIUtil for
         // the actual screen.
         Bitmap bitmap = ImageUtil.createBitmap(ImageUtil.InputWay.createInputWay(response), DPIUtil.getWidthByDesignValue720(34), DPIUtil.getWidthByDesignValue720(19));
         if(bitmap != null) {
            CountryFlagTextView.CenteredImageSpan span = new CountryFlagTextView.CenteredImageSpan(this.flagView.mContext, bitmap);
            // the flag image takes the first character, the remaining spaces separate it from the text
            this.flagView.styledText = new SpannableString("   ");
            // The span runs from 0 to length() - 2, which is 3 - 2 = 1, so it covers only the
            // first space; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge
            // does not join the span.
            this.flagView.styledText.setSpan(span, 0, this.flagView.styledText.length() - 2, 33);
         }
      }

      // The append task is posted even when the response or bitmap is null; styledText is then
      // left as it was, so the task may show only the label.
      if(this.flagView.mContext instanceof BaseActivity) {
         ((BaseActivity)this.flagView.mContext).post(new ActivityAppendTask(this));
      } else {
         this.flagView.post(new ViewAppendTask(this));
      }

   }
}
