/*
 * Contract a host activity implements for the story module: FragmentStartTools casts to it to run
 * login checks, post work and launch; it also exposes an HTTP pool and root fragment.
 */
package com.jd.lib.story;

import android.app.Activity;

import com.jd.lib.story.fragment.StoryBaseFragment;
import com.jd.lib.story.user.UserHelp;
import com.weltetia.common.utils.HttpGroup;

public interface IStoryBaseActivity {
	void startForCheckLogin(Runnable viewRunnable, Runnable noLoginRunnable);
	void startLogin(Runnable runnable, Runnable failRunnable);
	void post(Runnable runnable);
	void setModelYDistance(int y);
	void checkLoginAndAccess(UserHelp.LoginListener loginListener);
	HttpGroup getStoryHttpGroupaAsynPool();
	Activity getThisActivity();
	StoryBaseFragment getRootFragment();
}
