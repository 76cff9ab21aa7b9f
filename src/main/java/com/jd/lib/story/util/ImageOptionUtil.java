/*
 * Builds display options that show the same placeholder resource while loading, for an empty URI
 * and when loading fails.
 */
package com.jd.lib.story.util;

import com.weltetia.app.util.image.JDDisplayImageOptions;

public class ImageOptionUtil {

	public static final JDDisplayImageOptions getOptionWithDefaultImage(int defaultImage) {
		return new JDDisplayImageOptions().showImageOnLoading(defaultImage).showImageForEmptyUri(defaultImage).showImageOnFail(defaultImage);
	}

}
