/*
 * Runs after recording stops, converting the raw PCM according to VoiceConfig.audioFormat and then
 * running the caller's runnable. For "wav" and "ogg" it writes the WAV and deletes the PCM; for
 * "ogg" it then encodes the WAV with SpeexTool.speekEncode and deletes the WAV. Any other value
 * leaves the PCM in place. An exception reports a VoiceError and skips the runnable.
 */
package com.jd.voice.jdvoicesdk.audio;

import com.jd.voice.jdvoicesdk.VoiceConfig;
import com.jd.voice.jdvoicesdk.model.VoiceError;
import com.jd.voice.jdvoicesdk.util.SpeexTool;

import java.io.File;

class ConvertTask implements Runnable {
    final AudioRecordThread audioThread;
    private final Runnable runnable;

    ConvertTask(AudioRecordThread thread,Runnable runnable) {
        this.audioThread = thread;
        this.runnable=runnable;
    }

    public void run() {
        try {
            if(VoiceConfig.audioFormat.equals("wav")||VoiceConfig.audioFormat.equals("ogg")){
                // pcmToWav reports its own I/O errors, so those do not stop the deletions or the
                // runnable.
                audioThread.pcmToWav(audioThread.pcmPath,audioThread.wavPath);
                File file = new File(audioThread.pcmPath);
                if (file.exists()) {
                    file.delete();
                }
            }
            if(VoiceConfig.audioFormat.equals("ogg")){
                SpeexTool.speekEncode(audioThread.wavPath);
                File file = new File(audioThread.wavPath);
                if (file.exists()) {
                    file.delete();
                }
            }
            runnable.run();
        }catch (Exception e){
            if(audioThread.errorCallback!=null){
                VoiceError error=new VoiceError(0,"文件转化失败");
                audioThread.errorCallback.onError(error);
            }
            e.printStackTrace();
        }

    }

}
