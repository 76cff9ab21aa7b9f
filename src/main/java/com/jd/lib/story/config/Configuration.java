/*
 * Holds fixed switches, service host addresses, cache directory paths and test account values for
 * the story module. The testing check needs both the fixed TEST flag and the changeable TEST_DEBUG
 * flag to be true.
 */
package com.jd.lib.story.config;

public class Configuration {
	private static final Boolean TEST = false;
	public static boolean TEST_DEBUG = false;

	public static boolean isTestingEnvironment() {
		// Both flags must be true. TEST is a final false, so setting TEST_DEBUG alone still makes
		// this method return false.
		if (TEST && TEST_DEBUG) {
			return true;
		}

		return false;
	}

	// 线上环境
	public static final String STORY_HOST = "http://go.story.example";
	public static final String STORY_HOST_TEST = "http://192.168.198.159";
	public static final String JD_HOST = "http://gw.story.example";
	public static final String STORY_IMAGE_CACHE_DIR = "jingdong/jdStory/userPhoto";
	public static final String STORY_JSON_CACHE_DIR = "jingdong/jdStory/jsonCache";

	public static final String STORY_DIR = "jingdong/jdStory";
	public static final String STORY_FILE_SEPERATE = "/";

	// test user name & password
	public static final String TEST_USER_NAME = "test_user1";
	public static final String TEST_PASSWORD = "<TEST_PASSWORD>";
}
