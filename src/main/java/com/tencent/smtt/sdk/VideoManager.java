/*
 * Keeps one shared manager per process, bound to the application context, and passes video
 * requests to a player controller it owns. openVideo packs the URL and a call mode into a Bundle.
 * When a callback is given, it first requires a ready player and stores the callback with a user
 * state listener.
 */
package com.tencent.smtt.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tbs.video.interfaces.IUserStateChangedListener;

final class VideoManager {
   private static VideoManager instance = null;

   IUserStateChangedListener userStateListener;
   com.tencent.tbs.video.interfaces.VideoCallback callback;
   Context appContext;
   VideoPlayerController controller = null;

   /**
    * Synchronized so that concurrent first calls build only one instance; later calls ignore their
    * context argument.
    */
   public static synchronized VideoManager getInstance(Context context) {
      if (instance == null) {
         instance = new VideoManager(context);
      }

      return instance;
   }

   final void notifyActivity(Activity activity, int value) {
      this.controller.notifyActivity(activity, value);
   }

   private VideoManager(Context context) {
      // Stores the application context, not the caller's, so a passed Activity is not retained by
      // the singleton.
      this.appContext = context.getApplicationContext();
      this.controller = new VideoPlayerController(this.appContext);
   }

   public final boolean isAvailable() {
      // Prepares before checking, so the result reflects a fresh preparation attempt.
      this.controller.prepare();
      return this.controller.isReady();
   }

   public final boolean openVideo(String videoUrl, Bundle extras, com.tencent.tbs.video.interfaces.VideoCallback videoCallback) {
      // A null Bundle is replaced so keys can be added; an empty or null URL is simply left out.
      if (extras == null) {
         extras = new Bundle();
      }

      if (!TextUtils.isEmpty(videoUrl)) {
         extras.putString("videoUrl", videoUrl);
      }

      // With a callback the player must be ready and runs in call mode 3, otherwise in call mode 1
      if (videoCallback != null) {
         this.controller.prepare();
         if (!this.controller.isReady()) {
            return false;
         }

         this.callback = videoCallback;
         this.userStateListener = new UserStateListener(this);
         extras.putInt("callMode", 3);
      } else {
         extras.putInt("callMode", 1);
      }

      // The controller receives this manager only when a callback was given, otherwise null.
      this.controller.openVideo(extras, videoCallback == null ? null : this);
      return true;
   }
}
