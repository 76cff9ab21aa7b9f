/*
 * FloorImageLoader calls this from its loading callbacks and passes the image URI back as the id.
 */
package com.weltetia.app.mall.home.floor.image;

import java.io.File;

/**
 * 楼层图片加载结果：成功时给出图片的缓存文件，失败时给出原因；id 为图片地址。
 */
public interface FloorControllerListener {
	void onSuccess(String id, File image);

	void onFailure(String id, Throwable throwable);
}
