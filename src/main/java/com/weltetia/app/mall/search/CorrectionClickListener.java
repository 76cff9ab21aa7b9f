/*
 * Click handler that opens CorrectionActivity from a CPProductListActivity. It passes on the
 * "imgPath" and "resultList" string extras from the intent that started that activity, without
 * changing them.
 */
package com.weltetia.app.mall.search;

import android.content.Intent;
import android.view.View;

/**
 * 描述：去修正页按钮的监听
 */
final class CorrectionClickListener implements View.OnClickListener {
    final CPProductListActivity activity;

    CorrectionClickListener(CPProductListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, CorrectionActivity.class);
        intent.putExtra("imgPath", activity.getIntent().getStringExtra("imgPath"));
        intent.putExtra("resultList", activity.getIntent().getStringExtra("resultList"));
        activity.startActivity(intent);
    }
}
