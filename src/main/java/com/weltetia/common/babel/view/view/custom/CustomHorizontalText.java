/*
 * Renders a set of text tiles, each with its own background, from a JSON string. initView stores
 * the style entity. update parses the array found under the style's key, posts an exposure event
 * per element, and adds one FrameLayout per element holding a background SimpleDraweeView and a
 * TextView, sized and offset by the element's values times multiple. Rebuilding happens only when
 * the string differs from the last accepted one. setMultiple must be called before update so sizes
 * are not scaled by zero.
 */
package com.weltetia.common.babel.view.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.model.entity.FlexibleProperEntity;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.ElementView;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

public class CustomHorizontalText extends FrameLayout implements ElementView {
    /**
     * Read only for p_babelId when posting exposure events.
     */
    FloorEntity mFloorEntity;

    public CustomHorizontalText(Context context, FloorEntity entity) {
        super(context);
        this.mFloorEntity = entity;
    }

    private FlexibleStyleEntity mStyleEntity;
    private String mCacheStr;

    /**
     * Defaults to 0, which would give every tile zero width, height and margins.
     */
    private float multiple;

    @Override
    public void initView(FlexibleStyleEntity entity) {
        mStyleEntity = entity;
    }

    /**
     * Both this JSON initView and the FloorEntity update do nothing; only the style entity and the
     * string update drive this view.
     */
    @Override
    public void initView(String json) {
    }

    @Override
    public void update(@NonNull FloorEntity entity) {
    }

    @Override
    public void update(@NonNull String str) {

        // initView(FlexibleStyleEntity) must come first, because the style supplies the JSON key
        // and all text styling.
        if (mStyleEntity == null) {
            throw new IllegalStateException("Can't call updateBelt before initView");
        }
        // An empty cache always rebuilds. An identical string is skipped, which keeps exposure
        // events from being posted again for unchanged data.
        if (TextUtils.isEmpty(mCacheStr) || !mCacheStr.equals(str)) {
            mCacheStr = str;

            // Old tiles are removed before parsing, so a parse failure leaves the view empty.
            removeAllViews();

            try {
                JSONObject jsonObject = new JSONObject(str);
                List<FlexibleProperEntity> entityList = JDJSON.parseArray(jsonObject.optString(mStyleEntity.key), FlexibleProperEntity.class);

                for (FlexibleProperEntity entity : entityList) {
                    // Posted before the tile is built, so an element that later fails has still
                    // been reported.
                    EventBus.getDefault().post(new ExpoEvent(
                            "send_expo_srv",
                            mFloorEntity.p_babelId,
                            entity.expoSrv,
                            "Babel_DIYExpo"));
                    FrameLayout layout = new FrameLayout(getContext());
                    SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
                    simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // bgStyle 0 leaves the background transparent, 1 fills it with the element's
                    // colour, and 2 loads the element's picture; any other value leaves the drawee
                    // as created.
                    if (mStyleEntity.bgStyle == 0) {
                        simpleDraweeView.setImageBitmap(null);
                        simpleDraweeView.setBackgroundColor(Color.TRANSPARENT);
                    } else if (mStyleEntity.bgStyle == 1) {
                        simpleDraweeView.setImageBitmap(null);
                        simpleDraweeView.setBackgroundColor(BabelColorUtils.parseColor(entity.bgColor, Color.TRANSPARENT));
                    } else if (mStyleEntity.bgStyle == 2) {
                        simpleDraweeView.setBackgroundColor(Color.TRANSPARENT);
                        JDImageUtils.displayImage(entity.bgPicUrl, simpleDraweeView, ViewUtils.displayOptions);
                    }
                    layout.addView(simpleDraweeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    TextView textView = new TextView(getContext());
                    textView.setTextColor(BabelColorUtils.parseColor(mStyleEntity.textColor, Color.BLACK));
                    textView.setLines(mStyleEntity.textLine);
                    textView.getPaint().setFakeBoldText(mStyleEntity.bold == 1);
                    // An alignStyle other than 0 or 1 keeps the TextView's default gravity.
                    if (mStyleEntity.alignStyle == 0) {
                        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    } else if (mStyleEntity.alignStyle == 1) {
                        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                    }
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mStyleEntity.getTextSize());
                    textView.setText(entity.text);
                    layout.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    // For example, picWidth 100, picHeight 40, left 8 and up 12 with multiple 1.5
                    // give a 150 by 60 tile at margins (12, 18).
                    int picWidth = (int) (entity.picWidth * multiple);
                    int picHeight = (int) (entity.picHeight * multiple);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(picWidth, picHeight);
                    layoutParams.leftMargin = (int) (entity.left * multiple);
                    layoutParams.topMargin = (int) (entity.up * multiple);
                    addView(layout, layoutParams);
                    // Only the text view gets the listener, but it matches its parent and so
                    // covers the whole tile.
                    textView.setOnClickListener(new TextClickListener(this, entity));
                }
            } catch (Throwable e) {
                // Clearing the cache lets the same string be retried on the next update instead of
                // being skipped as unchanged.
                mCacheStr = null;
                removeAllViews();
            }
        }
    }

    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }
}
