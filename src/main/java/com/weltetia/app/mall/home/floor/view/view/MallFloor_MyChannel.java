/*
 * Builds a home-screen floor with three parts on a white rounded background: a title strip, an
 * optional right-corner link and a horizontal item list below them. The constructor creates the
 * views once. Each main-thread refresh then redraws the background, rescales sizes, rebinds the
 * title from mFloorBindElement and rebinds the list adapter to the presenter. Visible list
 * positions go to presenter.sendExpo on home resume, on home scroll stop, 100 ms after each
 * refresh and when the list's own scroll goes idle. Clicking the corner link or the list footer
 * runs the floor model's jump and logs a click event.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.common.utils.AsyncExecutor;
import com.weltetia.app.mall.home.common.utils.SafeRunnable;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.common.utils.FloorLayoutSize;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.app.mall.home.floor.model.FloorBindElement;
import com.weltetia.app.mall.home.floor.model.entity.FloorEntity;
import com.weltetia.app.mall.home.floor.presenter.floor.MyChannelPresenter;
import com.weltetia.app.mall.home.floor.view.adapter.MallMyChannelAdapter;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.widget.MallFloor_Rank_RecyclerView;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.lang.reflect.Field;

/**
 * The presenter, built by createPresenter and not declared in this class, answers whether the list
 * is hidden, gives the background corner radii and receives exposure ranges.
 */
public class MallFloor_MyChannel extends MallBaseFloor<MyChannelPresenter> {

    /**
     * Sizes are in the FloorLayoutSize design units and are scaled when FloorLayoutSize.apply runs. The
     * title strip is 72 high, the same 72 that is used as the list's top margin, so the 227-high
     * list starts right below the title.
     */
    private FloorLayoutSize mCornerArrowSize = new FloorLayoutSize(26, 26);
    private FloorLayoutSize mTitleImgSize = new FloorLayoutSize(-1, 72);
    private FloorLayoutSize mTitleTvSize = new FloorLayoutSize(-2, 72);
    private FloorLayoutSize mRightCornerSize = new FloorLayoutSize(-2, 72);
    private FloorLayoutSize mRecyclerViewSize = new FloorLayoutSize(-1, 227);


    /**
     * Null until the first refresh; after that the same adapter is kept and only rebound to the
     * current presenter.
     */
    private MallMyChannelAdapter adapter;

    SimpleDraweeView titleIv;

    GradientTextView titleTv;

    private LinearLayout rightCornerLl;

    private TextView rightCornerTv;

    SimpleDraweeView rightCornerIv;

    private MallFloor_Rank_RecyclerView mRecyclerView;

    /**
     * Read both by checkAndSendExpo and by the scroll listener to get the first and last visible
     * item positions.
     */
    LinearLayoutManager mLayoutManager;

    /**
     * Views are built here from design-unit sizes; updateViewLayout reapplies the scaled sizes on
     * every refresh.
     */
    public MallFloor_MyChannel(Context context) {
        super(context);
        initTitle();
        initRecycleView();
    }

    private void initTitle() {
        // Added first, so the title text and the corner link, added later, are drawn over this
        // image by RelativeLayout's child order.
        RelativeLayout.LayoutParams ivP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mTitleImgSize.getHeight());
        titleIv = new SimpleDraweeView(getContext());
        titleIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        titleIv.setLayoutParams(ivP);
        this.addView(titleIv, ivP);

