/*
 * Keeps an ordered list of at most mImageSize pictures, keeping a trailing "add picture"
 * placeholder (tag 1) while there is room. Real items are inserted before that placeholder, and a
 * full list loses it. The list returned by getImages is the live internal list, so adapters see
 * every later change.
 */
package com.weltetia.app.mall.more.image;

import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class PicCollection {

	private int mImageSize;
	private ArrayList<PicItem> images = new ArrayList<PicItem>();

	public PicCollection(int imageSize) {
		this.mImageSize = imageSize;
	}

	public ArrayList<PicItem> getImages() {
		// append the "add picture" placeholder while there is room for more pictures
		if ((this.images.size() == 0) || ((this.images.size() < mImageSize) && (this.images.get(this.images.size() - 1).tag != 1))) {
			PicItem item = new PicItem();
			item.tag = 1;
			// Example with mImageSize 3: [a] becomes [a, +], while [a, b, c] and [a, b, +] stay
			// unchanged.
			this.images.add(this.images.size(), item);
		}
		if (Log.D) {
			Log.d("ImageLocation", "get img.size " + this.images.size());
		}
		return this.images;
	}
	
	
	public void clear() {
		if(images != null){
			images.clear();
		}
	}

	public void addItem(PicItem paramImageItem) {
		if (paramImageItem == null) {
			return;
		}
		if (this.images.size() < mImageSize) {
			// With a trailing placeholder the item goes just before it, e.g. [a, +] becomes [a, b,
			// +].
			if ((this.images.size() > 0) && (this.images.get(this.images.size() - 1).tag == 1)) {
				this.images.add(this.images.size() - 1, paramImageItem);
			} else {
				this.images.add(paramImageItem);
			}

		} else if ((this.images.size() == mImageSize) && (this.images.get(this.mImageSize - 1).tag == 1)) {
			// A full list ending in the placeholder swaps it for the item, e.g. [a, b, +] becomes
			// [a, b, c]. A full list with no placeholder drops the item silently.
			this.images.remove(this.mImageSize - 1);
			this.images.add(paramImageItem);
		}
	}
}
