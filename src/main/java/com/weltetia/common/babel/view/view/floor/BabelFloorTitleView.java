/*
 * Renders the header row of a list floor as either a picture title or a text title with an
 * optional icon and "more" subtitle. update posts an exposure event, then bindHead copies the
 * head's fields into this view's state, and applyStyle reads that state to pick a layout: styleId
 * "1" for the picture, "0" for text, anything else hides every child. Child views are created the
 * first time a style needs them and later only switched between VISIBLE and GONE, so a reused row
 * can change style. Layout sizes are static, shared by every instance, and recomputed on
 * configuration change.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

/**
 * 楼层标题
 */
public class BabelFloorTitleView extends RelativeLayout implements FloorView<FloorEntity> {

    /**
     * These sizes are static, so every instance shares them; the same scaleFrom720 calls are
     * repeated in onConfigurationChanged, and a changed default must be changed in both places.
     */
    private static int titleHeight = DensityUtils.scaleFrom720(82.0F);
    private static int characterHeight = DensityUtils.scaleFrom720(42.0F);
    private static int characterSize = DensityUtils.scaleFrom720(42.0F);
    private static int maxTitleWidth = DensityUtils.scaleFrom720(250.0F);
    private static int arrowSize = DensityUtils.scaleFrom720(30.0F);
    private static int sidePadding = DensityUtils.scaleFrom720(20.0F);
    private static int smallMargin = DensityUtils.scaleFrom720(10.0F);

    /**
     * Gap between the subtitle text and its arrow; it is per instance but refreshed together with
     * the statics.
     */
    protected int arrowPadding = DensityUtils.scaleFrom720(10.0F);

    /**
     * 字符标题
     */
    TextView titleView;
    TextView subTitleView;
    TextView centerTitleView;
    /**
     * 图片标题
     */
    SimpleDraweeView pictureView;

    /**
     * Icon that sits left of the text title, or replaces the text entirely when subPosition is not
     * "0".
     */
    SimpleDraweeView characterView;


    /**
     * Holds titleView and characterView in text style; its id 1 is the anchor bindSubTitle uses to
     * place the subtitle to its right.
     */
    private RelativeLayout titleContainer;

    private String title;
    private String subTitle;

    /**
     * 样式的id, 0 为文字样式，1为图片
     */
    private String styleId = "0";

    /**
     * 标题位置 0居中，1居左
     */
    private String position = "0";
    /**
     * "0" puts a square icon left of the title text; any other value hides the text and stretches
     * the icon to maxTitleWidth by characterHeight.
     */
    String subPosition = "0";
    /**
     * 查看更多位置信息 1居右，0和1以外不显示
     */
    private String subTitlePosition = "0";

    /**
     * Measured pixel width of the title, used only to cap the subtitle width when title and
     * subtitle are both centred.
     */
    private float titleWidth = 0;
    
    /**
     * Reused for text measurement so no Paint is created per bind.
     */
    private Paint mPaint = new Paint();


    public BabelFloorTitleView(Context context) {
        super(context, null, 0);
        
    }

