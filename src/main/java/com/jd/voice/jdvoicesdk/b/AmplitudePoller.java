/*
 * A Runnable that calls back into its recorder's pollAmplitude, so the recorder's Handler can post
 * it repeatedly.
 */
package com.jd.voice.jdvoicesdk.b;

final class AmplitudePoller implements Runnable {
	final AudioRecorder recorder;

	AmplitudePoller(AudioRecorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public final void run() {
		recorder.pollAmplitude();
	}
}
