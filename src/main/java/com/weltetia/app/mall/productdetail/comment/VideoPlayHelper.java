/*
 * Holds the comment-video switch in a static flag. isAvailable returns false until init reads
 * "pdCommentVideo".
 */
package com.weltetia.app.mall.productdetail.comment;

import com.weltetia.common.runTimeConfig.ConfigUtil;

/**
 * 评价视频能否播放：服务端配置 pdCommentVideo 为 "0" 时关闭，init 时读取
 */
final class VideoPlayHelper {

	private static boolean available;

	static void init() {
		available = ConfigUtil.getKeySwitchState2("pdCommentVideo");
	}

	static boolean isAvailable() {
		return available;
	}
}
