/*
 * Plays a video floor, either inline or on a separate video page, over a cover that shows the
 * video length. update stores the floor and its video and formats the duration. A click logs an
 * event and checks the network. On no network it shows a toast; on mobile data it shows a
 * confirmation dialog; otherwise playVideo tries the inline player and falls back to opening the
 * video page. The nested PlayerHolder keeps one static inline player. Creating a player first
 * releases the previous one from its host view, so only one inline player is held at a time. The
 * inline player is released when the window becomes GONE or when a matching pause event arrives
 * over EventBus. This view stays registered on EventBus only while an inline player exists.
 */
package com.weltetia.common.babel.view.view;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.ToastUtils2;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.VideoEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.deeplinkhelper.DeepLinkBabelHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.widget.video.AutoReportPlayer;
import com.weltetia.common.widget.video.DefaultFullVideoChanger;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.jdsdk.utils.NetUtils;

import de.greenrobot.event.EventBus;

public class BabelVideoPlayerView extends FrameLayout implements View.OnClickListener,FloorView<FloorEntity>{
	
	private AutoReportPlayer player;
	private TextView durationView;
	/**
	 * Set true only by a user click; passed to the video page in the bundle.
	 */
	boolean isForcePlay = false;
	/**
	 * Static, so one voice state is shared by all instances; it is applied when inline play starts
	 * with voice enabled.
	 */
	static boolean isVoiceOn = false;
	private VideoEntity videoEntity;
	private FloorEntity floorEntity;
	private DefaultFullVideoChanger fullVideoChanger;
	/**
	 * Kept so a click while the dialog is still showing does not open a second one.
	 */
	JDDialog error3GDialog;
	private View restartView;
	private boolean voiceEnabled;
	PlayerStateListener playerStateListener;

	private VideoStartListener videoStartListener;

	public interface VideoStartListener{
		void onVideoStart();
	}

	public void setVideoStartListener(VideoStartListener videoStartListener) {
		this.videoStartListener = videoStartListener;
	}

	public BabelVideoPlayerView(Context context) {
		super(context);
		initLayout(context);
	}

