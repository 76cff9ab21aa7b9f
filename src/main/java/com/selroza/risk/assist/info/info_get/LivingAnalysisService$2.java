/*
 * Adapts a LorasHttpCallback to the C2ULAICallback of collectAndUpLivingAnalysisInfo: a failure in
 * the calling thread becomes 999, a failure in the network thread 902, and success 0 with the
 * result body.
 */
package com.selroza.risk.assist.info.info_get;

import com.selroza.risk.util.httputil.LorasHttpCallback;

class LivingAnalysisService$2 implements LorasHttpCallback {
    final LivingAnalysisService this$0;
    final LivingAnalysisService.C2ULAICallback val$callback;

    LivingAnalysisService$2(LivingAnalysisService this$0, LivingAnalysisService.C2ULAICallback c2ULAICallback) {
        this.this$0 = this$0;
        this.val$callback = c2ULAICallback;
    }

    /**
     * The HTTP code and message are dropped; the caller sees only the fixed code and an empty
     * string.
     */
    public void onFailInCurentThread(int responseCode, String responseMessage) {
        this.val$callback.onFinish(999, "");
    }

    public void onFailInNetThread(int responseCode, String responseMessage) {
        this.val$callback.onFinish(902, "");
    }

    public void onSuccess(String result) {
        this.val$callback.onFinish(0, result);
    }
}
