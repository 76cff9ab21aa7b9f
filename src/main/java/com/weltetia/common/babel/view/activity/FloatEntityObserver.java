/*
 * Passes each update from a lifecycle Observer to BabelActivity. When an update carries a float
 * entity, the activity shows that entity as an XView.
 */
package com.weltetia.common.babel.view.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import com.weltetia.common.babelrn.entity.BabelNativeInfo;

/**
 * RN页面通知的浮层：以XView展示
 */
class FloatEntityObserver implements Observer<BabelNativeInfo> {
    final BabelActivity activity;

    FloatEntityObserver(BabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable BabelNativeInfo info) {
        // A null update, or one with no float entity, is ignored, so showFloatXView never receives
        // null.
        if (info != null && info.floatEntity != null) {
            activity.showFloatXView(info.floatEntity);
        }
    }
}
