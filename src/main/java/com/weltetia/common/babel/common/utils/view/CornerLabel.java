/*
 * Draws a corner badge inside this frame. It builds the badge from one of five label styles, or
 * from two extra text-only styles. Every entry point first removes all children, then builds one
 * box holding a background image and/or text views. It adds that box only when the input passes
 * the style's length and width checks, so rejected input leaves the label empty. setLabel maps a
 * type code onto showLabel and joins two strings with "#" for type 1. Text sizes come from the
 * character count, and addLabelText and wrapText share that sizing and the two-line break for
 * longer text.
 */
package com.weltetia.common.babel.common.utils.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutCompat;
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
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

/**
 * 楼层标记Label
 */
public class CornerLabel extends FrameLayout {

    public CornerLabel(Context context) {
        this(context, null);
    }

    public CornerLabel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Wrap-content params let the label take the size of the single box a show method adds; a
        // parent that passes its own params to addView replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Each show method calls this first, so badges never stack and the label holds at most one
     * child box.
     */
    public void clearAll() {
        removeAllViews();
    }

    /**
     * 显示角标
     *
     * @param labeltype 角标类型
     * @param content   角标文字
     * @param imageurl  角标图片地址
     */
    public void showLabel(int labeltype, String content, String imageurl) {
        // Clearing before any check means empty or rejected input also hides the badge from the
        // previous call.
        clearAll();
        // Nothing is drawn when both text and image are empty; an unknown labeltype also falls
        // through the switch and leaves the label empty.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(imageurl)) {
            return;
        }

