/*
 * Wraps JumpUtil to open a floor's jump target, then sends a click event through JDMtaUtils. Most
 * entry points end in the seven-argument jump, which returns early when context or jump is null,
 * so no event is sent for a click that did not jump. Extra key-value strings are added to the
 * JumpEntity before the jump. The event parameter is srv plus an optional suffix.
 */
package com.weltetia.app.mall.home.floor.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 楼层点击的跳转与点击埋点：跳转交给 JumpUtil（srv 覆盖跳转自带的来源），埋点以楼层所在页（owner）为页面。
 */
public class FloorJumpHelper {

    /** 楼层跳转埋点的默认事件 */
    public static final String SOURCE_TAG = "Home_Floor";

    /** 埋点参数的页面前缀，空为无 */
    public static String pagePrefix = "";

    /** 连续点击（距上次不足 500ms） */
    public static boolean isFastClick() {
        return JumpUtil.isFastClick();
    }

    /** 上一次跳转尚未走完时不再跳转 */
    public static boolean isJumpDisabled() {
        return JumpUtil.isJumping();
    }

    public static boolean isJumpBlocked() {
        // Gives the same answer as isJumpDisabled and isClickLocked; all three read
        // JumpUtil.isJumping.
        return JumpUtil.isJumping();
    }

    public static boolean isClickLocked() {
        return JumpUtil.isJumping();
    }

    /**
     * 跳转并以 srv 发楼层点击埋点；extras 为成对的键值，写入跳转参数。
     */
    public static void jump(Context context, Object owner, String srv, String param, JumpEntity jump, String... extras) {
        // Only the first two pairs are used. With six extras the third pair is dropped, and with
        // three the odd one is ignored.
        if (jump != null && extras.length >= 2) {
            jump.addParam(extras[0], extras[1]);
        }
        if (jump != null && extras.length >= 4) {
            jump.addParam(extras[2], extras[3]);
        }
        // The event param is empty here, so the click event carries srv alone.
        jump(context, owner, srv, param, "", SOURCE_TAG, jump);
    }

    /** 带事件参数与事件 id 的跳转 */
    public static void jump(Context context, Object owner, String srv, String param, String eventParam, String eventId, JumpEntity jump) {
        if (context == null || jump == null) {
            return;
        }
        // The jump runs before the click event is sent. srv goes to JumpUtil and is also used in
        // the event.
        JumpUtil.execJump(context, owner, srv, param, jump);
        onClick(context, owner, eventId, srv, eventParam);
    }

    /** 事件参数为 eventParam_position 的跳转 */
    public static void jump(Context context, Object owner, String srv, String param, String eventParam, JumpEntity jump, int position) {
        // Example: eventParam "banner" at position 3 gives "banner_3", so the event carries
        // srv_banner_3.
        jump(context, owner, srv, param, eventParam + "_" + position, SOURCE_TAG, jump);
    }

    public static void execJump(Context context, Object owner, String srv, String param, String eventParam, String eventId, JumpEntity jump) {
        jump(context, owner, srv, param, eventParam, eventId, jump);
    }

    public static void jumpWithMta(Context context, Object owner, String srv, String param, String eventParam, String eventId, JumpEntity jump) {
        jump(context, owner, srv, param, eventParam, eventId, jump);
    }

    public static void onClickJump(Context context, Object owner, String srv, String param, String eventParam, String eventId, JumpEntity jump) {
        jump(context, owner, srv, param, eventParam, eventId, jump);
    }

    public static void onClickJump(Context context, Object owner, String srv, String param, JumpEntity jump) {
        jump(context, owner, srv, param, jump);
    }

    public static void onJump(Context context, Object owner, String srv, String param, String eventParam, JumpEntity jump) {
        jump(context, owner, srv, param, eventParam, SOURCE_TAG, jump);
    }

    public static void onJumpWithPosition(Context context, Object owner, String srv, String param, String eventParam, JumpEntity jump, int position, String... extras) {
        // Adds every complete pair, unlike the varargs jump above, which stops after two. The i +
        // 1 bound skips a trailing key that has no value.
        for (int i = 0; jump != null && i + 1 < extras.length; i += 2) {
            jump.addParam(extras[i], extras[i + 1]);
        }
        jump(context, owner, srv, param, eventParam, jump, position);
    }

    /** 只跳转，不发埋点 */
    public static void execJump(Context context, JumpEntity jump) {
        // Jumps with no owner, srv or param, and sends no click event.
        JumpUtil.execJump(context, jump, 1);
    }

    /** 只发楼层点击埋点：页面为 owner 的类名（owner 是类时取其名） */
    public static void onClick(Context context, Object owner, String srv, String eventParam) {
        onClick(context, owner, SOURCE_TAG, srv, eventParam);
    }

    private static void onClick(Context context, Object owner, String eventId, String srv, String eventParam) {
        // owner may be a Class or an instance; a null owner gives an empty page name.
        Class<?> page = owner instanceof Class ? (Class<?>) owner : owner == null ? null : owner.getClass();
        String pageName = page == null ? "" : page.getSimpleName();
        // Example: srv "s1" with eventParam "p" sends "s1_p"; an empty or null eventParam sends
        // "s1".
        String param = TextUtils.isEmpty(eventParam) ? srv : srv + "_" + eventParam;
        JDMtaUtils.onClickWithPageId(context, eventId, pageName, param, "Home_Main");
    }
}
