/*
 * Draws the control overlay for a replay video: a play/pause button, a seek bar, time text, a
 * goods button with a count badge, and a loading layout. Each constructor inflates the layout and
 * wires the play and goods buttons to this view's onClick. The player side sets a
 * PlayerControlListener, which receives play toggles and seek bar events. The player then pushes
 * position, duration and playing state back through the setters. mtaParam and position are stored
 * only to tag the analytics event sent on a goods click.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.help.BasePlayerSeekBar;
import com.weltetia.app.mall.videolive.help.PlayerControlListener;
import com.weltetia.app.mall.videolive.model.event.GoodsListEvent;
import com.weltetia.app.mall.videolive.view.activity.VideoLiveRoomActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

// 回看场皮肤
public class VodVideoSkin extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    /**
     * Created on the constructing thread's looper, so showLoading and hideLoading run their tasks
     * on that thread whatever thread calls them.
     */
    private Handler mHandler = new Handler();
    // 播放状态
    private boolean playing = false;
    private String mtaParam; // 便于埋点
    private int mPosition; // 便于埋点

    // loading界面
    LinearLayout loadingLayout;
    // 播放器控制组件
    private ImageButton playButton;
    private BasePlayerSeekBar seekBar;
    private TextTimerView timeView;
    private PlayerControlListener playerListener;
    private TextView countView;

    public VodVideoSkin(Context context) {
        super(context);
        initView(context);
    }

    public VodVideoSkin(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VodVideoSkin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;

        inflate(this.mContext, R.layout.activity_video_vod_room_skin, this);

        loadingLayout = (LinearLayout) findViewById(R.id.leplayer_vod_loading_layout);

        playButton = (ImageButton) findViewById(R.id.play);
        seekBar = (BasePlayerSeekBar) findViewById(R.id.play_bar);
        timeView = (TextTimerView) findViewById(R.id.time);
        countView = (TextView) findViewById(R.id.counts);

        playButton.setOnClickListener(this);
        findViewById(R.id.goods).setOnClickListener(this);

        // Fully transparent ARGB colour, so the video underneath shows through.
        setBackgroundColor(0x00000000);   //透明背景
    }

    /**
     * The setters return this so calls can be chained.
     */
    public final VodVideoSkin setGoodsCount(int goodsCount) {
        // A count of 0 or less changes nothing, so the badge keeps its layout visibility or the
        // count from an earlier call.
        if (countView != null && goodsCount > 0) {
            countView.setVisibility(VISIBLE);
            // Large counts are capped for display: 150 shows "99+" and 42 shows "42".
            String count = goodsCount > 99 ? "99+" : String.valueOf(goodsCount);
            countView.setText(count);
        }
        return this;
    }

    public final VodVideoSkin setMtaParam(String mtaParam) {
        this.mtaParam = mtaParam;
        return this;
    }

    public final VodVideoSkin setPosition(int position) {
        this.mPosition = position;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play:
                // 通知播放、暂停
                if (playerListener != null)
                    playerListener.togglePlay();

                // The icon and flag are flipped here right after notifying the listener, not from
                // the player's actual state; setPlaying brings them back in line.
                if (!playing) {
                    playButton.setBackgroundResource(R.drawable.icon_live_pause);
                    playing = true;
                } else {
                    playButton.setBackgroundResource(R.drawable.icon_live_play);
                    playing = false;
                }
                break;
            case R.id.goods:
                // 打开商品列表
                if (countView.getVisibility() == View.VISIBLE) {
                    // The badge's visibility decides the outcome: if it is hidden, the user gets a
                    // toast instead of the list event.
                    EventBus.getDefault().post(new GoodsListEvent("EVENTTYPE_GO_TO_ITEM_LIST"));
                } else {
                    ToastUtils.shortToast(mContext, "主播尚未分享商品");
                }
                // Position 2 adds "Sec" to the front of the event id, giving
                // "SecLiveVideo_ProductList"; any other position gives "LiveVideo_ProductList".
                // The event is sent whether or not the list opened.
                JDMtaUtils.onClick(mContext, (mPosition == 2 ? "Sec" : "") + "LiveVideo_ProductList",
                        VideoLiveRoomActivity.class.getSimpleName(), mtaParam);
                break;
            default:
                break;
        }
    }

    public final void updateTime(long currentPosition, long duration) {
        // A duration of 0 is passed through and keeps the time view's earlier duration.
        timeView.updateTime(currentPosition, duration);
    }

    public final void setPlayerListener(PlayerControlListener listener) {
        playerListener = listener;
        // The seek bar gets the same listener, so play toggles and seeks reach one object.
        seekBar.setSeekListener(playerListener);
    }

    public final void setProgress(long currentPosition) {
        seekBar.setPosition(currentPosition);
    }

    public final void setDuration(long duration) {
        seekBar.setDuration(duration);
    }

    /**
     * Sets the icon and flag from the player's state without calling the listener, unlike a play
     * button click.
     */
    public final void setPlaying(boolean playing) {
        if (!playing) {
            playButton.setBackgroundResource(R.drawable.icon_live_play);
            this.playing = false;
        } else {
            playButton.setBackgroundResource(R.drawable.icon_live_pause);
            this.playing = true;
        }
    }

    public final void showLoading() {
        if (mHandler != null) {
            // Posting, rather than changing visibility directly, defers the change to the
            // handler's looper.
            mHandler.post(new ShowLoadingTask(this));
        }
    }

    public final void hideLoading() {
        if (mHandler != null) {
            mHandler.post(new HideLoadingTask(this));
        }
    }

    public final String getMtaParam() {
        return mtaParam;
    }

    public final int getPosition() {
        return mPosition;
    }
}
