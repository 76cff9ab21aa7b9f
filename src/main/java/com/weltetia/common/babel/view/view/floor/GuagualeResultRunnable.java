/*
 * Rebuilds the scratch card's content area to show the outcome of an award request. It clears
 * guagualeContentBg, adds a centered vertical column, then stacks up to three rows: the prize or
 * prompt message, an optional remaining-chances line, and an again button when chances remain. The
 * again button's listener holds this runnable to read the same card, floor and scratch entities.
 * Nothing is drawn when the content area is null.
 */
package com.weltetia.common.babel.view.view.floor;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.GuagualeAwardEntity;
import com.weltetia.common.babel.model.entity.GuagualeEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

class GuagualeResultRunnable implements Runnable {
    final BabelChoujiangGuaguale guaguale;
    final GuagualeAwardEntity awardEntity;
    final GuagualeEntity guagualeEntity;
    final FloorEntity floorEntity;

    GuagualeResultRunnable(BabelChoujiangGuaguale guaguale, GuagualeAwardEntity awardEntity, GuagualeEntity guagualeEntity, FloorEntity floorEntity) {
        this.guaguale = guaguale;
        this.awardEntity = awardEntity;
        this.guagualeEntity = guagualeEntity;
        this.floorEntity = floorEntity;
    }

    @Override
    public void run() {
        if (guaguale.guagualeContentBg != null) {
            // Earlier rows are removed first so repeated results do not stack up.
            guaguale.guagualeContentBg.removeAllViews();

            LinearLayout content = new LinearLayout(guaguale.mContext);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams contetnLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            contetnLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            content.setLayoutParams(contetnLayoutParams);
            guaguale.guagualeContentBg.addView(content);

            TextView textView = new TextView(guaguale.mContext);
            textView.setIncludeFontPadding(false);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // This text is replaced below by either the winner format or the prompt message.
            textView.setText(R.string.babel_guaguale_thankforjoin);
            textView.setTextColor(Color.parseColor("#FFFC494D"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, DPIUtil.dip2px(18), 0, 0);

            // winner is compared as the string "true"; any other value, including null, shows
            // promptMsg as it stands.
            if ("true".equals(awardEntity.winner)) {
                textView.setText(String.format(guaguale.mContext.getString(R.string.babel_guaguale_award_success), awardEntity.promptMsg));
            } else {
                textView.setText(awardEntity.promptMsg);
            }
            content.addView(textView, params);


            //显示剩余次数
            if ("1".equals(guagualeEntity.showNum)) {
                TextView remainTV = new TextView(guaguale.mContext);
                remainTV.setIncludeFontPadding(false);
                // This text is replaced by the spanned count set below.
                remainTV.setText(R.string.babel_guaguale_getting_result);
                remainTV.setTextColor(Color.parseColor("#FF9E889E"));
                remainTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                // Negative chances print as 0, e.g. -2 gives 0, while 3 stays 3.
                String _text = String.format(guaguale.mContext.getString(R.string.babel_guaguale_remain_count), awardEntity.chances < 0 ? 0 : awardEntity.chances);
                SpannableString remainText = new SpannableString(_text);
                // The highlight runs from index 4 up to seven characters before the end, so for a
                // 15-character text it covers indices 4 to 7; the formatted text needs at least 11
                // characters for the range to be valid.
                remainText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFB374B")),
                        4, _text.length() - 7,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The same range is set to 15 dip; true makes the size device-independent.
                remainText.setSpan(new AbsoluteSizeSpan(15, true), 4, _text.length() - 7,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                remainTV.setText(remainText);
                LinearLayout.LayoutParams remainParms = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                remainParms.setMargins(0, DPIUtil.dip2px(5), 0, 0);
                content.addView(remainTV, remainParms);
            }

            // The again button appears only with at least one chance left; 0 or a negative count
            // shows no button.
            if (awardEntity.chances > 0) {
                TextView tv = new TextView(guaguale.mContext);
                tv.setClickable(true);
                // Passing this runnable lets the click reuse its card, floor and scratch entities
                // for reporting and refresh.
                tv.setOnClickListener(new GuagualeAgainClickListener(this));
                tv.setBackgroundResource(R.drawable.babel_guaguale_once_again_bg);
                tv.setText(R.string.babel_guaguale_once_again);
                tv.setIncludeFontPadding(false);
                tv.setTextColor(Color.parseColor("#FFFFFFFF"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                parms.setMargins(0, DPIUtil.dip2px(5), 0, 0);
                content.addView(tv, parms);
            }
        }
    }
}
