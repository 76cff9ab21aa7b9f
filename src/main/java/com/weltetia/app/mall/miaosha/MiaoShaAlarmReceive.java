/*
 * Handles two kinds of broadcast: an app alarm action and device boot. For the alarm, it checks
 * that the sent item id is in MS_AlarmTable, collects every stored item for the same millis,
 * copies them into the intent and may open MiaoShaDialogActivity. For boot, it starts
 * MiaoShaAlarmService with a flag extra. Both are skipped while the "beforeInitTip" config is on
 * and the "hasInitTip" preference is still false.
 */
package com.weltetia.app.mall.miaosha;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.database.table.MS_AlarmTable;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;

import java.util.LinkedHashMap;

public class MiaoShaAlarmReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(Log.D){
        	Log.d("MiaoShaAlarmReceive", " -->> onReceive()");
        }
        
        // 初始化提醒未处理完之前不处理广播
        boolean beforeInitTip = Configuration.getBooleanProperty("beforeInitTip");
        boolean hasInitTip = CommonUtil.getJdSharedPreferences().getBoolean("hasInitTip", false);
        if(beforeInitTip && !hasInitTip){
        	return;
        }
        
        // Built up front but used only in the boot branch.
        Intent mbgIntent=new Intent(context, MiaoShaAlarmService.class);
        String action=intent.getAction();
        if(!TextUtils.isEmpty(action) && action.equals("com.weltetia.app.mall.panicbuying")){
            /**
             * 秒杀定时器广播
             */
            if(Log.D){
                Log.d("MiaoShaAlarmReceive", " -->> 接收到秒杀闹钟定时广播");
            }
            try {
                // id defaults to 0. An intent without extras throws here, and the catch below
                // swallows it.
                long id = intent.getExtras().getLong("id", 0);
                long millis=intent.getExtras().getLong("millis");
                String startTime = intent.getExtras().getString("startTime");
                Log.d("MiaoShaAlarmReceive", "收到广播intent:millis--->"+millis+"    id---->"+id);
                // An id that is not stored is only logged.
                if(!MS_AlarmTable.isExists(id)){
                    if(Log.D){
                        System.out.println("定时闹钟列表中不包含该商品Id："+id+";");
                    }
                }else{
                    // LinkedHashMap keeps insertion order, so the loop fills the arrays in step:
                    // cont[i] is the value for ids[i].
                    LinkedHashMap<Long, String> map = MS_AlarmTable.getMap(millis);
                    Log.d("MiaoShaAlarmReceive", "符合秒杀时间的商品:"+map.toString());
                    long[] ids = new long[map.keySet().size()];
                    if(map.size() > 0){
                        int i = 0;
                        String[] cont = new String[map.size()];
                        for (long key : map.keySet()) {
                            String value = map.get(key);
                            cont[i] = value;
                            
							ids[i] = key;
							i++;
                        }

                        
                        // Added to the incoming intent, so putExtras below copies them along with
                        // the original id, millis and startTime.
                        intent.putExtra("list", cont); 
                        intent.putExtra("size", map.size());
                        intent.putExtra("skuId", ids);
                        intent.putExtra("startTime",startTime);
                    }

                    // Only the alarm whose id is last in map order opens the dialog. With stored
                    // ids 101 and 102, the alarm for 101 does nothing and the one for 102 shows
                    // both. An empty map makes ids empty, and indexing it throws into the catch,
                    // so no dialog appears.
                    if(id == ids[ids.length - 1]){
                        //弹出提示框
                        Intent intent1 = new Intent(context,MiaoShaDialogActivity.class);   
                        intent1.setAction(action);
                        intent1.putExtras(intent.getExtras());
                        // NEW_TASK is needed to start an activity from a receiver's non-activity
                        // context.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK); 
                        context.startActivity(intent1);
                        if(Log.D){
                            System.out.println("定时闹钟启动提示框");
                        }
                    }
                }

                
            } catch (Exception e) {
                if(Log.D){
                    e.printStackTrace();
                }
            }
        }else if(!TextUtils.isEmpty(action) && action.equals("android.intent.action.BOOT_COMPLETED")){
            /**
             * 接收系统开机广播
             */
            if(Log.D){
                Log.d("MiaoShaAlarmReceive", " -->> 接收到设备重启广播");
            }
            try {
                // The boot action and a true "text_boot_completed" flag are passed to the service.
                mbgIntent.setAction(action);
                mbgIntent.putExtra("text_boot_completed", true);
                context.startService(mbgIntent);
            } catch (Exception e) {
                if(Log.D){
                    e.printStackTrace();
                }
            }
        }
    }

}
