package com.weltetia.common.unification;

/**
 * Interface fields are implicitly public static final, so every key here is a shared constant.
 */
public interface UnConstants {

	/** Intent payload, store the image uri list */
	static final String EXTRA_IMG_URI_LIST = "extra_img_uri_list";
	/** Intent payload, store the delete index image uri list */
	static final String EXTRA_IMG_URI_LIST_DELETE = "extra_img_uri_list_delete";
	/** Intent payload, activity launched from where */
	static final String EXTRA_SOURCE_FROM = "extra_source_from";
	/** Intent payload, activity position in lis */
	static final String EXTRA_IMG_URI_LIST_POSITION = "extra_img_uri_list_position";
	
	public final static String SOURCE_STORY = "story";// story

}
