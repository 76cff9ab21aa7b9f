/*
 * Persists icon config records in the private "uni_icon_config" SharedPreferences file, one JSON
 * string per icon id, through a lazily created process-wide instance. initIcons replaces
 * everything and updateIcons merges. Download state is judged by whether the recorded path still
 * points at an existing file.
 */
package com.weltetia.common.unification.uniconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.jdsdk.JdSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 图标配置的本地记录：每个图标 id 对应一条 IconConfigModel（url 与下载后的文件路径），存于 SharedPreferences。
 */
class IconConfigStore {

	private static IconConfigStore instance;

	private IconConfigStore() {
	}

	public static synchronized IconConfigStore getInstance() {
		if (instance == null) {
			instance = new IconConfigStore();
		}
		return instance;
	}

	private SharedPreferences prefs() {
		return JdSdk.getInstance().getApplication().getSharedPreferences("uni_icon_config", Context.MODE_PRIVATE);
	}

	/** 首次保存：清空旧记录后写入全部图标 */
	public synchronized boolean initIcons(List<IconConfigModel> models) {
		// apply updates the in-memory preferences at once, so the getIcon calls inside updateIcons
		// find no old records and carry no paths over.
		prefs().edit().clear().apply();
		return updateIcons(models);
	}

	/** 更新：url 未变的图标保留已下载的文件路径 */
	public synchronized boolean updateIcons(List<IconConfigModel> models) {
		SharedPreferences.Editor editor = prefs().edit();
		for (IconConfigModel model : models) {
			IconConfigModel old = getIcon(model.id);
			// Example: stored {url u1, path /a.png} with incoming {url u1, empty path} keeps
			// /a.png. Incoming url u2 keeps its empty path, so it counts as not downloaded. Ids
			// absent from models stay in the file.
			if (old != null && TextUtils.equals(old.url, model.url) && TextUtils.isEmpty(model.path)) {
				model.path = old.path;
			}
			editor.putString(model.id, JDJSON.toJSONString(model));
		}
		// commit writes synchronously and returns whether the write was stored.
		return editor.commit();
	}

	public synchronized boolean saveIcon(IconConfigModel model) {
		if (model == null || TextUtils.isEmpty(model.id)) {
			return false;
		}
		return prefs().edit().putString(model.id, JDJSON.toJSONString(model)).commit();
	}

	public synchronized IconConfigModel getIcon(String id) {
		String json = id == null ? null : prefs().getString(id, null);
		return json == null ? null : JDJSON.parseObject(json, IconConfigModel.class);
	}

	public synchronized List<IconConfigModel> getAllIcons() {
		List<IconConfigModel> list = new ArrayList<IconConfigModel>();
		for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
			// Only string values are parsed; any other kind of value in the file is skipped.
			if (entry.getValue() instanceof String) {
				list.add(JDJSON.parseObject((String) entry.getValue(), IconConfigModel.class));
			}
		}
		return list;
	}

	/** 图标文件是否已在本地 */
	public static boolean isDownloaded(IconConfigModel model) {
		// A recorded path whose file has since been deleted counts as not downloaded.
		return model != null && !TextUtils.isEmpty(model.path) && new File(model.path).exists();
	}

	/**
	 * Returns true for an empty store.
	 */
	public synchronized boolean isAllDownloaded() {
		for (IconConfigModel model : getAllIcons()) {
			if (!isDownloaded(model)) {
				return false;
			}
		}
		return true;
	}
}
