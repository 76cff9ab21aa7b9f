/*
 * Builds one tab of a home recommendation strip. Each tab shows a title, an optional subtitle and
 * an optional right-hand separator, and each piece can appear either as text or as a downloaded
 * image for the selected and unselected states. The constructor adds the text views first, then an
 * image view for each non-empty image URL, then the separator, starts the downloads and applies
 * the unselected look. Download callbacks are posted back to the view's thread, and on success
 * they clear a per-slot use-text flag so that updateShow swaps text for image. Outside callers
 * drive selection, subtitle fade progress and the title color animations.
 */
package com.weltetia.common.recommend.ui.homerecommend;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.R;
import com.weltetia.common.recommend.entity.RecommendTab;
import com.weltetia.common.widget.custom.comment.GradientTextView;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.io.File;

/**
 * Text and image views for the same slot share one position and size, so visibility alone decides
 * which one is seen.
 */
public class RecommendHomeImageTabView extends RelativeLayout {

    private static final String TAG = RecommendHomeImageTabView.class.getSimpleName();

    private GradientTextView mSubTitleText;
    private SimpleDraweeView mTitleImgSelected;
    private SimpleDraweeView mTitleImgUnSelected;
    private SimpleDraweeView mSubTitleImgSelected;
    private SimpleDraweeView mSubTitleImgUnSelected;
    /**
     * Stays null unless the tab was built with a separator, and every later use checks for null.
     */
    private ImageView mIvSeparation;
    private RecommendTab mTabModel;
    private boolean mHasSeparationLine;
    private boolean mHasSubtitle;
    /**
     * Starts false, so the constructor's updateShow call always lays out the unselected state.
     */
    private boolean mIsSelect;

    /*是否使用文字显示的标记, 一旦某一张图初始化错误, 就永远不显示图片*/
    private boolean mTitleSelectedUseText = true;
    /**
     * Each flag starts true and only changes in onImageLoadSuccess, which sets it false. A failed
     * load leaves it true, so that slot keeps showing text.
     */
    private boolean mTitleUnSelectedUseText = true;
    private boolean mSubTitleSelectedUseText = true;
    private boolean mSubTitleUnSelectedUseText = true;

    /**
     * All three values are pixel sizes scaled from a 750-wide design. With a subtitle the
     * separator's top margin moves between MIN and MIN + INTERVAL (31 to 46 design units). Without
     * a subtitle it stays fixed at 36.
     */
    private static final int SEPARATION_MARGIN_TOP_INTERVAL = DPIUtil.getWidthByDesignValue750(15);
    private static final int SEPARATION_MARGIN_TOP_MIN = DPIUtil.getWidthByDesignValue750(31);
    private static final int SEPARATION_MARGIN_TOP_NO_SUBTITLE = DPIUtil.getWidthByDesignValue750(36);

    /**
     * Creates no children and loads nothing, so only the four-argument constructor gives a working
     * tab.
     */
    public RecommendHomeImageTabView(Context context) {
        super(context);
    }

    public RecommendHomeImageTabView(Context context, RecommendTab tab, boolean hasSeparationLine,
            boolean hasSubtitle) {
        // The order matters: images are added after the text so they draw on top, and loading
        // starts only once the image fields exist.
        super(context);

        mTabModel = tab;
        mHasSeparationLine = hasSeparationLine;
        mHasSubtitle = hasSubtitle;

        addTitleAndSubtitle(context);
        addTitleImgAndSubtitleImg(context);
        addSeparationLine(context);

        // load图片
        loadImageView();

        updateShow();
    }

    /*
    function: 过滤title或subtitle显示
    */
    private String truncateSrcString(String str, int len) {
        // A null string comes back as null and a short string comes back unchanged. For example
        // "abcdef" with len 4 becomes "abcd".
        String truncated = str;
        if (str != null && str.length() > len) {
            truncated = str.substring(0, len);
        }
        return truncated;
    }

