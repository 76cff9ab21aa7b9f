/*
 * Builds a small corner badge at runtime from a type code, a text and an optional image URL. Each
 * setLabelWithImage call empties this FrameLayout, then adds at most one fixed-size inner
 * FrameLayout holding a background image and one or two text views. Codes 1 and 2 draw up to four
 * characters over a bundled image resource, with a font size picked by length and a line break
 * from wrapText for four characters. Code 3 stacks two '#'-separated parts, and code 4 shows a
 * remote image with up to two lines of text. When the input fails a case's checks, the badge is
 * left empty rather than partly built.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 锁视图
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
        // Gives the badge wrap-content params up front so it already has params when it is created
        // in code, before any parent assigns its own.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 清锁
     */
    public void clearAll() {
        // Every setLabelWithImage call starts here, so a new label replaces the old one instead of
        // stacking on top of it.
        removeAllViews();
    }

    public void setLabel(int type, String content) {
        // Passes an empty image URL, so type 4 set through this method always ends empty, and
        // types 1 to 3 show only when content is non-empty.
        setLabelWithImage(type, content, "");
    }

    /**
     * 设置标
     *
     * @param type    类型
     * @param content 内容
     */
    public void setLabelWithImage(int type, String content, String imgUrl) {
        // TextUtils.isEmpty treats null like an empty string, so null content and a null URL also
        // take the early return below and leave the badge empty.
        clearAll();
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // Any type other than 1 to 4 falls through to default, leaving the badge cleared.
        switch (type) {
            // 小锁
            case 1:
                FrameLayout windowLayout = new FrameLayout(
                        getContext());
                SimpleDraweeView imageView = new SimpleDraweeView(
                        getContext());
                imageView.setLayoutParams(new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));
                // The bundled resource image is loaded here, but the inner layout is attached to
                // the badge only in the length branches below.
                JDImageUtils.displayImage("res:///2130839130", imageView, null, false);
                windowLayout.addView(imageView);
                // With no text, windowLayout is never attached, so a type 1 call with only an
                // image URL shows nothing.
                if (!TextUtils.isEmpty(content)) {
                    // Truncating keeps the length branches below complete for 1 to 4 characters;
                    // for example "ABCDEF" becomes "ABCD".
                    if (content.length() > 4) {
                        content = content.substring(0, 4);
                    }
                    TextView textView = new TextView(
                            getContext());
                    textView.setLayoutParams(new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT,
                            Gravity.TOP | Gravity.CENTER_HORIZONTAL));
                    textView.setTextColor(Color.WHITE);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(content);
                    textView.setIncludeFontPadding(false);
                    // These params carry no gravity, so the inner layout sits at the top-left of
                    // the badge.
                    windowLayout.setLayoutParams(new LayoutParams(DPIUtil.getWidthByDesignValue720(68),
                            DPIUtil.getWidthByDesignValue720(66)));
                    windowLayout.addView(textView);

                    // Font size falls with length: 17, 11, 10 and 9 dip. The text height is 0.8 of
                    // the scaled 66 value; if that value is 66 px, the height is (int) 52.8 = 52
                    // px, so the text centres in the upper part of the badge.
                    if (content.length() == 1) {
                        // This replaces the params set when the text view was created, so
                        // Gravity.TOP no longer applies.
                        textView.setLayoutParams(new LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                (int) (0.8 * DPIUtil.getWidthByDesignValue720(66)),
                                Gravity.CENTER_HORIZONTAL));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        textView.setGravity(Gravity.CENTER);
                        addView(windowLayout);
                    } else if (content.length() == 2) {
                        textView.setLayoutParams(new LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                (int) (0.8 * DPIUtil.getWidthByDesignValue720(66)),
                                Gravity.CENTER_HORIZONTAL));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                        textView.setGravity(Gravity.CENTER);
                        addView(windowLayout);
                    } else if (content.length() == 3) {
                        textView.setLayoutParams(new LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                (int) (0.8 * DPIUtil.getWidthByDesignValue720(66)),
                                Gravity.CENTER_HORIZONTAL));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                        textView.setGravity(Gravity.CENTER);
                        addView(windowLayout);
                    } else if (content.length() == 4) {
                        textView.setLayoutParams(new LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                (int) (0.8 * DPIUtil.getWidthByDesignValue720(66)),
                                Gravity.CENTER_HORIZONTAL));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        // 四个字需要多1行展示
                        content = wrapText(content, textView.getPaint());
                        textView.setText(content);
                        textView.setGravity(Gravity.CENTER);
                        addView(windowLayout);
                    }
                }
                break;
            // 大
            case 2:
                FrameLayout windowLayout2 = new FrameLayout(
                        getContext());
                // Unlike type 1, this inner layout is centred in the badge.
                windowLayout2.setLayoutParams(new LayoutParams(
                        DPIUtil.getWidthByDesignValue720(68), DPIUtil.getWidthByDesignValue720(66),
                        Gravity.CENTER));
                // The text view is created before content is checked, but it is attached only
                // inside the length branches.
                TextView textView2 = new TextView(getContext());
                if (!TextUtils.isEmpty(content)) {
                    if (content.length() > 4) {
                        content = content.substring(0, 4);
                    }
                    SimpleDraweeView imageView2 = new SimpleDraweeView(getContext());
                    JDImageUtils.displayImage("res:///2130839131", imageView2, null, false);
                    imageView2.setLayoutParams(new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT));
                    windowLayout2.addView(imageView2);
                    // Each length branch centres a wrap-content text view in the whole inner
                    // layout, at 17, 11, 10 and 10 dip.
                    if (content.length() == 1) {
                        textView2.setLayoutParams(new LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        textView2.setTextColor(Color.WHITE);
                        textView2.setGravity(Gravity.CENTER);
                        textView2.setText(content);
                        windowLayout2.addView(textView2);
                        addView(windowLayout2);
                    } else if (content.length() == 2) {
                        textView2.setLayoutParams(new LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                        textView2.setTextColor(Color.WHITE);
                        textView2.setGravity(Gravity.CENTER);
                        textView2.setText(content);
                        windowLayout2.addView(textView2);
                        addView(windowLayout2);
                    } else if (content.length() == 3) {
                        textView2.setLayoutParams(new LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                        textView2.setTextColor(Color.WHITE);
                        textView2.setGravity(Gravity.CENTER);
                        textView2.setText(content);
                        windowLayout2.addView(textView2);
                        addView(windowLayout2);
                    } else if (content.length() == 4) {
                        textView2.setLayoutParams(new LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                        textView2.setTextColor(Color.WHITE);
                        textView2.setGravity(Gravity.CENTER);
                        // 四个字需要多1行展示
                        content = wrapText(content, textView2.getPaint());
                        textView2.setText(content);
                        windowLayout2.addView(textView2);
                        addView(windowLayout2);
                    }
                }
                break;
            // 涨价
            case 3:
                FrameLayout windowLayout3 = new FrameLayout(
                        getContext());
                windowLayout3.setLayoutParams(new LayoutParams(
                        DPIUtil.getWidthByDesignValue720(68), DPIUtil.getWidthByDesignValue720(66),
                        Gravity.CENTER));
                // Without a '#' the whole case is skipped and the badge stays empty.
                if (!TextUtils.isEmpty(content)
                        && content.contains("#")) {
                    LinearLayout linearLayout = null;
                    SimpleDraweeView img = new SimpleDraweeView(
                            getContext());
                    // The black background shows wherever the resource image does not cover the
                    // view.
                    img.setBackgroundColor(Color.BLACK);
                    JDImageUtils.displayImage("res:///2130839132", img, null, false);
                    img.setLayoutParams(new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT));
                    windowLayout3.addView(img);
                    // String.split drops trailing empty parts: "12#" gives one element and goes to
                    // the else branch, while "#12" gives an empty first part that fails the check
                    // below. Parts after the second are ignored, so "a#b#c" shows a and b.
                    if (content.split("#").length >= 2) {
                        String text1 = content.split("#")[0];
                        String text2 = content.split("#")[1];
                        // Each part must be 1 to 5 characters long, or nothing is attached.
                        if (text1.length() <= 5 && text2.length() <= 5
                                && text1.length() != 0
                                && text2.length() != 0) {
                            linearLayout = new LinearLayout(
                                    getContext());
                            linearLayout.setLayoutParams(new LayoutParams(
                                    LayoutParams.MATCH_PARENT,
                                    LayoutParams.MATCH_PARENT));
                            linearLayout.setOrientation(LinearLayout.VERTICAL);
                            linearLayout.setGravity(Gravity.CENTER);
                            TextView textView5 = new TextView(getContext());
                            // A single params object is shared by both text views; height 0 with
                            // weight 1 gives each one half of the vertical layout.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LayoutParams.MATCH_PARENT, 0,
                                    Gravity.CENTER);
                            layoutParams.weight = 1;
                            textView5.setLayoutParams(layoutParams);
                            textView5.setGravity(Gravity.CENTER);
                            // The first line uses a fixed ARGB int colour and the second line is
                            // white.
                            textView5.setTextColor(-1037525);
                            textView5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                            textView5.setText(text1);
                            linearLayout.addView(textView5);
                            TextView textView6 = new TextView(getContext());
                            textView6.setLayoutParams(layoutParams);
                            textView6.setTextColor(Color.WHITE);
                            textView6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                            textView6.setGravity(Gravity.CENTER);
                            textView6.setText(text2);
                            linearLayout.addView(textView6);
                            windowLayout3.addView(linearLayout);

                            // Measuring works before layout because each paint already carries its
                            // 10 dip size. If either part is wider than the scaled 60 value,
                            // windowLayout3 is dropped and the badge stays empty.
                            float yuan = textView5.getPaint()
                                    .measureText(text1);
                            float zhuan = textView6.getPaint()
                                    .measureText(text2);
                            if (yuan <= DPIUtil.getWidthByDesignValue720(60)
                                    && zhuan <= DPIUtil.getWidthByDesignValue720(60)) {
                                addView(windowLayout3);
                            }
                        }
                    } else {
                        clearAll();
                    }
                }
                break;
            // 礼券锁
            case 4:
                FrameLayout windowLayout4 = new FrameLayout(
                        getContext());
                windowLayout4.setLayoutParams(new LayoutParams(
                        DPIUtil.getWidthByDesignValue720(68), DPIUtil.getWidthByDesignValue720(66),
                        Gravity.CENTER));
                // The caller's URL is the background, so this case needs no bundled resource.
                if (!TextUtils.isEmpty(imgUrl)) {
                    SimpleDraweeView moneyImg = new SimpleDraweeView(
                            getContext());
                    JDImageUtils.displayImage(imgUrl, moneyImg, null, false);
                    moneyImg.setLayoutParams(new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT));
                    windowLayout4.addView(moneyImg);
                }
                if (!TextUtils.isEmpty(content)) {
                    TextView tv = new TextView(getContext());
                    tv.setTextColor(Color.WHITE);
                    tv.setGravity(Gravity.CENTER);
                    // Only this case sizes its text in SP, so it follows the user's font scale.
                    // The text is limited to two lines and ellipsized at the end.
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    tv.setMaxLines(2);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    // The text fills the inner layout and is centred over the image.
                    tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    tv.setText(content);
                    windowLayout4.addView(tv);
                }
                //只有金额没有图片显示
                if (TextUtils.isEmpty(imgUrl)) {
                    clearAll();
                } else {
                    // The badge is attached only when an image URL was given; text alone never
                    // shows.
                    addView(windowLayout4);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 四个字符折行
     *
     * @param text
     * @param paint
     * @return
     */
    private String wrapText(String text, Paint paint) {
        // Null or empty text returns "". Text that fits the scaled 64 width is returned unchanged;
        // otherwise the break goes after three characters if they fit the scaled 46 width, else
        // after two. The text needs at least three characters; callers pass exactly four.
        if (TextUtils.isEmpty(text)) {
            text = "";
        } else {
            if (paint.measureText(text) <= DPIUtil.getWidthByDesignValue720(64)) {
                return text;
            }
            String useText = text;
            // For example, "ABCD" becomes "ABC\nD" when "ABC" fits, and "AB\nCD" when it does not.
            if (paint.measureText(text.substring(0, 3)) <= DPIUtil.getWidthByDesignValue720(46)) {
                return useText.substring(0, 3) + "\n" + useText.substring(3);
            } else {
                return useText.substring(0, 2) + "\n" + useText.substring(2);
            }
        }
        return text;
    }
}
