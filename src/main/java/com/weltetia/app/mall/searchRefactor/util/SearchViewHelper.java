/*
 * Static helpers for the product list and search screens, with no fields or shared state. They
 * cover price text, view measuring and visibility, popups and the keyboard, a favorite request
 * whose reply goes to AddFavoriteListener, and keyword highlighting. highlightKeyword uses
 * buildHighlightRegex to turn a hint into a punctuation-tolerant regex and then swaps each match
 * for the real keyword. fillLabels creates labels through newOrderStyle and measures each with
 * getViewWidth to fit one row.
 */
package com.weltetia.app.mall.searchRefactor.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltetia.common.BaseApplication;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.WareInfoBean;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.ui.JDResizeLayout;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SearchViewHelper {

    /**
     * A trimmed price with a hyphen or em dash becomes the no-quote placeholder; otherwise ¥ is
     * prefixed and the integer part enlarged 1.39 times. E.g. "12.50" enlarges "12", "99" enlarges
     * "99", while null, empty or ".5" leave nothing between the sign and the dot, so indexEnd is 1
     * and the placeholder is returned.
     */
    public static CharSequence formatPrice(String wareprice, boolean isFreeShipping) {
        CharSequence price;
        if (TextUtils.isEmpty(wareprice)) {
            wareprice = "";
        } else {
            wareprice = wareprice.trim();
        }

        if (wareprice.contains("-") || wareprice.contains("—")) {
            price = "暂无报价";
        } else {
            String fixBasePrice = "¥" + wareprice;
            SpannableStringBuilder spannableString = new SpannableStringBuilder(fixBasePrice);
            RelativeSizeSpan relativeSizeSpan;
            price = spannableString;
            // indexEnd ends the integer digits: the dot's position, or the full length when there
            // is no dot.
            int indexEnd = fixBasePrice.indexOf(".");
            if (indexEnd == -1) {
                indexEnd = spannableString.length();
            }
            if (indexEnd == 1) {
                price = "暂无报价";
            } else {
                relativeSizeSpan = new RelativeSizeSpan(1.39f);
                spannableString.setSpan(relativeSizeSpan, 1, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        return price;
    }

    public static int getViewWidth(View view) {
        int width = 0;
        if (view != null) {
            // measure(0, 0) is an unspecified spec of size 0, so the result is the natural content
            // width; a null view gives 0.
            view.measure(0, 0);
            width = view.getMeasuredWidth();
        }
        return width;
    }

    public static int getViewHeight(View view) {
        int height = 0;
        if (view != null) {
            // Same unspecified measure as getViewWidth, giving the natural height, or 0 for a null
            // view.
            view.measure(0, 0);
            height = view.getMeasuredHeight();
        }
        return height;
    }

    public static int getPopupWidth(Activity mActivity) {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Scales screen width by 620/720 in floating point, then truncates, e.g. 1080 pixels gives
        // 930.
        return (int) (620 * dm.widthPixels * 1.0 / 720);
    }

    public static void setSoftInputListener(Activity mActivity) {
        // The layout must contain R.id.jdresize_layout as a JDResizeLayout, or the cast or the
        // call fails.
        JDResizeLayout mRootView = (JDResizeLayout) mActivity.findViewById(R.id.jdresize_layout);
        mRootView.setInputSoftListener(new ProductListSoftInputListener());
    }

    /**
     * A null ware sends nothing; otherwise the addFavorite request carries the ware id as text,
     * isNewText and the login user name to the personal host, runs through the activity's HTTP
     * group, and AddFavoriteListener toasts the reply.
     */
    public static void addToFavorite(final BaseActivity activity, WareInfoBean wareInfoBean) {

        if (wareInfoBean != null) {
            HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
            httpSetting.setFunctionId("addFavorite");
            httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
            httpSetting.putJsonParam("wareId", wareInfoBean.wareId + "");
            httpSetting.putJsonParam("isNewText", true);
            httpSetting.putJsonParam("pin", LoginUserBase.getLoginUserName());
            httpSetting.setListener(new AddFavoriteListener(activity));
            httpSetting.setNotifyUser(true);
            activity.addHttpGroupWithNPSSetting(httpSetting);
        }
    }

    /**
     * Never returns null: first if non-empty, else second if non-empty, else an empty string.
     */
    public static String firstNonEmpty(String first, String second) {
        String result;
        if (TextUtils.isEmpty(first)) {
            if (TextUtils.isEmpty(second)) {
                second = "";
            }
            result = second;
        } else {
            result = first;
        }
        return result;
    }

    public static void showView(View view) {
        // Null-safe, and setVisibility runs only when the state would change; hideView and
        // invisibleView use the same guard with GONE, which frees layout space, and INVISIBLE,
        // which keeps it.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }

    }

    public static void hideView(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    public static void invisibleView(View view) {
        if (view != null && view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static PopupWindow createPopupWindow(Context context) {
        // Screen height scaled by 1080/1280, multiplied first to keep integer precision, e.g. 1920
        // gives 1620.
        int mHeight = DPIUtil.getHeight() * 1080 / 1280;
        PopupWindow popuWindow = new PopupWindow(context);
        popuWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popuWindow.setHeight(mHeight);
        // The color int has a zero alpha byte, so the background drawable is fully transparent.
        popuWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
        popuWindow.setFocusable(true);
        popuWindow.setAnimationStyle(R.style.popup_anim_alpha_style);
        popuWindow.update();
        return popuWindow;
    }

    public static void rotateArrowUp(View view) {
        float start = -180;
        float end = 0;
        ObjectAnimator picAnimator = ObjectAnimator.ofFloat(view, "rotation", start, end);
        // Zero duration, so the view ends at rotation 0 with no visible turn; rotateArrowDown is
        // the inverse, ending at 180.
        picAnimator.setDuration(0);
        picAnimator.start();
    }

    public static void rotateArrowDown(View view) {
        float start = 0;
        float end = 180;
        ObjectAnimator picAnimator = ObjectAnimator.ofFloat(view, "rotation", start, end);
        picAnimator.setDuration(0);
        picAnimator.start();
    }

    /**
     * Rounds the quotient up, e.g. 10 and 3 give 4 while 9 and 3 give 3; a zero divisor returns
     * the dividend unchanged instead of throwing.
     */
    public static int ceilDivide(int divideNum, int divide) {
        if (divide != 0) {
            if (divideNum % divide != 0) {
                divideNum = divideNum / divide + 1;
            } else {
                divideNum = divideNum / divide;
            }
        }
        return divideNum;
    }

    /**
     * Opens a list page with its request params as JSON text and the keyword they search.
     */
    public static void openActivity(Context context, Class<?> activityClass, String params, String keyword) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("params", params);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    public static void setViewEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static void dismissPopup(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 根据提示关键词生成正则：关键词中的汉字、字母和数字之间允许出现任意标点符号，
     * 结尾的标点符号可有可无
     *
     * @param mHintKewword 搜索提示关键词
     * @return 正则表达式
     */
    private static String buildHighlightRegex(String mHintKewword) {
        String wholePatternStr = null;
        // Stays null for a null or whitespace-only hint; a hint with no kept characters yields an
        // empty string instead.
        if (mHintKewword != null && !TextUtils.isEmpty(mHintKewword.trim())) {
            List<String> whList = new ArrayList<String>();
            // Keeps only Chinese ideographs and ASCII letters or digits, in order; every other
            // character counts as punctuation and is left out.
            for (int i = 0; i < mHintKewword.length(); i++) {
                String keyStr = String.valueOf(mHintKewword.charAt(i));
                try {
                    // Under GBK an ASCII character is one byte and a Chinese character two, so the
                    // byte count splits the two checks below.
                    byte[] bytes = keyStr.getBytes("GBK");
                    if (bytes.length > 1) {//汉字 + 特殊符号
                        // Full-width punctuation also encodes to two bytes, so only the ideograph
                        // range U+4E00 to U+9FA5 is kept.
                        String chinese = "[\u4e00-\u9fa5]";
                        Pattern pattern = Pattern.compile(chinese);
                        Matcher matcher = pattern.matcher(keyStr);
                        if (matcher.find()) {
                            whList.add(keyStr);
                        }
                    } else {//字母 + 数字 + 特殊符号
                        // The byte ranges are the ASCII digits, upper-case letters and lower-case
                        // letters.
                        if (bytes != null && bytes.length > 0 && ((bytes[0] >= 48 && bytes[0] <= 57) || (bytes[0] >= 65 && bytes[0] <= 90) || (bytes[0] >= 97 && bytes[0] <= 122))) {
                            whList.add(keyStr);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String lastPunctuationStr = "";
            if (whList.size() > 0) {
                // The last kept character's final position marks where trailing punctuation
                // starts, e.g. hint "ab!?" keeps a and b and leaves "!?" as trailing text.
                int temIndex = mHintKewword.lastIndexOf(whList.get(whList.size() - 1));
                if (temIndex < mHintKewword.length() - 1) {
                    lastPunctuationStr = mHintKewword.substring(temIndex + 1, mHintKewword.length());
                }
            }
            if (Log.I)
                Log.i("test", "lastPunctuationStr=" + lastPunctuationStr);
            List<String> punctuationList = new ArrayList<String>();
            StringBuffer sb = new StringBuffer();
            if (!TextUtils.isEmpty(lastPunctuationStr)) {
                // Collects every prefix of the trailing text, e.g. "!?" gives "!" and "!?", so a
                // partial trailing run can still match.
                for (int i = 0; i < lastPunctuationStr.length(); i++) {
                    sb.append(lastPunctuationStr.charAt(i));
                    punctuationList.add(sb.toString());
                }
            }
            String endPatter = "";
            if (punctuationList.size() > 0) {
                endPatter = "(";
                // Longest prefix first, so the alternation prefers the fullest trailing match; on
                // the last pass the final bar becomes a closing parenthesis, e.g. (!?|!).
                for (int i = punctuationList.size() - 1; i >= 0; i--) {
                    String puncutationTemp = punctuationList.get(i);
                    // Backslash is doubled before any other escape so those escapes are not
                    // doubled again; bar, parentheses and dot are escaped per prefix because the
                    // group itself is built from bar and parentheses.
                    if (puncutationTemp != null && puncutationTemp.contains("\\")) {
                        puncutationTemp = puncutationTemp.replace("\\", "\\\\");
                    }
                    if (puncutationTemp != null && puncutationTemp.contains("|")) {
                        puncutationTemp = puncutationTemp.replace("|", "\\|");//处理|的字符
                    }
                    if (puncutationTemp != null) {
                        puncutationTemp = puncutationTemp.replace("(", "\\(").replace(")", "\\)").replace(".", "\\.");
                    }

                    endPatter = endPatter + puncutationTemp + "|";

                    if (i == 0 && endPatter.length() > 1) {
                        endPatter = endPatter.substring(0, endPatter.length() - 1) + ")";
                    }

                }
                // The finished group has none of these metacharacters of its own, so escaping it
                // whole is safe for the group syntax; {0,1} makes the trailing group optional,
                // e.g. (!\?|!){0,1}.
                endPatter = endPatter.replace("*", "\\*").replace("+", "\\+").replace("?", "\\?").replace("[", "\\[").replace("]", "\\]").replace("^", "\\^").replace("$", "\\$").replace("{", "\\{").replace("}", "\\}") + "{0,1}";
                if (Log.I)
                    Log.i("test", "endPatter =" + endPatter);
            }


            StringBuffer wholePattern = new StringBuffer();
            for (int i = 0; i < whList.size(); i++) {
                // A run of zero or more ASCII or full-width punctuation or spaces, put before the
                // first kept character and between each pair, so punctuation inserted anywhere
                // still matches.
                String punctuationPart = "[`~!@#\\$%\\^&\\*()\\+=|{}':;',\\[\\].<>/\\\\?~！@#￥%…&（）—\\|{}【】‘；：”“’。，、？ \\?]" + "{0,}";
                if (i == 0) {
                    wholePattern.append(punctuationPart);
                }
                wholePattern.append(whList.get(i));

                if (i < whList.size() - 1) {
                    wholePattern.append(punctuationPart);
                } else {
                    // For "ab!?" this gives class, a, class, b, then (!\?|!){0,1}.
                    wholePattern.append(endPatter);
                }
            }
            wholePatternStr = wholePattern.toString();
            if (Log.I) {
                Log.i("test", "wholePatternStr" + wholePatternStr);
            }
        }
        return wholePatternStr;

    }

    /**
     * Swaps the punctuation-tolerant match of the hint inside keyword for mRealKeyWord. A keyword
     * equal to the hint returns mRealKeyWord, or empty when it is null; an empty keyword or hint
     * returns keyword as is, and null becomes empty. E.g. hint "ab", real "AB", keyword "x.a.b y":
     * the regex matches ".a.b", leading dot included, giving "xAB y".
     */
    public static String highlightKeyword(String keyword, String mHintKewword, String mRealKeyWord) {
        String paramsTemp = keyword;
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(mHintKewword)) {
            if (Log.I) {
                Log.i("test", "paramsTemp showKeyWord = " + paramsTemp + "mHintKeyWord = " + mHintKewword + "mRealKeyWord = " + mRealKeyWord);
            }
            if (mHintKewword != null && mHintKewword.equals(paramsTemp)) {
                return mRealKeyWord == null ? "" : mRealKeyWord;
            } else {
                try {
                    String patternStr = buildHighlightRegex(mHintKewword);
                    Pattern pattern = Pattern.compile(patternStr);
                    // An empty regex, from a hint with no kept characters, falls back to using the
                    // hint text itself as the pattern; invalid syntax then lands in the catch,
                    // leaving keyword unchanged.
                    if (TextUtils.isEmpty(pattern.pattern())) {
                        pattern = Pattern.compile(mHintKewword);
                    }
                    Matcher matcher = pattern.matcher(paramsTemp);
                    if (matcher.find()) {
                        // quoteReplacement keeps $ and backslash in the real keyword literal, and
                        // every match is replaced.
                        paramsTemp = matcher.replaceAll(Matcher.quoteReplacement(mRealKeyWord));
                        if (Log.I)
                            Log.i("test", "realKeyWord  matched replaced =" + paramsTemp);
                    }
                } catch (Exception e) {
                    if (Log.E) {
                        e.printStackTrace();
                    }
                }

            }
        }
        if (Log.I) {
            Log.i("test", "realKeyWord  matched end" + paramsTemp);
        }
        return paramsTemp == null ? "" : paramsTemp;
    }

    public static boolean isInputMethodActive() {
        // Uses the application context's InputMethodManager and returns its no-argument isActive
        // result.
        InputMethodManager manager = ((InputMethodManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager.isActive()) {
            return true;
        }
        return false;
    }

    public static void hideKeyboard(View mEtKeyword) {
        InputMethodManager manager = ((InputMethodManager)
                BaseApplication.getInstance().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        // The view must be non-null to supply the window token the keyboard is hidden from.
        manager.hideSoftInputFromWindow(mEtKeyword.getWindowToken(), 0);
    }

    public static void showKeyboard(View mEtKeyword) {
        InputMethodManager manager = ((InputMethodManager)
                BaseApplication.getInstance().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.showSoftInput(mEtKeyword, 0);
    }

    public static void openHistoryAfterLogin(BaseActivity mActivity) {
        HistoryOpenRunnable runnable = new HistoryOpenRunnable(mActivity);
        // LoginUser.executeLoginRunnable receives the runnable and controls when it runs.
        LoginUser.getInstance().executeLoginRunnable(mActivity, runnable);
    }

    public static void fillLabels(Context context, LinearLayout flPanel, List<String> labels, int maxWidth) {
        // labels must be non-null; an empty list only hides the panel with INVISIBLE and returns
        // before removeAllViews, so earlier labels stay as hidden children.
        if(labels.size()==0){
            flPanel.setVisibility(View.INVISIBLE);
            return;
        }
        int labelPadding = DPIUtil.dip2px(6);
        int queueLength = labels.size();
        flPanel.removeAllViews();
        flPanel.setVisibility(View.VISIBLE);
        int calculateWidth = 0;
        for (int i = 0; i < queueLength; i++) {
            TextView orderStyle = newOrderStyle(context, labels, i);
            int tvW = getViewWidth(orderStyle);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, labelPadding, 0);
            // Each label costs its width plus its right margin, and the row stops at the first
            // label that would reach maxWidth, dropping later ones even if shorter. E.g. maxWidth
            // 200, margin 12, widths 80, 70, 50: totals 92 and 174 are added, then 236 breaks.
            if (calculateWidth + tvW + labelPadding >= maxWidth) {
                break;
            }
            flPanel.addView(orderStyle, layoutParams);
            calculateWidth += tvW + labelPadding;
        }
    }

    private static TextView newOrderStyle(Context context, List<String> tagArrayList, int poi) {
        // Builds a single-line label at index poi: 2dp by 1dp padding, no font padding, centered
        // 10sp gray text on the label_19 background.
        TextView tv = new TextView(context);
        int dp2 = DPIUtil.dip2px(2);
        int dp1 = DPIUtil.dip2px(1);
        tv.setPadding(dp2, dp1, dp2, dp1);
        tv.setIncludeFontPadding(false);
        tv.setGravity(Gravity.CENTER);
        CharSequence labelStr = tagArrayList.get(poi);
        tv.setText(labelStr);
		tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.label_19));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tv.setTextColor(Color.parseColor("#686868"));
        tv.setSingleLine(true);
        return tv;
    }
}
