/*
 * Receives the path of each picked or captured picture.
 */
package com.weltetia.app.mall.story;

/** 监听事件*/
public interface StoryAddFragment$OnPictureListener
{
	public abstract void onPicture(final String path);
}
