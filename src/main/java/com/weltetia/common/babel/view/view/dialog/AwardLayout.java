/*
 * Builds a vertical award list: an optional red header image, one row per AwardEntity with a round
 * icon and its text, and an optional right-aligned "more" link. initView clears and rebuilds
 * everything, so it can be called again with new data. The jump target and the activity and page
 * ids are kept in fields for the click listener, which receives this layout.
 */
package com.weltetia.common.babel.view.view.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.personal.AwardEntity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public class AwardLayout extends LinearLayout {
    /**
     * These three fields are set only when initView gets a non-null jump; otherwise they keep
     * their earlier values.
     */
    JumpEntity jump;
    String mActivityId;
    String mPageId;

    public AwardLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AwardLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initView(boolean isRed, List<AwardEntity> awards, JumpEntity jump, String activityId, String pageId) {
        // Rows from any earlier call are removed first, so repeated calls don't stack.
        removeAllViews();
        if (isRed) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.babel_sign_award_red);
            addView(imageView);
        }
        // awards must not be null; an empty list yields only the header and the link.
        int awardSize = awards.size();
        // Rows are a little tighter when the red header is shown, with 9 dp instead of 11 dp above
        // and below each row.
        int paddingV = isRed ? DensityUtils.dip2px(9)
                : DensityUtils.dip2px(11);
        for (int i = 0; i < awardSize; i++) {
            AwardEntity award = awards.get(i);
            addView(getAward(award, paddingV));
        }
        if (jump != null) {
            this.jump = jump;
            this.mActivityId = activityId;
            this.mPageId = pageId;
            TextView more = new TextView(getContext());
            more.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            more.setTextColor(0xFF6C6C6C);
            more.setPadding(0,0,0,DensityUtils.dip2px(5));
            more.setText(getResources().getString(R.string.babel_sign_gift_more));
            // The listener is given this layout, whose jump and id fields were set just above.
            more.setOnClickListener(new AwardMoreClickListener(this));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.RIGHT;
            addView(more,lp);
        }
    }

    /**
     * One award row: a 40 dp icon with a 5 dp inset on a light grey circle, then the award text 15
     * dp to its right. The row is centered vertically, with 17 dp of left padding and 2 dp of
     * right padding.
     */
    private LinearLayout getAward(AwardEntity award, int paddingV) {
        LinearLayout awardView = new LinearLayout(getContext());
        awardView.setOrientation(HORIZONTAL);
        awardView.setGravity(Gravity.CENTER_VERTICAL);
        awardView.setPadding(DensityUtils.dip2px(17), paddingV, DensityUtils.dip2px(2), paddingV);
        SimpleDraweeView fresco = new SimpleDraweeView(getContext());
        fresco.setPadding(DensityUtils.dip2px(5),DensityUtils.dip2px(5),DensityUtils.dip2px(5),DensityUtils.dip2px(5));
        fresco.setLayoutParams(new LayoutParams(DensityUtils.dip2px(40), DensityUtils.dip2px(40)));
        RoundedColorDrawable drawable = new RoundedColorDrawable(0xFFF1F1F1);
        drawable.setCircle(true);
        fresco.setBackgroundDrawable(drawable);
        // award.type picks a bundled image for types 0 to 3; any other value leaves only the grey
        // circle showing.
        switch (award.type) {
            case "0":
                JDImageUtils.displayImage("res:///2130839379", fresco);
                break;
            case "1":
                JDImageUtils.displayImage("res:///2130839380", fresco);
                break;
            case "2":
                JDImageUtils.displayImage("res:///2130839378", fresco);
                break;
            case "3":
                JDImageUtils.displayImage("res:///2130839383", fresco);
                break;
            default:
                break;
        }
        awardView.addView(fresco);

        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        text.setTextColor(0xFF282828);
        text.setText(award.text);
        text.setPadding(DensityUtils.dip2px(15), 0, 0, 0);
        awardView.addView(text);
        return awardView;
    }

}
