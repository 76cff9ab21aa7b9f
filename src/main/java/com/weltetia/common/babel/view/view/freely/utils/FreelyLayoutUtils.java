/*
 * Helpers for custom-layout floors: a style hash that lets floors with the same node configs and
 * sizes share one view, node rectangles scaled from design size, lenient parsing of content maps,
 * and text styling from a node config.
 */
package com.weltetia.common.babel.view.view.freely.utils;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.freely.FreelyNodeCfg;
import com.weltetia.jdsdk.utils.Md5Encrypt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义组件的样式摘要：元素配置和尺寸相同的楼层得到相同的md5，共用一种视图
 */
public class FreelyLayoutUtils {
    public static String getStyleMd5(List<FreelyNodeCfg> nodeCfgs, String sizes) {
        // Null configs hash as an empty string followed by sizes, so two floors with no configs
        // and equal sizes match.
        return Md5Encrypt.md5((nodeCfgs == null ? "" : JDJSON.toJSONString(nodeCfgs)) + sizes);
    }

    /**
     * 元素在卡片中的位置：设计稿上的左、上、宽、高乘以缩放比
     */
    public static Rect getRect(FreelyNodeCfg node, float ratio) {
        int left = (int) (node.left * ratio);
        int top = (int) (node.top * ratio);
        // Each value is truncated on its own. Example: left 45, width 100 and ratio 0.5 give left
        // 22 and right 22 + 50 = 72.
        return new Rect(left, top, left + (int) (node.width * ratio), top + (int) (node.height * ratio));
    }

    /**
     * 元素内容是json对象的字符串，解析失败得到空表
     */
    public static Map<String, String> parseMap(String value) {
        // Either a parse exception or a null result yields a new empty HashMap, so callers never
        // receive null.
        try {
            Map<String, String> map = JDJSON.parseObject(value, new TypeReference<Map<String, String>>() {
            });
            if (map != null) {
                return map;
            }
        } catch (Exception e) {
        }
        return new HashMap<>();
    }

    /**
     * 文字样式：颜色、字号（设计稿字号的三分之一为dp）、加粗、中划线、行数、对齐（0左 1居中 2右）
     */
    public static void apply(TextView textView, FreelyNodeCfg cfg) {
        if (textView == null || cfg == null) {
            return;
        }
        // If cfg.color cannot be parsed, the text falls back to 0xFF333333.
        textView.setTextColor(BabelColorUtils.parseColor(cfg.color, 0xFF333333));
        // A font of 0 or less keeps the current size. Example: font 42 gives 14dp.
        if (cfg.font > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, cfg.font / 3f);
        }
        textView.setTypeface(Typeface.DEFAULT, cfg.bold == 1 ? Typeface.BOLD : Typeface.NORMAL);
        if (cfg.strikeout == 1) {
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        textView.setIncludeFontPadding(false);
        // A lineNum of 0 or less means a single line, and in every case overflow ends in an
        // ellipsis at the end.
        if (cfg.lineNum > 0) {
            textView.setMaxLines(cfg.lineNum);
        } else {
            textView.setSingleLine(true);
        }
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // align 1 centers, 2 aligns right, and any other value aligns left; the text is always
        // centered vertically.
        textView.setGravity((cfg.align == 1 ? Gravity.CENTER_HORIZONTAL : cfg.align == 2 ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
    }
}
