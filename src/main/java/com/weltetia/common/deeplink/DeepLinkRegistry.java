/*
 * Keeps a single list of deep-link entries, built from the deeplinkMain.json asset on the first
 * lookup. A lookup returns the first entry whose matches accepts the URI, so the order in the file
 * sets the priority. Loading reads the whole asset into memory, parses it as a JSON array and
 * turns each object into an entry.
 */
package com.weltetia.common.deeplink;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内部deeplink入口类
 */
public class DeepLinkRegistry {

	private static DeepLinkRegistry instance;

	private ArrayList<DeepLinkEntry> entries;

	public static DeepLinkRegistry getInstance() {
		if (instance == null) instance = new DeepLinkRegistry();
		return instance;
	}

	private void loadDefaultConfig() {
		entries = new ArrayList<>();
		loadEntries("deeplinkMain.json");
	}

	public DeepLinkEntry findEntry(String uri) {
		// entries is set to a new list before loading, so a failed load is never retried and later
		// lookups search only the entries added before the failure.
		if (entries == null) loadDefaultConfig();
		if (entries != null) {
			for (DeepLinkEntry entry : entries) {
				if (entry.matches(uri)) {
					return entry;
				}
            }
		} else if (Log.D) {
			Log.e("deeplink", "deeplink did not init !");
		}
		return null;
	}

	private int loadEntries(String file) {
		try {
			InputStream stream = JdSdk.getInstance().getApplicationContext().getAssets().open(file);
			if (stream == null) {
				return -1;
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			BufferedOutputStream os = new BufferedOutputStream(baos);
			BufferedInputStream is = new BufferedInputStream(stream);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = is.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
			is.close();
			os.flush();
			// toString decodes the bytes with the platform default charset.
			JSONArray array = new JSONArray(baos.toString());
			int N = array.length();
			for (int i = 0; i < N; ++i) {
				JSONObject obj = (JSONObject) array.get(i);
				// type is an index into LinkType's declaration order. A missing type reads as 0,
				// the first constant, and an index past the last constant throws an exception that
				// these catch blocks do not handle.
				int type = obj.optInt("type");
				String bundle = obj.optString("bundle");
				// getString throws JSONException when uri or activity is missing, which stops
				// parsing the rest of the file but keeps the entries already added.
				String uriString = obj.getString("uri");
				String activity = obj.getString("activity");
				String method = obj.optString("method");
				DeepLinkEntry entry = new DeepLinkEntry(bundle, uriString, DeepLinkEntry.LinkType.values()[type],
						activity, method);
				entries.add(entry);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Returns 0 even after a caught exception; only a null stream gives -1, and
		// loadDefaultConfig ignores the result.
		return 0;
	}

}
