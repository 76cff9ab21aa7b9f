/*
 * Builds one horizontal row of rounded text tags from a JSON array, each showing its "name". Each
 * tag carries its whole JSONObject as the view tag, so one shared click listener can tell which
 * tag was tapped. The listener must be set before setData, because it is attached when each tag
 * view is created.
 */
package com.weltetia.common.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 标签列表：一行标签（每个标签的 "name"），最多显示 maxCount 个；点击标签时，标签的 JSONObject 放在被点击 View 的 tag 上交给监听器
 */
public class CustomTagList extends LinearLayout {

    private View.OnClickListener onItemClick;

    public CustomTagList(Context context) {
        super(context);
        init();
    }

    public CustomTagList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setOnItemClick(View.OnClickListener listener) {
        onItemClick = listener;
    }

    /**
     * 没有标签时整个列表隐藏
     */
    public void setData(JSONArray tags, int maxCount) {
        removeAllViews();
        // maxCount limits how many entries are read, not how many are shown: with 5 tags, maxCount
        // 3 and an empty name at index 1, only 2 tags appear. A null array or a maxCount of 0 or
        // less gives none.
        int count = tags == null ? 0 : Math.min(tags.length(), maxCount);
        for (int i = 0; i < count; i++) {
            JSONObject tag = tags.optJSONObject(i);
            if (tag == null || TextUtils.isEmpty(tag.optString("name"))) {
                continue;
            }
            addView(createTagView(tag));
        }
        // Visibility follows the tags actually added, so an array whose entries all lack a name
        // also hides the row.
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }

    private TextView createTagView(JSONObject tag) {
        TextView text = new TextView(getContext());
        text.setText(tag.optString("name"));
        text.setTextSize(12);
        text.setTextColor(0xFF686868);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        int padH = DPIUtil.dip2px(8);
        int padV = DPIUtil.dip2px(3);
        text.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The stroke width is 1 pixel, not converted from dp like the padding and the radius.
        background.setStroke(1, 0xFFD7D7D7);
        background.setCornerRadius(DPIUtil.dip2px(12));
        text.setBackgroundDrawable(background);
        // Click listeners read the tag's JSONObject back from here.
        text.setTag(tag);
        if (onItemClick != null) {
            text.setOnClickListener(onItemClick);
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = DPIUtil.dip2px(8);
        text.setLayoutParams(params);
        return text;
    }
}
