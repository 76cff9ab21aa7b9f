/*
 * JdUseRuleListener posts this task through the activity once the rule request ends. It reads the
 * "jdUseRule" object from the response, turns it into display lines through getJdUseRuleList, and
 * shows them in a list dialog with a single acknowledge button.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.JDUseRule;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

final class JdUseRuleDialogTask implements Runnable {
    final JdUseRuleListener listener;
    final HttpGroup.HttpResponse response;

    JdUseRuleDialogTask(JdUseRuleListener listener, HttpGroup.HttpResponse response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
		try {
			JSONObjectProxy rs = response.getJSONObject();
			// A response without a JSON body shows nothing.
			if (rs != null) {
				JSONObjectProxy jo = rs.getJSONObject("jdUseRule");
				JDUseRule rule = new JDUseRule(jo);
				String title = listener.activity.getResources().getString(R.string.jdbean_use_rule);
				String rightButtonText = listener.activity.getResources().getString(R.string.i_know);
				List<String> ruleStrings = listener.activity.getJdUseRuleList(rule);
				// A null or empty rule list also shows no dialog; when a dialog does show,
				// touching outside it closes it.
				if(ruleStrings !=null && !ruleStrings.isEmpty()) {
					JDListDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(listener.activity, title, ruleStrings, rightButtonText);
					dialog.setCanceledOnTouchOutside(true);
					dialog.show();
						
				}
			}
		} catch (Exception e) {
			// Parsing or UI errors are printed and swallowed.
			e.printStackTrace();
		}
	}
}