    public BabelFloorTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
    }

    public BabelFloorTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    

    @Override
    public void initView(String tag) {
        // onConfigurationChanged later changes this height in place, so it relies on these params
        // having been set here.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight));

    }

    @Override
    public void update(@NonNull FloorEntity data) {
        // The exposure event is posted on every update that has a head, before any binding,
        // carrying the babel id and the head's expoSrv.
        if (data == null || data.floorHead == null) return;

        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", data.p_babelId, data.floorHead.expoSrv));
        // Order matters: applyStyle and every bind method read styleId, position, subPosition,
        // title and subTitle from the fields bindHead sets.
        bindHead(data);

        applyStyle(data);

    }

    /**
     * 解析
     *
     * @param data
     */
    private void bindHead(FloorEntity data) {
        // Copied as-is, so a null or unknown styleId reaches the hide-everything branch of
        // applyStyle.
        styleId = data.floorHead.styleId;
        position = data.floorHead.position;
        subPosition = data.floorHead.subPosition;
        title = TextUtils.isEmpty(data.floorHead.name) ? "" : data.floorHead.name;

        // Without a subTitle object the previous subTitle and subTitlePosition stay in the fields;
        // bindSubTitle checks data.floorHead.subTitle again before showing anything.
        if ( data.floorHead.subTitle!=null) {
            subTitlePosition = data.floorHead.subTitle.position;
            subTitle =   TextUtils.isEmpty(data.floorHead.subTitle.name) ? "" : data.floorHead.subTitle.name;
        } 
        // A missing or unparseable colour falls back to white through parseColor's default
        // argument.
        setBackgroundColor(BabelColorUtils.parseColor(data.floorHead.backgroundColor, Color.WHITE));
    
    }

    private void applyStyle(FloorEntity data) {
        // Picture style gets no padding so the image spans the row; text style is inset by
        // sidePadding on the left and also binds the subtitle.
        if ("1".equals(styleId)) {
            setPadding(0, 0, 0, 0);
            bindPictureStyle(data);
        } else if ("0".equals(styleId)) {
            setPadding(sidePadding, 0, 0, 0);
            bindCharacterStyle(data);
            bindSubTitle(data);
        } else {

            if (pictureView != null) {
                pictureView.setVisibility(GONE);
            }
            if (titleView != null) {
                titleView.setVisibility(GONE);
            }

            if (characterView != null) {
                characterView.setVisibility(GONE);
            }
            if (subTitleView != null) {
                subTitleView.setVisibility(GONE);
            }
            if (centerTitleView != null) {
                centerTitleView.setVisibility(GONE);
            }

        }
    }

    /**
     * Text fallback for picture style: when styleId is "1" and the picture is hidden, the title is
     * shown centred in a 16dip TextView capped at maxTitleWidth, created on first need; in every
     * other case that view is hidden. Here it is called when the picture URL is empty.
     */
    final void updateCenterText() {

        if ("1".equals(styleId) && pictureView.getVisibility() == GONE) {
            if (centerTitleView == null) {
                centerTitleView = new TextView(getContext());
                addView(centerTitleView);
                centerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            } else {
                centerTitleView.setVisibility(VISIBLE);
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            centerTitleView.setLayoutParams(params);
            centerTitleView.setMaxWidth(maxTitleWidth);
            centerTitleView.setText(title);


        } else if (centerTitleView != null) {
            centerTitleView.setVisibility(GONE);
        }
    }

    /**
     * Shows the full-width picture title, titleHeight tall, and hides the text-style children so a
     * row reused from text style shows only the picture.
     */
    private void bindPictureStyle(final FloorEntity data) {
        if (pictureView == null) {
            pictureView = new SimpleDraweeView(getContext());
            addView(pictureView);
            pictureView.setScaleType(ImageView.ScaleType.FIT_XY);
            pictureView.setId(2);

        } else {
            pictureView.setVisibility(VISIBLE);
        }

        // The whole row is the click target; the event id "Babel_PictureTitle" is passed to the
        // listener.
        setJumpClick(data, "Babel_PictureTitle");


        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, titleHeight);
        // "0" centres the picture; any other value pins it left and centres it vertically.
        if ("0".equals(position)) {
            params.addRule(CENTER_IN_PARENT);
        } else {
            params.addRule(ALIGN_PARENT_LEFT);
            params.addRule(CENTER_VERTICAL);
        }

        pictureView.setLayoutParams(params);

        // With an empty URL the picture is hidden and updateCenterText shows the title as text
        // instead; otherwise loading goes through TitlePictureListener, which receives this view.
        if (!TextUtils.isEmpty(data.floorHead.pictureUrl)) {
            JDImageUtils.displayImage(data.floorHead.pictureUrl, pictureView, null, false, new TitlePictureListener(this), null);
        } else {
            pictureView.setVisibility(GONE);
            updateCenterText();
        }

        if (titleView != null) {
            titleView.setVisibility(GONE);
        }

        if (characterView != null) {
            characterView.setVisibility(GONE);
        }

        if (subTitleView != null) {
            subTitleView.setVisibility(GONE);
        }
    }


    /**
     * Builds the text title: titleContainer holds the text and the icon, is placed left or centred
     * by position, and either the icon plus text or the wide icon alone is shown depending on
     * subPosition.
     */
    private void bindCharacterStyle(final FloorEntity data) {
        if (titleContainer == null) {
            titleContainer = new RelativeLayout(getContext());
          titleContainer.setId(1);
            addView(titleContainer);
        } else {
            titleContainer.setVisibility(VISIBLE);
        }

        // titleView and characterView are added inside titleContainer, so their ids 2 and 3 only
        // need to be distinct there; RIGHT_OF below looks up id 3.
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleContainer.addView(titleView);
            titleView.setIncludeFontPadding(false);
            titleView.setId(2);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        } else {
            titleView.setVisibility(VISIBLE);
        }
        if (characterView == null) {
            characterView = new SimpleDraweeView(getContext());
            characterView.setScaleType(ImageView.ScaleType.FIT_XY);
            characterView.setId(3);
            titleContainer.addView(characterView);
        } else {
            characterView.setVisibility(VISIBLE);
        }


        setJumpClick(data, "Babel_CharacterTitle");

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The container is the icon height plus scaleFrom720(10) tall, so the icon has room to
        // centre vertically.
        LayoutParams containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, characterHeight+DensityUtils.scaleFrom720(10.0f));

        // Only "1" aligns left; any other value centres the container, and vertical centring is
        // added in both cases.
        if ("1".equals(position)) {
            containerParams.addRule(ALIGN_PARENT_LEFT);
        } else {
            containerParams.addRule(CENTER_IN_PARENT);
        }
        containerParams.addRule(CENTER_VERTICAL);

        LayoutParams pictureParams;
        // In "0" the icon is characterSize square with sidePadding before it and smallMargin after
        // it, and the text sits to its right; otherwise the text is hidden and the icon is centred
        // at maxTitleWidth by characterHeight.
        if ("0".equals(subPosition)) {
            titleView.setVisibility(VISIBLE);
            pictureParams = new LayoutParams(characterSize, characterSize);
            params.addRule(RIGHT_OF, characterView.getId());
            pictureParams.addRule(CENTER_VERTICAL);
            pictureParams.setMargins(sidePadding, 0, smallMargin, 0);
        } else {
            titleView.setVisibility(GONE);
            pictureParams = new LayoutParams(maxTitleWidth, characterHeight);
            params.addRule(CENTER_IN_PARENT);
            pictureParams.addRule(CENTER_IN_PARENT);
        }
        characterView.setLayoutParams(pictureParams);
        // Added in both branches, so in the icon-plus-text case the text carries both RIGHT_OF and
        // CENTER_IN_PARENT.
        params.addRule(CENTER_IN_PARENT);
        titleView.setLayoutParams(params);
        titleView.setGravity(Gravity.BOTTOM);
        titleContainer.setLayoutParams(containerParams);

        titleView.setTextColor(BabelColorUtils.parseColor(data.floorHead.color, Color.BLACK));
        titleView.setText(title);

        // With no subUrl the icon is hidden and showTitleOnly repositions the text; otherwise
        // loading goes through SubTitlePictureListener, which receives this view.
        if (characterView != null && !TextUtils.isEmpty(data.floorHead.subUrl)) {
            JDImageUtils.displayImage(data.floorHead.subUrl, characterView, null, false, new SubTitlePictureListener(this), null);
        } else {
            if (characterView != null) {
                characterView.setVisibility(GONE);
            }
            showTitleOnly();
        }
        // Picture-style views are hidden so a row reused from picture style shows only the text
        // title.
        if (pictureView != null) {
            pictureView.setVisibility(GONE);
        }
        if (centerTitleView != null) {
            centerTitleView.setVisibility(GONE);
        }
    }


    /**
     * 只显示标题时的设置
     */
    public void showTitleOnly() {

        // Changes titleView's existing LayoutParams rather than new ones, so it depends on
        // bindCharacterStyle having set them; it makes the text visible, hides the icon, and adds
        // a left margin only when position is "1".
        if (titleView != null) {
            titleView.setVisibility(VISIBLE);
        }
        if (characterView != null) {
            characterView.setVisibility(GONE);
        }
        if (titleView != null) {

            LayoutParams titleParams = (LayoutParams) titleView.getLayoutParams();
            titleParams.addRule(ALIGN_PARENT_LEFT);
            if ("1".equals(position)) {
                //左对齐时
                titleParams.setMargins(sidePadding, 0, 0, 0);
            }

            titleView.setLayoutParams(titleParams);

        }
    }


    /**
     * 绑定子标题
     *
     * @param data
     */
    private void bindSubTitle(final FloorEntity data) {
        // The subtitle exists only in text style and only when the head has a subTitle object;
        // otherwise an existing subtitle is hidden.
        if ("0".equals(styleId) && data.floorHead.subTitle != null) {
            LayoutParams subParams = new LayoutParams(LayoutParams.WRAP_CONTENT, arrowSize + DensityUtils.scaleFrom720(4.0f));

            if (subTitleView == null) {
                subTitleView = new TextView(getContext());
                subTitleView.setId(4);
                addView(subTitleView);
                subTitleView.setIncludeFontPadding(false);
                subTitleView.setMaxLines(1);
                subTitleView.setEllipsize(TextUtils.TruncateAt.END);
                subTitleView.setTextColor(0x7F000000);
                subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            } else {
                subTitleView.setVisibility(VISIBLE);
            }

            // Both rules use titleContainer's id 1, so the subtitle is laid out relative to the
            // title container.
            subParams.addRule(CENTER_IN_PARENT, titleContainer.getId());
            subParams.addRule(RIGHT_OF, titleContainer.getId());

            // subTitlePosition "0" places the subtitle next to the title, "1" aligns it to the
            // right edge, and any other value hides it, although its params and text are still
            // set.
            if ("0".equals(subTitlePosition)) {
                if ("0".equals(position)) {
                    if ("0".equals(subPosition) && !TextUtils.isEmpty(title)) {
                        // 根据标题和图标的宽度，计算子标题的最大宽度，避免屏幕宽度不够的情况
                        mPaint.setTextSize(titleView.getTextSize());
                        titleWidth = mPaint.measureText(title);
                        // Worked case, assuming scaleFrom720 returned its input: 720 >> 1 = 360, a
                        // 100 px title plus the 42 px icon gives 142 / 2 = 71, and 2 × 20 side
                        // padding gives 40, so the cap is 360 − 71 − 40 = 249 px.
                        subTitleView.setMaxWidth((DensityUtils.scaleFrom720(720.0f) >> 1) - ((int) (titleWidth + characterSize)) / 2 - sidePadding * 2);
                    } else {
                        // Same assumption with no measured title: (720 − 250) >> 1 = 235, minus 20
                        // << 1 = 40, gives a 195 px cap.
                        subTitleView.setMaxWidth(((DensityUtils.scaleFrom720(720.0f) - maxTitleWidth) >> 1) - (sidePadding << 1));
                    }
                }
                subTitleView.setGravity(Gravity.BOTTOM);
            } else if ("1".equals(subTitlePosition)) {
                subParams.addRule(ALIGN_PARENT_RIGHT);
                subTitleView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            } else {
                subTitleView.setVisibility(GONE);
            }
            // These margins and the vertical centring apply in all three position cases.
            subParams.setMargins(smallMargin, 0, sidePadding, 0);

            subParams.addRule(CENTER_VERTICAL);
            subTitleView.setLayoutParams(subParams);
            subTitleView.setText(subTitle);

            // The arrow shows only when a jump with params exists and the subtitle text is
            // non-empty; otherwise the drawables are cleared so a reused view loses an earlier
            // arrow.
            if (data.floorHead.jump == null || TextUtils.isEmpty(data.floorHead.jump.params) || TextUtils.isEmpty(subTitle)) {
                subTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                Drawable arrowDrawable = getResources().getDrawable(R.drawable.babel_title_right_more_arrow);
                // setCompoundDrawables draws with the bounds set here, so the arrow is arrowSize
                // square whatever its intrinsic size.
                arrowDrawable.setBounds(0, 0, arrowSize, arrowSize);
                subTitleView.setCompoundDrawables(null, null, arrowDrawable, null);
                subTitleView.setCompoundDrawablePadding(arrowPadding);

            }
        } else {
            if (subTitleView != null) {
                subTitleView.setVisibility(GONE);
            }
        }

    }


    /**
     * With no jump the listener is cleared so a reused row doesn't keep an earlier target;
     * otherwise JumpClickListener2 receives this view, the jump, the event id and the data.
     */
    private void setJumpClick(final FloorEntity data, final String eid) {
        final JumpEntity jump = data.floorHead.jump;
        if (jump != null) {

            setOnClickListener(
                    new JumpClickListener2(this,jump,eid,data));

        } else {
            setOnClickListener(null);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reassigning the statics changes the sizes every instance uses on its next bind, not only
        // this one.
        titleHeight = DensityUtils.scaleFrom720(82.0F);
        characterHeight = DensityUtils.scaleFrom720(42.0F);
        characterSize = DensityUtils.scaleFrom720(42.0F);
        maxTitleWidth = DensityUtils.scaleFrom720(250.0F);
        arrowSize = DensityUtils.scaleFrom720(30.0F);
        sidePadding = DensityUtils.scaleFrom720(20.0F);
        smallMargin = DensityUtils.scaleFrom720(10.0F);
        arrowPadding = DensityUtils.scaleFrom720(10.0F);
        // Only this view's own height is updated immediately; child params built from the old
        // sizes stay until the next update.
        if (getLayoutParams() != null) {
            getLayoutParams().height = titleHeight;
        }
    }

   
}