        switch (labeltype) {
            // Type 1 expects two rows joined by '#', e.g. "AB#CD"; content without '#' builds
            // nothing, and the image URL is not used.
            case 1: {
                FrameLayout frameLayout = new FrameLayout(getContext());
                FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(DensityUtils.scaleSize(68.0F), DensityUtils.scaleSize(66.0F), Gravity.CENTER);
                frameLayout.setLayoutParams(frameLayoutParams);

                if (!TextUtils.isEmpty(content) && content.contains("#")) {
                    SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
                    // A black fill sits under the bundled resource image loaded next.
                    simpleDraweeView.setBackgroundColor(0xff000000);
                    JDImageUtils.displayImage("res:///2130839515", simpleDraweeView, null, false);
                    FrameLayout.LayoutParams simpleDraweeViewlayoutparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    simpleDraweeView.setLayoutParams(simpleDraweeViewlayoutparams);
                    frameLayout.addView(simpleDraweeView);

                    // split drops trailing empty parts, so "AB#" yields one part and is cleared
                    // below, while "#CD" yields an empty first part and returns; "A#B#C" uses only
                    // the first two parts.
                    String[] splitContent = content.split("#");
                    if (splitContent.length >= 2) {
                        String first = splitContent[0];
                        String second = splitContent[1];
                        // Each row must hold 1 to 5 characters; returning here leaves the label
                        // empty because clearAll already ran and the box is never added.
                        if (first.length() > 5 || second.length() > 5 || first.length() == 0 || second.length() == 0) {
                            return;
                        }

                        LinearLayout linearLayout = new LinearLayout(getContext());
                        FrameLayout.LayoutParams linearlayoutparams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                        linearLayout.setLayoutParams(linearlayoutparams);
                        linearLayout.setOrientation(LinearLayoutCompat.VERTICAL);
                        linearLayout.setGravity(Gravity.CENTER);

                        TextView firstTextView = new TextView(getContext());
                        // The third argument is a weight; it is reset to 1 and the same params
                        // object is reused for the second row, so with zero height the two rows
                        // split the box height evenly.
                        LinearLayout.LayoutParams firstTextViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, Gravity.CENTER);
                        firstTextViewLayoutParams.weight = 1;
                        firstTextView.setLayoutParams(firstTextViewLayoutParams);
                        firstTextView.setGravity(Gravity.CENTER);
                        // The first row is red and the second white, both at 10dp.
                        int colorF02B2B = 0xfff02b2b;
                        firstTextView.setTextColor(colorF02B2B);
                        firstTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                        firstTextView.setText(first);
                        FontsUtil.changeTextFont(firstTextView);
                        linearLayout.addView(firstTextView);

                        TextView secondTextView = new TextView(getContext());
                        secondTextView.setLayoutParams(firstTextViewLayoutParams);
                        secondTextView.setTextColor(0xffffffff);
                        secondTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                        secondTextView.setGravity(Gravity.CENTER);
                        secondTextView.setText(second);
                        FontsUtil.changeTextFont(secondTextView);
                        linearLayout.addView(secondTextView);

                        frameLayout.addView(linearLayout);

                        // Widths are measured with each view's paint after its size and font are
                        // set, so the check matches the drawn text; either row wider than
                        // scaleSize(60) hides the whole badge.
                        float firsttextWidth = firstTextView.getPaint().measureText(first);
                        float secondtextWidth = secondTextView.getPaint().measureText(second);
                        if (firsttextWidth > DensityUtils.scaleSize(60.0F) || secondtextWidth > DensityUtils.scaleSize(60.0F)) {
                            return;
                        }
                        // Reached only when both rows pass the length and width checks.
                        addView(frameLayout);
                    } else {
                        clearAll();
                    }
                }
            }
            break;
            // Type 2 lays text over a bundled background image; text is required and the image URL
            // is not used.
            case 2: {
                FrameLayout frameLayout = new FrameLayout(getContext());
                FrameLayout.LayoutParams frameLayoutParams = new FrameLayout
                        .LayoutParams(DensityUtils.scaleSize(68.0F), DensityUtils.scaleSize(66.0F), Gravity.CENTER);
                frameLayout.setLayoutParams(frameLayoutParams);

                if (!TextUtils.isEmpty(content)) {
                    // Capping at four characters, e.g. "ABCDEF" to "ABCD", keeps addLabelText in
                    // its 1 to 4 character sizes.
                    if (content.length() > 4) {
                        content = content.substring(0, 4);
                    }

                    SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
                    JDImageUtils.displayImage("res:///2130839514", simpleDraweeView, null, false);
                    LayoutParams simpleDraweeViewlayoutparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    simpleDraweeView.setLayoutParams(simpleDraweeViewlayoutparams);
                    frameLayout.addView(simpleDraweeView);

                    addLabelText(content, frameLayout);
                    addView(frameLayout);
                }
            }
            break;
            // Type 3 puts the text in the upper part of the box over another bundled image, at 17,
            // 11, 10 or 9dp for one to four characters; empty content leaves the label empty.
            case 3: {
                FrameLayout frameLayout = new FrameLayout(getContext());

                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
                FrameLayout.LayoutParams simpleDraweeViewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                simpleDraweeView.setLayoutParams(simpleDraweeViewLayoutParams);
                JDImageUtils.displayImage("res:///2130839513", simpleDraweeView, null, false);
                frameLayout.addView(simpleDraweeView);

                if (!TextUtils.isEmpty(content)) {
                    if (content.length() > 4) {
                        content = content.substring(0, 4);
                    }
                    TextView textView = new TextView(getContext());
                    // Every branch below replaces the TOP gravity and sets the height to 80% of
                    // scaleSize(66), so the centered text sits in the upper four fifths of the
                    // box.
                    FrameLayout.LayoutParams textViewParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    textView.setLayoutParams(textViewParams);
                    textView.setTextColor(0xffffffff);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(content);
                    textView.setIncludeFontPadding(false);
                    FontsUtil.changeTextFont(textView);

                    FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(DensityUtils.scaleSize(68.0F), DensityUtils.scaleSize(66.0F));
                    frameLayout.setLayoutParams(frameLayoutParams);
                    frameLayout.addView(textView);

                    if (content.length() == 1) {
                        // Example: if scaleSize(66) returned 132, the text area would be (int)(132
                        // * 0.8) = 105 pixels tall.
                        textViewParams.height = (int) (DensityUtils.scaleSize(66.0F) * 0.8D);
                        textViewParams.gravity = Gravity.CENTER_HORIZONTAL;
                        textView.setLayoutParams(textViewParams);

                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        textView.setGravity(Gravity.CENTER);
                        // Content is non-empty and at most four characters here, so exactly one of
                        // these branches runs and adds the box.
                        addView(frameLayout);
                    } else if (content.length() == 2) {
                        textViewParams.height = (int) (DensityUtils.scaleSize(66.0F) * 0.8D);
                        textViewParams.gravity = Gravity.CENTER_HORIZONTAL;
                        textView.setLayoutParams(textViewParams);

                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                        textView.setGravity(Gravity.CENTER);
                        addView(frameLayout);
                    } else if (content.length() == 3) {
                        textViewParams.height = (int) (DensityUtils.scaleSize(66.0F) * 0.8D);
                        textViewParams.gravity = Gravity.CENTER_HORIZONTAL;
                        textView.setLayoutParams(textViewParams);

                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                        textView.setGravity(Gravity.CENTER);
                        addView(frameLayout);
                    } else if (content.length() == 4) {
                        textViewParams.height = (int) (DensityUtils.scaleSize(66.0F) * 0.8D);
                        textViewParams.gravity = Gravity.CENTER_HORIZONTAL;
                        textView.setLayoutParams(textViewParams);

                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        // At four characters the 9dp text is split over two lines by wrapText when
                        // it is wider than scaleSize(64).
                        textView.setText(wrapText(content, textView.getPaint()));
                        textView.setGravity(Gravity.CENTER);
                        addView(frameLayout);
                    }
                }

            }
            break;
            // Type 4 needs an image URL: with one, the remote image fills the box and any content
            // is laid over it; without one the box is dropped even if content was given.
            case 4: {
                FrameLayout frameLayout = new FrameLayout(getContext());
                FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(DensityUtils.scaleSize(68.0F), DensityUtils.scaleSize(66.0F), Gravity.CENTER);
                frameLayout.setLayoutParams(frameLayoutParams);

                if (!TextUtils.isEmpty(imageurl)) {
                    SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
                    JDImageUtils.displayImage(imageurl, simpleDraweeView, null, false);
                    FrameLayout.LayoutParams simpleDraweeViewlayoutparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    simpleDraweeView.setLayoutParams(simpleDraweeViewlayoutparams);
                    frameLayout.addView(simpleDraweeView);
                }

                if (!TextUtils.isEmpty(content)) {
                    // Content is not truncated here, so text longer than four characters is split
                    // only once by wrapText.
                    addLabelText(content, frameLayout);
                }

                if (TextUtils.isEmpty(imageurl)) {
                    clearAll();
                } else {
                    addView(frameLayout);
                }
            }
            break;
            // Type 5 draws a smaller scaleSize(34) by scaleSize(41) box whose text size is given
            // in pixels from scaleSize(26).
            case 5: {
                if (!TextUtils.isEmpty(content)) {
                    FrameLayout frameLayout = new FrameLayout(getContext());
                    frameLayout.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.scaleSize(34.0F), DensityUtils.scaleSize(41.0F), Gravity.CENTER));

