/*
 * Plays one comment video, passed in as the "CooCommentVideo" parcelable extra, in a VideoPlayer
 * view. onCreate shows the cover and a loading state, then requests videoCommentIos with the
 * video's sku and hands the response to a CommentVideoUrlListener built with this activity. The
 * screen finishes itself in onStop. onDestroy releases the player and logs a close event carrying
 * its progress.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.comment.VideoPlayer.VideoPlayer;
import com.weltetia.app.mall.productdetail.comment.entity.CooCommentVideo;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class CommentVideoPlayerActivity extends BaseActivity {

	static final String CLASS_SIMPLE_NAME = CommentVideoPlayerActivity.class.getSimpleName();
	VideoPlayer videoPlayer;
	private CooCommentVideo video;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Set before super.onCreate, so the flag is already false while the base class's onCreate
    	// runs.
    	isOnNetwork = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_pd_comment_activity_video_player);
        video = getIntent().getParcelableExtra("CooCommentVideo");
        videoPlayer = (VideoPlayer) findViewById(R.id.player);
        videoPlayer.showCover(video.videoImgUrl);
        videoPlayer.showLoading();
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId("videoCommentIos");
		httpSetting.setHost(Configuration.getCommentHost());
		httpSetting.putJsonParam("sku", video.sku);
		httpSetting.setListener(new CommentVideoUrlListener(this));
		HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Once the screen is no longer visible, it is finished rather than kept in the back stack.
		finish();
	}


	@Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
			videoPlayer.release();
		}
        JDMtaUtils.onClick(this, "CommentsShare_VideoClose", getClass().getName(), videoPlayer.progress+"");
    }
    

    
}
