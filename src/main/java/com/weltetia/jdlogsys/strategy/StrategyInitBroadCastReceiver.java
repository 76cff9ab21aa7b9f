/*
 * Forwards the text in the "STRATEGY_FINISH_CONTENT" extra of each "STRATEGY_FINISH_ACTION"
 * broadcast to the JDLogSys instance given to the constructor, which then either initializes or
 * updates its strategy model. Broadcasts with other actions are ignored, and so are broadcasts
 * that arrive while the manager is null.
 */
package com.weltetia.jdlogsys.strategy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltetia.jdlogsys.JDLogSys;
import com.weltetia.jdlogsys.util.ProcessUtils;

/**
 * 结束广播
 */
public class StrategyInitBroadCastReceiver extends BroadcastReceiver {


    public static final String TAG = StrategyInitBroadCastReceiver.class.getSimpleName();
    private static final String PROCESS_NAME = ProcessUtils.getProcessName(android.os.Process.myPid());

    private JDLogSys strategyManager ;

    public StrategyInitBroadCastReceiver(JDLogSys strategyManager){
      this.strategyManager = strategyManager ;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (action.equals("STRATEGY_FINISH_ACTION")){
            if (strategyManager != null) {
               // The first broadcast initializes the strategy. Once hasStrategyModel reports true, later
               // broadcasts update it instead.
               if(strategyManager.hasStrategyModel()) {
                   // getStringExtra returns null when the extra is absent, and that null is passed
                   // on unchanged to the update or init call.
                   strategyManager.updateLogStrategyModel(intent.getStringExtra("STRATEGY_FINISH_CONTENT"));
               }
               else{
                   strategyManager.initLogStrategyModel(intent.getStringExtra("STRATEGY_FINISH_CONTENT"));
               }
            }
        }

    }
}
