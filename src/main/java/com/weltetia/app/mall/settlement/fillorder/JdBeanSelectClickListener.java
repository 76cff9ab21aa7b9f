/*
 * Shows a single-choice list of amounts that the part builds from the order's minimum unit and
 * usable count. It preselects the amount now in use and hands confirmation to
 * JdBeanSelectConfirmListener. Nothing is shown when the order, its UsedJdbean or the option list
 * is missing or empty.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.FillOrderMtaUtils;
import com.weltetia.common.entity.UsedJdbean;
import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.DecimalFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;

// 使用京豆数量选择
class JdBeanSelectClickListener implements View.OnClickListener {
    final VirtualPayPartView part;

    JdBeanSelectClickListener(VirtualPayPartView part) {
        this.part = part;
    }

    @Override
    public void onClick(View view) {
        FillOrderMtaUtils.onClickEventWithPageId("Neworder_JDBeanQttyDown", "SettleAccounts_OrderNew");
        if (part.order == null) {
            return;
        }
        UsedJdbean usedJdbean = part.order.getCurrJdbean();
        if (usedJdbean == null) {
            return;    // 京豆空对象异常，无法显示京豆数量对话框，直接返回
        }
        double minUseUnit = usedJdbean.minUseUnit;
        double maxUseUnit = usedJdbean.getCanUseJdBeanCount();
        // The preselect loop below compares these option strings with whole-number text, so they
        // must be written the same way to match.
        ArrayList<String> jdCountList = part.buildAmountOptions(minUseUnit, maxUseUnit);
        if (jdCountList == null || jdCountList.isEmpty()) {
            // 金额选项有问题，无法弹出选项框
            return;
        }

        String title = part.context.getResources().getString(R.string.use_jd_count);
        String cancel = part.context.getResources().getString(R.string.cancel);
        String confirm = part.context.getResources().getString(R.string.can_use);
        JDCheckDialog checkDialog = JDDialogFactory.getInstance().createJdDialogWithStyle4(part.context, title, jdCountList, cancel, confirm);
        // 循环遍历选项items,与当前已选的京豆数量比较，找出默认选中的索引下标
        int length = jdCountList.size();
        for (int i = 0; i < length; i++) {
            // The current count is formatted with pattern #, so 300.0 becomes 300, and then
            // compared with each option. Only the first match is preselected, and none if nothing
            // matches.
            if (DecimalFormatUtils.format(usedJdbean.useJdBeanCount.doubleValue(), "#").equals(jdCountList.get(i))) {
                HashMap<Integer, String> defaultSelectMap = new HashMap<Integer, String>();
                defaultSelectMap.put(i, jdCountList.get(i));
                checkDialog.setDefaultSelectItem(defaultSelectMap);
                break;
            }
        }
        // 确认按钮监听事件
        checkDialog.setOnRightButtonClickListener(new JdBeanSelectConfirmListener(this, checkDialog));
        checkDialog.show();
    }
}
