/*
 * Renders one live-stream floor. initView picks one of three layouts from the style string, binds
 * its child views and sizes the video area. update then fills those views from a LiveEntity,
 * choosing badge backgrounds, texts and the pulsing live animation by the stream status. mStyle
 * must be set by initView before update, showMargin or resetLayoutParams run, since all three
 * branch on it. onClickMta reports clicks with the ids of the last bound entity, and a
 * configuration change recomputes the video height from the new screen width.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.LayoutUtils;
import com.weltetia.common.babel.model.entity.LiveEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

public class BabelLiveView extends LinearLayout implements FloorView<LiveEntity> {


    private RelativeLayout rlVideo;

    private SimpleDraweeView sdv_index_img;
    private SimpleDraweeView sdv_video_live;
    private SimpleDraweeView sdv_video_live_anim;
    private TextView tv_video_status_info;
    private TextView tv_video_status;
    private TextView tv_type;
    private TextView tv_title;
    private RelativeLayout rl_video_live_main;

    private RelativeLayout user_info_bar;
    private SimpleDraweeView sdv_user_pic;

    private TextView tv_user_name;
    private RelativeLayout video_small_right;
    /**
     * Divisor from screen width to video height. resetLayoutParams sets it for live_0 and live_1
     * only; for other styles it stays 0, but there rlVideo is null and rate is never read.
     */
    private float rate;
    private int height;
    /**
     * Frame animation taken from sdv_video_live_anim after the video_live_anim resource is set on
     * it; update starts it only for status "1".
     */
    private AnimationDrawable mAnimationDrawable;
    LiveEntity mLiveEntity;
    Context mContext;
    private String mStyle;


    public BabelLiveView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void initView(String style) {
        //根据样式来区分不同的布局
        mStyle=style;
        // live_0 and live_1 size the video box through rlVideo. live_2 sets rlVideo to null, so
        // resetLayoutParams leaves that layout's height as inflated. An unmatched style inflates
        // no layout.
        switch (style){
            case "live_0":
                LayoutInflater.from(mContext).inflate(R.layout.babel_live_view_high, this);
                rlVideo = (RelativeLayout)findViewById(R.id.rl_video_live_main);
                break;
            case "live_1":
                LayoutInflater.from(mContext).inflate(R.layout.babel_live_view_low, this);
                rlVideo = (RelativeLayout)findViewById(R.id.rl_video_live_main);
                break;
            case "live_2":
                LayoutInflater.from(mContext).inflate(R.layout.babel_live_view_small, this);
                rlVideo =null;
                break;
            default:
                break;
        }
        // The author bar views are bound only outside live_2, and video_small_right only in
        // live_2. update and showMargin touch each set only under the same style check.
        if(!mStyle.equals("live_2")) {
            user_info_bar = (RelativeLayout) findViewById(R.id.user_info_bar);
            sdv_user_pic = (SimpleDraweeView) findViewById(R.id.sdv_user_pic);
            tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        }else{
            video_small_right=(RelativeLayout) findViewById(R.id.video_small_right);
        }
        rl_video_live_main = (RelativeLayout)findViewById(R.id.rl_video_live_main);

        sdv_index_img = (SimpleDraweeView) findViewById(R.id.sdv_index_img);

        sdv_video_live_anim = (SimpleDraweeView) findViewById(R.id.sdv_video_live_anim);
        sdv_video_live_anim.setImageResource(R.drawable.video_live_anim);
        // The cast holds only while video_live_anim resolves to an AnimationDrawable. The drawable
        // is kept so update can start it without looking it up again.
        mAnimationDrawable = (AnimationDrawable) sdv_video_live_anim.getDrawable();
        sdv_video_live = (SimpleDraweeView)findViewById(R.id.sdv_video_live);
        tv_video_status = (TextView)findViewById(R.id.tv_video_status);
        tv_video_status_info = (TextView)findViewById(R.id.tv_video_status_info);
        FontsUtil.changeTextFont(tv_video_status_info);
        tv_type = (TextView)findViewById(R.id.tv_type);
        tv_title = (TextView)findViewById(R.id.tv_title);

        setOnClickListener(new LiveClickListener(this));
        // Runs after inflation so that rlVideo is already bound when its height is computed.
        resetLayoutParams();

    }

    @Override
    public void update(@NonNull LiveEntity data) {
        mLiveEntity = data;

        // A p_sameColor of 1 paints the floor with p_backgroundColor, passing the c_F9F9F9
        // resource colour as the parse fallback. Any other value removes the background.
        if (mLiveEntity.p_sameColor == 1) {
            setBackgroundColor(BabelColorUtils.parseColor(mLiveEntity.p_backgroundColor, mContext.getResources().getColor(com.weltetia.common.R.color.c_F9F9F9)));
        } else {
            this.setBackgroundDrawable(null);
        }
        // Edge margins are applied only when the config margin is the string "1". They are written
        // into existing layout params and never cleared, so a later update with another value
        // keeps the earlier margins.
        if("1".equals(data.p_configEntity.margin)) {
        showMargin(mLiveEntity.isShowAth());
        }
            // live_2 has no author bar. An author picture that fails to load or has an empty URI
            // shows the default author image.
            if(!mStyle.equals("live_2")) {
                user_info_bar.setVisibility(mLiveEntity.isShowAth() ?VISIBLE:GONE);
                JDImageUtils.displayImage(mLiveEntity.athPic, sdv_user_pic, new JDDisplayImageOptions().showImageOnFail(com.weltetia.common.R.drawable.goodstuff_default_author_img).showImageForEmptyUri(com.weltetia.common.R.drawable.goodstuff_default_author_img), false);
                tv_user_name.setText(mLiveEntity.athName);
            }
        JDImageUtils.displayImage(mLiveEntity.img, sdv_index_img);
        //直播状态判断
        switch (mLiveEntity.status) {
            // In live_2 the badge uses full-corner backgrounds and in other styles left-corner
            // ones, except status "2", which uses one background for every style. A status outside
            // the four cases matches nothing and leaves the badge, animation and info text as the
            // previous update set them.
            case "1":
                //当前正在直播
                sdv_video_live_anim.setVisibility(View.VISIBLE);
                sdv_video_live.setVisibility(View.VISIBLE);
                mAnimationDrawable.start();
                sdv_video_live.setBackgroundResource(R.drawable.video_live);
                tv_video_status.setBackgroundDrawable(mContext.getResources().getDrawable(mStyle.equals("live_2") ? R.drawable.live_list_item_bg_f02b2b : R.drawable.live_list_item_bg_f02b2b_leftcorner));
                tv_video_status.setText(mContext.getResources().getString(R.string.babel_live_status_live));
                tv_video_status_info.setVisibility(View.VISIBLE);
                // onlines is formatted into the babel_live_live_number resource, so that string's
                // placeholder must accept onlines' type.
                tv_video_status_info.setText(String.format(mContext.getResources().getString(R.string.babel_live_live_number), mLiveEntity.onlines));
                break;
            case "2":
                //直播转回放
                sdv_video_live_anim.setVisibility(View.INVISIBLE);
                sdv_video_live.setVisibility(View.INVISIBLE);
                tv_video_status.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.live_list_item_bg_cccccc));
                tv_video_status.setText(mContext.getResources().getString(R.string.babel_live_status_livetoreplay));
                // GONE rather than INVISIBLE, so the info text takes no space for this status.
                tv_video_status_info.setVisibility(View.GONE);
                break;
            case "0":
                //预告状态
                sdv_video_live_anim.setVisibility(View.INVISIBLE);
                sdv_video_live.setVisibility(View.INVISIBLE);
                tv_video_status.setBackgroundDrawable(mContext.getResources().getDrawable(mStyle.equals("live_2") ? R.drawable.live_list_item_bg_27ca69 : R.drawable.live_list_item_bg_27ca69_leftcorner));
                tv_video_status.setText(mContext.getResources().getString(R.string.babel_live_status_predict));
                tv_video_status_info.setVisibility(View.VISIBLE);
                // pubSTime is shown as received, with no formatting.
                tv_video_status_info.setText(mLiveEntity.pubSTime);
                break;
            case "3":
                //回放
                sdv_video_live_anim.setVisibility(View.INVISIBLE);
                sdv_video_live.setVisibility(View.INVISIBLE);
                tv_video_status.setBackgroundDrawable(mContext.getResources().getDrawable(mStyle.equals("live_2") ? R.drawable.live_list_item_bg_464646 : R.drawable.live_list_item_bg_464646_leftcorner));
                tv_video_status.setText(mContext.getResources().getString(R.string.babel_live_status_replay));
                tv_video_status_info.setVisibility(View.VISIBLE);
                tv_video_status_info.setText(String.format(mContext.getResources().getString(R.string.babel_live_replay_number), mLiveEntity.views));
                break;
        }
        // A null or empty tag hides the tag label entirely.
        if (TextUtils.isEmpty(mLiveEntity.tag)) {
            tv_type.setVisibility(View.GONE);
        } else {
            tv_type.setVisibility(View.VISIBLE);
            tv_type.setText(mLiveEntity.tag);
        }
        tv_title.setText(mLiveEntity.title);

    }

    public boolean isLegal(@NonNull LiveEntity data) {
        return false;
    }

    /**
     * 点击Mta统计
     */
    final void onClickMta(String id, String param){
        // Before the first update there is no entity, so nothing is reported. After that, each
        // report carries the activity and page ids of the last bound entity.
        if(mLiveEntity != null){
            JDMtaUtils.onClick(mContext, id, mLiveEntity.p_activityId, param, mLiveEntity.p_pageId);
        }
    }
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation or resize changes the screen width, so the video height is recomputed with
        // the same rate.
        resetLayoutParams();
    }

    /**
     * 设置边距
     */
    private void showMargin(Boolean isShowAth) {
        // Margins are written into the views' current LinearLayout params, so these casts hold
        // only while the video box and the side panel sit directly inside LinearLayouts.
        LinearLayout.LayoutParams rlVideoLayoutParams = (LayoutParams) rl_video_live_main.getLayoutParams();
        int margin = LayoutUtils.getEdgeMargin(mContext);
        // live_2 pads the video on its left and the side panel on its right, and gives both top
        // and bottom margins, so the edge between them gets none.
        if (mStyle.equals("live_2")) {
            LinearLayout.LayoutParams videoSmallRightLayoutParams = (LayoutParams) video_small_right.getLayoutParams();
            rlVideoLayoutParams.leftMargin = margin;
            videoSmallRightLayoutParams.rightMargin = margin;
            rlVideoLayoutParams.topMargin = margin;
            rlVideoLayoutParams.bottomMargin = margin;
            videoSmallRightLayoutParams.topMargin = margin;
            videoSmallRightLayoutParams.bottomMargin = margin;
        } else {
            // With the author bar shown, the bar takes the top margin and the video the bottom
            // one, so the pair is framed as one block. Without the bar, the video gets all four
            // margins.
            if (isShowAth) {
                LinearLayout.LayoutParams userinfoLayoutParams = (LayoutParams) user_info_bar.getLayoutParams();
                rlVideoLayoutParams.leftMargin = margin;
                rlVideoLayoutParams.rightMargin = margin;
                rlVideoLayoutParams.bottomMargin = margin;
                userinfoLayoutParams.leftMargin = margin;
                userinfoLayoutParams.rightMargin = margin;
                userinfoLayoutParams.topMargin = margin;
            } else {
                rlVideoLayoutParams.leftMargin = margin;
                rlVideoLayoutParams.rightMargin = margin;
                rlVideoLayoutParams.topMargin = margin;
                rlVideoLayoutParams.bottomMargin = margin;
            }
        }
    }

    /**
     * 动态设置布局参数
     */
    private void resetLayoutParams() {
        switch(mStyle){
            case "live_0":
                // Height comes out as screenWidth * dip2px(270) / 1125. If dip2px(270) returned
                // 810, rate would be 1125/810 ≈ 1.389, and a 1080-pixel-wide screen would get 1080
                // / 1.389 = 777 after truncation.
                rate= 1125f / DensityUtils.dip2px(270f);
                break;
            case "live_1":
                rate=1125f / DensityUtils.dip2px(180f);
                break;
            default:
                break;
        }
        if(rlVideo!=null) {
            // The int cast truncates toward zero. The fresh params replace the view's previous
            // ones, margins included.
            height = (int) (DensityUtils.getScreenWidth() / rate);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            rlVideo.setLayoutParams(layoutParams);
        }
    }
}