                    SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
                    simpleDraweeView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    frameLayout.addView(simpleDraweeView);

                    TextView textView = new TextView(getContext());
                    textView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.scaleSize(26.0F));
                    // The bottom padding makes the centered text view taller below its glyphs,
                    // which moves the text up within the box.
                    textView.setPadding(0, 0, 0, DensityUtils.scaleSize(7.0F));
                    textView.setText(content);
                    FontsUtil.changeTextFont(textView);
                    frameLayout.addView(textView);

                    // Only the exact strings "1", "2" and "3" get the first bundled image with
                    // white text; anything else, such as "4" or "01", gets the second image with
                    // grey text.
                    if ("1".equals(content) || "2".equals(content) || "3".equals(content)) {
                        JDImageUtils.displayImage("res:///2130839571", simpleDraweeView, null, false);
                        textView.setTextColor(0xFFFFFFFF);
                    } else {
                        JDImageUtils.displayImage("res:///2130839570", simpleDraweeView, null, false);
                        textView.setTextColor(0xFF666666);
                    }
                    addView(frameLayout);
                }
            }
            break;
        }

    }

    // 特殊处理
    public void setLabel(int type, String labelround, String another, String imgUrl) {
        // Type 0 only clears; type 1 joins the two strings for the two-row style, e.g. "AB" and
        // "CD" become "AB#CD"; every other type ignores another and passes labelround through.
        if (type == 0) {
            clearAll();
        } else if (type == 1) {
            showLabel(type, labelround + "#" + another, imgUrl);
        } else {
            showLabel(type, labelround, imgUrl);
        }
    }

    /**
     * Shows the two parts around the first '#', e.g. "AB#CD", as two centered white lines on a
     * translucent black box. Each part must have one or two characters, and only the first part's
     * width is checked against scaleSize(60); otherwise the label stays empty.
     */
    public void showSplitLabel(String label) {
        clearAll();
        if (!TextUtils.isEmpty(label) && label.contains("#")) {
            String[] splitContent = label.split("#");
            if (splitContent.length >= 2) {
                String first = splitContent[0];
                String second = splitContent[1];
                if (first.length() > 2 || second.length() > 2 || first.length() == 0 || second.length() == 0) {
                    clearAll();
                    return;
                }

                TextView labelText = new TextView(getContext());
                // The third argument is a weight, so the zero-height text view still fills the
                // linear layout's height; setLines(2) reserves room for both parts.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.CENTER);
                layoutParams.gravity = Gravity.CENTER;
                labelText.setLayoutParams(layoutParams);
                labelText.setLines(2);
                labelText.setGravity(Gravity.CENTER);
                labelText.setTextColor(0xFFFFFFFF);
                labelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                labelText.setIncludeFontPadding(false);
                labelText.setText(first + "\n" + second);
                FontsUtil.changeTextFont(labelText);
                float textWidth = labelText.getPaint().measureText(first);
                if (textWidth > DensityUtils.scaleSize(60.0F)) {
                    clearAll();
                    return;
                }

                LinearLayout linearLayout = new LinearLayout(getContext());
                LayoutParams linearlayoutparam = new LayoutParams(DensityUtils.scaleSize(68.0F), DensityUtils.scaleSize(66.0F), Gravity.CENTER);
                linearLayout.setLayoutParams(linearlayoutparam);
                linearLayout.setBackgroundColor(0xCC000000);
                linearLayout.setOrientation(LinearLayoutCompat.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.addView(labelText);

                addView(linearLayout);
            } else {
                clearAll();
            }
        } else {
            clearAll();
        }
    }

    /**
     * Shows the whole label as white 12dp text on an opaque blue box; text wider than
     * scaleSize(60) is rejected and the label stays empty.
     */
    public void showSingleLineLabel(String label){
        clearAll();
        if(!TextUtils.isEmpty(label) ){
            TextView labelText = new TextView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.CENTER);
            layoutParams.gravity = Gravity.CENTER;
            labelText.setLayoutParams(layoutParams);
            labelText.setLines(2);
            labelText.setGravity(Gravity.CENTER);
            labelText.setTextColor(0xFFFFFFFF);
            labelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            labelText.setIncludeFontPadding(false);
            labelText.setText(label);
            float textWidth = labelText.getPaint().measureText(label);
            if (textWidth > DensityUtils.scaleSize(60.0F)) {
                clearAll();
                return;
            }

            LinearLayout linearLayout = new LinearLayout(getContext());
            LayoutParams linearlayoutparam = new LayoutParams(DensityUtils.scaleSize(68.0F), DensityUtils.scaleSize(66.0F), Gravity.CENTER);
            linearLayout.setLayoutParams(linearlayoutparam);
            linearLayout.setBackgroundColor(0xFF508EF6);
            linearLayout.setOrientation(LinearLayoutCompat.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.addView(labelText);

            addView(linearLayout);
        }else {
            clearAll();
        }
    }

    /**
     * Returns the text unchanged when its width fits within scaleSize(64). Otherwise it breaks the
     * line after the third character if those three fit within scaleSize(46), else after the
     * second. Example with limits 64 and 46: "ABCD" measuring 70, with "ABC" measuring 40, becomes
     * "ABC\nD". Callers pass at least four characters, which substring(0, 3) needs.
     */
    private String wrapText(String content, Paint paint) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        if (paint.measureText(content) <= DensityUtils.scaleSize(64.0F)) {
            return content;
        } else {
            if (paint.measureText(content.substring(0, 3)) <= DensityUtils.scaleSize(46.0F)) {
                content = content.substring(0, 3) + "\n" + content.substring(3);
            } else {
                content = content.substring(0, 2) + "\n" + content.substring(2);
            }
            return content;
        }
    }

    /**
     * 设置文本角标内容
     *
     * @param content     角标文字
     * @param frameLayout 文字所在的容器
     */
    private void addLabelText(String content, FrameLayout frameLayout) {
        // Size follows the character count: 17dp for one, 11dp for two, 10dp for three, and 10dp
        // plus wrapText for four or more, e.g. "ABCDE" may become "ABC\nDE"; both callers pass
        // non-empty content.
        TextView textView = new TextView(getContext());
        FrameLayout.LayoutParams textViewLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        textView.setLayoutParams(textViewLayoutParams);
        textView.setTextColor(0xffffffff);
        textView.setGravity(Gravity.CENTER);
        FontsUtil.changeTextFont(textView);

        if (content.length() == 1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            textView.setText(content);
            frameLayout.addView(textView);
        } else if (content.length() == 2) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            textView.setText(content);
            frameLayout.addView(textView);
        } else if (content.length() == 3) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            textView.setText(content);
            frameLayout.addView(textView);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            textView.setText(wrapText(content, textView.getPaint()));
            frameLayout.addView(textView);
        }
    }

}
