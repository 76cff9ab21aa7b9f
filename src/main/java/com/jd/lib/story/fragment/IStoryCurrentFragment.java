package com.jd.lib.story.fragment;

import android.support.v4.app.Fragment;

/**
 * A story page that names the fragment now shown, for the click statistics of its lists.
 */
public interface IStoryCurrentFragment {
	Fragment getCurrentFragment();
}
