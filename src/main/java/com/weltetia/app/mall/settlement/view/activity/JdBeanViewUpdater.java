/*
 * Runnable that redraws the JD bean row from activity.currentOrder. With no bean record, or with
 * beans forbidden, it hides the row and turns bean use off. Otherwise it sets the checkbox from
 * the record. When getIsNewJDBeanRule() is 1 it shows the pay-info layout and calls
 * refreshNewJDBeanRule; for any other value it shows the pay-type layout and calls
 * updateJdbeanInfo.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.UsedJdbean;

final class JdBeanViewUpdater implements Runnable {
        final NewFillOrderActivity activity;

        JdBeanViewUpdater(NewFillOrderActivity activity) {
            this.activity = activity;
        }

        @Override
		public void run() {
			try {
				UsedJdbean currentJdbean = activity.currentOrder.getCurrJdbean();
				if (currentJdbean == null || activity.currentOrder.getForbidJdBean()) {
					activity.jdBeanLayout.setVisibility(View.GONE);
					activity.currentOrder.setIsUseJdBean(false);
					return;
				}
				activity.jdBeanLayout.setVisibility(View.VISIBLE);
				// A closed payment password turns bean use off on the order, but the checkbox
				// below still follows the bean record's own flag.
				if (!activity.currentOrder.getIsOpenPaymentPassword()) {
					activity.currentOrder.setIsUseJdBean(false);
				}
				activity.jdBeanName.setText(R.string.jing_dou_item_text);
				String jdbeanContent = currentJdbean.getJdbeanName();
				if (!TextUtils.isEmpty(jdbeanContent)) {
					activity.jdBeanContent.setText(jdbeanContent);
				}
				if (activity.currentOrder.getIsNewJDBeanRule() == 1) {
					activity.jdBeanCheckBox.setChecked(currentJdbean
							.getIsUseJdbean());
					// Under the new rule, a hidden checkbox is replaced by the rule explanation
					// text; the old rule always shows the checkbox and hides that text.
					if (currentJdbean.getIsShowJdbean()) {
						activity.jdBeanCheckBox.setVisibility(View.VISIBLE);
						activity.jdBeanNewRuleExplain.setVisibility(View.GONE);
					} else {
						activity.jdBeanCheckBox.setVisibility(View.GONE);
						activity.jdBeanNewRuleExplain.setVisibility(View.VISIBLE);
					}
					activity.payInfoLayout.setVisibility(View.VISIBLE);
					activity.payTypeLayout.setVisibility(View.GONE);
					activity.refreshNewJDBeanRule(currentJdbean);
				} else {
					activity.payInfoLayout.setVisibility(View.GONE);
					activity.payTypeLayout.setVisibility(View.VISIBLE);

					activity.jdBeanCheckBox.setChecked(currentJdbean
							.getIsUseJdbean());
					activity.jdBeanCheckBox.setVisibility(View.VISIBLE);
					activity.jdBeanNewRuleExplain.setVisibility(View.GONE);

					activity.updateJdbeanInfo(currentJdbean);
				}

			} catch (Exception e) {
				// Any exception, such as a null currentOrder, is printed and can leave the row
				// partly updated.
				e.printStackTrace();
			}
		}
    }