        titleTv = new GradientTextView(getContext());
        // Multi-line mode with a one-line cap and a seven-em width cap keeps a long title to a
        // single short line.
        titleTv.setSingleLine(false);
        titleTv.setMaxLines(1);
        titleTv.setMaxEms(7);
        // The 20-unit left padding is stored on mTitleTvSize so that FloorLayoutSize.apply can
        // reapply it on refresh.
        mTitleTvSize.setPadding(new Rect(20,0,0,0));
        titleTv.setPadding(mTitleTvSize.getPaddingLeft(), 0, 0, 0);
        titleTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams tvP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, mTitleTvSize.getHeight());
        tvP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(titleTv, tvP);

        rightCornerLl = new LinearLayout(getContext());
        rightCornerLl.setGravity(Gravity.CENTER_VERTICAL);

        // The 21-unit right padding is stored on the size object for the same reason.
        mRightCornerSize.setPadding(new Rect(0,0,21,0));
        rightCornerLl.setPadding(0,0, mRightCornerSize.getPaddingRight(),0);
        RelativeLayout.LayoutParams rightCornerLlP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, mRightCornerSize.getHeight());
        rightCornerLlP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightCornerLl.setLayoutParams(rightCornerLlP);

        rightCornerTv = new TextView(getContext());
        rightCornerTv.setSingleLine(false);
        rightCornerTv.setMaxLines(1);
        rightCornerTv.setMaxEms(7);
        rightCornerTv.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        // Default grey; getRightCornerTextColor may replace it on each title bind.
        rightCornerTv.setTextColor(getResources().getColor(R.color.c_666666));
        // This text view has no FloorLayoutSize of its own, so its 10-unit side padding is scaled
        // here and again in updateViewLayout.
        rightCornerTv.setPadding(FloorSizeUtil.scale(10), 0, FloorSizeUtil.scale(10), 0);
        rightCornerLl.addView(rightCornerTv);


        rightCornerIv = new SimpleDraweeView(getContext());
        // Inside the horizontal LinearLayout the arrow follows the corner text, at 26 by 26 design
        // units.
        LinearLayout.LayoutParams rightCornerIvP = new LinearLayout.LayoutParams(mCornerArrowSize.getWidth(), mCornerArrowSize.getHeight());
        rightCornerIv.setLayoutParams(rightCornerIvP);
        rightCornerLl.addView(rightCornerIv);

        addView(rightCornerLl);
    }

    private void initRecycleView() {
        mRecyclerView = new MallFloor_Rank_RecyclerView(mContext);
        // Without this, items would be clipped at the 4-unit left padding instead of scrolling
        // through it.
        mRecyclerView.setClipToPadding(false);
        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setAutoMeasureEnabled(true);
        // Items run in one horizontal row, so the visible positions read for exposure are a
        // left-to-right range.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);


        mRecyclerViewSize.setPadding(new Rect(4,0,0,0));
        mRecyclerView.setPadding(mRecyclerViewSize.getPaddingLeft(), 0, 0, 0);

        mRecyclerViewSize.setMargin(new Rect(0,72,0,0));

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mRecyclerViewSize.getWidth(),mRecyclerViewSize.getHeight());
        lp.setMargins(0, mRecyclerViewSize.getMarginTop(), 0, 0);

        addView(mRecyclerView, lp);


        // Swap the RecyclerView's scroll interpolator through reflection
        try {
            // The field is looked up on the direct superclass of MallFloor_Rank_RecyclerView, so
            // this only works while that class itself declares "sQuinticInterpolator". If the
            // field is missing or cannot be written, the exception is caught and the default
            // scroll curve stays. Other reflection errors are not caught here.
            Field mField = mRecyclerView.getClass().getSuperclass().getDeclaredField("sQuinticInterpolator");
            mField.setAccessible(true);

            Interpolator interpolator = new AccelerateDecelerateInterpolator();
            // Once the field is writable, the list's smooth-scroll curve becomes an ease-in,
            // ease-out curve.
            mField.setAccessible(true);
            mField.set(mRecyclerView, interpolator);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // A footer click takes the same jump as the right-corner link; see footerJump.
        mRecyclerView.setFooterClickListener(new MallFloor_Rank_RecyclerView.FooterClickListener() {
            @Override
            public void onFooterClick() {
                footerJump();
            }
        });
    }

    /**
     * Sizes are reapplied on every refresh through FloorLayoutSize.apply rather than only at construction.
     */
    private void updateViewLayout() {
        // Caps the title text at 220 design units wide after scaling, on top of the seven-em
        // limit.
        titleTv.setMaxWidth(FloorSizeUtil.scale(220));
        rightCornerTv.setPadding(FloorSizeUtil.scale(10), 0, FloorSizeUtil.scale(10), 0);
        FloorLayoutSize.apply(titleIv, mTitleImgSize);
        FloorLayoutSize.apply(titleTv, mTitleTvSize);
        FloorLayoutSize.apply(rightCornerLl, mRightCornerSize);
        FloorLayoutSize.apply(rightCornerIv, mCornerArrowSize);
        FloorLayoutSize.apply(mRecyclerView, mRecyclerViewSize);
    }

    @Override
    protected MyChannelPresenter createPresenter() {
        return new MyChannelPresenter();
    }

    @Override
    protected void onRefreshViewOnMainThread() {
        // The base refresh runs first. The title is bound before the list, so the list's delayed
        // exposure check is scheduled last.
        super.onRefreshViewOnMainThread();
        setRoundBackGround();
        updateViewLayout();
        updateTitle(mFloorBindElement);
        updateRecycleView();
    }

    public void setRoundBackGround() {
        // RoundRectShape reads the radii as x,y pairs per corner, clockwise from top-left, so it
        // needs at least eight values. A null inner rectangle makes the shape a solid fill.
        float[] bgRadii = presenter.getShapedFloorRadii();
        RoundRectShape mRoundRectShape = new RoundRectShape(bgRadii, null, null);
        ShapeDrawable mShapeDrawable = new ShapeDrawable(mRoundRectShape);
        mShapeDrawable.getPaint().setAntiAlias(true);
        mShapeDrawable.getPaint().setColor(Color.WHITE);
        // The background drawable is replaced on every refresh, so radii changes from the
        // presenter take effect.
        setBackgroundDrawable(mShapeDrawable);
    }

    @Override
    protected boolean useRoundColor() {
        return true;
    }


    @Override
    public void onHomeResume(int i, int i1) {
        super.onHomeResume(i, i1);
        checkAndSendExpo();
    }

    @Override
    public void onHomeScrollStop(int i, int i1) {
        super.onHomeScrollStop(i, i1);
        checkAndSendExpo();
    }

    /**
     * Reports exposure of the currently visible items when the list is shown.
     */
    final void checkAndSendExpo() {
        // When the presenter hides the list, no exposure is reported.
        if (presenter.goneSkuList()) {
            return;
        }
        if (this.isFloorDisplay()) {
            // LinearLayoutManager returns -1 for both positions when no item is laid out, and
            // those values are passed on as they are.
            int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
            presenter.sendExpo(firstVisibleItemPosition, lastVisibleItemPosition);
        }
    }

    /////////////////////////////recycleview///////////////////////////////////////////
    int mScrollFirst = Integer.MAX_VALUE;
    /**
     * MAX_VALUE and MIN_VALUE mean no scroll has been seen yet. onScrolled widens the range with
     * min and max: views 0–3 then 2–5 give first 0 and last 5, which are sent at idle.
     */
    int mScrollLast = Integer.MIN_VALUE;

    private void updateRecycleView() {
        // Clears any range gathered before this refresh, so it is not merged with positions of the
        // new data.
        mScrollFirst = Integer.MAX_VALUE;
        mScrollLast = Integer.MIN_VALUE;
        if (adapter == null) {
            adapter = new MallMyChannelAdapter(getContext(), presenter);
            mRecyclerView.setAdapter(adapter);
            // Registered only together with the new adapter, so repeated refreshes do not stack
            // scroll listeners.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // If the list goes idle with no onScrolled call since the last reset, the
                        // sentinel values are what gets sent.
                        presenter.sendExpo(mScrollFirst, mScrollLast);
                        mScrollFirst = Integer.MAX_VALUE;
                        mScrollLast = Integer.MIN_VALUE;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    mScrollFirst = Math.min(firstVisibleItemPosition, mScrollFirst);
                    mScrollLast = Math.max(lastVisibleItemPosition, mScrollLast);
                }
            });
        } else {
            // The presenter may differ between refreshes, so the adapter is pointed at it before a
            // full redraw.
            adapter.setPresenter(presenter);
            adapter.notifyDataSetChanged();
        }

        boolean skuIsGone = presenter.goneSkuList();

        if (!skuIsGone) {
            // Each refresh with a visible list starts again at the first item.
            mRecyclerView.scrollToPosition(0);
            // Deferred 100 ms so the visible positions are read after the scroll reset and the
            // adapter change, not before.
            AsyncExecutor.postDelayed(new SafeRunnable() {
                @Override
                protected void safeRun() {
                    checkAndSendExpo();
                }
            }, 100L);
        }

        // GONE rather than INVISIBLE, so a hidden list takes up no layout space.
        mRecyclerView.setVisibility(skuIsGone ? View.GONE : View.VISIBLE);
    }

    private void updateTitle(FloorBindElement floorData) {
        // With no bound element the title views keep whatever they showed before.
        if (floorData != null) {
            final FloorEntity floorEntity = floorData.floorEntity;
            final HomeFloorNewModel floatFloorModel = floorData.floorModel;
            titleTv.setText(floorEntity.getTitleText());
            titleTv.setTextGradient(GradientTextView.GradientType.LeftToRight, floorEntity.getTitleTextColor());
            // The entity gives the size in pixels, so the px unit is used directly.
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, floorEntity.getTitleTextSizePx());

            // Both are shown until the image load outcome picks one of them.
            titleTv.setVisibility(View.VISIBLE);
            titleIv.setVisibility(View.VISIBLE);

            JDImageUtils.displayImage(floorEntity.getTitleImgUrl(),
                    titleIv,
                    FloorImageLoader.getDefaultOptions(),
                    false,
                    new JDSimpleImageLoadingListener() {
                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            // On cancel, fall back to text only if no image is already shown, so a
                            // previously loaded title image stays.
                            if (titleIv.getDrawable() == null) {
                                view.setVisibility(GONE);
                                titleTv.setVisibility(VISIBLE);

                            }
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                            // A failed load hides the image and shows the title text in its place.
                            view.setVisibility(GONE);
                            titleTv.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // A loaded image replaces the title text, so image and text are not
                            // both shown once loading ends.
                            view.setVisibility(VISIBLE);
                            titleTv.setVisibility(GONE);
                        }
                    }, null);
            if (floorEntity.hasRightCorner()) {
                rightCornerLl.setVisibility(VISIBLE);
                rightCornerLl.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // floatFloorModel is captured when the title is bound, and isFastClick
                        // drops rapid repeated taps.
                        if (floatFloorModel != null && !FloorJumpHelper.isFastClick()) {
                            JumpEntity jumpEntity = floatFloorModel.getJump();
                            if (jumpEntity != null) {
                                FloorJumpHelper.execJump(getContext(), jumpEntity);
                                // The event parameter is the jump's srv value plus "_0" when the
                                // list is hidden or "_1" when it is shown, e.g. "abc_1".
                                JDMtaUtils.onClickWithPageId(getContext(), "Home_FollowChanTopRight", ExpoManager.PAGE_ID, jumpEntity.getSrv().concat("_").concat(presenter.goneSkuList() ? "0" : "1"), "Home_Main");
                            }
                        }
                    }
                });
                rightCornerTv.setText(floorEntity.getRightCornerText());
                rightCornerTv.setTextColor(getRightCornerTextColor(floatFloorModel,floorEntity));
                // setTextSize(float) takes sp, so the pixel size is converted with px2dip; it
                // matches the pixel size when the system font scale is 1.
                rightCornerTv.setTextSize(DPIUtil.px2dip(floorEntity.getRightCornerTextSizePx()));


                FloorImageLoader.displayImageWithListener(rightCornerIv,
                        floorEntity.getRightCornerArrowImgUrl(),
                        new JDSimpleImageLoadingListener() {
                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                                // On cancel or failure a bundled arrow resource, chosen by the
                                // entity's arrow colour, takes the remote image's place.
                                int resId = MallFloorViewCommonFunc.getRightCornerArrorRes(floorEntity.getRightCornerArrowColor());
                                rightCornerIv.setImageResource(resId);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                                int resId = MallFloorViewCommonFunc.getRightCornerArrorRes(floorEntity.getRightCornerArrowColor());
                                rightCornerIv.setImageResource(resId);
                            }

                            // Nothing more is needed on success, as the loader has already shown
                            // the image.
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            }
                        });

            } else {
                rightCornerLl.setVisibility(GONE);
            }
        }
    }


    /**
     * The model's rightCornerColor is used only when the model exists and the arrow URL is
     * non-empty; otherwise, or if parsing fails, the text stays #666666. For example, an empty
     * arrow URL always gives the grey.
     */
    private int getRightCornerTextColor(HomeFloorNewModel floatFloorModel, FloorEntity floorEntity) {
        int defaultTextColor = getResources().getColor(R.color.c_666666);
        String rightCornerArrowImgUrl = floorEntity.getRightCornerArrowImgUrl();
        return floatFloorModel != null && !StringUtil.isEmpty(rightCornerArrowImgUrl) ?
                ColorUtil.parseColor(floatFloorModel.rightCornerColor, defaultTextColor) : defaultTextColor;
    }

    /**
     * Unlike the corner link, this reads mFloorBindElement at click time, and its event suffix is
     * always "_1".
     */
    public void footerJump() {
        if (mFloorBindElement != null && !FloorJumpHelper.isFastClick()) {
            HomeFloorNewModel floatFloorModel = mFloorBindElement.floorModel;
            if (floatFloorModel != null) {
                JumpEntity jumpEntity = floatFloorModel.getJump();
                if (jumpEntity != null) {
                    FloorJumpHelper.execJump(getContext(), jumpEntity);
                    JDMtaUtils.onClickWithPageId(getContext(), "Home_FollowChanSlideIn", ExpoManager.PAGE_ID, jumpEntity.getSrv().concat("_1"), "Home_Main");
                }
            }
        }
    }
}
