/*
 * Fetches a business's product-detail skin config, caches the raw response JSON in a file and
 * posts the parsed skinConfig on the EventBus under "detail_change_skin_key". setParams must run
 * before getRequest, whose setting routes the reply to this object's onEnd. Errors and empty
 * replies leave both the cache and the view untouched.
 */
package com.weltetia.app.mall.productdetail.request;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.productdetail.entity.PDConfigurationEntity;
import com.weltetia.app.mall.productdetail.event.DetailEvent;
import com.weltetia.common.utils.HttpGroup;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 取业务的商详皮肤配置（pdSkinConfig），存入皮肤缓存文件后以 "detail_change_skin_key" 交给换肤视图
 */
public class SkinDownloadTask implements HttpGroup.OnCommonListener {

	String businessName;
	File skinFile;

	/** filesDir 为缓存文件所在目录，不存在时建立 */
	public void setParams(String businessName, File skinFile, File filesDir) {
		this.businessName = businessName;
		this.skinFile = skinFile;
		filesDir.mkdirs();
	}

	public HttpGroup.HttpSetting getRequest() {
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setFunctionId("pdSkinConfig");
		setting.putJsonParam("businessName", businessName);
		setting.setEffect(0);
		setting.setListener(this);
		return setting;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		if (response.getJSONObject() == null) {
			return;
		}
		// The whole response, not only skinConfig, is written to the cache file.
		String json = response.getJSONObject().toString();
		PDConfigurationEntity entity = JDJSON.parseObject(json, PDConfigurationEntity.class);
		if (entity == null || entity.config == null || entity.config.skinConfig == null) {
			return;
		}
		try (FileOutputStream out = new FileOutputStream(skinFile)) {
			out.write(json.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			// A partly written file is removed, yet the event below is still posted from the
			// parsed entity.
			skinFile.delete();
		}
		EventBus.getDefault().post(new DetailEvent("detail_change_skin_key", null, entity.config.skinConfig));
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
	}
}
