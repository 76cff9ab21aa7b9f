/*
 * Holds only one untyped public field, so every reader must cast it.
 */
package com.jd.lib.story.util;

/**
 * 列表项的ViewHolder基类：obj为该项当前绑定的数据，点击时由view.getTag()取回
 */
public class BaseViewHolder {
    public Object obj;
}
