/*
 * Shows a horizontal row of small rounded text tags for a product, taken from a JSON array stored
 * under a configured key in the product's flexibleData map. initView must run first: it copies the
 * style (colours, bold flag, tag cap) and builds the margin params that update reuses. Each update
 * call parses the array, drops the old tags and creates one TextView per non-empty entry, up to
 * promotionNum of them. The row hides itself when the key is missing or the JSON cannot be parsed.
 */
package com.weltetia.common.babel.view.view.flexible;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FlexibleStyleView;

import org.json.JSONArray;
import org.json.JSONException;

public class FlexibleShopLabelView extends LinearLayout implements FlexibleStyleView {

    private static final String TAG = "FlexibleShopLabelView";
    private static final int DEFAULT_SIZE = 10;
    private static final float DEFAULT_WIDTH_INTERVAL = 4.8f;
    private static final float DEFAULT_HEIGHT_INTERVAL = 0.3f;
    private static final String DEFAULT_TEXT_BG = "#F1F1F1";
    private static final String  DEFAULT_TEXT_COLOR = "#999999";

    /**
     * Upper bound on how many array entries update reads, no matter how long the array is.
     */
    private int promotionNum;
    /**
     * Tags are drawn bold only when this equals 1; any other value gives normal weight.
     */
    private int isBold;

    private int labelTextSize = DEFAULT_SIZE;
    private String labelTextColor = DEFAULT_TEXT_COLOR;
    private String labelBgColor = DEFAULT_TEXT_BG;

    /**
     * Holds the array parsed by the most recent successful update.
     */
    private JSONArray labels = null;
    private String key;
    private LayoutParams marginLayoutParams;

    public FlexibleShopLabelView(@NonNull Context context, @Nullable  AttributeSet attrs){
        this(context, attrs, 0);
    }

    public FlexibleShopLabelView(@NonNull Context context, @Nullable  AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    public FlexibleShopLabelView(Context context) {
        this(context, null);
    }

    @Override
    public void initView(FlexibleStyleEntity flexibleStyleEntity) {
        key = flexibleStyleEntity.key;
        labelTextColor = flexibleStyleEntity.textColor;
        labelBgColor = flexibleStyleEntity.promotionColor;
        isBold = flexibleStyleEntity.isBold;
        labelTextSize = flexibleStyleEntity.textSize;
        promotionNum = flexibleStyleEntity.promotionNum;
        // One LayoutParams instance is given to every tag, so each one gets the same right margin
        // of 4.8dp as spacing to the next tag.
        marginLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMargins(0,0,
                DensityUtils.dip2px(getContext(),DEFAULT_WIDTH_INTERVAL) , 0);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    public void initView(String flexibleStyle) {

    }


    public boolean isLegal(@NonNull ProductEntity productEntity) {
        return false;
    }

    @Override
    public void update(@NonNull ProductEntity entity) {
        // A null map or a missing key hides the row without touching existing children.
        if(entity.flexibleData != null && entity.flexibleData.get(key) != null){
            try{
                setVisibility(VISIBLE);
                // Parsing runs before removeAllViews; a malformed array clears and hides the row
                // in the catch below.
                labels = new JSONArray(entity.flexibleData.get(key));
                // Tags are rebuilt from scratch on every update, so views from the previous
                // product never remain.
                removeAllViews();
                // The loop follows promotionNum, not the array length; optString returns an empty
                // string past the end, and those entries are skipped. With promotionNum 3 and
                // ["A","","B","C"], index 1 is skipped and index 3 is never reached, so only A and
                // B are shown.
                for (int i = 0 ; i < promotionNum; i ++) {
                    String promotionText = labels.optString(i);
                    if(!TextUtils.isEmpty(promotionText)) {
                        TextView tv = new TextView(getContext());
                        tv.setLayoutParams(marginLayoutParams);
                        // An unparsable configured colour falls back to the default grey text
                        // colour.
                        tv.setTextColor(BabelColorUtils.parseColor(labelTextColor,Color.parseColor(DEFAULT_TEXT_COLOR)));
                        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so every tag uses a fixed 12sp
                        // size.
                        tv.setTextSize(2,12f);
                        // Horizontal padding reuses the 4.8dp spacing value; vertical padding is
                        // 0.3dp, which keeps the tags thin.
                        tv.setPadding(DensityUtils.dip2px(getContext(), DEFAULT_WIDTH_INTERVAL),
                                DensityUtils.dip2px(getContext(), DEFAULT_HEIGHT_INTERVAL),
                                DensityUtils.dip2px(getContext(), DEFAULT_WIDTH_INTERVAL),
                                DensityUtils.dip2px(getContext(), DEFAULT_HEIGHT_INTERVAL));
                        tv.setGravity(Gravity.CENTER);
                        // Long entries are limited to about five ems on one line and cut with a
                        // trailing ellipsis.
                        tv.setMaxEms(5);
                        tv.setSingleLine(true);
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        TextPaint paint = tv.getPaint();
                        paint.setFakeBoldText(isBold == 1);
                        // Each tag gets its own drawable so the background colour and the 1dp
                        // corner radius are set per view.
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(BabelColorUtils.parseColor(labelBgColor,Color.parseColor(DEFAULT_TEXT_BG)));
                        gradientDrawable.setCornerRadius(DensityUtils.dip2px(getContext(), 1.0f));
                        tv.setBackgroundDrawable(gradientDrawable);
                        // The emptiness check runs on the untrimmed text, so a whitespace-only
                        // entry still produces a tag, but a blank one.
                        tv.setText(promotionText.trim());
                        addView(tv);
                    }
                }
            }catch (JSONException e){
                // On a parse failure any partly built tags are removed and the row is hidden.
                e.printStackTrace();
                removeAllViews();
                setVisibility(GONE);
            }
        }else{
            setVisibility(GONE);
        }
    }
}
