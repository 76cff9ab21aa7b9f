/*
 * Alarm receiver: removes the stored reminder named by the id extra, then opens the reminder
 * activity with the message and that single id.
 */
package com.weltetia.app.mall.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltetia.common.database.table.MiaoShaClockTable;

/**
 * 手机专享秒杀提醒的闹钟（开抢前 3 分钟）：这件商品的提醒用过即删，弹出秒杀闹钟提醒框。
 */
public class MobileChannelMiaoShaClockReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives -1, which is still deleted and forwarded.
        long id = intent.getLongExtra("id", -1L);
        // A failed delete is only printed; the prompt opens anyway.
        try {
            MiaoShaClockTable.delete(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent prompt = new Intent(context, MobileChannelMiaoShaClockActivity.class);
        // A receiver's context has no activity task, so NEW_TASK is needed to start one.
        prompt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        prompt.putExtra("msg", intent.getStringExtra("msg"));
        // list holds that one id as a string, and size says 1.
        prompt.putExtra("list", new String[]{String.valueOf(id)});
        prompt.putExtra("size", 1);
        context.startActivity(prompt);
    }
}
