/*
 * Handles the response to the use-rule query. It reads the "jdUseRule" object, turns its title and
 * content lists into dialog rows through the part, and posts a ShowUseRuleDialogTask to the
 * activity to show them. Error and ready callbacks do nothing, and any exception while parsing is
 * only printed in debug builds.
 */
package com.weltetia.app.mall.settlement.fillorder;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.JDUseRule;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

class JdUseRuleListener implements HttpGroup.OnCommonListener {

	final VirtualPayPartView part;

	JdUseRuleListener(VirtualPayPartView part) {
		this.part = part;
	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		try {
			JSONObjectProxy result = httpResponse.getJSONObject();
			// Rows are built only with a non-null context, and posted only when that context is a
			// BaseActivity; otherwise they are dropped.
			if (result != null && part.context != null) {
				JSONObjectProxy jsonObject = result.getJSONObject("jdUseRule");
				JDUseRule jdUseRule = new JDUseRule(jsonObject);
				final List<ListDialogEntity> itemlist = part.buildRuleEntities(jdUseRule);
				if (part.context instanceof BaseActivity) {
					((BaseActivity) part.context).post(new ShowUseRuleDialogTask(this, itemlist));
				}
			}
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(HttpError httpError) {
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
	}
}
