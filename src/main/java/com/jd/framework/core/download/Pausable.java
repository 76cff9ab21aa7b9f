/*
 * The download copy loops poll isStop between chunks to end early.
 */
package com.jd.framework.core.download;

/**
 * 控制暂停/继续接口
 */
public interface Pausable
{
    boolean isStop();
}
