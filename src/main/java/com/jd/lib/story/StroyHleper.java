/*
 * Holds, in static fields, the two activity classes that FragmentStartTools targets, and forwards
 * module setup to a new MallApplication.
 */
package com.jd.lib.story;

import android.app.Application;

import com.weltetia.app.mall.framework.IMallCore;
import com.weltetia.app.mall.framework.MallApplication;

public class StroyHleper {
	/**
	 * Both stay null until their setters run, so set them before any launch helper.
	 */
	private static Class storyMainActivity;
	private static Class storyContainerActivity;
	
	public static Class getStoryMainActivity() {
		return storyMainActivity;
	}
	public static Class getStoryContainerActivity() {
		return storyContainerActivity;
	}

	public static void setStoryMainActivity(Class storyMainActivity) {
		StroyHleper.storyMainActivity = storyMainActivity;
	}

	public static void setStoryContainerActivity(Class storyContainerActivity) {
		StroyHleper.storyContainerActivity = storyContainerActivity;
	}

	/**
	 * story模块初始化
	 */
	public static void initStoryApplicaiton(Application application, IMallCore iMallCore) {
		// Each call creates a fresh MallApplication.
		new MallApplication().onCreate(application, iMallCore);
	}

}
