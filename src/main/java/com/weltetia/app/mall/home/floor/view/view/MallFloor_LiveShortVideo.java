/*
 * Lays out a home-page floor of five short-video tiles and plays a muted, looping video inside the
 * first tile while the floor is on screen. The top row holds a wide tile with a play icon next to
 * a narrower tile, and the bottom row holds three tiles. A refresh moves to the main thread,
 * builds the views once (or only re-sizes them later), then binds titles, covers and click jumps
 * from the presenter's item entities. Download completion, scroll stop and visibility changes all
 * go through checkDisplayStatusToPlay to showVideo. Leaving the screen, a delayed pause or a
 * player error goes through releaseVideo, and an error also deletes the downloaded file.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.common.utils.SafeRunnable;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.app.mall.home.floor.model.entity.LiveShortVideoEntity;
import com.weltetia.app.mall.home.floor.model.entity.LiveShortVideoItemEntity;
import com.weltetia.app.mall.home.floor.presenter.impl.LiveShortVideoPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.LiveShortVideoEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLiveShortVideoFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.widget.video.IjkVideoViewWithReport;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;

/**
 * The presenter supplies both the item entities and every size metric used here: item width,
 * divider width, row heights and inner layout width.
 */
public class MallFloor_LiveShortVideo extends MallBaseFloor<LiveShortVideoPresenter> implements IMallLiveShortVideoFloorUI {
    static final String TAG = MallFloor_LiveShortVideo.class.getSimpleName();
    /**
     * Holds the views of one tile; playIcon is created only for tile 0, and parent is the
     * horizontal row the tile's layout was added to.
     */
    private static class ItemViewHolder {
        SimpleDraweeView coverImg;
        FrameLayout layout;
        TextView typeText;
        ViewGroup parent;
        SimpleDraweeView playIcon;//播放按钮
    }

    /**
     * The srv value of item 0's jump, sent with the download and start-play exposures; a refresh
     * whose item 0 has no jump leaves the previous value in place.
     */
    private String videoMtaSrv;
    private View mTopGroup;
    private View mBottomGroup;
    /**
     * Slots 0 and 1 are the top row and slots 2 to 4 the bottom row; a null slot 0 means the views
     * have not been built yet.
     */
    private ItemViewHolder[] allItems = new ItemViewHolder[5];

    public MallFloor_LiveShortVideo(Context context) {
        super(context);
    }

    @Override
    protected LiveShortVideoPresenter createPresenter() {
        return new LiveShortVideoPresenter(LiveShortVideoEntity.class, LiveShortVideoEngine.class);
    }

    @Override
    public void onRefreshView(HomeFloorNewModel floorModel) {
        // The method name and parameter types handed to postToMainThread route the call to
        // onRefreshViewOnMainThread, so they must stay in step with that method's name and
        // signature.
        if (isMainThread()) {
            onRefreshViewOnMainThread(floorModel);
        } else {
            postToMainThread("onRefreshViewOnMainThread", new Class[]{HomeFloorNewModel.class}, floorModel);
        }
    }

    @Override
    public void videoDownloadOk() {
        // The download exposure is sent even when hidden; playback is only attempted while the
        // window is visible, and post queues the check on the view's UI thread.
        ExpoManager.sendExposure(getContext(), "Home_ClipVideoDownloaded", videoMtaSrv);
        // mta 统计下载完成
        if (getWindowVisibility() == View.VISIBLE) {
            post(new SafeRunnable() {
                @Override
                public void safeRun() {
                    checkDisplayStatusToPlay(); // 即播放视频
                }
            });
        }
    }

    /**
     * Returns whether the floor is displayed, starting playback if so; calling it repeatedly is
     * harmless because showVideo does nothing once a player exists.
     */
    final boolean checkDisplayStatusToPlay() {
        final boolean isShowInScreen = isFloorDisplay();
        if (isShowInScreen) {
            showVideo();
        }
        return isShowInScreen;
    }

    @Override
    public void onHomeScrollStop(int vx, int vy) {
        super.onHomeScrollStop(vx, vy);
        final boolean isDisplay = checkDisplayStatusToPlay();
        if (Log.D) {
            Log.d(TAG, "onHomeScrollStop");
        }
        // isHasMtaExpo limits this exposure to one per refresh, since onRefreshViewOnMainThread
        // resets it; the value sent is the floor id and biimpr joined by an underscore.
        if (!isHasMtaExpo && isDisplay) {
            if (Log.D) {
                Log.d(TAG, "mta expo");
            }
            isHasMtaExpo = true;
            ExpoManager.sendExposure(getContext(), "Home_ClipVideoExpo", presenter.getFloorId() + "_" + presenter.getBiimpr());
        }
    }

