/*
 * Renders a question-and-answer floor with a logo on the left and a JDViewFlipper on the right.
 * The logo image has a vertical gradient title behind it as a fallback. The flipper cycles through
 * answer entries, each showing the question, the author's round avatar, name and area, and up to
 * two lines of the answer. onRefreshView rebuilds the background, then the logo, then the flipper
 * from AnswerPresenter data; this order matters because the flipper is positioned right of the
 * logo container's id. Each flip, pause or scroll stop while the floor is displayed records an
 * exposure for the visible entry through ExpoManager. The whole floor is one click target that
 * jumps to the shown entry, and as a FloorAnimation it maps start, pause and stop to the
 * presenter's onResume and onPause.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.FloorViewCounter;
import com.weltetia.app.mall.home.common.utils.AsyncExecutor;
import com.weltetia.app.mall.home.common.utils.SafeRunnable;
import com.weltetia.app.mall.home.floor.common.utils.FloorLayoutSize;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.animation.AnimationBinder;
import com.weltetia.app.mall.home.floor.animation.FloorAnimation;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.app.mall.home.floor.model.FloatFloorModel;
import com.weltetia.app.mall.home.floor.model.entity.AnswerElementEntity;
import com.weltetia.app.mall.home.floor.model.entity.AnswerFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.impl.AnswerPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.AnswerFloorEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallAnswerFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.babel.common.utils.view.JDViewFlipper;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.jetbrains.annotations.NotNull;

public class MallFloor_Answer extends MallBaseFloor<AnswerPresenter> implements IMallAnswerFloorUI, FloorAnimation {
    protected JDViewFlipper mViewFlipper = null;
    /**
     * Grey drawable passed along whenever an author avatar URL is loaded.
     */
    private ColorDrawable mDefaultBg = new ColorDrawable(0xFFd8d8d8);
    /**
     * White background applied to the whole floor on each refresh; the avatar rounding overlay
     * also paints white, so avatar corners blend with it.
     */
    private ColorDrawable mBg = new ColorDrawable(0xffffffff);
    private RelativeLayout mLogoImage = null;
    /**
     * Built lazily by getGenericDraweeHierarchy and then returned for every avatar.
     */
    private GenericDraweeHierarchy mHierarchy = null;
    /**
     * Shared flipper size of 590 by 200, read when the flipper is created and applied again on
     * each refresh; generateViewFlipper also stores its margins here.
     */
    private FloorLayoutSize mFlipperSize=new FloorLayoutSize(590,200);
    public MallFloor_Answer(Context context) {
        super(context);
    }

    @Override
    protected AnswerPresenter createPresenter() {
        return new AnswerPresenter(AnswerFloorEntity.class, AnswerFloorEngine.class);
    }

    @Override
    protected void beforeInitData(FloatFloorModel floorModel, @NotNull HomeFloorNewModel floorData2, boolean cache) {
        super.beforeInitData(floorModel, floorData2, cache);
        // Registers with FloorViewCounter each time data is bound, after the parent has handled
        // the model.
        FloorViewCounter.INSTANCE.register(this);
    }

    @Override
    public void onRefreshView() {
        // The rebuild runs as a SafeRunnable on AsyncExecutor. refreshLogoView must create
        // mLogoImage before initRightView first creates the flipper, or the flipper gets no
        // RIGHT_OF rule and overlaps the logo.
        AsyncExecutor.execute(new SafeRunnable() {
            @Override
            public void safeRun() {
                initBaseView();
                refreshLogoView();
                initRightView();
                // After rebuilding, the first visible entry counts as exposed if the floor is on
                // screen; isInDisplayArea ignores these bounds.
                int displayStart = ExpoManager.getInstance().getScrollTop();
                int displayEnd = ExpoManager.getInstance().getScrollBottom();
                if (isInDisplayArea(displayStart, displayEnd)) {
                    addExpoData();
                }
            }
        });
    }

    final void initBaseView() {
        setBackgroundDrawable(mBg);
    }

    final void refreshLogoView() {
        // Container created once with a fixed id, which the flipper's RIGHT_OF rule refers to; its
        // children are cleared and rebuilt on every refresh.
        if (mLogoImage == null) {
            mLogoImage = new RelativeLayout(getContext());
            mLogoImage.setId(R.id.mallfloor_answer_logoimage);
            addView(mLogoImage);
        }
        mLogoImage.removeAllViews();
        RelativeLayout.LayoutParams logoImageParams = new RelativeLayout.LayoutParams(presenter.getLogoWidth(), presenter.getLogoHeight());
        logoImageParams.leftMargin = presenter.getLogoMargin();
        logoImageParams.rightMargin = FloorSizeUtil.scale(28);
        logoImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mLogoImage.setLayoutParams(logoImageParams);
        // setEms(1) narrows the title to about one character wide, so longer titles wrap down a
        // vertical column.
        final GradientTextView titleView = new GradientTextView(getContext());
        titleView.setText( presenter.getTitleText());
        titleView.setTextGradient(GradientTextView.GradientType.TopToBottom, presenter.getTitleTextColor());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, presenter.getTitleTextSizePx());
        titleView.setEms(1);
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLogoImage.addView(titleView,listParams);

        // The logo is added after the title at the same logo size, so it draws on top; both start
        // visible until a load callback hides one of them.
        final SimpleDraweeView logoView = new SimpleDraweeView(getContext());
        logoView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(presenter.getLogoWidth(),presenter.getLogoHeight());
        mLogoImage.addView(logoView, imgParams);
        // the text title is shown whenever the logo image is not
        FloorImageLoader.displayImageWithListener(logoView, presenter.getLogoImageUrl(),
                new JDSimpleImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, JDFailReason reason) {
                        view.setVisibility(View.GONE);
                        titleView.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        view.setVisibility(View.VISIBLE);
                        titleView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        // On cancel the title is shown only if the logo view holds no drawable;
                        // otherwise both stay as they are.
                        if (logoView.getDrawable() == null) {
                            view.setVisibility(View.GONE);
                            titleView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    public void initRightView() {
        // Created once and added to the floor; later refreshes reuse it, reapply mFlipperSize and
        // replace all its pages.
        if (mViewFlipper == null) {
            mViewFlipper = generateViewFlipper();
            addView(mViewFlipper);
        }
        FloorLayoutSize.apply(mViewFlipper, mFlipperSize);
        mViewFlipper.removeAllViews();

        // One page per non-null item, in list order; the click handler and exposure code look
        // items up by the displayed child index, which relies on this order.
        int count = presenter.getListItemCount();
        AnswerElementEntity entity = null;
        for (int i = 0; i < count; i++) {
            entity = presenter.getListItem(i);
            // The list may have been shortened on the binding thread since the count was read.
            if (entity != null) {
                mViewFlipper.addView(addAnswerView(entity));
            }
        }
        // The click listener goes on the whole floor, not on the individual pages.
        setOnClickListener();
    }

    private JDViewFlipper generateViewFlipper() {
        JDViewFlipper viewFlipper = new JDViewFlipper(getContext());
        RelativeLayout.LayoutParams flipperParams = new RelativeLayout.LayoutParams(mFlipperSize.getWidth(), mFlipperSize.getHeight());
        // Margins are stored on mFlipperSize before being read back: top 23, right 30, bottom 23,
        // and the left margin passed below is always 0.
        mFlipperSize.setMargin(new Rect(0,23,30,23));
        flipperParams.setMargins(0,  mFlipperSize.getMarginTop(),  mFlipperSize.getMarginRight(),  mFlipperSize.getMarginBottom());
        // The RIGHT_OF rule is set only at creation time, so it depends on the logo container
        // already existing then.
        if (mLogoImage != null) {
            flipperParams.addRule(RelativeLayout.RIGHT_OF, mLogoImage.getId());
        }
        viewFlipper.setLayoutParams(flipperParams);
        return viewFlipper;
    }

    /**
     * Builds one page: the question line, then a row of avatar, name, divider and area, then the
     * answer text. All views are created first and filled afterwards, so missing fields leave
     * blank text or hidden views.
     */
    private LinearLayout addAnswerView(AnswerElementEntity answer) {
        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param.setMargins(FloorSizeUtil.scale(2), 0, 0, 0);
        layout.setLayoutParams(param);
        layout.setOrientation(LinearLayout.VERTICAL);

        final TextView QuestionView = new TextView(getContext());
        QuestionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(30));
        QuestionView.setWidth(FloorSizeUtil.scale(580));
        QuestionView.setEllipsize(TruncateAt.END);
        QuestionView.setSingleLine();
        QuestionView.setGravity(Gravity.CENTER_VERTICAL);
        QuestionView.setTextColor(getResources().getColor(R.color.c_111111));
        // The question is one ellipsized line, 40 scaled units tall with a width of 580, placed 5
        // below the page top.
        LinearLayout.LayoutParams Question_Param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, FloorSizeUtil.scale(40));
        Question_Param.setMargins(0, FloorSizeUtil.scale(5), 0, 0);
        layout.addView(QuestionView, Question_Param);

        LinearLayout layoutHorizontal = new LinearLayout(getContext());
        layoutHorizontal.setOrientation(LinearLayout.HORIZONTAL);
        layoutHorizontal.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams horizontalParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, FloorSizeUtil.scale(56));
        horizontalParams.setMargins(0, FloorSizeUtil.scale(16), 0, 0);
        layout.addView(layoutHorizontal, horizontalParams);

        // Avatar is 50 by 50 scaled units with 10 to its right and uses the shared circular
        // hierarchy.
        AnswerDraweeView AuthorPicView = new AnswerDraweeView(getContext());
        final GenericDraweeHierarchy hierarchy = getGenericDraweeHierarchy();
        AuthorPicView.setHierarchy(hierarchy);
        LinearLayout.LayoutParams picParam = new LinearLayout.LayoutParams(FloorSizeUtil.scale(50), FloorSizeUtil.scale(50));
        picParam.setMargins(0, 0, FloorSizeUtil.scale(10), 0);
        layoutHorizontal.addView(AuthorPicView, picParam);

        TextView AuthorNameView = new TextView(getContext());
        AuthorNameView.setTextColor(getResources().getColor(R.color.c_999999));
        AuthorNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(28));
        AuthorNameView.setMaxWidth(FloorSizeUtil.scale(225));
        AuthorNameView.setSingleLine();
        AuthorNameView.setEllipsize(TruncateAt.END);
        AuthorNameView.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams NameParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, FloorSizeUtil.scale(36));
        NameParam.setMargins(0, 0, 0, 0);
        AuthorNameView.setLayoutParams(NameParam);
        layoutHorizontal.addView(AuthorNameView);

        // Divider of 2 by 28 scaled units with 20 on each side sits between name and area; it
        // stays visible only when both are present.
        View dividerView = new View(getContext());
        dividerView.setBackgroundColor(getResources().getColor(R.color.c_979797));

        LinearLayout.LayoutParams dividerParam = new LinearLayout.LayoutParams(FloorSizeUtil.scale(2), FloorSizeUtil.scale(28));
        dividerParam.setMargins(FloorSizeUtil.scale(20), 0, FloorSizeUtil.scale(20), 0);
        layoutHorizontal.addView(dividerView, dividerParam);
        
        dividerView.setVisibility(View.VISIBLE);

        TextView AuthorAreaView = new TextView(getContext());
        AuthorAreaView.setTextColor(getResources().getColor(R.color.c_999999));
        AuthorAreaView.setMaxWidth(FloorSizeUtil.scale(155));
        AuthorAreaView.setEllipsize(TruncateAt.END);
        AuthorAreaView.setSingleLine();
        AuthorAreaView.setGravity(Gravity.CENTER_VERTICAL);
        AuthorAreaView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(28));
        LinearLayout.LayoutParams AreaParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, FloorSizeUtil.scale(36));
        AreaParam.setMargins(0, 0, 0, 0);
        layoutHorizontal.addView(AuthorAreaView, AreaParam);

        TextView ContentView = new TextView(getContext());
        ContentView.setTextColor(Color.DKGRAY);
        ContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(26));
        ContentView.setWidth(FloorSizeUtil.scale(589));
        LinearLayout.LayoutParams Content_Param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        Content_Param.setMargins(0, FloorSizeUtil.scale(12), 0, 0);
        // Answer text wraps to at most two lines and ellipsizes the rest.
        ContentView.setMaxLines(2);
        ContentView.setEllipsize(TruncateAt.END);
        layout.addView(ContentView, Content_Param);


        if (!TextUtils.isEmpty(answer.question)) {
            QuestionView.setText(answer.question);
        }

        // A non-empty avatar URL is loaded with mDefaultBg passed in; a null or empty URL shows a
        // local round background resource instead.
        if (answer.authorPic != null && !answer.authorPic.equals("")) {
            com.weltetia.app.mall.home.floor.image.FloorImageLoader.displayImage(AuthorPicView, answer.authorPic,mDefaultBg);
        } else {
            AuthorPicView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.mallanswer_round_bg));
        }
        
        dividerView.setVisibility(View.VISIBLE);

        // An empty name hides the name and the divider; an empty area hides the area and the
        // divider. Example: a name with an empty area shows only the avatar and the name.
        if (!TextUtils.isEmpty(answer.authorName)) {
            AuthorNameView.setText(answer.authorName);
        } else {
            dividerView.setVisibility(View.GONE);
            AuthorNameView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(answer.authorArea)) {
            AuthorAreaView.setText(answer.authorArea);
        } else {
            dividerView.setVisibility(View.GONE);
            AuthorAreaView.setVisibility(View.GONE);
        }

        // An empty question or answer leaves that TextView blank but still in the layout, so the
        // page keeps its shape.
        if (!TextUtils.isEmpty(answer.answer)) {
            ContentView.setText(answer.answer);
        }

        return layout;
    }

    private void setOnClickListener() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed child index is used as the list index. The jump runs only outside
                // isFastClick and when the entry, its jump and jump.srv all exist, and the click
                // is then reported with srv.
                int index = mViewFlipper.getDisplayedChild();
                AnswerElementEntity view = presenter.getListItem(index);
                if (!FloorJumpHelper.isFastClick() && view != null && view.jump != null && view.jump.srv != null) {
                    JumpUtil.execJump(getContext(), view.jump, 1);
                    JDMtaUtils.sendCommonData(getContext() , "Home_JDQAFloor", view.jump.srv, "", getContext().getClass().getSimpleName(), "","", "", "Home_Main");
                }
            }
        });
    }

    private GenericDraweeHierarchy getGenericDraweeHierarchy() {
        // Built once: circle rounding by OVERLAY_COLOR paints the area outside the circle white
        // instead of clipping it, and the image is centered without scaling.
        if (mHierarchy == null) {
            RoundingParams roundingParams = RoundingParams.asCircle();
            roundingParams.setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR)
                    .setOverlayColor(Color.WHITE);
            mHierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources()).
                    setRoundingParams(roundingParams)
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER).build();
        }
        return mHierarchy;
    }

    @Override
    public void changeFlipper() {
        // Flips only with at least two pages. The entry shown before the flip and the one shown
        // after are both reported, so each page seen while flipping is counted.
        if (mViewFlipper != null && mViewFlipper.getChildCount() > 1) {
            mViewFlipper.setInAnimation(getContext(), R.anim.in_animation_bottom);
            mViewFlipper.setOutAnimation(getContext(), R.anim.out_animation_top);
            addExpoData();
            mViewFlipper.showNext();
            addExpoData();
        }
    }

    /**
     * Reports the currently displayed entry's expo data; it does nothing before the flipper exists
     * or when that index has no entry.
     */
    final void addExpoData() {
        if (mViewFlipper != null) {
            int index = mViewFlipper.getDisplayedChild();
            AnswerElementEntity entity = presenter.getListItem(index);
            if (entity != null) {
                ExpoManager.getInstance().addExpo(entity.expo);
            }
        }
    }

    @Override
    public void onHomePause() {
        // On pause the visible entry is reported once more if the floor is displayed, before the
        // parent handles the pause.
        int displayStart = ExpoManager.getInstance().getScrollTop();
        int displayEnd = ExpoManager.getInstance().getScrollBottom();
        if (isInDisplayArea(displayStart, displayEnd)) {
            addExpoData();
        }
        super.onHomePause();
    }

    @Override
    public void onHomeScrollStop(int displayStart, int displayEnd) {
        // Same exposure check after a scroll settles; the bounds are passed on to the parent but
        // isInDisplayArea here does not use them.
        if (isInDisplayArea(displayStart, displayEnd)) {
            addExpoData();
        }
        super.onHomeScrollStop(displayStart, displayEnd);
    }

    @Override
    public boolean isDictator() {
        return false;
    }

    /**
     * Fixed priority; setPriority below does not change it.
     */
    @Override
    public int getPriority() {
        return 4;
    }

    public void setPriority(int priority) {
    }

    /**
     * Ignores both bounds and answers from isFloorDisplay() alone.
     */
    @Override
    public boolean isInDisplayArea(int displayStart, int displayEnd) {
        return isFloorDisplay();
    }

    @Override
    public boolean isMatchOtherStartCondition() {
        return true;
    }

    @Override
    public void addAnimatorListener(Animator.AnimatorListener animatorListener) {
    }

    /**
     * Always null, and setModelId stores nothing.
     */
    @Override
    public String getModelId() {
        return null;
    }

    @Override
    public AnimationBinder.AnimationType getType() {
        return AnimationBinder.AnimationType.Other;
    }

    /**
     * Runs the runnable through AsyncExecutor with the given delay rather than through the view's
     * own message queue.
     */
    public void postDelayed(SafeRunnable runnable, int delayMillis) {
       AsyncExecutor.execute(runnable,delayMillis);
    }

    /**
     * Starting play resumes the presenter; pause and stopPlay both pause it, so stopping and
     * pausing have the same effect.
     */
    @Override
    public void startPlay() {
        onResume();
    }

    @Override
    public void pause() {
        onPause();
    }

    @Override
    public void stopPlay() {
        onPause();
    }

    public void setModelId(String modelId) {

    }
    /**
     * Forwarded to the presenter with no null check, so the presenter must exist before playback
     * calls arrive.
     */
    public void onPause() {
        presenter.onPause();
    }

    public void onResume() {
        presenter.onResume();
    }
}
