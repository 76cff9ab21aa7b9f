package com.jd.lib.story.constant;

/**
 * 页面之间跳转时用到的请求码
 */
public interface ITransKey {
	/** 发布故事时从商品/照片中选图 */
	int REQUEST_CODE_CHOICE_PICTURE = 7462;
	/** 从相册选图 */
	int REQUEST_CODE_GALLERY = 7459;
}
