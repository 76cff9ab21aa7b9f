/*
 * Stores a feature-wizard configuration fetched over HTTP. A non-empty body that parses to a
 * FeatureWizardEntity is saved both to the "newFeatureWizard" preference and to
 * FeatureWizard.json. Errors, progress and start events are ignored.
 */
package com.weltetia.app.mall.utils;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.FeatureWizardEntity;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.FileService;
import com.weltetia.common.utils.HttpGroup;

final class FeatureWizardListener implements HttpGroup.CustomOnAllListener {
    final UpdateInitialization updateInitialization;

	FeatureWizardListener(UpdateInitialization paramUpdateInitialization) {
		this.updateInitialization = paramUpdateInitialization;
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse  httpResponse) {
		String str = httpResponse.getJSONObject().toString();
		if ((str != null) && (!TextUtils.isEmpty(str)) && ((FeatureWizardEntity) JDJSON.parseObject(str, FeatureWizardEntity.class) != null)) {
			CommonUtil.putStringToPreference("newFeatureWizard", str);
			FileService.Directory localDirectory = FileService.getDirectory(5);
			// sendCommonData runs only if the directory exists and the write reports success; the
			// preference copy is kept even when the file write fails.
			if ((localDirectory != null) && (FileService.saveToSDCardWithType(localDirectory, "FeatureWizard.json", str.getBytes(), 4))) {
				updateInitialization.sendCommonData();
			}
		}
	}

	@Override
	public final void onError(  HttpGroup.HttpError exception) {
	}

	@Override
	public final void onProgress(int paramInt1, int paramInt2) {
	}

	@Override
	public final void onStart() {
	}
}
