/*
 * Brand or origin area whose children depend on the style's source: "0" builds a single brand
 * text, "1" a single image filling the view, and "2" a horizontal flag image followed by a short
 * name. initView clears old children first, and update fills whichever children that source built,
 * using the product's flexibleData under the style key. Source "2" reads nameCn and naFlagImgM
 * from a JSON string. For any other source, initView builds nothing and update changes nothing.
 */
package com.weltetia.common.babel.view.view.flexible;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FlexibleStyleView;
import com.weltetia.common.utils.JDImageUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FlexibleProductView extends LinearLayout implements FlexibleStyleView {

    private FlexibleStyleEntity mFlexibleStyleEntity;
    private TextView mTextView;
    private SimpleDraweeView mImageView;

    public FlexibleProductView(Context context) {
        super(context);
    }

    @Override
    public void initView(FlexibleStyleEntity flexibleStyleEntity) {
        mFlexibleStyleEntity = flexibleStyleEntity;
        // Clearing first keeps repeated initView calls from stacking children.
        removeAllViews();
        if ("0".equals(mFlexibleStyleEntity.source)) {
            //品牌文字
            mTextView = new TextView(getContext());
            mTextView.setIncludeFontPadding(false);
            // One ellipsized line keeps a long brand name from wrapping.
            mTextView.setLines(1);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.getPaint().setFakeBoldText(mFlexibleStyleEntity.isBold == 1);
            mTextView.setEllipsize(TextUtils.TruncateAt.END);
            mTextView.setTextColor(BabelColorUtils.parseColor(mFlexibleStyleEntity.brandColor, 0xff000000 + 39423));
            // The brand size is applied as pixels.
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, flexibleStyleEntity.getBrandSize());
            LayoutParams lp = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(mTextView, lp);
            // textAlign "1" centres the text; anything else anchors it bottom-left.
            if ("1".equals(flexibleStyleEntity.textAlign)) {
                //居中
                setGravity(Gravity.CENTER);
            } else {
                //左对齐
                setGravity(Gravity.LEFT | Gravity.BOTTOM);
            }
        } else if ("1".equals(mFlexibleStyleEntity.source)) {
            //品牌图片
            mImageView = new SimpleDraweeView(getContext());
            // The image fills the view and is loaded in update with
            // ViewUtils.displayOptions.
            LayoutParams lp = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(mImageView, lp);
        } else if ("2".equals(mFlexibleStyleEntity.source)) {
            LayoutParams lp = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // A 4dp right margin separates the flag from the name.
            lp.setMargins(0, 0, DensityUtils.dip2px(getContext(), 4), 0);
            mImageView = new SimpleDraweeView(getContext());
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(mImageView, lp);


            lp = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            //品牌文字
            mTextView = new TextView(getContext());
            mTextView.setIncludeFontPadding(false);
            mTextView.getPaint().setFakeBoldText(mFlexibleStyleEntity.isBold == 1);
            mTextView.setMaxLines(1);
            // The name is limited to five ems and cut with an ellipsis at the end.
            mTextView.setMaxEms(5);
            mTextView.setEllipsize(TextUtils.TruncateAt.END);
            mTextView.setTextColor(BabelColorUtils.parseColor(mFlexibleStyleEntity.brandColor, 0xff000000 + 39423));
            // A fixed 12sp size is used here, unlike source "0", which uses the style's brand
            // size.
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            addView(mTextView, lp);
            setOrientation(LinearLayout.HORIZONTAL);
            if ("1".equals(flexibleStyleEntity.textAlign)) {
                //居中
                setGravity(Gravity.CENTER);
            } else {
                //左对齐
                setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }
        }
    }

    @Override
    public void initView(String styleId) {

    }

    @Override
    public void update(@NonNull ProductEntity productEntity) {
        if (mFlexibleStyleEntity == null) {
            throw new IllegalStateException("Can't call updateBelt before initView");
        }
        if (productEntity.flexibleData != null) {
            // Each branch also checks the children it needs, so a source whose children were never
            // built falls through and does nothing.
            if ("0".equals(mFlexibleStyleEntity.source) && mTextView != null) {
                mTextView.setText(productEntity.flexibleData.get(mFlexibleStyleEntity.key));
            } else if ("1".equals(mFlexibleStyleEntity.source) && mImageView != null) {
                JDImageUtils.displayImage(productEntity.flexibleData.get(mFlexibleStyleEntity.key), mImageView, ViewUtils.displayOptions, false);
            } else if ("2".equals(mFlexibleStyleEntity.source) && mTextView != null && mImageView != null) {
                try {
                    // A missing value hides the view before it can reach the JSON constructor.
                    if (productEntity.flexibleData.get(mFlexibleStyleEntity.key) != null) {
                        JSONObject jsonObject = new JSONObject(productEntity.flexibleData.get(mFlexibleStyleEntity.key));
                        String text = jsonObject.optString("nameCn");
                        String url = jsonObject.optString("naFlagImgM");
                        // Both fields are required, and if either is empty the whole view is
                        // hidden. Only this branch shows the view again.
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(text)) {
                            this.setVisibility(VISIBLE);
                            mTextView.setText(text);
                            // The flag loads with the default display call, unlike source "1",
                            // which passes ViewUtils.displayOptions. For example,
                            // {"nameCn":"A","naFlagImgM":""} takes the hiding branch instead.
                            JDImageUtils.displayImage(url, mImageView);
                        } else {
                            this.setVisibility(GONE);
                        }
                    } else {
                        this.setVisibility(GONE);
                    }
                } catch (JSONException e) {
                    // Bad JSON hides the view, and the exception is only logged.
                    this.setVisibility(GONE);
                    e.printStackTrace();
                }
            }
        }
    }


    public boolean isLegal(@NonNull ProductEntity productEntity) {
        return false;
    }
}
