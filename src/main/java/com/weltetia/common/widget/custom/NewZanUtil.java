/*
 * One static flag shared by the whole process; callers set and clear it themselves.
 */
package com.weltetia.common.widget.custom;

/**
 * 点赞进行中的标记：点赞先登录（请求码 273），登录页返回或点赞结果回来之前，不再发起新的点赞
 */
public class NewZanUtil {
    public static boolean isLikeInProgress;
}
