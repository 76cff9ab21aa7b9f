package com.jd.lib.story.util;

import com.weltetia.app.util.image.ImageDisplayOptions;

public class ImageOptionUtil {

	/**
	 * One image serves as loading, empty-URI and failure placeholder.
	 */
	public static final ImageDisplayOptions getOptionWithDefaultImage(int defaultImage) {
		return new ImageDisplayOptions().showImageOnLoading(defaultImage).showImageForEmptyUri(defaultImage).showImageOnFail(defaultImage);
	}

}
