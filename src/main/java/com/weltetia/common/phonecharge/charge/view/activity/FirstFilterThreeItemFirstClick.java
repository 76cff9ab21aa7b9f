package com.weltetia.common.phonecharge.charge.view.activity;

import android.view.View;
import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.charge.engin.entity.PczConfig;
import com.weltetia.common.phonecharge.charge.presenter.ChargePresenter;
import com.weltetia.common.phonecharge.charge.presenter.navigator.ChargeNavigator;
import java.util.List;

/**
 * A tab of the charge page: the first shows the phone and data-pack tabs, the second the QQ and game
 * tabs; a further tab (the fuel card) opens its page.
 */
final class FirstFilterThreeItemFirstClick implements View.OnClickListener {
    final ChargeActivity activity;
    final int index;
    final List<PczConfig.TabListBean> tabList;

    FirstFilterThreeItemFirstClick(ChargeActivity activity, int index, List<PczConfig.TabListBean> tabList) {
        this.activity = activity;
        this.index = index;
        this.tabList = tabList;
    }

    public void onClick(View view) {
        activity.reportTabClick(index);
        if (index > 1) {
            ((ChargeNavigator) activity.getNavigator()).openHelp(tabList.get(index).url, -1);
            return;
        }
        activity.moveTabShadow(index);
        activity.refreshTabStyles(index);
        activity.chargeType = index == 0 ? 0 : 2;
        ((ChargePresenter) activity.getPresenter()).setChargeType(activity.chargeType);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, index == 0 ? activity.phoneFlowFragment : activity.qqGameFragment)
                .commitAllowingStateLoss();
    }
}
