/*
 * Runs a jump through JumpUtil and then sends one analytics record whose shape depends on the
 * jump's des value. The short overload fills in Home_Floor as the destination page id. Story jumps
 * report a StoryMainActivity target, and m jumps from the floating floor report WebActivity. All
 * other jumps go through the extended call with the caller's event parameters, and a null jump
 * does nothing.
 */
package com.weltetia.app.mall.home.floor.config;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 统一转向工具方法以及针对类型的特殊情况处理，如story的跳转
 */

public class FloorJumpUtil {

	public static void jumpAndReport(BaseActivity baseActivity, Object p_pageId,
									 String source, String elementId, JumpEntity jump, String... eventParams) {
		jumpAndReport(baseActivity, p_pageId, source, elementId, "Home_Floor", jump, eventParams);
	}
	public static void jumpAndReport(BaseActivity baseActivity, Object p_pageId,
									 String srcPageId, String elementId, String dPageId,
									 JumpEntity jump, String... eventParams) {

		if (jump != null) {
			// Navigation happens first, and only the extended reporting call below is wrapped so
			// that its exceptions are printed and swallowed.
			JumpUtil.execJump(baseActivity, jump, 1);
			String desc = jump.des;
			
			// story跳转
			if ("story".equals(desc) | "native_story".equals(desc)) {
				JDMtaUtils.sendCommonData(baseActivity, dPageId, srcPageId, "", p_pageId,
					"", "StoryMainActivity", "", "Home_Main");
			} else {
				// 浮层楼层的h5方式跳转
				if ("m".equals(desc) && "Home_FloatingFloor".equals(dPageId)) {
					JDMtaUtils.sendCommonData(baseActivity, dPageId, srcPageId, "", p_pageId,
							"", WebActivity.class, "", "Home_Main");
				}else {
					try {
						JDMtaUtils.sendCommonDataWithExtParam(baseActivity, dPageId, srcPageId, "", p_pageId, "", "", "", "Home_Main", eventParams);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	
}
