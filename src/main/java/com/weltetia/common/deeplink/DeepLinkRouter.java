/*
 * Keeps one shared list of deep link routes, read from the asset file "deeplinkMain.json", and
 * returns the first route whose pattern matches a given uri. getInstance creates the single
 * instance on first use. init must run before findRoute, because init stores the Context, resets
 * the list and loads the file. Until then findRoute only logs and returns null. Routes are tried
 * in file order, so an earlier entry wins over a later one that also matches.
 */
package com.weltetia.common.deeplink;

import android.content.Context;

import com.weltetia.corelib.utils.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeepLinkRouter {
    private ArrayList<DeepLinkRoute> routes;
    private static DeepLinkRouter instance;
    private Context mContext;

	public static DeepLinkRouter getInstance() {
    	if (instance == null) {
    		instance = new DeepLinkRouter();
    	}
    	return instance;
    }
    public final void init(Context context) {
    	mContext = context;
    	// A fresh list on each init means calling init again reloads the routes instead of adding
    	// duplicates.
    	routes = new ArrayList<DeepLinkRoute>();
    	loadRoutes("deeplinkMain.json");
	}
    public final DeepLinkRoute findRoute(String uri) {
        if (routes != null) {
        	for (DeepLinkRoute route : routes) {
                if (route.matches(uri)) {
                    return route;
                }
        	}
		} else {
			if(Log.D) {
				Log.e("deeplink", "deeplink did not init !");
			}
		}
		return null;
    }
	private int loadRoutes(String routeFileName) {
		try {
			InputStream is = mContext.getAssets().open(routeFileName);
			if (is == null) {
				return -1;
			}

			ByteArrayOutputStream tempOutputStream = new ByteArrayOutputStream();
			BufferedOutputStream tempbBufferedOutputStream = new BufferedOutputStream(tempOutputStream);
			BufferedInputStream tempBufferedInputStream = new BufferedInputStream(is);

			byte[] buffer = new byte[4096];
			// Copies the stream in 4096-byte chunks until read returns -1. The flush is needed
			// before toString below, or bytes still held in the BufferedOutputStream would be
			// lost.
			for (int i = tempBufferedInputStream.read(buffer);; i = tempBufferedInputStream.read(buffer)) {
				if (i == -1) {
					tempBufferedInputStream.close();
					tempbBufferedOutputStream.flush();
					break;
				} else {
					tempbBufferedOutputStream.write(buffer, 0, i);
				}
			}

			JSONArray jsonArray = new JSONArray(tempOutputStream.toString());
			int len = jsonArray.length();

			for (int i = 0; i < len; i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				// A missing "type" gives 0, and the value is an index into RouteType.values(). So
				// 0 maps to TYPE_1, 1 maps to TYPE_2, and only 0 or 1 are in range.
				int type = jsonObject.optInt("type");
				String bundleName = jsonObject.optString("bundle");
				// A missing "uri" or "activity" throws JSONException, which stops loading at that
				// entry; routes added before it stay in the list.
				String uri = jsonObject.getString("uri");
				String activity = jsonObject.getString("activity");
				String method = jsonObject.optString("method");
				DeepLinkRoute route = new DeepLinkRoute(bundleName, uri, DeepLinkRoute.RouteType.values()[type], activity, method);
				routes.add(route);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Also returns 0 after an IOException or JSONException.
		return 0;
	}
}
