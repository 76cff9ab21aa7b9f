/*
 * Passes the stored recognitionResult to the callback unless no callback is set or the result was
 * cancelled, and only then clears isPreSearch.
 */
package com.weltetia.app.mall.more;

class VoiceSearchResultDispatcher implements Runnable {

    final VoiceSearchLayout voiceSearchLayout;

    VoiceSearchResultDispatcher(VoiceSearchLayout voiceSearchLayout) {

        this.voiceSearchLayout = voiceSearchLayout;
    }

    @Override
    public void run() {

        if (voiceSearchLayout.callback != null && !voiceSearchLayout.isCancleResult) {

            this.voiceSearchLayout.callback.onTextResult(this.voiceSearchLayout.recognitionResult);
            this.voiceSearchLayout.isPreSearch = false;
        }
    }
}