	public BabelVideoPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}
	
	 private void initLayout(Context context) {
		    ImageUtil.inflate(context, R.layout.babel_video_player_view, this);
		    // Both ids come from the common library's R class, not the app's layout R.
		    durationView = (TextView)findViewById(com.weltetia.common.R.id.video_show_duration);
		    FontsUtil.changeTextFont(durationView);
		    restartView = findViewById(com.weltetia.common.R.id.restart);

		    // The whole view starts playback on click; clicking is turned off while an inline
		    // player is attached and turned back on by releasePlayer.
		    setOnClickListener(this);
	 }

	@Override
	public void initView(String type) {
		
	}


	@Override
	public void update(@NonNull final FloorEntity floorEntity) {
		this.floorEntity = floorEntity;
		videoEntity = floorEntity.videoEntity;
		// With no video entity the duration view keeps whatever state it had.
		if(videoEntity!=null ) {

			String videoDuration = videoEntity.videoDuration;

			if (TextUtils.isEmpty(videoDuration)) {
				durationView.setVisibility(View.GONE);
			} else {
				durationView.setVisibility(View.VISIBLE);
				setShowTime(videoDuration);
			}
		}
	}

	private void setShowTime(String videoDuration) {
		try {
			// The duration is read as seconds: "125" gives 125000 ms and shows "02:05"; a
			// non-numeric value is shown as is.
			int time = Integer.parseInt(videoDuration);
			//使用这个方法可以把秒显示成"12:00"的方式，就是带上冒号
			durationView.setText(stringForTime(time*1000));
		}catch (Exception e){
			durationView.setText(videoDuration);
		}
	}

	/**
	 * Hours are not wrapped, but minutes and seconds are taken modulo 60: 3725 s gives "1:02:05",
	 * while under an hour gives "mm:ss".
	 */
	private String stringForTime(long timeMs) {
		long totalSeconds = timeMs / 1000;

		long seconds = totalSeconds % 60;
		long minutes = (totalSeconds / 60) % 60;
		long hours = totalSeconds / 3600;

		return hours > 0 ? String.format("%d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
	}

	@Override
	public void onClick(View view){
		if(videoEntity != null) {
			// The click is logged before the network check, so it is recorded even when playback
			// is refused.
			JDMtaUtils.onClick(getContext(), videoEntity.eventId, floorEntity.p_activityId, videoEntity.srv, floorEntity.p_pageId);
			if(checkNet()){
				isForcePlay = true;
				playVideo();
			}
		}
	}

	/**
	 * Returns false with a toast when offline, and false with a dialog on mobile data; any other
	 * case returns true, including when no active network info is reported.
	 */
	private boolean checkNet(){
		boolean isCanPlay = true;
		if (!NetUtils.isNetworkAvailable()){
			ToastUtils2.showToastInCenter(getContext(),getContext().getString(R.string.babel_network_error));
			isCanPlay = false;
		}else{
			ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if(netInfo != null && netInfo.isConnected()) {
				if(netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					isCanPlay = false;
					show3GTip();
				}
			}
 		}
		return isCanPlay;
	}

 	private void show3GTip(){
		// A new dialog is built only when none exists or the last one is no longer showing.
		if(error3GDialog==null || !error3GDialog.isShowing()){
			error3GDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2( getContext()
					,getContext().getString(R.string.babel_use_not_wifi_network_watch_video_will_flow)
					, getContext().getString(R.string.babel_cancel)
					, getContext().getString(R.string.babel_affirm));

			// Both button handlers receive this view, so they can act on it after the dialog
			// closes.
			error3GDialog.setOnLeftButtonClickListener(new VideoDismissClickListener(this));
			error3GDialog.setOnRightButtonClickListener(new VideoCloseClickListener(this));
			error3GDialog.show();
		}
	}


	/**
	 * Package-private so classes in this package can start playback; playback falls back to the
	 * full video page when the inline player does not start.
	 */
	final void playVideo(){
		if(!startInlinePlayer()) {
			startVideoPage();
		}
	}


	/**
	 * videoStartListener fires only after launching the video page, never for inline playback.
	 */
	private void startVideoPage() {
		if(videoEntity != null) {
			Bundle bundle = new Bundle();
			bundle.putString("coverImageUrl", videoEntity.pictureUrl);
			bundle.putString("videoUrl", videoEntity.videoUrl);
			bundle.putString("videoId", videoEntity.videoId);
			bundle.putString("articleId", videoEntity.articleId);
			bundle.putString("duration", videoEntity.videoDuration);
			bundle.putBoolean("isForcePlay", isForcePlay);
			bundle.putString("pageName", floorEntity.p_activityId);
			bundle.putString("eventParam", videoEntity.srv);
			bundle.putString("pageParam", floorEntity.getParmPageId());
			DeepLinkBabelHelper.startBabelVideoActivity(getContext(), bundle);
			if (videoStartListener != null) videoStartListener.onVideoStart();
		}
	}


	/**
	 * Holds one static player slot, so starting inline play on any instance replaces the player
	 * held for another.
	 */
	private static class PlayerHolder {
		private static AutoReportPlayer player;

		/**
		 * The previous host view is released first, then the slot is cleared, which also drops a
		 * player that was not attached to a BabelVideoPlayerView.
		 */
		private static AutoReportPlayer createPlayer(Context ctx) {
			releasePlayer();
			clearPlayer();
			player = new AutoReportPlayer(ctx);
			return player;
		}

		private static void releasePlayer() {
			if (player != null) {
				ViewParent parent = player.getParent();
				// Only a player hosted by this class is released through its host; any other
				// parent is left alone.
				if (parent != null && (parent instanceof BabelVideoPlayerView)) {
					BabelVideoPlayerView videoPlayerView = (BabelVideoPlayerView) parent;
					videoPlayerView.releasePlayer();
				}
			}
		}

		private static void clearPlayer() {
			player = null;
		}
	}

	public interface PlayerStateListener{
		void onCreatePlayer();
		boolean onError(int what,int extra);
		void onCompletion();
		void onPlayerStateChanged(boolean playWhenReady, int playbackState);
		void release();
		void playBtnOnClick(boolean playWhenReady);
	}

	@Override
	protected void onWindowVisibilityChanged(int v) {
		if (Log.D){
			Log.d("BabelVideoPlayerView", "onWindowVisibilityChanged v:"+v);
		}
		super.onWindowVisibilityChanged(v);
		// A GONE window releases the inline player; other visibility changes keep it.
		if (v == GONE){
			releasePlayer();
		}
	}

	/**
	 * Only acts while a player exists, so a second call does nothing. The listener is notified
	 * first, then EventBus is unregistered to match the registration in startInlinePlayer. The
	 * player is removed, the restart overlay and click handling are restored, and both the field
	 * and the static slot are cleared.
	 */
	public void releasePlayer() {
		if(player != null){
			if(playerStateListener != null)
				playerStateListener.release();

			EventBus.getDefault().unregister(BabelVideoPlayerView.this);
			player.release();
			removeView(player);
			restartView.setVisibility(VISIBLE);
			setClickable(true);
			if(fullVideoChanger != null) {
				fullVideoChanger.sensorDisable();
			}
			fullVideoChanger = null;
			player = null;
			PlayerHolder.clearPlayer();
		}
	}

	public void onEventMainThread(BaseEvent event){
		// EventBus calls this on the main thread while registered; events for other floors,
		// identified by a different babel id in the message, are ignored.
		if (event.getMessage() != null && floorEntity !=null && !TextUtils.isEmpty(floorEntity.p_babelId)&&floorEntity.p_babelId.equals(event.getMessage())) {
			if (Log.D){
				Log.d("BabelVideoPlayerView", "onEventMainThread event:"+event.getType());
			}
			switch (event.getType()) {
				// Only the module pause event is handled; it releases the inline player.
				case "babel_module_onpause":
					releasePlayer();
					break;
			}
		}

	}

	public void setPlayerStateListener(PlayerStateListener playerStateListener) {
		this.playerStateListener = playerStateListener;
	}

	/**
	 * Does nothing if a player already exists or the window is not visible, and unlike playVideo
	 * it never opens the video page.
	 */
	public void autoPlayIfVisible(){
		if(player == null) {
			if(getWindowVisibility() == VISIBLE) {
				startInlinePlayer();
			}
		}
	}

	public boolean startInlinePlayer(){
		// Only playType "1" plays inline; any other value returns false so the caller can fall
		// back.
		if(videoEntity != null && videoEntity.playType!=null && "1".equals(videoEntity.playType)) {
			player = PlayerHolder.createPlayer(getContext());
			// Index 0 puts the player first among the children, beneath the duration and restart
			// overlays.
			addView(player,0,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

			// Playback resumes from the position saved for this video id.
			player.setVideoPath(videoEntity.videoUrl,videoEntity.videoId,"5",0,AutoReportPlayer.getPlayPosition(videoEntity.videoId));
			player.setCouldAutoHide(true);
			player.setReportParams(videoEntity.videoId,"5", videoEntity.videoUrl, floorEntity.getParmPageId(),"", videoEntity.articleId, "", floorEntity.getMtaActivityId());
			// Voice controls are set up only when setVoiceEnabled(true) was called before playback
			// started.
			if(voiceEnabled){
				player.changeVoiceState(isVoiceOn);
				player.showVoiceBtn();
				player.registerVoiceReceiver();
			}

			restartView.setVisibility(View.GONE);
			setClickable(false);
			Context context = getContext();
			// Full-screen switching needs an Activity, so with any other context the player runs
			// without it.
			if(context!=null && context instanceof Activity) {
				fullVideoChanger = new DefaultFullVideoChanger((Activity)context, player); // 设置全屏与小屏切换方法
				player.setFullBtnOnClickListener(fullVideoChanger.getFullBtnOnClickListener());
				fullVideoChanger.sensorEnable();
				fullVideoChanger.setScreenChangeListener(new VideoScreenChangeListener(this));
			}

			// Registration happens only once the player is fully set up and is undone in
			// releasePlayer.
			EventBus.getDefault().register(BabelVideoPlayerView.this);
			player.setOnPlayerStateListener(new VideoPlayerStateListener(this));
			player.setMtaListener(new VideoMtaListener(this));

			return true;
		} else {
			return false;
		}
	}


	/**
	 * Does nothing until update has supplied both the floor and its video.
	 */
	final void reportClick(String eventId){
		if(floorEntity==null || videoEntity==null)return;
		JDMtaUtils.onClick(getContext(), eventId, floorEntity.p_activityId, videoEntity.srv, floorEntity.p_pageId);
	}

	public void setVoiceEnabled(boolean voiceEnabled) {
		this.voiceEnabled = voiceEnabled;
	}
}
