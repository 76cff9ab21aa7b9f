/*
 * Continuation step that stores the previous task's Boolean connectivity result in the shared
 * NetDiagnosis state. When connected and not cancelled, it sends a message with what 3 and arg1 3,
 * completes the diagnosis and returns null. Otherwise it runs the access$6700 ping helper over
 * otherUrls and returns that list to the following step.
 */
package com.weltetia.lib.netdiagnosis;

import com.weltetia.corelib.utils.Log;

import java.util.List;

/*
 * 检测网络是否连接，已连接跳过检测，未连接执行ping检测
 */
final class ConnectionCheckTask implements a.c_2
{
    final NetDiagnosis diagnosis;

    ConnectionCheckTask(NetDiagnosis diagnosis)
    {
        this.diagnosis = diagnosis;
    }

    @Override
    public final Object then(a.d task)
            throws Exception
    {
        if (Log.D)
            Log.d("net-re", "task 2");
        NetDiagnosis.access$6900(this.diagnosis, false);
        List list;
        // Cancellation takes priority over the task result: connected is forced to false and null
        // is passed on.
        if (this.diagnosis.cancellationToken.isCancelled())
        {
            this.diagnosis.connected = false;
            list = null;
        }
        else
        {
            this.diagnosis.connected = ((Boolean)task.getResult()).booleanValue();
            if ((this.diagnosis.connected) && (!this.diagnosis.cancellationToken.isCancelled()))
            {
                this.diagnosis.message = this.diagnosis.handler.obtainMessage(3);
                this.diagnosis.message.arg1 = 3;
                this.diagnosis.handler.sendMessage(this.diagnosis.message);
                this.diagnosis.completion.complete();
                list = null;
            }
            else
            {
                list = NetDiagnosis.access$6700(this.diagnosis, NetDiagnosis.otherUrls, 4, this.diagnosis.cancellationToken, this.diagnosis.handler);
            }
        }
        return list;
    }
}
