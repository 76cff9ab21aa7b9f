/*
 * Plays recorded video in a VideoPlayer, either from a URL in the arguments or, if that URL is
 * empty, from one fetched by sku. onCreate reads the Bundle built by newInstance, and onCreateView
 * creates the player and then starts playback or the request. The runnables posted by
 * VideoInfoListener call back into playVideo or the player field. onPause saves duration and
 * position so that onStop can report them according to jumpFrom.
 */
package com.weltetia.app.mall.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.videoplayer.VideoPlayer;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

public class VideoDefaultFragment extends BaseVideoFragment {

    BaseActivity mContext;
    private String     coverUrl;
    private String     videoUrl;
    private String     sku;
    private int        seekToPoint;
    private int        jumpFrom;
    private int        duration;
    private int        playPostion;
    VideoPlayer player;


    /**
     * A seekToPoint of 0 or less later means no seek point is set, and jumpfrom picks which exit
     * event onStop reports.
     */
    public static VideoDefaultFragment newInstance(String coverUrl, String videoUrl, String sku,
                                                   int seekToPoint, int jumpfrom) {
        VideoDefaultFragment fragment = new VideoDefaultFragment();
        Bundle                  args     = new Bundle();
        args.putString("coverUrl", coverUrl);
        args.putString("videoUrl", videoUrl);
        args.putString("sku", sku);
        args.putInt("seekToPoint", seekToPoint);
        args.putInt("jumpFrom", jumpfrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is a BaseActivity, and the listener later posts its runnables
        // through this reference.
        mContext = (BaseActivity) getActivity();
        // Without arguments, the strings stay null and the ints stay zero, so initView requests
        // info with a null sku.
        if (getArguments() != null) {
            coverUrl = getArguments().getString("coverUrl");
            videoUrl = getArguments().getString("videoUrl");
            sku = getArguments().getString("sku");
            seekToPoint = getArguments().getInt("seekToPoint");
            jumpFrom = getArguments().getInt("jumpFrom");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_default, container, false);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        player = (VideoPlayer) rootView.findViewById(R.id.player);
        player.jumpFrom = jumpFrom;
        player.setCoverUrl(coverUrl);
        player.showLoading();
        // An empty or null videoUrl triggers the lookup by sku instead.
        if (!TextUtils.isEmpty(videoUrl)) {
            playVideo(videoUrl);
        }else{
            requestVideoInfo();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void warnMobileData() {
        // Warns only on an available non-Wi-Fi network, with the preference unset and buffering
        // between 0 and 99 percent; a full buffer or a negative value gives no warning.
        if(NetUtils.isNetworkAvailable() && !NetUtils.isWifi() && !CommonUtil.getBooleanFromPreference("is_remind_none_wifi",false)  && player.getBufferPercentage()!=100 && player.getBufferPercentage()>=0){
            ToastUtils.longToast(mContext,"正在使用3G/4G，注意您的流量损耗~");
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // onStop reports these two values, so they are read here at pause time.
        duration = player.getDuration();
        playPostion = player.playPostion;
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mContext != null){
            Log.d("VideoClose",duration+"_"+playPostion);
            // jumpFrom 1 reports only the position, while 3 and 4 report duration_position plus
            // the sku, and other values report nothing. For example, duration 60000 and position
            // 15000 give the string 60000_15000.
            switch (jumpFrom){
                case 1:
                    JDMtaUtils.onClick(mContext,"CommentsShare_VideoClose",mContext.getClass().getName(),playPostion+"");
                    break;
                case 3:
                    JDMtaUtils.onClick(mContext,"Productdetail_MainPicVideoExit",mContext.getClass().getName(),duration+"_"+playPostion,sku);
                    break;
                case 4:
                    JDMtaUtils.onClick(mContext,"Productdetail_CommentVideoExit",mContext.getClass().getName(),duration+"_"+playPostion,sku);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    final void playVideo(String videoUrl){
        if(Log.D){
            Log.d("video","fragment   "+videoUrl);
        }
        player.setVideoUri(Uri.parse(videoUrl));
        if(seekToPoint > 0 ){
            player.setSeekToPoint(seekToPoint);
        }
        player.start();
    }

    private void requestVideoInfo(){
        // Asynchronous request keyed by sku; the reply reaches VideoInfoListener, which calls back
        // into this fragment.
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("videoCommentIos");
        setting.setHost(Configuration.getCommentHost());
        setting.putJsonParam("sku",sku);
        setting.setListener(new VideoInfoListener(this));
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }
}
