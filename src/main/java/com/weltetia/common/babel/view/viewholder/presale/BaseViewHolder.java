/*
 * Abstract base for presale holders. Its protected no-arg constructor gives the superclass a null
 * item view, so subclasses supply no view.
 */
package com.weltetia.common.babel.view.viewholder.presale;

import android.support.v7.widget.RecyclerView;

/**
 * 只适合在当前layout对应的holder的基本样式，复用样式不要直接继承自RecyclerView.ViewHolder，
 * <br>
 *     应该创建一个BaseItem继承自RecyclerView.ViewHolder，然后控件这块一般都会用到DraweeView（控件和想要增加的属性一般都需要在构造器中就添加完成，其他的函数方法尽量不要暴露给下子类。）
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    protected BaseViewHolder() {
        super(null);
    }
}
