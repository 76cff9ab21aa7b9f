/*
 * Ends voice search with the recognised text. When needReturn is set, the text goes back to the
 * caller as the voiceResult extra with RESULT_OK; otherwise the product list opens for that text.
 * The activity finishes in both cases.
 */
package com.weltetia.app.mall.more;

import android.app.Activity;
import android.content.Intent;

class VoiceSearchResultHandler implements VoiceSearchLayout.VoiceSearchResultListener {

    final VoiceSearchActivity voiceSearchActivity;

    VoiceSearchResultHandler(VoiceSearchActivity voiceSearchActivity) {

        this.voiceSearchActivity = voiceSearchActivity;
    }

    @Override
    public void onTextResult(String result) {
        if (this.voiceSearchActivity.needReturn) {
            Intent i = new Intent();
            i.putExtra("voiceResult", result);
            this.voiceSearchActivity.setResult(Activity.RESULT_OK, i);
        } else {
            VoiceSearchActivity.toProductList(this.voiceSearchActivity, result, false, false, null, null);
        }

        this.voiceSearchActivity.finish();
    }
}
