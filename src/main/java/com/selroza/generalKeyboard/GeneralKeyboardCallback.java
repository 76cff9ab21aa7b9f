package com.selroza.generalKeyboard;

/**
 * Host-side listener. In the adapter callback only the hide button sends onHide; the close button
 * hides without it.
 */
public interface GeneralKeyboardCallback {

    /**
     * 输入插入时回调
     *
     * @param currentValue 当前输入值
     * @param insertType   插入类型
     */
    void onInputAppend(String currentValue, int insertType);

    /**
     * 输入删除时回调
     *
     * @param currentValue 当前输入值
     * @param deleteType   删除类型
     */
    void onInputDelete(String currentValue, int deleteType);

    /**
     * 隐藏键盘回调
     * <p>
     * 通过点击键盘的隐藏按钮触发
     */
    void onHide();
}
