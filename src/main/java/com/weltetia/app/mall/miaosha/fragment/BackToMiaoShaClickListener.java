/*
 * Handles a click by opening MiaoShaActivity, tagged with the extra "from" set to "miaosha_inner",
 * and then finishing the fragment's host activity, so pressing Back from the new screen does not
 * return to this one.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.miaosha.activity.MiaoShaActivity;

class BackToMiaoShaClickListener implements View.OnClickListener {
    final MiaoShaNewBrandInnerFragment fragment;

    BackToMiaoShaClickListener(MiaoShaNewBrandInnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.thisActivity, MiaoShaActivity.class);
        intent.putExtra("from", "miaosha_inner");
        fragment.startActivity(intent);
        fragment.thisActivity.finish();
    }
}
