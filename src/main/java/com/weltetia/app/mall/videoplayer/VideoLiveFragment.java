/*
 * Plays a live stream URL in a LiveVideoPlayer as soon as the view is built. newInstance stores
 * the cover, stream URL, jumpFrom and sku in a Bundle that onCreate reads back. When jumpFrom is
 * 2, it reports a start event right after playback starts and an exit event with the player's play
 * time on stop.
 */
package com.weltetia.app.mall.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.videoplayer.LiveVideoPlayer;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

public class VideoLiveFragment extends BaseVideoFragment {

    private String          coverUrl ;
    private String          liveUrl ;
    private int             jumpFrom ;
    private String          sku;
    private LiveVideoPlayer livePlayer;

    /**
     * The liveUrl slot holds whatever URL the activity passes, which is its video_url extra.
     */
    public static VideoLiveFragment newInstance(String coverUrl, String liveUrl, int jumpFrom, String sku) {
        VideoLiveFragment fragment = new VideoLiveFragment();
        Bundle args = new Bundle();
        args.putString("coverUrl", coverUrl);
        args.putString("liveUrl", liveUrl);
        args.putInt("jumpFrom", jumpFrom);
        args.putString("sku", sku);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            coverUrl = getArguments().getString("coverUrl");
            liveUrl = getArguments().getString("liveUrl");
            jumpFrom = getArguments().getInt("jumpFrom");
            sku = getArguments().getString("sku");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_live, container, false);
        livePlayer = (LiveVideoPlayer) rootView.findViewById(R.id.videoPlay);
        // Playback begins inside onCreateView, so livePlayer is assigned before startLivePlayback
        // uses it.
        startLivePlayback();
        return rootView;
    }

    private void startLivePlayback(){
        livePlayer.setCoverUrl(coverUrl);
        // Unlike the recorded-video fragment, there is no fallback request when the URL is empty.
        livePlayer.setVideoUri(Uri.parse(liveUrl));
        livePlayer.start();
        if(jumpFrom == 2){
            JDMtaUtils.onClickWithPageId(getActivity(),"Productdetail_QualityRealtimeMonitorStart",
                    getActivity().getClass().getName(),"",sku,"Productdetail_MainPage");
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
    void warnMobileData() {
        // Same checks as VideoDefaultFragment's warning but with no buffer-percentage test, so it
        // fires whenever a non-Wi-Fi network is available and the preference is unset.
        if(NetUtils.isNetworkAvailable() && !NetUtils.isWifi() && !CommonUtil.getBooleanFromPreference("is_remind_none_wifi",false)){
            ToastUtils.longToast(getActivity(),"正在使用3G/4G，注意您的流量损耗~");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers a stop that happens before onCreateView assigned livePlayer, and
        // the play time is sent as a string.
        if(jumpFrom == 2 && livePlayer != null){
            JDMtaUtils.onClickWithPageId(getActivity(),"Productdetail_QualityRealtimeMonitorExit",
                    getActivity().getClass().getName(),String.valueOf(livePlayer.getPlayTime()),sku,"Productdetail_MainPage");
        }
    }
}
