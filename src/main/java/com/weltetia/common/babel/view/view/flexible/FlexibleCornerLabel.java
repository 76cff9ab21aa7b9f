/*
 * Renders a product corner label as a FrameLayout whose children are rebuilt on every update.
 * initView stores the style entity. update then takes the JSON string kept in the product's
 * flexibleData under the entity key, reads sub, subDown and subPicUrl, and passes them to
 * applyStyle. applyStyle either clears the label, joins sub and subDown with '#' for style 1, or
 * calls buildLabel directly. buildLabel removes all children, then builds one fixed-size group per
 * style from a background image and text views, and attaches it only when that style's checks
 * pass. wrapTwoLines, addCornerText and addFontText size and place the text inside that group.
 */
package com.weltetia.common.babel.view.view.flexible;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FlexibleStyleView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

import org.json.JSONObject;

/***************************  标签角标  ******************************/
public class FlexibleCornerLabel extends FrameLayout implements FlexibleStyleView {

    /**
     * Set only by initView(FlexibleStyleEntity); while it is null, update does nothing and the
     * current label stays as it was.
     */
    private FlexibleStyleEntity mFlexibleStyleEntity;
    /**
     * Last product passed to update; it is stored before parsing and read only within that same
     * call.
     */
    private ProductEntity product;

    public FlexibleCornerLabel(Context context) {
        this(context, null);
    }

