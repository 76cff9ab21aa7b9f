/*
 * Draws a floor header in one of two styles chosen by floorHead.styleId. Style "1" is a full-width
 * picture, replaced by centered text when there is no URL. Style "0" is a text title with an
 * optional image, plus an optional subtitle to its right. Child views are created on first use and
 * kept; later update() calls only toggle visibility and replace layout params, so one instance can
 * be rebound to other floors. Any other style hides the title views. Image loading reports to
 * FloorTitleImageListener or FloorTitleLayoutListener, which receive this view, and bindJumpClick
 * makes the whole header clickable when the floor has jump params.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.callback.FloorView;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class BabelFloorTitleView extends RelativeLayout implements FloorView {

    /**
     * 图片标题高度
     */
    private final static int pictureTitleHeight = DPIUtil.getWidthByDesignValue720(82);
    /**
     * 文字标题高度
     */
    private final static int characterTitleHeight = DPIUtil.getWidthByDesignValue720(42);
    /**
     * 文字标题前面 图片的宽高
     */
    private final static int characterImageSize = DPIUtil.getWidthByDesignValue720(42);
    /**
     * 文字标题最大宽度
     */
    private final static int maxTitleWidth = DPIUtil.getWidthByDesignValue720(250);

    // 辅标题高度
    private final static int subTitleHeight = DPIUtil.getWidthByDesignValue720(30);
    // 两侧边距
    private final static int sidePadding = DPIUtil.getWidthByDesignValue720(20);
    /**
     * Gap between the title container and the subtitle, and the right margin after a leading
     * image.
     */
    private final static int smallPadding = DPIUtil.getWidthByDesignValue720(10);


    /**
     * Gap between the subtitle text and its arrow drawable.
     */
    protected final int innerPadding = DPIUtil.getWidthByDesignValue720(10);

    /**
     * Created only when a style "1" floor is first bound.
     */
    SimpleDraweeView pictureTitleView;

    // 图片标题不可用时显示的文字标题
    TextView pictureFallbackView;
    // 文字标题样式的布局
    private RelativeLayout titleContainer;
    TextView characterTitleView;
    SimpleDraweeView characterImageView;


    //辅标题TextView
    TextView subTitleView;

    /**
     * These defaults hold until the first update() with a non-null floorHead.
     */
    private String styleId = "0";
    private String position = "0";
    /**
     * "0" places a square image before the text; any other value lets the image take the place of
     * the text.
     */
    String subPosition = "0";
    private String titleText;

    private String subTitleText;

    /**
     * Kept from the previous bind when a later floor has no subTitle, because update() only
     * assigns it when subTitle is present.
     */
    private String subTitlePosition = "0";

    /**在切版布局中文字标题的真实宽度*/
    private float measuredTitleWidth = 0;
    /**
     * Reused across updates just to measure title text at the title's text size.
     */
    private Paint mPaint = new Paint();

    public BabelFloorTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public BabelFloorTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabelFloorTitleView(Context context) {
        super(context, null, 0);
    }

    @Override
    public void initView(String styleId) {
        // The header is sized for a RecyclerView parent at the picture-title height, and text
        // styles keep that height.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, pictureTitleHeight);
        setLayoutParams(layoutParams);
    }

    @Override
    public void update(FloorEntity bean) {
        // Returns without touching any state, so the previous title stays on screen.
        if (bean == null || bean.floorHead == null)
            return;
        this.styleId = bean.floorHead.styleId;
        this.position = bean.floorHead.position;
        subPosition = bean.floorHead.subPosition;
        // 标题最多显示8个字符
        this.titleText = TextUtils.isEmpty(bean.floorHead.name) ? "" : bean.floorHead.name.length() > 8 ? bean.floorHead.name.substring(0, 8) : bean.floorHead.name;
        if(bean.floorHead.subTitle != null) {
            this.subTitlePosition = bean.floorHead.subTitle.position;
            this.subTitleText = TextUtils.isEmpty(bean.floorHead.subTitle.name) ? "" : bean.floorHead.subTitle.name.length() > 8 ? bean.floorHead.subTitle.name.substring(0, 8) : bean.floorHead.subTitle.name;
        }
        // An unparseable color falls back to white.
        setBackgroundColor(BabelColorUtils.parseColor(bean.floorHead.backgroundColor, Color.WHITE));

        // 图片标题
        if ("1".equals(styleId)) {
            setPadding(0, 0, 0, 0);
            if (pictureTitleView == null) {
                pictureTitleView = new SimpleDraweeView(getContext());
                addView(pictureTitleView);
                pictureTitleView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Ids only have to be unique among siblings for RelativeLayout rules, so this view
                // can share id 2 with characterTitleView, which sits inside titleContainer.
                pictureTitleView.setId(2);
            } else {
                pictureTitleView.setVisibility(VISIBLE);
            }

            bindJumpClick(bean, "Babel_PictureTitle");

            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, pictureTitleHeight);
            // Position "0" centers the picture, and any other value pins it left and centers it
            // vertically.
            if ("0".equals(position)) {
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            pictureTitleView.setLayoutParams(lp);

            // The image is hidden before showPictureFallback runs, because that method only shows
            // the text while the picture is GONE.
            if (!TextUtils.isEmpty(bean.floorHead.pictureUrl)) {
                JDImageUtils.displayImage(bean.floorHead.pictureUrl, pictureTitleView, null, false, new FloorTitleImageListener(this), null);
            } else {
                pictureTitleView.setVisibility(GONE);
                showPictureFallback();
            }

            if (characterTitleView != null) {
                characterTitleView.setVisibility(View.GONE);
            }

            if(characterImageView != null){
                characterImageView.setVisibility(View.GONE);
            }

            if (subTitleView != null) {
                subTitleView.setVisibility(View.GONE);
            }

        }
        // 文字标题
        else if ("0".equals(styleId)) {
            // Only left padding is set; right-side spacing comes from the subtitle margins.
            setPadding(sidePadding, 0, 0, 0);

            if(titleContainer == null){
                titleContainer = new RelativeLayout(getContext()) ;
                titleContainer.setId(1);
                addView(titleContainer);
            }else {
                titleContainer.setVisibility(VISIBLE);
            }

            if(characterTitleView == null){
                characterTitleView = new TextView(getContext()) ;
                titleContainer.addView(characterTitleView) ;
                characterTitleView.setIncludeFontPadding(false);
                characterTitleView.setId(2);
                characterTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }else{
                characterTitleView.setVisibility(VISIBLE);
            }

            if(characterImageView == null){
                characterImageView = new SimpleDraweeView(getContext()) ;
                characterImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                characterImageView.setId(3);
                titleContainer.addView(characterImageView);
            }else{
                characterImageView.setVisibility(VISIBLE);
            }
            bindJumpClick(bean, "Babel_CharacterTitle");


            // The container is 10 scaled design units taller than the title so the bottom-aligned
            // text has room.
            LayoutParams relativeLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, characterTitleHeight+ DPIUtil.getWidthByDesignValue720(10)) ;
            if("1".equals(position)){
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }else{
                relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);


            LayoutParams imageParams = null ;

            LayoutParams textParams = null ;


            // In the "0" case a square image sits left of the bottom-aligned text. Otherwise the
            // image, sized maxTitleWidth by characterTitleHeight, is centered and the text is
            // hidden.
            if("0".equals(subPosition)){



                characterTitleView.setVisibility(VISIBLE);

                imageParams = new LayoutParams(characterImageSize,characterImageSize) ;

                textParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT) ;

                textParams.addRule(RelativeLayout.RIGHT_OF, characterImageView.getId()) ;
                imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
                imageParams.setMargins(sidePadding, 0, smallPadding, 0);

            } else {

                characterTitleView.setVisibility(GONE);

                imageParams = new LayoutParams(maxTitleWidth,characterTitleHeight) ;

                textParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT) ;

                textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            }


            characterImageView.setLayoutParams(imageParams);
            // Added in both cases so the text's bottom matches the container's bottom, which the
            // subtitle aligns to with ALIGN_BOTTOM.
            textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            characterTitleView.setLayoutParams(textParams);
            characterTitleView.setGravity(Gravity.BOTTOM);


            titleContainer.setLayoutParams(relativeLayoutParams);
            characterTitleView.setTextColor(BabelColorUtils.parseColor(bean.floorHead.color,Color.BLACK));
            characterTitleView.setText(titleText);


            // Without a subUrl, resetCharacterTitle shows the text even when subPosition asked for
            // the image to take its place.
            if(characterImageView != null && !TextUtils.isEmpty(bean.floorHead.subUrl)){
                JDImageUtils.displayImage(bean.floorHead.subUrl,characterImageView,null,false,new FloorTitleLayoutListener(this) ,null);
            }else{
                if(characterImageView != null){
                    characterImageView.setVisibility(GONE);
                }
                resetCharacterTitle();
            }


            if (pictureTitleView != null) {
                pictureTitleView.setVisibility(View.GONE);
            }
            if (pictureFallbackView != null) {
                pictureFallbackView.setVisibility(View.GONE);
            }


            /**
             * 添加辅标题
             */
            if ("0".equals(styleId) && bean.floorHead.subTitle != null) {

                // Height is the subtitle height plus 4 scaled design units. The subtitle is placed
                // right of the title container and bottom-aligned with it.
                LayoutParams lparams = null ;
                lparams = new LayoutParams(LayoutParams.WRAP_CONTENT, subTitleHeight+ DPIUtil.getWidthByDesignValue720(4));
                if (subTitleView == null) {
                    subTitleView = new TextView(getContext());
                    subTitleView.setId(4);
                    addView(subTitleView);
                    subTitleView.setIncludeFontPadding(false);
                    subTitleView.setMaxLines(1);
                    subTitleView.setEllipsize(TextUtils.TruncateAt.END);
                    subTitleView.setTextColor(Color.parseColor("#7f000000"));
                    subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                } else {
                    subTitleView.setVisibility(View.VISIBLE);
                }
                lparams.addRule(RelativeLayout.ALIGN_BOTTOM,titleContainer.getId());
                lparams.addRule(RelativeLayout.RIGHT_OF,titleContainer.getId());


                // Subtitle position "0" sets a max width only when the title is centered. Example
                // with scaled half-width 360, title width 64, image 42 and side padding 20: 360 -
                // (64+42)/2 - 40 = 267.
                if("0".equals(subTitlePosition)){
                    if("0".equals(position)){
                        if ("0".equals(subPosition) && !TextUtils.isEmpty(titleText)) {
                            mPaint.setTextSize(characterTitleView.getTextSize());
                            measuredTitleWidth = mPaint.measureText(titleText);
                            subTitleView.setMaxWidth(DPIUtil.getWidthByDesignValue720(720)/2 - (int)(measuredTitleWidth + characterImageSize)/2-sidePadding*2);
                        } else {
                            subTitleView.setMaxWidth(DPIUtil.getWidthByDesignValue720(720)/2 - maxTitleWidth / 2-sidePadding*2);
                        }
                    }
                    subTitleView.setGravity(Gravity.BOTTOM);
                }else if("1".equals(subTitlePosition)){

                    // Position "1" pins the subtitle to the right edge and right-aligns its text.
                    lparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    subTitleView.setGravity(Gravity.BOTTOM|Gravity.RIGHT);

                }else{

                    // Any other value hides the subtitle, but its params and text are still
                    // updated below.
                    subTitleView.setVisibility(GONE);

                }


                lparams.setMargins(smallPadding,0,sidePadding,0);
                lparams.addRule(RelativeLayout.CENTER_VERTICAL);
                subTitleView.setLayoutParams(lparams);

                subTitleView.setText(subTitleText);

                // The arrow shows only when there are jump params and subtitle text. Otherwise any
                // drawables are cleared, so a reused view drops an earlier arrow.
                if (bean.floorHead.jump != null &&
                        !TextUtils.isEmpty(bean.floorHead.jump.getParams()) && !TextUtils.isEmpty(subTitleText)) {
                    // 右侧指向标
                    Drawable rightMore = getResources().getDrawable(R.drawable.babel_title_right_more_arrow);
                    // Bounds are set by hand because setCompoundDrawables uses the drawable's
                    // bounds, making the arrow a square of subtitle height.
                    rightMore.setBounds(0, 0, subTitleHeight, subTitleHeight);
                    subTitleView.setCompoundDrawables(null, null, rightMore, null);
                    subTitleView.setCompoundDrawablePadding(innerPadding);
                } else {
                    subTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else {
                if (subTitleView != null) {
                    subTitleView.setVisibility(View.GONE);
                }
            }

        } else {
            // All title views are hidden for an unknown style.
            if (pictureTitleView != null) {
                pictureTitleView.setVisibility(View.GONE);
            }
            if (characterTitleView != null) {
                characterTitleView.setVisibility(View.GONE);
            }
            if (characterImageView != null) {
                characterImageView.setVisibility(View.GONE);
            }
            if (subTitleView != null) {
                subTitleView.setVisibility(View.GONE);
            }
            if (pictureFallbackView != null) {
                pictureFallbackView.setVisibility(View.GONE);
            }
        }


    }

    /**
     * 隐藏标题图片，只显示文字标题
     */
    public final void resetCharacterTitle(){

        // Shows the text and hides the image, then pins the text to the container's left, with a
        // side margin when position is "1". It casts the text's current layout params, so it
        // relies on update() having already set RelativeLayout params on the text view.
        if(characterTitleView != null){
            characterTitleView.setVisibility(VISIBLE);
        }

        if (characterImageView != null){
            characterImageView.setVisibility(GONE);
        }

        if(characterTitleView != null){

            LayoutParams lp = (LayoutParams) characterTitleView.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            if("1".equals(position)){
                lp.setMargins(sidePadding,0,0,0);
            }
            characterTitleView.setLayoutParams(lp);

        }

    }


    /**
     * 图片标题不可见时改为显示文字标题
     */
    final void showPictureFallback() {
        // Shows the fallback only for style "1" while the picture is GONE; in every other case it
        // hides any existing fallback. The fallback is centered, capped at maxTitleWidth and shows
        // the truncated title.
        if ("1".equals(styleId) && pictureTitleView.getVisibility() == GONE) {
            if (pictureFallbackView == null) {
                pictureFallbackView = new TextView(getContext());
                addView(pictureFallbackView);
                pictureFallbackView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            } else {
                pictureFallbackView.setVisibility(VISIBLE);
            }

            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            pictureFallbackView.setLayoutParams(layoutParams);
            pictureFallbackView.setMaxWidth(maxTitleWidth);
            pictureFallbackView.setText(titleText);
        } else {
            if (pictureFallbackView != null) {
                pictureFallbackView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The trace label is passed to FloorTitleClickListener so clicks on picture and text titles
     * can be told apart. The listener is set on the whole header, not on one child view.
     */
    private void bindJumpClick(final FloorEntity bean, final String traceLabel) {
        /**
         * 如果title有跳转
         */
        final JumpEntity jumpEntity = bean.floorHead.jump;
        // The listener is set only when there are jump params. Otherwise a listener set by an
        // earlier update is cleared.
        if (jumpEntity != null && !TextUtils.isEmpty(bean.floorHead.jump.getParams())) {
            setOnClickListener(new FloorTitleClickListener(this, traceLabel, bean, jumpEntity));
        } else {
            setOnClickListener(null);
        }
    }

}
