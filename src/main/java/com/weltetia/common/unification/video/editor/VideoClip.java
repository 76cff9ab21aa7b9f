/*
 * Trims a video by copying the compressed samples of every track between startMs and endMs into a
 * new MP4, using MediaExtractor and MediaMuxer with no re-encoding. clip(listener) runs the work
 * on a new thread and reports the output path to the listener on that thread. Any exception counts
 * as failure. Cutting starts at a sync sample, so the result can begin slightly before startMs.
 */
package com.weltetia.common.unification.video.editor;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

/**
 * 不重新编码，把视频的 [startMs, endMs] 一段各轨原样拷进新的 mp4
 */
public class VideoClip {

    public interface ClipFinishListener {
        void onClipSuccess(String filePath);

        void onClipFailed(String filePath);
    }

    private final String inputPath;
    private final String outputPath;
    private final long startMs;
    private final long endMs;

    public VideoClip(String inputPath, String outputPath, long startMs, long endMs) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    /**
     * listener must be non-null; it is called on the worker thread, not on the caller's thread.
     */
    public void clip(final ClipFinishListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                try {
                    clip();
                    success = true;
                } catch (Exception e) {
                    success = false;
                }
                if (success) {
                    listener.onClipSuccess(outputPath);
                } else {
                    listener.onClipFailed(outputPath);
                }
            }
        }).start();
    }

    /**
     * Package-visible synchronous form; it throws on any extractor or muxer error.
     */
    final void clip() throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(inputPath);
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] outTracks = new int[trackCount];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                // Tracks are added in input order, so outTracks[i] is the muxer index for input
                // track i. All tracks must be added before muxer.start.
                outTracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    // The buffer takes the largest declared max input size, at least 1 MB, so one
                    // buffer can hold any sample.
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long firstTime = -1;
            // First pass finds the earliest sample time any track has after seeking and uses it as
            // time zero for every track, keeping them aligned. Example: start 2000 ms, a video
            // sync sample at 1,500,000 µs and audio at 1,998,000 µs give firstTime 1,500,000, so
            // audio starts at 498,000 µs in the output.
            for (int i = 0; i < trackCount; i++) {
                extractor.selectTrack(i);
                // seekTo takes microseconds; SEEK_TO_PREVIOUS_SYNC lands on the sync sample at or
                // before the start.
                extractor.seekTo(startMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                long t = extractor.getSampleTime();
                if (t >= 0 && (firstTime < 0 || t < firstTime)) {
                    firstTime = t;
                }
                extractor.unselectTrack(i);
            }
            for (int i = 0; i < trackCount; i++) {
                extractor.selectTrack(i);
                extractor.seekTo(startMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                // Second pass copies one track at a time. Only that track is selected, so
                // readSampleData returns its samples alone.
                while (true) {
                    int size = extractor.readSampleData(buffer, 0);
                    long time = extractor.getSampleTime();
                    // Stops at end of stream (negative size) or at the first sample past endMs.
                    if (size < 0 || time > endMs * 1000) {
                        break;
                    }
                    // Covers the case where no track reported a sample time in the first pass.
                    if (firstTime < 0) {
                        firstTime = time;
                    }
                    info.set(0, size, time - firstTime, extractor.getSampleFlags());
                    muxer.writeSampleData(outTracks[i], buffer, info);
                    extractor.advance();
                }
                extractor.unselectTrack(i);
            }
            // stop finalizes the MP4; finally releases the extractor and muxer on success or
            // failure.
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }
}
