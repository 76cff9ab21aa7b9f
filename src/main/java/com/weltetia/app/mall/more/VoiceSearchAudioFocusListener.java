/*
 * Gives up audio focus for good once the system reports a permanent loss; transient losses are
 * ignored. Abandoning uses the activity's audioFocusChangeListener, which must be the same
 * instance that requested focus.
 */
package com.weltetia.app.mall.more;

import android.media.AudioManager;

class VoiceSearchAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final VoiceSearchActivity voiceSearchActivity;

    VoiceSearchAudioFocusListener(VoiceSearchActivity voiceSearchActivity) {

        this.voiceSearchActivity = voiceSearchActivity;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            if (this.voiceSearchActivity.audioManager != null) {
                this.voiceSearchActivity.audioManager.abandonAudioFocus(this.voiceSearchActivity.audioFocusChangeListener);
            }
        }
    }
}
