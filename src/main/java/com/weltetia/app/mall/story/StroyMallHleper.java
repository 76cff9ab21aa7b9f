/*
 * Passes the application and a new MallCore to StroyHleper, then registers StoryMainActivity and
 * StoryContainerActivity as its main and container activities.
 */
package com.weltetia.app.mall.story;

import android.app.Application;

import com.jd.lib.story.StroyHleper;
import com.weltetia.app.mall.framework.MallCore;

public class StroyMallHleper {
	public static void init(Application application) {
		StroyHleper.initStoryApplicaiton(application, new MallCore());
		StroyHleper.setStoryMainActivity(StoryMainActivity.class);
		StroyHleper.setStoryContainerActivity(StoryContainerActivity.class);
	}
}
