/*
 * Single-method contract through which a renderer reports its float mode as an int.
 */
package com.weltetia.common.babel.view.renderer.floating;

/**
 * 建出可吸顶视图（FloatHoldonTopView）的渲染器；浮动模式1时即使列表扩展也吸顶
 */
public interface FloatHoldonRenderer {
    int getFloatMode();
}
