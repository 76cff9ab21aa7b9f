package com.weltetia.app.mall.miaosha;

import android.view.View;

import com.weltetia.app.mall.miaosha.model.entity.MiaoShaTitleDorpdownItemEntity;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Runs the title item carried by the tapped view's tag: type 0 shares the page, type 1 opens the
 * secret page at secretKey.
 */
final class TitleIconClickListener implements View.OnClickListener {
    final MiaoShaWithMyConcernTitleActivity activity;

    TitleIconClickListener(MiaoShaWithMyConcernTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MiaoShaTitleDorpdownItemEntity item = (MiaoShaTitleDorpdownItemEntity) v.getTag();
        if (item.type == 0) {
            ShareUtil.showShareDialog(activity, activity.shareInfo, activity.shareCallback);
            JDMtaUtils.onClickWithPageId(activity, item.eventId, activity.getClass().getName(), item.pageId);
        } else if (item.type == 1) {
            CommonBridge.goToMWithUrl(activity, activity.secretKey);
        }
    }
}
