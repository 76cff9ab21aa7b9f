/*
 * Records 16 kHz mono 16-bit PCM from the microphone into a raw file on its own thread, reports a
 * smoothed level for each buffer, and later wraps the file as WAV. startRecord starts run only
 * while the static stopped flag is true, and run reads until stopped is set again. finishRecording
 * sets that flag, then hands a ConvertTask to a new thread that calls pcmToWav. A failure in run
 * or pcmToWav sets stopped and reports a VoiceError with code 0.
 */
package com.jd.voice.jdvoicesdk.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.jd.voice.jdvoicesdk.model.VoiceError;
import com.jd.voice.jdvoicesdk.util.StorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecordThread extends Thread {

    /**
     * volatile so run sees a stop set from another thread; being static, one stop ends the loop of
     * every instance.
     */
    private static volatile boolean stopped=true;
    private AudioRecord audioRecord;
    private File pcmFile;
    private Context mContext;
    private FileOutputStream mFileOutputStream;
    private int sampleRate=16000;
    private final int channelCount = 1;
    private final int bytesPerSample = 2;
    private final int windowSize = 5;
    /**
     * Starts at -1 so the first buffer lands in slot 0 of windowLevels.
     */
    private int windowIndex = -1;
    private float[] windowLevels = new float[windowSize];
    private VolumeCallback volumeCallback;
    ErrorCallback errorCallback;
    String pcmPath="";
    String wavPath="";
    /**
     * Set in run; pcmToWav also sizes its copy buffer from it.
     */
    int bufferSize;

    public AudioRecordThread(Context context, VolumeCallback volumeCallback, ErrorCallback errorCallback) {
        this.mContext=context;
        // Both paths are fixed here with one shared base name, so each recording overwrites the
        // files of the last.
        pcmPath=StorageUtil.getVoiceFilePath(context,".pcm");
        wavPath=StorageUtil.getVoiceFilePath(context,".wav");
        pcmFile=new File(pcmPath);
        this.volumeCallback=volumeCallback;
        this.errorCallback =errorCallback;
    }

    public void startRecord(){
        // A call while recording does nothing.
        if(stopped){
            stopped=false;
            this.start();
        }
    }

    @Override
    public void run(){
        Log.d("AudioRecordThread"," audio thread start");
        // For unsupported parameters this returns a negative code, and the AudioRecord constructor
        // then throws into the catch.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if(audioRecord != null){
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        try {
            audioRecord = new AudioRecord( MediaRecorder.AudioSource.MIC,
                    sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            mFileOutputStream=new FileOutputStream(pcmFile);
            byte[] data = new byte[bufferSize];
            int bufferReadResult;

            // If the recorder is not initialized, the failure is handled like any other below.
            if(audioRecord.getState() != AudioRecord.STATE_INITIALIZED){
                throw new IllegalStateException("AudioRecord not initialized");
            }
            audioRecord.startRecording();
            while(!stopped) {
                bufferReadResult = audioRecord.read(data, 0, bufferSize);
                Log.d("AudioRecordThread","bufferReadResult = "+bufferReadResult);
                if(bufferReadResult > 0) {
                    mFileOutputStream.write(data, 0, bufferReadResult);
                    measureLevel(data,2);
                } else{
                    // On a zero or error result it restarts recording and reads again; only
                    // stopped ends the loop.
                    audioRecord.startRecording();
                }
            }

        } catch (Exception e ) {
            // Back to idle, so a later startRecord passes its check.
            stopped=true;
            if(errorCallback!=null){
                VoiceError error=new VoiceError(0,"录音机申请失败");
                errorCallback.onError(error);
            }
            e.printStackTrace();
        } finally {
            if(audioRecord != null) {
                // The recorder is stopped only if it reached the initialized state; it is always released.
                if(audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    audioRecord.stop();
                }
                audioRecord.release();
                audioRecord = null;
            }
            if(mFileOutputStream != null) {
                try {
                    mFileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("AudioRecordThread"," audio thread exit");
    }

    /**
     * Decodes byte pairs as little-endian signed 16-bit samples (0x10 then 0x27 gives 0x2710 =
     * 10000) and reports 10*log10(1 + mean magnitude).
     */
    private void measureLevel(byte[] buffer,int type) {
        double db = 0;
        switch (type){
            case 1:// average level of the current buffer
                float sum = 0;
                for (int i = 0; i < buffer.length; i+=2) {
                    short curSample = (short) ((buffer[i] & 0xFF) | (buffer[i + 1] << 8));
                    sum += Math.abs(curSample);
                }
                sum /= buffer.length * bytesPerSample;
                db=10*Math.log10(1+sum);
                break;
            case 2:// moving average over the last windowSize buffers
                float avg = 0;
                for (int i = 0; i < buffer.length; i+=bytesPerSample) {
                    short val = (short) ((buffer[i] & 0xFF) | (buffer[i + 1] << 8));
                    // Each term is divided by the sample count in int arithmetic, so 640 samples
                    // of 10000 each add 10000/640 = 15, totalling 9600.
                    avg += Math.abs(val) / (buffer.length / bytesPerSample);
                }
                windowIndex++;
                // Ring of five slots whose unwritten entries stay 0, so a first buffer of 9600
                // averages to 1920 and reports 10*log10(1921) ≈ 32.8, truncated to 32.
                windowLevels[windowIndex % windowSize] = avg;
                avg = 0;
                for (int i = 0; i < windowSize; i++) {
                    avg += windowLevels[i];
                }
                avg /= windowSize;
                db=10*Math.log10(1 + avg);
                break;
        }
        if(volumeCallback!=null){
            volumeCallback.onVolume((int)db,(int)db);
        }
    }


    /**
     * The runnable runs on the conversion thread after conversion, not on the caller's thread.
     */
    public void finishRecording(Runnable runnable){
        stopped=true;
        new Thread(new ConvertTask(this,runnable)).start();
    }

    /**
     * synchronized, so two conversions on one instance do not interleave; it writes the header,
     * then copies the PCM bytes unchanged.
     */
    final synchronized void pcmToWav(String pcmPath, String savePath){
        FileInputStream in;
        FileOutputStream out;
        long totalAudioLen;
        long totalDataLen;
        long longSampleRate = sampleRate;
        int channels = 1;
        int PCMSampleBits=16;
        // 16 bits * 16000 Hz * 1 channel / 8 = 32000 bytes per second.
        long byteRate = PCMSampleBits * sampleRate * channels / 8;
        byte[] data = new byte[bufferSize];
        try {
            in = new FileInputStream(pcmPath);

            out = new FileOutputStream(savePath);
            totalAudioLen = in.getChannel().size();
            // The RIFF size excludes its own 8-byte prefix, so it is 36 header bytes plus the
            // audio: one second (32000 bytes) gives 32036.
            totalDataLen = totalAudioLen + 36;

            writeWavHeader(out, totalAudioLen, totalDataLen,longSampleRate, channels, byteRate);
            int readLength;
            while ((readLength = in.read(data)) != -1) {
                out.write(data, 0, readLength);
            }

            in.close();
            out.close();
        } catch (FileNotFoundException e) {
            stopped=true;
            if(errorCallback!=null){
                VoiceError error=new VoiceError(0,"生成wav文件出错");
                errorCallback.onError(error);
            }
            e.printStackTrace();
        } catch (IOException e) {
            stopped=true;
            if(errorCallback!=null){
                VoiceError error=new VoiceError(0,"生成wav文件出错");
                errorCallback.onError(error);
            }
            e.printStackTrace();
        }
    }


    /**
     * Builds the 44-byte PCM WAV header; multi-byte fields are little-endian and keep only the low
     * 32 bits, so 32036 = 0x7D24 is stored as 0x24, 0x7D, 0, 0.
     */
    private void writeWavHeader(FileOutputStream fos,long totalAudioLen,
                                long totalDataLen, long longSampleRate,int channels, long byteRate) throws IOException {
        byte[] header = new byte[44];
        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';//ChunkID
        header[4] = (byte) (totalDataLen & 0xff);
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);//ChunkSize
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E'; //Format
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';//Subchunk1ID
        header[16] = 16;
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;//Subchunk1Size
        // Format 1 is uncompressed PCM; block align 2 and 16 bits per sample are written as fixed
        // constants.
        header[20] = 1;
        header[21] = 0;
        header[22] = (byte) channels;
        header[23] = 0;
        header[24] = (byte) (longSampleRate & 0xff);
        header[25] = (byte) ((longSampleRate >> 8) & 0xff);
        header[26] = (byte) ((longSampleRate >> 16) & 0xff);
        header[27] = (byte) ((longSampleRate >> 24) & 0xff);//sampleRate
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);//ByteRate
        header[32] = (byte) 2;
        header[33] = 0;//blockAlign
        header[34] = 16;
        header[35] = 0;//bitPerSample
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';//Subchunk2ID
        header[40] = (byte) (totalAudioLen & 0xff);
        header[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        header[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        header[43] = (byte) ((totalAudioLen >> 24) & 0xff);//Subchunk2Size
        fos.write(header, 0, 44);
    }

    /**
     * This class passes the same dB value as both arguments; VoiceRecorder passes a 0-100
     * amplitude and a dB value.
     */
    public interface VolumeCallback {
        void onVolume(int level, int db);
    }


    /**
     * Called on the thread that failed, either the recording thread or the conversion thread.
     */
    public interface ErrorCallback{
        void onError(VoiceError error);
    }
}
