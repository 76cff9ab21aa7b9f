/*
 * Opens a single-choice dialog that lists JD bean amounts built from the bean's minimum unit and
 * its usable count. It preselects the entry that matches the amount currently used and hands the
 * confirm button to JdCheckConfirmListener. Nothing opens when there is no order, no bean record,
 * or no options.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.UsedJdbean;
import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.PriceFormatUtil;

import java.util.ArrayList;
import java.util.HashMap;

final class JdBeanQuantityDownClickListener implements View.OnClickListener {
        final NewFillOrderActivity activity;

        JdBeanQuantityDownClickListener(NewFillOrderActivity activity) {
            this.activity = activity;
        }

        @Override
		public void onClick(View v) {
			// The click is recorded before the null checks, so it is logged even when no dialog
			// opens.
			activity.onClickEventWithPageId("Neworder_JDBeanQttyDown","SettleAccounts_OrderNew");
			// 对话框选用京豆数量
			if(activity.currentOrder == null){
			    return;
			}
			UsedJdbean bean = activity.currentOrder.getCurrJdbean();
			if(bean == null){
			    return;
			}
			double miniUnit = bean.getMinUseUnit();
			double count = bean.getCanUseJdBeanCount();
			ArrayList<String> optionalJdNums = activity.getPerfectJdBeanNumList(miniUnit, count);
			if(optionalJdNums == null ||optionalJdNums.isEmpty()){
				return;
			}
			String tittle = activity.getResources().getString(R.string.use_jd_count);
			String cancle = activity.getResources().getString(R.string.cancel);
			String canuse = activity.getResources().getString(R.string.can_use);
			JDCheckDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle4(activity, tittle, optionalJdNums, cancle, canuse);
			int size = optionalJdNums.size();
			for(int k = 0;k<size;k++){
			    // The current amount is formatted with the "#" pattern so it can be compared as
			    // text with the option strings; if no entry matches, the dialog opens without a
			    // default.
			    if(PriceFormatUtil.formatNumber(bean.getUseJdBeanCount(),"#").equals(optionalJdNums.get(k))){
			        HashMap<Integer,String> items = new HashMap<Integer, String>();
			        items.put(k, optionalJdNums.get(k));
			        dialog.setDefaultSelectItem(items);
			        // Only the first matching index is preselected.
			        break;
			    }
			}
			dialog.setOnRightButtonClickListener(new JdCheckConfirmListener(this,dialog));
			dialog.show();
		}
    }
