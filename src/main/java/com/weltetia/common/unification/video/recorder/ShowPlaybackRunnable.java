/*
 * Switches the activity from recording to review once a video finishes. It hides the recording
 * controls, slides in the cancel and finish buttons, and plays the recorded file in the player
 * view while the recorder view is hidden. The activity's handler posts it on RECORD_FINISH, and it
 * reads and writes the activity's package-visible fields directly.
 */
package com.weltetia.common.unification.video.recorder;

import android.view.View;

import com.weltetia.common.unification.video.VideoUtil;

class ShowPlaybackRunnable implements Runnable {

    final VideoRecorderActivity activity;

    ShowPlaybackRunnable(VideoRecorderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
    	activity.closeLight();
    	activity.bottomLayout.setVisibility(View.GONE);
    	activity.progressLayout.setVisibility(View.GONE);
    	activity.finishBtLayout.setVisibility(View.VISIBLE);
        // Each animation is created on first use and reset on later runs, so the same object
        // replays every time the review bar appears.
        if(activity.cancelAnim == null){
        	activity.cancelAnim = VideoUtil.getTranslateXAnim(0.2f, null);
        } else {
        	activity.cancelAnim.reset();
        }
    	activity.cancelTv.startAnimation(activity.cancelAnim);
        if (activity.finishAnim == null) {
        	activity.finishAnim = VideoUtil.getTranslateXAnim(-0.2f, null);
        } else {
        	activity.finishAnim.reset();
        }
    	activity.finishTv.startAnimation(activity.finishAnim);
    	// With no recorded file the player gets an empty path; playback errors go to
    	// PlayErrorListener.
    	String videoPath = "";
    	if(activity.recorderView.getVecordFile() != null){
    		videoPath = activity.recorderView.getVecordFile().getPath();
    	}
    	activity.playerView.setVisibility(View.VISIBLE);
        activity.playerView.playVideo(videoPath, new PlayErrorListener(this));
        activity.recorderView.setVisibility(View.GONE);
    }
}
