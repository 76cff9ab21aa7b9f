package com.weltetia.common.frame;

/**
 * 框架标志类
 */
public interface FrameMarker {
}
