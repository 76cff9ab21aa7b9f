/*
 * Pairs a bitmap with a source string; the no-argument constructor leaves both null.
 */
package com.weltetia.app.mall.ad;

import android.graphics.Bitmap;

public class AdImageData {
	
	public String sourceValue;
	public Bitmap bitmap;
	public AdImageData(String sourceValue, Bitmap bitmap){
		this.sourceValue = sourceValue;
		this.bitmap = bitmap;
	}
	public AdImageData(){
		
	}
}
