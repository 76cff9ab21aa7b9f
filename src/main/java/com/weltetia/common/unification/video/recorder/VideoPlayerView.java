/*
 * Plays a looping local video file or shows a still bitmap in the same area, switching between a
 * VideoView and an ImageView from the inflated layout. playVideo stores the path and error
 * listener so that resume() can restart the same clip. pause() saves the playback position and
 * stops playback, and resume() plays again from the stored path and seeks back to that position.
 * destory() stops playback and clears the listeners that playVideo installed.
 */
package com.weltetia.common.unification.video.recorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.weltetia.common.R;
import com.weltetia.common.unification.video.VideoToast;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.oklog.OKLog;

import java.io.File;

public class VideoPlayerView extends FrameLayout {

    private static final String TAG = "VideoPlayerView";
    private Context mContext;
    /**
     * Position in ms saved by pause() and restored by resume().
     */
    private int currentPosition;
    private String videoPath;
    private ImageView mImageView;
    private MediaPlayer.OnErrorListener errorListener;
    /**
     * Set only by pause(), so resume() acts only after a pause, and cleared each time playVideo
     * starts over.
     */
    private boolean isVideoPause;
    VideoView mVideoView;
    public VideoPlayerView(Context context) {
        this(context,null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.video_player_view,this);
        mVideoView = (VideoView) findViewById(R.id.videoView);
        mImageView = (ImageView) findViewById(R.id.imgView);
    }

    public void playVideo(final String videoPath, MediaPlayer.OnErrorListener errorListener){
        if(OKLog.D){
            OKLog.d(TAG,"path:"+videoPath);
        }
        this.videoPath = videoPath;
        this.errorListener = errorListener;
        isVideoPause = false;
        File file = new File(videoPath);
        // The path and listener have already been stored, so a later resume() will try the same
        // missing path again.
        if(!file.exists()){
            VideoToast.showToast(mContext,getResources().getString(R.string.video_no_exists), DPIUtil.dip2px(170));
            return;
        }
        mVideoView.setVideoPath(videoPath);
        mVideoView.start();
        if(mVideoView.getVisibility() == GONE) mVideoView.setVisibility(VISIBLE);
        if(mImageView.getVisibility() == VISIBLE) mImageView.setVisibility(GONE);
        // Looping works by setting the same path again and restarting when playback completes.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mVideoView.setVideoPath(videoPath);
                mVideoView.start();
            }
        });
        // A null listener leaves whatever error listener the VideoView already has.
        if(errorListener!=null) mVideoView.setOnErrorListener(errorListener);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        mVideoView.setVisibility(visibility);
        mImageView.setVisibility(visibility);
    }

    public void playPic(Bitmap bitmap){
        // Hiding the video view does not stop playback; call pause() or destory() for that.
        if(mVideoView.getVisibility()==VISIBLE)mVideoView.setVisibility(GONE);
        if(mImageView.getVisibility()==GONE)mImageView.setVisibility(VISIBLE);
        if(bitmap == null){
            VideoToast.showToast(mContext,getResources().getString(R.string.video_no_photo), DPIUtil.dip2px(170));
        }else{
            mImageView.setImageBitmap(bitmap);
        }
    }

    public void pause(){
        // Nothing is saved unless the video is playing, so pausing twice keeps the first position.
        if(mVideoView!=null&&mVideoView.isPlaying()){
            currentPosition = mVideoView.getCurrentPosition();
            isVideoPause =true;
            // destory() also removes the completion and error listeners; resume() installs them
            // again through playVideo.
            destory();
        }
    }
    public void resume(){
        if(mVideoView!=null&&isVideoPause){
            playVideo(videoPath,errorListener);
            // The seek is issued right after start() so playback continues from the saved
            // position.
            mVideoView.seekTo(currentPosition);
        }
    }


    public void destory(){
        if(mVideoView!=null){
            mVideoView.stopPlayback();
            mVideoView.setOnErrorListener(null);
            mVideoView.setOnCompletionListener(null);
        }
    }
}
