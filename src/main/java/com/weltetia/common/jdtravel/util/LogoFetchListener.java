/*
 * Receives the airline-logo response for AirlineLogoUtils. onReady and onError set cacheReady to
 * false. onEnd handles JSON without an error code: it copies each string key of the "result"
 * object into logoCache and into the "air_logo_url" preferences, then sets cacheReady. Every
 * change to those shared fields happens while holding the AirlineLogoUtils instance's lock, the
 * same lock its synchronized lookups take.
 */
package com.weltetia.common.jdtravel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.Iterator;

    final class LogoFetchListener implements HttpGroup.OnCommonListener {
        final AirlineLogoUtils airlineLogoUtils;

        LogoFetchListener(AirlineLogoUtils airlineLogoUtils) {
            this.airlineLogoUtils = airlineLogoUtils;
        }

        @Override
        public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
            synchronized (airlineLogoUtils) {
                airlineLogoUtils.cacheReady = false;
            }
        }

        @Override
        public void onEnd(HttpGroup.HttpResponse httpResponse) {
            JSONObjectProxy result = httpResponse.getJSONObject();
            // A missing JSON body or one that FlightJsonParser.hasErrorCode flags leaves the cache
            // untouched, and cacheReady stays false from onReady.
            if (result != null) {
                if (!FlightJsonParser.hasErrorCode(result)) {
                    // Stays null if the context or preferences cannot be obtained; the map is
                    // still filled, and only saving is skipped.
                    SharedPreferences.Editor editor = null;
                    Context context = BaseApplication.getInstance();
                    if (context != null) {
                        try {
                            context = context.getApplicationContext();
                            SharedPreferences sp = context.getSharedPreferences("air_logo_url",
                                    Context.MODE_PRIVATE);
                            if (sp != null) {
                                editor = sp.edit();
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                            Log.e("AirlineLogoUtils", "", t);
                        }
                    }
                    boolean writeCache = false;
                    // A Throwable while parsing skips the rest of the block: cacheReady is not set
                    // and no preference edits are applied, but map entries already added remain.
                    try {
                        synchronized (airlineLogoUtils) {
                            JSONObjectProxy jo = result.getJSONObject("result");

                            Iterator<?> it = jo.keys();
                            while (it.hasNext()) {
                                Object obj = it.next();
                                // Keys that are not strings are skipped.
                                if (obj instanceof String) {
                                    String value = jo.getString((String) obj);
                                    airlineLogoUtils.logoCache.put((String) obj, value);
                                    if (editor != null) {
                                        try {
                                            editor.putString((String) obj, value);
                                            writeCache = true;
                                        } catch (Throwable t) {
                                            Log.e("AirlineLogoUtils", "", t);
                                        }
                                    }
                                }
                            }
                            // Set even when nothing was saved, so lookups switch to the in-memory
                            // map.
                            airlineLogoUtils.cacheReady = true;
                            // apply runs only if at least one putString succeeded, and it writes
                            // to disk in the background.
                            if (writeCache) {
                                editor.apply();
                            }
                        }
                    } catch (Throwable t) {
                        Log.e("AirlineLogoUtils", "", t);
                    }
                }
            }
        }

        @Override
        public void onError(HttpGroup.HttpError httpError) {
            Log.e("AirlineLogoUtils", "HttpError:" + httpError);
            // A failed request keeps cacheReady false, so lookups keep reading the preferences and
            // a later fetchLogoUrls sends the request again.
            synchronized (airlineLogoUtils) {
                airlineLogoUtils.cacheReady = false;
            }
        }
    }