    @Override
    protected void floorDisplayInScreen(boolean isDisplay) {
        super.floorDisplayInScreen(isDisplay);
        // Clearing the flag here makes any pending delayed release from onHomePause skip; a floor
        // that has left the screen is released directly below instead.
        isPause.set(false);
        if (isDisplay) {
            checkDisplayStatusToPlay();
        } else {
            releaseVideo();
        }
    }

    //不可见时释放播放器
    AtomicBoolean isPause = new AtomicBoolean(false);

    @Override
    public void onHomePause() {
        super.onHomePause();
        isPause.set(true);
        // The release runs 2000 ms later and only if isPause is still set; for example, a pause
        // followed one second later by a visibility change clears the flag, so the player
        // survives.
        postDelayed(new SafeRunnable() {
            @Override
            public void safeRun() {
                if (isPause.get()) {
                    releaseVideo();
                }
            }
        }, 2000);
    }

    /**
     * Null whenever no player exists; created in showVideo and nulled in releaseVideo, which is
     * why the player callbacks re-check it.
     */
    IjkVideoViewWithReport mIjkVideoView;
    private boolean isHasMtaExpo = false;

    protected void onRefreshViewOnMainThread(HomeFloorNewModel floorModel) {
        // Re-arms the one-time scroll-stop exposure for the new data.
        isHasMtaExpo = false;
        // The first refresh builds the view tree; later refreshes reuse it and only re-apply
        // sizes, because the presenter's metrics may differ between refreshes.
        if(allItems[0] == null) {
            initView();
        }  else {
            //重新设置宽高
            resetViewWidth();
        }
        LiveShortVideoItemEntity entity = null;
        entity = presenter.getItemEntity(0);
        if (entity != null && entity.jump != null) {
            videoMtaSrv = entity.jump.getSrv();
            if (Log.D) {
                Log.d(TAG, "videoMtaSrv" + videoMtaSrv);
            }
        }
        // Every slot is assumed filled here, which holds after initView. A null entity gives the
        // default title, an empty cover URL and a click that does nothing. For example, a null
        // entity at index 3 shows the shared bottom-row title, while at index 1 it shows no text.
        for (int index = 0; index < 5; index++) {
            //初始化viewholder
            final LiveShortVideoItemEntity itemEntity = presenter.getItemEntity(index);
            ItemViewHolder itemHolder = allItems[index];
            //上方两个默认无文字，下方三个默认统一标题
            String title = index <= 1 ? "" : "精选短视频";
            if (itemEntity != null && !TextUtils.isEmpty(itemEntity.title)) {
                title = itemEntity.title;
            }

            itemHolder.typeText.setText(title);
            FloorImageLoader.displayImage(itemHolder.coverImg, itemEntity == null ? "" : itemEntity.img);
            // A new listener replaces the previous one on each refresh and captures this refresh's
            // entity, so clicks always use the latest data.
            itemHolder.layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemEntity) {
                        if (null != itemEntity.jump) {
                            //使用jump跳转
                            JumpUtil.execJump(getContext(), itemEntity.jump, 1);
                            // The click event carries the srv of the clicked item's own jump, not
                            // videoMtaSrv.
                            JDMtaUtils.onClickWithPageId(getContext(), "Home_ClipVideo", ExpoManager.PAGE_ID, itemEntity.jump.getSrv(), "Home_Main");
                        }
                    }
                }
            });
        }
    }

    /**
     * Re-applies the same sizes that generateTopHalfView, generateBottomHalfView and
     * generateBottomItemView use when building, by editing the existing layout params; a size
     * change in one place must be made in both.
     */
    private void resetViewWidth() {
        ItemViewHolder mItemView0 = allItems[0];
        ItemViewHolder mItemView1 = allItems[1];
        ItemViewHolder mItemView2 = allItems[2];
        ItemViewHolder mItemView3 = allItems[3];
        ItemViewHolder mItemView4 = allItems[4];

        final int dividerLeft = presenter.getItemDividerWidth();
        final int mOuterItemWidth = presenter.getItemWidth();
        int cellHeight = presenter.getTopItemHeight();
        //设置上半部分高度
        if (mTopGroup != null) {
            RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, cellHeight);
            mTopGroup.setLayoutParams(topLayoutParams);
        }

        //除去两个内容视图，剩余间隔
        int paddingMiddle = presenter.getLayoutInnerWidth() - (mOuterItemWidth * 2) - dividerLeft;

        // Matches the 40x40 icon with 20/20 left and top margins set in generateTopHalfView.
        resetItemWidth(mItemView0.playIcon, FloorSizeUtil.scale(40), FloorSizeUtil.scale(40), new Rect(FloorSizeUtil.scale(20), FloorSizeUtil.scale(20), 0, 0));
        resetItemWidth(mItemView0.layout, (mOuterItemWidth * 2) + dividerLeft, cellHeight, new Rect(0, 0, dividerLeft, 0));
        // The two-argument overload passes height 0, which resetItemWidth treats as "keep the
        // current height", so the cover keeps its match-parent height.
        resetItemWidth(mItemView0.coverImg, (mOuterItemWidth * 2) + dividerLeft);
        resetItemWidth(mItemView1.layout, paddingMiddle, cellHeight);
        resetItemWidth(mItemView1.coverImg, paddingMiddle);

        // Fresh text layout params replace the old ones, restoring the same size, margins and
        // gravity that getTopTextView sets.
        resetTopTextSize(mItemView0.typeText, mItemView1.typeText);

        int cellHeightInner = presenter.getBottomItemHeight();
        //下半部分
        int mInnerItemViewHeight = FloorSizeUtil.scale(130);

        if (mBottomGroup != null) {
            RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, cellHeightInner);
            // Offsets the bottom row by the top row's height plus one divider, the same gap used
            // between columns.
            bottomLayoutParams.topMargin = cellHeight + dividerLeft;
            mBottomGroup.setLayoutParams(bottomLayoutParams);
        }

        resetItemWidth(mItemView2.layout, mOuterItemWidth, cellHeightInner);
        resetItemWidth(mItemView2.coverImg, mOuterItemWidth, mInnerItemViewHeight);
        resetItemWidth(mItemView2.typeText, mOuterItemWidth);

        // The middle bottom tile carries a divider margin on each side, which separates all three
        // bottom tiles.
        resetItemWidth(mItemView3.layout, mOuterItemWidth, cellHeightInner, new Rect(dividerLeft, 0, dividerLeft, 0));
        resetItemWidth(mItemView3.coverImg, mOuterItemWidth, mInnerItemViewHeight);
        resetItemWidth(mItemView3.typeText, mOuterItemWidth);

        resetItemWidth(mItemView4.layout, paddingMiddle, cellHeightInner);
        resetItemWidth(mItemView4.coverImg, paddingMiddle, mInnerItemViewHeight);
        resetItemWidth(mItemView4.typeText, paddingMiddle);
        resetBottomTextSize(cellHeightInner, mInnerItemViewHeight, mItemView2.typeText, mItemView3.typeText, mItemView4.typeText);
    }

    /*重置上半部分textview的样式*/
    private void resetTopTextSize(TextView... typeTexts) {
        // Null entries are skipped; the values repeat those in getTopTextView so a resize keeps
        // the same look.
        for (TextView itemTextView : typeTexts) {
            if (itemTextView != null) {
                itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(24));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                int margin = FloorSizeUtil.scale(20);
                layoutParams.bottomMargin = margin;
                layoutParams.rightMargin = margin;
                layoutParams.leftMargin = margin;
                layoutParams.gravity = Gravity.BOTTOM;
                itemTextView.setLayoutParams(layoutParams);
            }
        }

    }

    /*重置下半部分textview的样式*/
    private void resetBottomTextSize(int cellHeightInner, int mInnerItemViewHeight,
                                     TextView... typeTexts) {
        for (TextView itemTextView : typeTexts) {
            if (itemTextView != null) {
                itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(28));
                // Example: a bottom cell height of 200 and an image height of 130 give a
                // 70-pixel-tall title starting 130 pixels down, directly under the cover.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, cellHeightInner - mInnerItemViewHeight);
                layoutParams.setMargins(0, mInnerItemViewHeight, 0, 0);
                itemTextView.setLayoutParams(layoutParams);
            }
        }
    }

    private void resetItemWidth(View targetView, int width) {
        resetItemWidth(targetView, width, 0, null);
    }

    private void resetItemWidth(View targetView, int width, int height) {
        resetItemWidth(targetView, width, height, null);
    }

    /**
     * Reuses the view's current params and does nothing if it has none. Heights of 0 or less leave
     * the height unchanged. The margin cast relies on the params being MarginLayoutParams, which
     * holds for the LinearLayout and FrameLayout params of every view passed a margin here.
     */
    private void resetItemWidth(View targetView, int width, int height, Rect margin) {
        if (targetView != null) {
            ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = width;
                if (height > 0) {
                    layoutParams.height = height;
                }
                if (margin != null) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = margin.left;
                    ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = margin.top;
                    ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = margin.right;
                    ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = margin.bottom;
                }
                // Setting the params back is what requests a new layout after the object has been
                // changed in place.
                targetView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void cleanUIOnMainThread() {
        // With slot 0 null, the next refresh goes through initView again and builds a new view
        // tree.
        super.cleanUIOnMainThread();
        //avoid memory leaks
        for (int index = 0; index < allItems.length; index++) {
            allItems[index] = null;
        }
    }

    /**
     * The top group sits at the top of the floor with the top-row height. The bottom group sits
     * below it with the bottom-row height and a top margin of top height plus divider.
     */
    private void initView() {
        final int dividerLeft = presenter.getItemDividerWidth();
        int cellHeight = presenter.getTopItemHeight();
        //由于控制了布局的间隔，通过基础控件间隔无法实现，通过相对布局约束两个视图的位置实现
        final int mOuterItemWidth = presenter.getItemWidth();
        RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, cellHeight);
        mTopGroup = generateTopHalfView(mOuterItemWidth);
        addView(mTopGroup, topLayoutParams);
        RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, presenter.getBottomItemHeight());
        bottomLayoutParams.topMargin = cellHeight + dividerLeft;
        mBottomGroup = generateBottomHalfView(mOuterItemWidth);
        addView(mBottomGroup, bottomLayoutParams);
    }


    /*构建上半部分视图*/
    private View generateTopHalfView(int mOuterItemWidth) {
        ItemViewHolder mItemView0 = new ItemViewHolder();
        ItemViewHolder mItemView1 = new ItemViewHolder();
        final int dividerLeft = presenter.getItemDividerWidth();
        int cellHeight = presenter.getTopItemHeight();
        int paddingInner = FloorSizeUtil.scale(20);
        LinearLayout mVerticalView = new LinearLayout(getContext());
        mVerticalView.setOrientation(LinearLayout.HORIZONTAL);
        mItemView0.layout = new FrameLayout(getContext());
        // Tile 0 spans two bottom columns plus one divider (2w + d), so its right edge lines up
        // with the right edge of the second bottom tile.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((mOuterItemWidth * 2) + dividerLeft, cellHeight);
        param.rightMargin = (dividerLeft);
        mItemView0.parent = (mVerticalView);
        mVerticalView.addView(mItemView0.layout, param);
        mItemView0.coverImg = new SimpleDraweeView(getContext());
        mItemView0.coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mItemView0.layout.addView(mItemView0.coverImg, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));//add cover image
        //第一个播放按钮
        mItemView0.playIcon = new SimpleDraweeView(getContext());
        mItemView0.playIcon.setImageResource(R.drawable.home_floor_short_video_play);
        mItemView0.playIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams playParam = new FrameLayout.LayoutParams(FloorSizeUtil.scale(40), FloorSizeUtil.scale(40));
        // The chained assignment sets the icon's left and top margins to the same scaled 20.
        playParam.leftMargin = (playParam.topMargin = paddingInner);
        mItemView0.layout.addView(mItemView0.playIcon, playParam);//add Video playIcon
        //add 第一个透明蒙层
        mItemView0.layout.addView(getTranslucentCover());
        //add 视频标题描述
        mItemView0.typeText = (getTopTextView());
        // The wide tile allows two title lines; the narrow tile below is limited to one.
        mItemView0.typeText.setMaxLines(2);
        mItemView0.layout.addView(mItemView0.typeText);
        int paddingCellText = dividerLeft;
        int paddingMiddle = presenter.getLayoutInnerWidth() - (mOuterItemWidth * 2) - paddingCellText;
        mItemView1.layout = new FrameLayout(getContext());
        mVerticalView.addView(mItemView1.layout, new LinearLayout.LayoutParams(paddingMiddle, cellHeight));
        mItemView1.coverImg = (new SimpleDraweeView(getContext()));
        mItemView1.coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mItemView1.parent = (mVerticalView);
        mItemView1.layout.addView(mItemView1.coverImg, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));//add cover image

        mItemView1.layout.addView(getTranslucentCover());
        //add 视频标题描述
        mItemView1.typeText = (getTopTextView());
        mItemView1.typeText.setMaxLines(1);
        mItemView1.layout.addView(mItemView1.typeText);
        allItems[0] = mItemView0;
        allItems[1] = mItemView1;
        return mVerticalView;
    }


    //透明蒙层
    private View getTranslucentCover() {
        View view = new View(getContext());
        // A top-to-bottom gradient from fully transparent to half-transparent black, 148 scaled
        // pixels tall and anchored to the bottom, so the white titles stay readable over any
        // cover.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x00FFFFFF, 0x7F000000});
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FloorSizeUtil.scale(148));
        layoutParams.gravity = Gravity.BOTTOM;
        view.setLayoutParams(layoutParams);
        view.setBackgroundDrawable(gradientDrawable);
        return view;
    }

    private TextView getTopTextView() {
        TextView typeText = new TextView(getContext());
        typeText.setTextColor(0xFFFFFFFF);
        typeText.setEllipsize(TextUtils.TruncateAt.END);
        typeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(24));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int margin = FloorSizeUtil.scale(20);
        layoutParams.bottomMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.leftMargin = margin;
        layoutParams.gravity = Gravity.BOTTOM;
        typeText.setLayoutParams(layoutParams);
        return typeText;
    }


    // 构建底部视图
    private View generateBottomHalfView(int outerItemWidth) {
        LinearLayout mVerticalView = new LinearLayout(getContext());
        mVerticalView.setOrientation(LinearLayout.HORIZONTAL);
        final int dividerLeft = presenter.getItemDividerWidth();
        //计算剩余宽度
        int paddingMiddle = presenter.getLayoutInnerWidth() - (outerItemWidth * 2) - dividerLeft;
        // The first two bottom tiles get the item width, and the third gets the remaining width;
        // only the middle tile gets divider margins on both sides.
        for (int index = 0; index < 3; index++) {
            int mCellWidthWithDevider = index == 2 ? paddingMiddle : outerItemWidth;
            ItemViewHolder itemHolder = generateBottomItemView(mCellWidthWithDevider);
            // Fills slots 2 to 4, after generateTopHalfView has filled slots 0 and 1.
            allItems[index + 2] = itemHolder;
            itemHolder.parent = (mVerticalView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mCellWidthWithDevider, ViewGroup.LayoutParams.MATCH_PARENT);
            if (index == 1) {
                layoutParams.leftMargin = (layoutParams.rightMargin = dividerLeft);
            }
            mVerticalView.addView(itemHolder.layout, layoutParams);
        }
        return mVerticalView;
    }

    /*生成下面的一行三个短视频item*/
    private ItemViewHolder generateBottomItemView(int outerItemWidth) {
        ItemViewHolder itemHolder = new ItemViewHolder();
        itemHolder.layout = (new FrameLayout(getContext()));
        int mInnerItemViewHeight = FloorSizeUtil.scale(130);
        //添加图片展示视图
        itemHolder.coverImg = (new SimpleDraweeView(getContext()));
        itemHolder.coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(outerItemWidth, mInnerItemViewHeight);
        itemHolder.coverImg.setLayoutParams(layoutParams);
        itemHolder.layout.addView(itemHolder.coverImg);
        //添加文字展示视图
        int cellTextPadding = FloorSizeUtil.scale(10);
        itemHolder.typeText = (new TextView(getContext()));
        itemHolder.typeText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        itemHolder.typeText.setSingleLine();
        itemHolder.typeText.setEllipsize(TextUtils.TruncateAt.END);
        itemHolder.typeText.setPadding((cellTextPadding),
                0, cellTextPadding, 0);
        itemHolder.typeText.setTextColor(0xFF222222);
        itemHolder.typeText.setIncludeFontPadding(false);
        itemHolder.typeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(28));
        // The title's height is the presenter's bottom-row height minus the fixed image height,
        // with a top margin equal to the image height, so the title fills the strip under the
        // cover.
        FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (presenter.getBottomItemHeight() - mInnerItemViewHeight));
        textLayoutParams.setMargins(0, mInnerItemViewHeight, 0, 0);//图片区域高度之下
        // The opaque white background hides the cover behind the title strip.
        itemHolder.typeText.setBackgroundColor(0xFFFFFFFF);
        itemHolder.layout.addView(itemHolder.typeText, textLayoutParams);
        return itemHolder;
    }

    /**
     * Does nothing if a player already exists, if the views are not built, or if item 0 has no
     * local video file path; the path is cleared by removeErrorFile after a playback error.
     */
    private void showVideo() {
        if (Log.D) {
            Log.d(TAG, "showVideo:" + (mIjkVideoView == null));
        }
        if (mIjkVideoView == null) {
            if (allItems[0] == null) {
                return;
            }
            LiveShortVideoItemEntity entity = presenter.getItemEntity(0);
            if (entity == null || TextUtils.isEmpty(entity.videoFilePath)) {
                return;
            }
            mIjkVideoView = new IjkVideoViewWithReport(getContext());
            IPlayerControl.PlayerOptions options = new IPlayerControl.PlayerOptions(false);
            // The player is muted and does not request audio focus, so the floor never interrupts
            // other audio.
            options.setIsRequestAudioFocus(false);
            options.setVolume(0);
            mIjkVideoView.setPlayerOptions(options);
            //添加到视频播放父控件中
            allItems[0].layout.addView(mIjkVideoView, 1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            //设置上报关键参数
            mIjkVideoView.setReportParams(entity.videoId, "16", entity.videoUrl, "Home_Main"
                    , "", "", "", "");
            // Plays the downloaded local file, not the remote videoUrl, which is only passed for
            // reporting.
            mIjkVideoView.setVideoPath(entity.videoFilePath);
            mIjkVideoView.setOnPlayerStateListener(new IPlayerControl.OnPlayerStateListener() {

                @Override
                public void onCreatePlayer() {

                }


                @Override
                public void onPrepared(long duration) {
                    if (mIjkVideoView == null) {
                        return;
                    }
                }

                @Override
                public void onCompletion() {
                    // Looping takes two steps: completion seeks to 0, and onSeekComplete calls
                    // start.
                    if (mIjkVideoView != null) { //循环播放
                        mIjkVideoView.seekTo(0);
                    }
                }

                @Override
                public boolean onError(int what, int extra) {
                    // The error path releases the player, deletes the file and clears its path, so
                    // later display checks do not retry the same file; returning false leaves
                    // further handling to the player.
                    releaseVideo();
                    //删除下载使用的文件
                    removeErrorFile();
                    return false;
                }

                @Override
                public boolean onInfo(int what, int extra) {
                    if (mIjkVideoView != null) {
                        // 702: buffering end
                        if (what == 702) {
                            if (Log.D) {
                                Log.d(TAG, "buffer end: " + mIjkVideoView.getCurrentPosition());
                            }
                        }
                    }
                    return false;
                }

                @Override
                public void onSeekComplete() {
                    if (mIjkVideoView != null) {
                        mIjkVideoView.start();
                        if (Log.D) {
                            Log.d(TAG, "seek complete: " + mIjkVideoView.getCurrentPosition());
                        }
                    }
                }
            });
            if (Log.D) {
                Log.d(TAG, "showVideo b");
            }
            // The start-play exposure fires once for each player that is created, not once for
            // each loop.
            ExpoManager.sendExposure(getContext(), "Home_ClipVideoStartPlay", videoMtaSrv);
        }
    }

    //释放播放器
    final void releaseVideo() {
        if (Log.D) {
            Log.d(TAG, "releaseVideo:" + (mIjkVideoView == null));
        }
        if (mIjkVideoView != null) {
            ViewParent parent = mIjkVideoView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mIjkVideoView);
            }
            mIjkVideoView.releaseInThread(true);
            mIjkVideoView = null;
        }
    }

    //删除下载使用的文件
    final void removeErrorFile() {
        if (Log.D) {
            Log.d(TAG, "removeErrorFile");
        }
        // Always acts on item 0, the only tile that plays video.
        LiveShortVideoItemEntity itemEntity = presenter.getItemEntity(0);
        if (itemEntity != null && !TextUtils.isEmpty(itemEntity.videoFilePath)) {
            try {
                File file = new File(itemEntity.videoFilePath);

                if (file.exists()) {
                    file.delete();
                }
                if (Log.D) {
                    Log.d(TAG, "removeErrorFile:" + itemEntity.videoFilePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The path is cleared even if the delete or the file check failed, so showVideo will
            // not use this file again until the entity gets a new path.
            itemEntity.videoFilePath = null;
        }
    }
}
