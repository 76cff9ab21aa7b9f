/*
 * Single-flag contract: true locks the outer list's vertical scroll and false releases it.
 */
package com.weltetia.common.babel.presenter.scroll;

/**
 * 嵌套列表的布局管理器：内层列表滚动时锁住外层的竖向滚动
 */
public interface ScrollLockable {
    void setScrollLocked(boolean scrollLocked);
}