    public FlexibleCornerLabel(Context context,
            AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexibleCornerLabel(Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view's own size defaults to wrap content, so it takes the size of the group that
        // buildLabel attaches; a parent that adds this view with its own params replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void initView(FlexibleStyleEntity entity) {
        this.mFlexibleStyleEntity = entity;
    }

    /**
     * The string form carries nothing this view uses; configuration comes only from the entity
     * overload.
     */
    @Override
    public void initView(String widgetData) {
        // Do nothing
    }

    /**
     * Reads sub, subDown and subPicUrl from the JSON stored under the entity key, then renders
     * them. Every exception is swallowed. If one happens before applyStyle, the previous label
     * is cleared. If it happens inside buildLabel, such as a non-numeric sub in style 5, the
     * label is left cleared.
     */
    @Override
    public void update(@NonNull ProductEntity product) {
        try {
            if (mFlexibleStyleEntity != null) {
                this.product = product;
                if (this.product.flexibleData != null) {
                    // The map value for the entity key must be a JSON object string; anything else
                    // makes the constructor throw, which reaches the catch and clears the label.
                    // optString returns an empty string for a missing field, so absent fields
                    // reach applyStyle as "" rather than null.
                    JSONObject json = new JSONObject(this.product.flexibleData.get(mFlexibleStyleEntity.key));
                    int source = mFlexibleStyleEntity.style;
                    String sub = json.optString("sub");
                    String subDown = json.optString("subDown");
                    String subPicUrl = json.optString("subPicUrl");
                    // subDown goes into applyStyle's subUp parameter; for style 1 it becomes the
                    // text after the '#'.
                    applyStyle(source, sub, subDown, subPicUrl);
                }
            }
        } catch (Exception e) {
            clearAll();
        }
    }

    /**
     * Removes only this view's children; the stored entity and product are kept, so a later update
     * can rebuild the label.
     */
    public void clearAll() {
        removeAllViews();
    }

    /**
     * Rebuilds the label for one style from text sub and image subPic. It always clears first, so
     * every early return leaves the label empty rather than showing the previous product's label.
     * Only styles 1 to 5 draw anything; any other value leaves it cleared.
     */
    public void buildLabel(int style, final String sub, String subPic) {
        clearAll();
        // When reached through applyStyle with style 1, this check never fires, because applyStyle
        // always inserts a '#', so sub is never empty there.
        if (TextUtils.isEmpty(sub) && TextUtils.isEmpty(subPic)) {
            return;
        }
        switch (style) {
        case 1:{
            // Style 1 shows two stacked texts over a background image in a 68×66 scaled box; sub
            // must hold both halves joined by '#'.
            FrameLayout group = new FrameLayout(getContext());
            group.setLayoutParams(new LayoutParams(DensityUtils.scaledSize(68), DensityUtils.scaledSize(66), Gravity.CENTER));
            // 判断是否以#号作为分割
            if (!TextUtils.isEmpty(sub) && sub.contains("#")) {
                // 设置背景图片
                SimpleDraweeView corner = new SimpleDraweeView(getContext());
                corner.setBackgroundColor(Color.BLACK);
                JDImageUtils.displayImage("res:///2130839515", corner, null, false);
                corner.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                group.addView(corner);
                // 设置文字 对文字长度进行判断
                if (sub.split("#").length < 2) {
                    clearAll();
                    return;
                }
                String top = sub.split("#")[0];
                String down = sub.split("#")[1];
                // Each half must be 1 to 5 characters long; otherwise the method returns without
                // attaching the group. Example: "abcdef#x" has a 6-character top and shows
                // nothing.
                if (top.length() > 5 || down.length() > 5
                        || top.length() == 0 || down.length() == 0) {
                    return;
                }
                // 设置内容
                LinearLayout content = new LinearLayout(getContext());
                content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                content.setOrientation(LinearLayout.VERTICAL);
                content.setGravity(Gravity.CENTER);

                // 设置普通文本与高亮文本
                LinearLayout.LayoutParams paramsWeight = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, Gravity.CENTER);
                paramsWeight.weight = 1;

                // 普通
                TextView tv1 = new TextView(getContext());
                tv1.setLayoutParams(paramsWeight);
                tv1.setGravity(Gravity.CENTER);
                tv1.setTextColor(0xFFF02B2B);
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                tv1.setText(top);
                content.addView(tv1);

                TextView tv2 = new TextView(getContext());
                tv2.setLayoutParams(paramsWeight);
                tv2.setTextColor(0xFFFFFFFF);
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                tv2.setGravity(Gravity.CENTER);
                tv2.setText(down);
                content.addView(tv2);

                group.addView(content);

                // Widths are measured with the 10dp paint set above. If either line is wider than
                // scaledSize(60), the group is not attached and the label stays empty instead of
                // overflowing the 68-wide box.
                if (tv1.getPaint().measureText(top) > DensityUtils.scaledSize(60) || tv2.getPaint()
                        .measureText(down) > DensityUtils.scaledSize(60)) {
                    return;
                }
                addView(group);
            }
            break;
        }
        // Style 2 needs sub and ignores subPic. The text is cut to its first 4 characters, so
        // "ABCDEF" becomes "ABCD", and addCornerText centers it over a fixed background image.
        case 2:{
            FrameLayout group = new FrameLayout(getContext());
            group.setLayoutParams(new LayoutParams(DensityUtils.scaledSize(68), DensityUtils.scaledSize(66), Gravity.CENTER));

            if (!TextUtils.isEmpty(sub)) {
                String content = sub.length() > 4 ? sub.substring(0, 4) : sub;
                // 设置背景图片
                SimpleDraweeView tag = new SimpleDraweeView(getContext());
                JDImageUtils.displayImage("res:///2130839514", tag, null, false);
                tag.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                group.addView(tag);

                // 设置文字
                addCornerText(content, group);
                addView(group);
            }
            break;
        }
        // Style 3 draws a background image with one text line pinned to the top center. The group
        // gets its 68×66 size and is attached only when sub is non-empty.
        case 3:{
            FrameLayout group = new FrameLayout(getContext());

            // 设置背景图片
            SimpleDraweeView tag = new SimpleDraweeView(getContext());
            tag.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            JDImageUtils.displayImage("res:///2130839513", tag, null, false);
            group.addView(tag);

            // 设置文字
            if (!TextUtils.isEmpty(sub)) {
                String content = sub;
                if (content.length() > 4){
                    content = content.substring(0, 4);
                }
                TextView text = new TextView(getContext());
                text.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
                text.setTextColor(0xFFFFFFFF);
                text.setGravity(Gravity.CENTER);
                text.setText(content);
                text.setIncludeFontPadding(false);
                group.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.scaledSize(68), DensityUtils.scaledSize(66)));
                group.addView(text);
                // Every length from 1 to 4 gets the same text height, 80% of scaledSize(66), and a
                // smaller dp size as the text grows: 17, 11, 10 and 9. The content is cut to at
                // most 4 characters above, so one branch always matches.
                if (content.length() == 1) {
                    text.setLayoutParams(
                            new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (DensityUtils.scaledSize(66) * 0.8), Gravity.CENTER_HORIZONTAL));
                    text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    text.setGravity(Gravity.CENTER);
                    addView(group);
                } else if (content.length() == 2) {
                    text.setLayoutParams(
                            new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (DensityUtils.scaledSize(66) * 0.8), Gravity.CENTER_HORIZONTAL));
                    text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    text.setGravity(Gravity.CENTER);
                    addView(group);
                } else if (content.length() == 3) {
                    text.setLayoutParams(
                            new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (DensityUtils.scaledSize(66) * 0.8), Gravity.CENTER_HORIZONTAL));
                    text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    text.setGravity(Gravity.CENTER);
                    addView(group);
                } else if (content.length() == 4) {
                    text.setLayoutParams(
                            new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (DensityUtils.scaledSize(66) * 0.8), Gravity.CENTER_HORIZONTAL));
                    text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                    // At 9dp the four characters are split over two lines only if they measure
                    // wider than scaledSize(64).
                    text.setText(wrapTwoLines(content, text.getPaint()));
                    text.setGravity(Gravity.CENTER);
                    addView(group);
                }
            }
            break;
        }
        // Style 4 needs subPic, which is shown full size. Any sub is centered over it without
        // truncation, so 4 or more characters go through wrapTwoLines.
        case 4:{
            FrameLayout group = new FrameLayout(getContext());
            group.setLayoutParams(new LayoutParams(DensityUtils.scaledSize(68), DensityUtils.scaledSize(66), Gravity.CENTER));

            // 设置背景图片
            if (!TextUtils.isEmpty(subPic)) {
                SimpleDraweeView image = new SimpleDraweeView(getContext());
                JDImageUtils.displayImage(subPic, image, null, false);
                image.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                group.addView(image);
            }

            // 设置文本
            if (!TextUtils.isEmpty(sub)) {
                addCornerText(sub, group);
            }

            // Without subPic the group is never attached, even when sub was added to it.
            if (TextUtils.isEmpty(subPic)) {
                clearAll();
            } else {
                addView(group);
            }
            break;
        }
        // Style 5 uses a smaller 54×54 box pinned to the top left. sub must parse as an int, or
        // parseInt throws up to update's catch. The values 1, 2 and 3 pick one background image,
        // and every other value, including 0 and negatives, picks the other. addFontText draws the
        // number itself on top.
        case 5: {
            FrameLayout group = new FrameLayout(getContext());
            group.setLayoutParams(new LayoutParams(DensityUtils.scaledSize(54), DensityUtils.scaledSize(54), Gravity.LEFT|Gravity.TOP));

            // 设置背景图片
            if (!TextUtils.isEmpty(sub)) {
                int value = Integer.parseInt(sub);
                SimpleDraweeView image = new SimpleDraweeView(getContext());
                image.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (value>0&&value<4){
                    JDImageUtils.displayImage("res:///2130839295", image, null, false);
                }else {
                    JDImageUtils.displayImage("res:///2130839294", image, null, false);
                }
                group.addView(image);
            }

            // 设置文本
            if (!TextUtils.isEmpty(sub)) {
                addFontText(sub, group);
            }
            // The group is attached even when sub is empty; it then has no children.
            addView(group);
            break;
        }
        default:
            break;
        }
    }

    /**
     * Decides how update's fields reach buildLabel. Style 0 only clears; style 1 joins sub and
     * subUp as "sub#subUp" for the two-line layout; every other style gets sub unchanged and drops
     * subUp. Example: sub "A" and subUp "B" in style 1 give "A#B".
     */
    public void applyStyle(int style, final String sub, String subUp, String subPic) {
        switch (style) {
        case 0:
            clearAll();
            break;
        case 1:
            buildLabel(style, sub + "#" + subUp, subPic);
            break;
        default:
            buildLabel(style, sub, subPic);
            break;
        }
    }

    /**
     * Returns the text unchanged if it fits within scaledSize(64) at the paint's current size.
     * Otherwise it inserts one line break after the third character when those three fit within
     * scaledSize(46), or else after the second. Example: a too-wide "ABCDE" whose first three
     * characters fit becomes "ABC\nDE". Callers in this class pass at least 4 characters;
     * substring(0, 3) needs 3 or more.
     */
    private String wrapTwoLines(String text, Paint textPaint) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // 根据宽度进行判断
        if (textPaint.measureText(text) <= DensityUtils.scaledSize(64)) {
            return text;
        } else {
            if (textPaint.measureText(text.substring(0, 3)) <= DensityUtils.scaledSize(46)) {
                text = text.substring(0, 3) + "\n" + text.substring(3);
            } else {
                text = text.substring(0, 2) + "\n" + text.substring(2);
            }
        }
        return text;
    }

    /**
     * 添加角标文字
     */
    private void addCornerText(String content, FrameLayout group) {
        // 设置文字
        TextView text = new TextView(getContext());
        // Centers one white text in the group, sized by length in sp: 17 for one character, 11 for
        // two, and 10 for three or more. Lengths of four or more are wrapped with wrapTwoLines.
        text.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        text.setTextColor(0xFFFFFFFF);
        text.setGravity(Gravity.CENTER);

        if (content.length() == 1) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            text.setText(content);
            group.addView(text);
        } else if (content.length() == 2) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            text.setText(content);
            group.addView(text);
        } else if (content.length() == 3) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            text.setText(content);
            group.addView(text);
        } else {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            text.setText(wrapTwoLines(content, text.getPaint()));
            group.addView(text);
        }
    }

    /**
     * Draws white text centered in the group at size 14, in TextView's default unit, sp;
     * FontsUtil.changeTextFont is applied after the text is set.
     */
    private void addFontText(String content, FrameLayout group) {
        TextView text = new TextView(getContext());
        text.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        text.setTextColor(0xFFFFFFFF);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(14);

        text.setText(content);
        FontsUtil.changeTextFont(text);
        group.addView(text);
    }

}
