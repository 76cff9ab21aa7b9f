/*
 * Lazily created process-wide entry point for the unified icon config. requestData starts a config
 * request through IconConfigLoader, with a ConfigFetchHandler bound to this controller.
 * download4NotFinish and the two readers work only from the records in IconConfigStore.
 */
package com.weltetia.common.unification.uniconfig;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 统一图标配置：requestData 拉取 widget 配置（ConfigFetchHandler 保存并下载新图标），
 * download4NotFinish 补下载未完成的图标，getBitmap / getIconPath4DraweeView 读取已下载的图标文件。
 */
public class UnIconConfigController {

	private static UnIconConfigController controller;

	private UnIconConfigController() {
	}

	public static synchronized UnIconConfigController getController() {
		if (controller == null) {
			controller = new UnIconConfigController();
		}
		return controller;
	}

	public void requestData() {
		IconConfigLoader.getInstance().requestConfig(new ConfigFetchHandler(this));
	}

	/** 配置版本未变时，补下载本地还没有文件的图标 */
	public void download4NotFinish() {
		// One recorder instance is shared by every download started in this pass.
		DownloadVersionRecorder callback = new DownloadVersionRecorder();
		for (IconConfigModel model : IconConfigStore.getInstance().getAllIcons()) {
			if (!IconConfigStore.isDownloaded(model)) {
				IconConfigLoader.getInstance().downloadIcon(model, callback);
			}
		}
	}

	/** 已下载的图标，没有时返回 null */
	public Bitmap getBitmap(String id, BitmapFactory.Options opt) {
		IconConfigModel model = IconConfigStore.getInstance().getIcon(id);
		// Returns null when there is no record, no path or no file on disk; decodeFile can also
		// return null for an unreadable image.
		return IconConfigStore.isDownloaded(model) ? BitmapFactory.decodeFile(model.path, opt) : null;
	}

	/** 供 SimpleDraweeView 使用的本地图标地址，没有时返回 null */
	public String getIconPath4DraweeView(String id) {
		IconConfigModel model = IconConfigStore.getInstance().getIcon(id);
		return IconConfigStore.isDownloaded(model) ? "file://" + model.path : null;
	}
}
