/*
 * Applies the server's reply to a reminder subscribe or cancel request, using the request data
 * held by the SubscribeListener. Only an optCode of "10000" leads to changes. On that path, the
 * status of the owner and the item, the button's text, background and text colour, and the local
 * reminder are set to match the request, and a centered toast shows optMsg or a default string.
 * Because it changes views and shows toasts, it must run on the UI thread.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class MiaoShaReminderTask implements Runnable {
    final SubscribeListener adapter;
    final HttpGroup.HttpResponse response;

    MiaoShaReminderTask(SubscribeListener paramSubscribeListener, HttpGroup.HttpResponse paramHttpResponse) {
        adapter = paramSubscribeListener;
        response = paramHttpResponse;
    }

    @Override
    public final void run() {
        // A null reply object would throw NullPointerException here. The fields are read with opt
        // methods, so a missing field yields an empty string or a null array instead of an
        // exception.
        JSONObject localJSONObject = response.getJSONObject();
        String optCode = localJSONObject.optString("optCode");
        String optMsg = localJSONObject.optString("optMsg");
        JSONArray resultArray = localJSONObject.optJSONArray("result");
        String hintMsg = "";
        if ("10000".equals(optCode)) {
            // subscribed false means this reply answers a cancel request. The local reminder for
            // the shop and start time is removed only when the result array has entries; otherwise
            // only a log line is written.
            if (!adapter.request.subscribed) {
                if ((resultArray != null) && (resultArray.length() > 0)) {
                    JDReminderUtils.cancelReminder(JDReminderUtils.Type.SHOP, adapter.request.item.getShopId(), adapter.request.item.getStartTime());
                } else {
                    Log.d("JshopMiaoShaFloorAdapter", "取消提醒，非同一时刻的最后一条！");
                }
                // An empty optMsg falls back to the jshop_ms_cancle_reminder string.
                hintMsg = TextUtils.isEmpty(optMsg) ? adapter.request.owner.floorAdapter.mContext.getString(R.string.jshop_ms_cancle_reminder) : optMsg;
                ToastUtils.showToastInCenter(adapter.request.owner.floorAdapter.mContext, (byte) 2, hintMsg, Toast.LENGTH_SHORT);
                // Status 11002 goes to both the owner and the item's info. The button is restyled
                // with the reminder text and selector only when the request's view is a Button.
                adapter.request.owner.status = 11002;
                adapter.request.item.info.setStatus(11002);
                if ((adapter.request.view instanceof android.widget.Button)) {
                    ((android.widget.Button) adapter.request.view).setText(adapter.request.owner.floorAdapter.mContext.getString(R.string.jshop_ms_btn_reminder));
                    ((android.widget.Button) adapter.request.view).setBackgroundDrawable(adapter.request.owner.floorAdapter.mContext.getResources().getDrawable(R.drawable.jshop_seckill_butn_remind_selector));
                    ((android.widget.Button) adapter.request.view).setTextColor(adapter.request.owner.floorAdapter.mContext.getResources().getColor(com.weltetia.common.R.color.white));
                }
                Log.d("JshopMiaoShaFloorAdapter", "取消订阅");
            } else {
                // The subscribe path sets 11003 and restyles the button before setting the local
                // reminder. The toast shows only when setReminder returns true, but the status
                // stays 11003 either way.
                adapter.request.owner.status = 11003;
                adapter.request.item.info.setStatus(11003);
                if ((adapter.request.view instanceof android.widget.Button)) {
                    ((android.widget.Button) adapter.request.view).setText(adapter.request.owner.floorAdapter.mContext.getString(R.string.jshop_ms_btn_set_reminder));
                    ((android.widget.Button) adapter.request.view).setBackgroundDrawable(adapter.request.owner.floorAdapter.mContext.getResources().getDrawable(R.drawable.jshop_seckill_butn_remind_cencel_selector));
                    ((android.widget.Button) adapter.request.view).setTextColor(adapter.request.owner.floorAdapter.mContext.getResources().getColor(R.color.jshop_ms_remind_txt));
                }

                hintMsg = TextUtils.isEmpty(optMsg) ? adapter.request.owner.floorAdapter.mContext.getString(R.string.jshop_ms_reminder_success) : optMsg;
                boolean bool = JDReminderUtils.setReminder(JDReminderUtils.Type.SHOP, adapter.request.item.getShopId(), adapter.request.owner.floorAdapter.mJshopName, adapter.request.item.getStartTime());
                if (bool) {
                    ToastUtils.showToastInCenter(adapter.request.owner.floorAdapter.mContext, (byte) 2, hintMsg, Toast.LENGTH_SHORT);
                }
                Log.d("JshopMiaoShaFloorAdapter", "订阅数据！");
            }
        } else {
            // Any other optCode changes nothing and only shows a toast naming the failed
            // operation, with type 1 instead of the 2 used on the other paths.
            hintMsg = (!adapter.request.subscribed) ? "取消提醒失败" : "订阅失败";
            ToastUtils.showToastInCenter(adapter.request.owner.floorAdapter.mContext, (byte) 1, hintMsg, Toast.LENGTH_SHORT);
            Log.d("JshopMiaoShaFloorAdapter", "操作失败！");
        }
    }
}
