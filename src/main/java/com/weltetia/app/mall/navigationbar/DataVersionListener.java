/*
 * Handles the reply to a data version request. When the code is "0", it parses the dataVersion
 * object and compares its home and navigation values with the local versions captured at
 * construction. Each newer server value posts a message to the holder's handler (2 for home, 1 for
 * navigation) and sets the matching changed flag; otherwise that flag is cleared. The red point
 * state is then forwarded. onReady and onError do nothing, so a failed request leaves both flags
 * as they were.
 */
package com.weltetia.app.mall.navigationbar;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;

/**
 * Compares the server data versions with the local ones and signals the
 * holder when home or navigation data has changed.
 */
final class DataVersionListener implements HttpGroup.OnCommonListener {
  final UnifyRequestDataHolder dataHolder;

  final long homeVersion;

  final long navigationVersion;

  DataVersionListener(UnifyRequestDataHolder holder, long version, long navVersion) {
    this.dataHolder = holder;
    this.homeVersion = version;
    this.navigationVersion = navVersion;
  }

  @Override
  public final void onReady(HttpGroup.HttpSettingParams httpsettingparams) {
  }

  @Override
  public final void onError(HttpGroup.HttpError httperror) {
  }

  @Override
  public final void onEnd(HttpGroup.HttpResponse httpresponse) {
    JSONObjectProxy jsonobject = httpresponse.getJSONObject();
    if (Log.D) {
      Log.d("UnifyRequestDataHolder", jsonobject.toString());
    }

    String s = null;
    try {
      // Any code other than "0" returns with the flags unchanged. A JSONException leaves s null,
      // and the empty check below then skips parsing.
      if (!"0".equals(jsonobject.getString("code"))) {
        return;
      }
      s = jsonobject.getJSONObject("dataVersion").toString();
    } catch (JSONException jsonexception) {
      if (Log.D) {
        jsonexception.printStackTrace();
      }
    }

    if (!TextUtils.isEmpty(s)) {
      try {
        ChangeNotifyEntry changeNotifyEntry = JDJSON.parseObject(s,
            ChangeNotifyEntry.class);
        if (changeNotifyEntry != null) {
          // The comparison is strict: with a local home version of 5, a server value of 6 sends
          // message 2 and sets homeChanged, while a value of 5 clears the flag.
          if (this.homeVersion < changeNotifyEntry.home) {
            dataHolder.handler.sendEmptyMessage(2);
            dataHolder.homeChanged = true;
          } else {
            dataHolder.homeChanged = false;
          }

          if (this.navigationVersion < changeNotifyEntry.navigation) {
            dataHolder.handler.sendEmptyMessage(1);
            dataHolder.navigationChanged = true;
          } else {
            dataHolder.navigationChanged = false;
          }

          // Runs whether or not either version changed, so the red point state follows each
          // successful reply.
          dataHolder.toggleRedPointUpdateState(changeNotifyEntry.getRedpoint());
        }
      } catch (Throwable t) {
        t.printStackTrace();
        // Any failure in parsing or dispatch resets both flags to false, even one already set to
        // true above.
        dataHolder.navigationChanged = false;
        dataHolder.homeChanged = false;
      }
    }
  }
}
