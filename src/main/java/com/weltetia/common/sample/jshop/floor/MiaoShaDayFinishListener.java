/*
 * Reacts to one of the day view's two countdowns running out. It updates the floor's state and
 * that tab's title, then gives the floor view the adapter callback again. The left timer always
 * marks state 0. The right timer marks 0 when the floor has a single entity and 1 otherwise.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.ui.JshopMiaoShaDayView;
import com.weltetia.corelib.utils.Log;

final class MiaoShaDayFinishListener implements JshopMiaoShaDayView.OnTimeFinishListener {
    final JshopMiaoShaFloor miaoShaFloor;

    MiaoShaDayFinishListener(JshopMiaoShaFloor miaoShaFloor){
        this.miaoShaFloor=miaoShaFloor;
    }

    @Override
    public final void onFinish(View v) {
        switch (v.getId()) {
            case R.id.left_time_view: {
                Log.d("JshopMiaoShaFloor", "left time finish!!");
                miaoShaFloor.markState(0);
                miaoShaFloor.dayView.setTitle(0, "已结束");
                break;
            }
            case R.id.right_time_view: {
                Log.d("JshopMiaoShaFloor", "right time finish!!");
                // With only one entity, the right tab shows entity 0, so state index 0 is the one
                // marked.
                if (miaoShaFloor.getEntityCount() == 1) {
                    miaoShaFloor.markState(0);
                    miaoShaFloor.dayView.setTitle(1, "已结束");
                } else {
                    miaoShaFloor.markState(1);
                    miaoShaFloor.dayView.setTitle(1, "已结束");
                }
                break;
            }
            default:
                break;
        }
        miaoShaFloor.floorView.setCallback(miaoShaFloor.adapterCallback);//设置数据回调
    }
}
