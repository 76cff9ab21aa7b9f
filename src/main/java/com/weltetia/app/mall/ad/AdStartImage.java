/*
 * Holds one splash-ad image: its source value, title, begin and end time strings, file path, tap
 * target and decoded Bitmap. Every value is set in the constructor and has no setter, and only the
 * jump entity, source value and bitmap can be read back.
 */
package com.weltetia.app.mall.ad;

import android.graphics.Bitmap;

import com.weltetia.common.entity.JumpEntity;

/**
 * 描述广告开机图片
 */

public final class AdStartImage {
	private String title;
	private String imagePath;
	private String sourceValue;
	private String beginTime;
	private String endTime;
	/**
	 * 点击跳转实体
	 */
	private JumpEntity jumpEntity;

	/**
	 * The bitmap decoded from the saved file by StartImageManager; this object keeps it in memory.
	 */
	private Bitmap mBitmap;

	public AdStartImage(String srcValues, String title, String beginTime, String endTime,
			String imagePath, JumpEntity jumpEntity, Bitmap bitmap) {
		this.sourceValue = srcValues;
		this.title = title;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.imagePath = imagePath;
		this.jumpEntity = jumpEntity;
		this.mBitmap = bitmap;
	}

	public JumpEntity getJumpEntity() {
		return jumpEntity;
	}



	public String getSourceValue() {
		return sourceValue;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	

}
