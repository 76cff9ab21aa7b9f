/*
 * A thread that names itself KillSelfManager and then calls BaseFrameUtil.killStageNoUI.
 */
package com.weltetia.common.broadcastReceiver;

import com.weltetia.common.BaseFrameUtil;

/**
 * 杀死进程线程
 * 
 */
final class KillSelfThread extends Thread {

    @Override
    public final void run() {
        setName("KillSelfManager");
        BaseFrameUtil.killStageNoUI();
    }
}
