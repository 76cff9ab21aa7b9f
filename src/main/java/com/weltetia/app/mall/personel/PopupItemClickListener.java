/*
 * Handles a tap in the supplementary-info popup grid. The dialog is hidden first; then the tapped
 * HomeConfig either gets a toast, when the horizontal adapter reports its functionId as addable,
 * or is opened through HomeJumpHelper.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.info.presenter.adapter.PopupGridAdapter;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.List;

/**
 * 补充信息弹窗的一项：关弹窗；可添加的项只提示，其余打开对应页面（回来后重新取配置）
 */
final class PopupItemClickListener implements PopupGridAdapter.OnGridItemClickListener {

    final PersonalInfoActivity activity;

    PopupItemClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGridItemClick(View view, List<HomeConfig> data, int position) {
        // This runs before the bounds check, so a tap on a missing or null item still closes the
        // dialog.
        activity.hideDialog();
        if (data == null || position < 0 || position >= data.size() || data.get(position) == null) {
            return;
        }
        HomeConfig item = data.get(position);
        if (activity.horAdapter.isAddable(item.functionId)) {
            ToastUtils.shortToast(activity.archiveContent);
        } else {
            // Only this branch flags a reload; the addable toast keeps the current config.
            activity.needsReload = true;
            HomeJumpHelper.handleHomeConfigWithIndex(activity, item, position);
        }
    }
}
