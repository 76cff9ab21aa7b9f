/*
 * Hosts video playback. It reads the sku, URLs, seek point, source and play type from the
 * launching Intent, picks a live or recorded fragment by play type, and places it in R.id.content.
 * Network checks from the base activity are passed on to that fragment's warnMobileData, and the
 * activity finishes itself whenever it stops.
 */
package com.weltetia.app.mall.videoplayer;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;

public class VideoPlayerActivity extends BaseActivity {

    private static final String TAG = VideoPlayerActivity.class.getSimpleName();
    //商品
    private String sku ;
    //播放地址
    private String videoUrl;
    //封面地址
    private String coverUrl ;
    //播放起始时间
    private int    seekToPoint;
    //播放源
    private int    jumpFrom;
    //播放类型
    private int    playType;

    private BaseVideoFragment  fragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base class already has the value during its own
        // creation.
        isOnNetwork = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity_video_player);
        Intent intent = getIntent();
        sku = intent.getStringExtra("sku");
        coverUrl = intent.getStringExtra("cover_img_url");
        videoUrl = intent.getStringExtra("video_url");
        seekToPoint = intent.getIntExtra("seek_to_point",0);
        jumpFrom = intent.getIntExtra("jump_from", 0);
        playType = intent.getIntExtra("play_type", 0);
        if(Log.D){
            Log.d("VideoPlayer"," activity "+seekToPoint);
        }
        // play_type 1 selects the live fragment with video_url as the stream. Play type 0, which
        // is the default when the extra is absent, and any other value select the recorded-video
        // fragment.
        switch (playType){
            case 1://live playback
                fragment = VideoLiveFragment.newInstance(coverUrl,videoUrl,jumpFrom,sku);
                break;
            default:
                fragment = VideoDefaultFragment.newInstance(coverUrl,videoUrl,sku,seekToPoint,jumpFrom);
                break;
        }
        if(fragment != null){
            getFragmentManager().beginTransaction().replace(R.id.content,fragment).commit();
        }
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
        // Every stop finishes the activity, so it is never resumed after being hidden.
        finish();
    }

    @Override
    public void checkNetwork() {
        super.checkNetwork();
        fragment.warnMobileData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