    /**
     * Only positive width, height and margin are scaled from design units. Zero or negative values
     * such as WRAP_CONTENT (-2) pass through untouched, and a non-positive margin becomes 0.
     */
    private RelativeLayout.LayoutParams createLayoutParam(int width, int height, int marginDp) {
        if (width > 0) {
            width = DPIUtil.getWidthByDesignValue750(width);
        }
        if (height > 0) {
            height = DPIUtil.getWidthByDesignValue750(height);
        }
        int marginTop = 0;
        if (marginDp > 0) {
            marginTop = DPIUtil.getWidthByDesignValue750(marginDp);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        // When a separator is present, a 5-unit right margin is added to every centered child.
        if (mHasSeparationLine) {
            params.setMargins(0, marginTop, DPIUtil.getWidthByDesignValue750(5), 0);
        } else {
            params.setMargins(0, marginTop, 0, 0);
        }
        return params;
    }

    /**
     * Uses the paint's fake bold instead of a bold typeface, so the current font is kept.
     */
    private void setTextViewBold(@NonNull TextView textView, boolean bold) {
        TextPaint textPaint = textView.getPaint();
        textPaint.setFakeBoldText(bold);
    }

    //add ui
    private void addTitleAndSubtitle(Context context) {
        // The title is always created, so it exists for the selection styling and the color
        // animations. It is cut to 2 characters and placed in an 82x44 box, 18 units from the top
        // with a subtitle or 23 without.
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(30));

        mTitleText.setGravity(Gravity.CENTER);
        mTitleText.setSingleLine();
        mTitleText.setText(truncateSrcString(mTabModel.title, 2));
        setTextViewBold(mTitleText, true);

        RelativeLayout.LayoutParams params = createLayoutParam(82, 44, mHasSubtitle ? 18: 23);
        addView(mTitleText, params);

        // Without a subtitle mSubTitleText stays null. Every later subtitle step is therefore
        // guarded by mHasSubtitle or a null check.
        if (mHasSubtitle) {
            mSubTitleText = new GradientTextView(context);
            mSubTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(22));
            mSubTitleText.setSingleLine();
            mSubTitleText.setText(truncateSrcString(mTabModel.subtitle, 4));

            // The width is left as wrap content because WRAP_CONTENT is negative and skips
            // scaling. The subtitle sits 68 units down, below the title.
            params = createLayoutParam(ViewGroup.LayoutParams.WRAP_CONTENT, 28,
                    68);
            addView(mSubTitleText, params);
        }
    }

    private void addTitleImgAndSubtitleImg(Context context) {
        // An image view exists only for a non-empty URL. Otherwise its field stays null, and
        // setViewVisible and loadImageUrl quietly skip it.
        if (!TextUtils.isEmpty(mTabModel.selectedTitleImg)) {
            mTitleImgSelected = new SimpleDraweeView(context);
            mTitleImgSelected.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mTitleImgSelected.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            // The title images use the same top margin as the title text but are wider (110 vs
            // 82), so they overlap the text.
            RelativeLayout.LayoutParams params = createLayoutParam(110, 44, mHasSubtitle ? 18 : 23);
            addView(mTitleImgSelected, params);
        }

        if (!TextUtils.isEmpty(mTabModel.unselectedTitleImg)) {
            mTitleImgUnSelected = new SimpleDraweeView(context);
            mTitleImgUnSelected.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mTitleImgUnSelected.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            RelativeLayout.LayoutParams params = createLayoutParam(110, 44, mHasSubtitle ? 18 : 23);
            addView(mTitleImgUnSelected, params);
        }

        // Subtitle images are created only when the tab has a subtitle, even if the model carries
        // subtitle URLs.
        if (mHasSubtitle) {
            if (!TextUtils.isEmpty(mTabModel.selectedSubtitleImg)) {
                mSubTitleImgSelected = new SimpleDraweeView(context);
                mSubTitleImgSelected.setScaleType(ImageView.ScaleType.FIT_CENTER);
                mSubTitleImgSelected.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                RelativeLayout.LayoutParams params = createLayoutParam(80, 28, 68);
                addView(mSubTitleImgSelected, params);
            }
            if (!TextUtils.isEmpty(mTabModel.unselectedSubtitleImg)) {
                mSubTitleImgUnSelected = new SimpleDraweeView(context);
                mSubTitleImgUnSelected.setScaleType(ImageView.ScaleType.FIT_CENTER);
                mSubTitleImgUnSelected.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                RelativeLayout.LayoutParams params = createLayoutParam(80, 28, 68);
                addView(mSubTitleImgUnSelected, params);
            }
        }

    }

    private void addSeparationLine(Context context) {
        if (mHasSeparationLine) {
            mIvSeparation = new ImageView(context);
            mIvSeparation.setImageResource(R.drawable.recommend_tab_home_separation);
            mIvSeparation.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A 10x18 icon pinned to the right edge. With a subtitle it starts at the end position
            // of the setChangeProgress range (progress 1).
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DPIUtil.getWidthByDesignValue750(10),
                    DPIUtil.getWidthByDesignValue750(18));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            if (mHasSubtitle) {
                params.setMargins(0, (SEPARATION_MARGIN_TOP_MIN + SEPARATION_MARGIN_TOP_INTERVAL), 0, 0);
            } else {
                params.setMargins(0, SEPARATION_MARGIN_TOP_NO_SUBTITLE, 0, 0);
            }

            addView(mIvSeparation, params);
        }
    }

    /**
     * Repeating the current state does nothing, so callers may call this freely.
     */
    public void setOnSelected(boolean isSelect) {
        if (mIsSelect != isSelect) {
            mIsSelect = isSelect;
            updateShow();
        }
    }

    /**
     * progress is used directly as view alpha, so it is meant to lie between 0 and 1. It fades the
     * subtitle text and both subtitle images together.
     */
    public void setChangeProgress(float progress) {
        if (mHasSubtitle && mSubTitleText != null) {
            /*优化: 带副标题的才需要文字渐变*/
            mSubTitleText.setAlpha(progress);
        }
        if (mSubTitleImgSelected != null) {
            mSubTitleImgSelected.setAlpha(progress);
        }
        if (mSubTitleImgUnSelected != null) {
            mSubTitleImgUnSelected.setAlpha(progress);
        }

        if (mHasSubtitle && mHasSeparationLine) {
            /*带副标题时分隔线同步滑动*/
            if (mIvSeparation != null) {
                // The separator slides as the subtitle fades. Taking MIN as 31 px and INTERVAL as
                // 15 px, progress 0.5 gives (int)(31 + 7.5) = 38.
                int topMargin = (int) (SEPARATION_MARGIN_TOP_MIN + SEPARATION_MARGIN_TOP_INTERVAL * progress);
                // The existing params are changed in place, and requestLayout is needed for the
                // new margin to take effect.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvSeparation.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.setMargins(0, topMargin, 0, 0);
                    requestLayout();
                }
            }
        }
    }

    private void setViewVisible(View view, boolean isShow) {
        if (view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /*
    description: 控制标题和副标题的文字/图片的显示和隐藏, 副标题只在有副标题时才处理
    */
    private void updateShow() {
        // For the current state, the other state's image is always hidden. The title text is
        // shared by both states and is shown only while that state's use-text flag is true.
        // Otherwise its image is shown instead.
        if (mIsSelect) {
            //title
            setViewVisible(mTitleImgUnSelected, false);
            if (mTitleSelectedUseText) {
                changeTitleStyle(true);
                setViewVisible(mTitleImgSelected, false);
            } else {
                setViewVisible(mTitleText, false);
                setViewVisible(mTitleImgSelected, true);
            }

            if (mHasSubtitle) {
                setViewVisible(mSubTitleImgUnSelected, false);
                if (mSubTitleSelectedUseText) {
                    changeSubTitleStyle(true);
                    setViewVisible(mSubTitleImgSelected, false);
                } else {
                    setViewVisible(mSubTitleText, false);
                    setViewVisible(mSubTitleImgSelected, true);
                }
            }
        } else {
            //title
            setViewVisible(mTitleImgSelected, false);
            if (mTitleUnSelectedUseText) {
                changeTitleStyle(false);
                setViewVisible(mTitleImgUnSelected, false);
            } else {
                setViewVisible(mTitleText, false);
                setViewVisible(mTitleImgUnSelected, true);
            }

            if (mHasSubtitle) {
                setViewVisible(mSubTitleImgSelected, false);
                if (mSubTitleUnSelectedUseText) {
                    changeSubTitleStyle(false);
                    setViewVisible(mSubTitleImgUnSelected, false);
                } else {
                    setViewVisible(mSubTitleText, false);
                    setViewVisible(mSubTitleImgUnSelected, true);
                }
            }
        }
    }

    /**
     * Also makes the title visible, so callers never need a separate visibility step.
     */
    private void changeTitleStyle(boolean isSelect) {
        setViewVisible(mTitleText, true);

        if (isSelect) {
            // isTabAniEnable is read only here. Setting it after construction affects only later
            // updateShow calls, not the look already applied by the constructor.
            if(isTabAniEnable){
                mTitleText.setBackgroundResource(0);
            }
            else{
                mTitleText.setBackgroundResource(R.drawable.recommend_tab_select_text_home_bg);
            }
            // These two colors are the same end points that the title color animations move
            // between.
            mTitleText.setTextColor(0xFFFFFFFF);
        } else {
            mTitleText.setTextColor(0xFF2E2D2D);
            mTitleText.setBackgroundResource(0);
        }
    }

    /**
     * Only reached when the tab has a subtitle, so mSubTitleText is non-null here.
     */
    private void changeSubTitleStyle(boolean isSelect) {
        setViewVisible(mSubTitleText, true);

        if (isSelect) {
            mSubTitleText
                    .setTextGradient(GradientTextView.GradientType.LeftToRight,
                            new int[]{0xFFFF0000, 0xFFFF9B6D});
            mSubTitleText.postInvalidate();
        } else {
            // The unselected state passes a one-color array, so the subtitle is drawn in plain
            // dark text instead of the two-color gradient.
            mSubTitleText.setTextGradient(GradientTextView.GradientType.LeftToRight, new int[] { 0xFF2E2D2D });
            mSubTitleText.postInvalidate();
        }
    }

    //刷新主线程
    private void onImageLoadSuccess(View imageView) {
        // Matches by identity against the four image fields to pick which use-text flag to clear.
        // A view that matches none of them still triggers a refresh.
        if (imageView == mTitleImgSelected) {
            mTitleSelectedUseText = false;
        } else if (imageView == mTitleImgUnSelected) {
            mTitleUnSelectedUseText = false;
        } else if (imageView == mSubTitleImgSelected) {
            mSubTitleSelectedUseText = false;
        } else if (imageView == mSubTitleImgUnSelected) {
            mSubTitleUnSelectedUseText = false;
        }
        // Only the current state changes at once. An image for the other state appears on the next
        // setOnSelected switch.
        updateShow();
    }

    final void onImageLoadFinish(boolean isSuccess, View imageView) {
        if (isSuccess) {
            onImageLoadSuccess(imageView);
        } else {
            // The image is hidden and the flag left true, so that slot keeps showing text.
            setViewVisible(imageView, false);
        }
    }

    /**
     * The result is queued onto the view's message queue so that views and flags change on its
     * thread. Any exception thrown while applying it is swallowed.
     */
    final void onImageLoadFinishOnMainThread(final boolean isSuccess, final View imageView) {
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    onImageLoadFinish(isSuccess, imageView);
                } catch (Exception e) {}
            }
        });
    }

    //子线程回主线程
    private void loadImageUrl(final ImageView view, String url) {
        // A null view or empty URL returns with no callback, so that slot's flag stays true and
        // text is used.
        if (view != null && !TextUtils.isEmpty(url)) {
            final HttpSetting httpSetting = new HttpSetting();
            httpSetting.setUrl(url);
            // One attempt with a 5-second connect timeout, so a failure goes straight to onError
            // with no retry.
            httpSetting.setConnectTimeout(5000);
            httpSetting.setAttempts(1);
            httpSetting.setCacheMode(0);
            httpSetting.setType(5000);
            httpSetting.setListener(new HttpGroup.OnAllListener() {
                @Override
                public void onEnd(HttpResponse httpResponse) {
                    // Both an undecodable body and an empty image are reported as failure.
                    final Bitmap bitmap = getBitmapFromResponse(httpResponse);
                    if (bitmap == null) {
                        onImageLoadFinishOnMainThread(false, view);
                    } else {
                        // The bitmap is set by a post queued before the success post. Both go to
                        // the same queue in order, so the image is in place before updateShow
                        // reveals it.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                view.setImageBitmap(bitmap);
                                } catch (Exception e) {}
                            }
                        });
                        onImageLoadFinishOnMainThread(true, view);
                    }
                }

                @Override
                public void onError(HttpError httpError) {
                    onImageLoadFinishOnMainThread(false, view);
                }

                @Override
                public void onProgress(int i, int i1) {
                }

                @Override
                public void onStart() {
                }
            });
            httpSetting.setNeedShareImage(false);
            HttpGroupUtils.getHttpGroupaAsynPool(5000).add(httpSetting);
        }
    }

    /**
     * A saved file takes priority over in-memory bytes. If both are missing, or decoding fails,
     * the result is null.
     */
    final Bitmap getBitmapFromResponse(HttpResponse httpResponse) {
        Bitmap bitmap = null;
        if (httpResponse != null) {
            File saveFile = httpResponse.getSaveFile();
            if (saveFile != null) {
                bitmap = BitmapFactory.decodeFile(saveFile.getPath());
            } else {
                byte[] resultData = httpResponse.getInputData();
                if (resultData != null) {
                    bitmap = BitmapFactory.decodeByteArray(resultData, 0,
                            resultData.length);
                }
            }

            //没有像素数据的图片视为加载失败
            if(bitmap != null && bitmap.getByteCount() < 1) {
                bitmap = null;
            }
        }
        return bitmap;
    }

    private void loadImageView() {
        // mTabModel is null only when the one-argument constructor was used, in which case nothing
        // loads.
        if (mTabModel != null) {
            loadImageUrl(mTitleImgSelected, mTabModel.selectedTitleImg);
            loadImageUrl(mTitleImgUnSelected, mTabModel.unselectedTitleImg);
            if (mHasSubtitle) {
                loadImageUrl(mSubTitleImgSelected, mTabModel.selectedSubtitleImg);
                loadImageUrl(mSubTitleImgUnSelected, mTabModel.unselectedSubtitleImg);
            }
        }
    }

    //==============================tab动画所需属性======================================
    private int [] wh = new int[]{0,0};

    /**
     * Stores a size for the tab animation, while this class itself never reads it.
     */
    public void setWH(int width , int height){
        this.wh[0] = width;
        this.wh[1] = height;
    }

    /**
     * Returns the internal array itself, so writes by the caller change the stored size.
     */
    public int[] getWH(){
        return this.wh;
    }

    private boolean isTabAniEnable = false;

    public void setIsTabAniEnable(boolean isTabAniEnable){
        this.isTabAniEnable = isTabAniEnable;
    }

    /**
     * Package-private, and null only for a view built with the one-argument constructor. Both
     * animators check it before each color change.
     */
    TextView mTitleText;

    private ValueAnimator tabToSelectedAni;

    /**
     * The animator is created once and reused. Cancelling an earlier run fires onAnimationCancel,
     * which snaps the color to its final value before the restart.
     */
    public void startTabSelectedAni(boolean anr){
        if(tabToSelectedAni!=null)
            tabToSelectedAni.cancel();
        if (tabToSelectedAni == null) {
            tabToSelectedAni = ValueAnimator.ofFloat();
            tabToSelectedAni.setFloatValues(0f, 1f);
            tabToSelectedAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (Float)valueAnimator.getAnimatedValue();
                    if(mTitleText != null){
                        // Goes from dark to white. At value 0 this gives r = (int)46.5 = 46 and g
                        // = b = (int)45.5 = 45, which is 0xFF2E2D2D. At value 1 it gives 255 for
                        // all three channels, and at 0.5 it gives r = 151 and g = b = 150.
                        int g = (int)(value*210+45+0.5f);
                        int r = (int)(46+209*value+0.5f);
                        mTitleText.setTextColor(Color.rgb(r, g, g));
                    }
                }
            });
            tabToSelectedAni.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }
    
                @Override
                public void onAnimationEnd(Animator animator) {
                    correctionTextColor();
                }
    
                @Override
                public void onAnimationCancel(Animator animator) {
                    correctionTextColor();
                }
    
                @Override
                public void onAnimationRepeat(Animator animator) {
    
                }
            });
        }
        if (mTitleText != null) {
            // When the flag is true, the text is reset to dark first and the run takes 150 ms.
            // Otherwise it starts from the current color and takes 300 ms. The duration is set
            // again on each call.
            if(anr)
            {
                tabToSelectedAni.setDuration(150);
                mTitleText.setTextColor(0xFF2E2D2D);
            }
            else
                tabToSelectedAni.setDuration(300);
            tabToSelectedAni.start();
        }
    }
    
    
    /**
     * Sets the color from mIsSelect rather than from the animation's direction. If selection
     * changed during a run, the text still ends in the color for the current state.
     */
    final void correctionTextColor() {
        if (mTitleText != null) {
    		if (mIsSelect)
    			mTitleText.setTextColor(0xFFFFFFFF);
    		else
    			mTitleText.setTextColor(0xFF2E2D2D);
        }
    }
    

    private ValueAnimator tabToUnSelectedAni;

    /**
     * This animator is separate from the selected one, so starting it does not cancel a selected
     * animation already running. Its 300 ms duration is set once, when it is created.
     */
    public void startTabUnSelectedAni(){
        if(tabToUnSelectedAni!=null)
            tabToUnSelectedAni.cancel();
        if (tabToUnSelectedAni == null) {
            tabToUnSelectedAni = ValueAnimator.ofFloat();
            tabToUnSelectedAni.setFloatValues(0f, 1f);
            tabToUnSelectedAni.setDuration(300);
            tabToUnSelectedAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (Float)valueAnimator.getAnimatedValue();
                    if(mTitleText != null){
                        // Mirrors the selected ramp. Value 0 gives white (255, 255, 255), and
                        // value 1 gives r = (int)46.5 = 46 and g = b = (int)45.5 = 45, the
                        // unselected dark color.
                        int g = (int)(255.0f - value*210+0.5f);
                        int r = (int)(255.0f - 209*value+0.5f);
                        mTitleText.setTextColor(Color.rgb(r, g, g));
                    }
                }
            });
            tabToUnSelectedAni.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    correctionTextColor();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    correctionTextColor();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        if (mTitleText != null) {
            tabToUnSelectedAni.start();

        }
    }

}
