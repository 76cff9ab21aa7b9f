/*
 * Runs the post-recording conversion, then a follow-up task. For "wav" or "ogg" the raw file is
 * converted to the output path and deleted; for "ogg" that output is then Speex-encoded and
 * deleted. Any exception skips the follow-up and reports a stage-0 error to the encoder's error
 * listener.
 */
package com.jd.voice.jdvoicesdk.b;

import com.jd.voice.jdvoicesdk.VoiceConfig;
import com.jd.voice.jdvoicesdk.a.PrefixedCode;
import com.jd.voice.jdvoicesdk.util.SpeexTool;

import java.io.File;

final 	class ConvertTask implements Runnable {
	final AudioEncoder encoder;
	private final Runnable runnable;

	ConvertTask(AudioEncoder encoder, Runnable runnable) {
		this.encoder = encoder;
		this.runnable = runnable;
	}

	@Override
	public final void run() {
		try {
			// For any other format no conversion happens, and runnable runs directly.
			if (VoiceConfig.FORMAT.equals("wav") || VoiceConfig.FORMAT.equals("ogg")) {
				// Convert to WAV file
				encoder.convert(encoder.rawFilePath, encoder.outputFilePath);
				// Delete the original file
				new File(encoder.rawFilePath).delete();
			}
			if (VoiceConfig.FORMAT.equals("ogg")) {

				SpeexTool.speekEncode(encoder.outputFilePath);
				new File(encoder.outputFilePath).delete();
			}
			// 跑相应的任务
			runnable.run();
		} catch (Exception e) {
			if (null != encoder.errorListener) {
				PrefixedCode code = new PrefixedCode(0,
						"文件转化失败");
				encoder.errorListener.onError(code);
			}
			e.printStackTrace();
		}
	}
}
