/*
 * Clickable text span in MiaoShaDialogActivity. With exactly one id it opens that product's detail
 * page with source indexMiaoShaArea. With null, empty or several ids it opens target page 112,
 * passing the url under dmurl. The dialog finishes after either jump.
 */
package com.weltetia.app.mall.miaosha;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.entity.SourceEntity;

final class MiaoShaLinkSpan extends ClickableSpan {

    final MiaoShaDialogActivity activity;
    final long[] ids;
    final String url;

    MiaoShaLinkSpan(MiaoShaDialogActivity activity, long[] ids, String url) {
        this.activity = activity;
        this.ids = ids;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        if (null == ids || ids.length != 1) {
            Bundle bundle = new Bundle();
            bundle.putString("dmurl", url);
            JumpUtil.toTargetPage(activity, 112, bundle);
        } else {
            ProductNavigator.startProductDetail(activity, Long.valueOf(ids[0]), null,
                    new SourceEntity("indexMiaoShaArea", null));
        }
        activity.finish();
    }
}
