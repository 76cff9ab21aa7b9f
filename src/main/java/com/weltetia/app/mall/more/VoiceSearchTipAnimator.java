/*
 * Animates the recognising tip by adding one dot per second and restarting the text after three
 * dots. It reposts itself on the layout's handler every 1000 ms. It stops only when removed from
 * the handler or when tip or mContext is null.
 */
package com.weltetia.app.mall.more;

import com.weltetia.app.mall.R;

class VoiceSearchTipAnimator implements Runnable {

    final VoiceSearchLayout voiceSearchLayout;

    VoiceSearchTipAnimator(VoiceSearchLayout voiceSearchLayout) {

        this.voiceSearchLayout = voiceSearchLayout;
    }

    @Override
    public void run() {

        if (this.voiceSearchLayout.tip == null || this.voiceSearchLayout.mContext == null) {
            return;
        }

        // Starting from the base text with n at 1, three runs add dots and raise n to 4; the
        // fourth run restores the base text and sets n back to 1.
        if (this.voiceSearchLayout.n > 3) {
            this.voiceSearchLayout.tip.setText(this.voiceSearchLayout.mContext.getResources().getString(R.string.voice_search_recogniting));
            this.voiceSearchLayout.n = 1;
        } else {
            CharSequence tipText = this.voiceSearchLayout.tip.getText();
            this.voiceSearchLayout.tip.setText(tipText + ".");
            this.voiceSearchLayout.n++;
        }

        this.voiceSearchLayout.handler.postDelayed(this, 1000);
    }
}
