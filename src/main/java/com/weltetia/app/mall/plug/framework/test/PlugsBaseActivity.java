/*
 * Lets an activity swap in a plug's resources, assets and theme. setOverrideResources stores them
 * from a PlugResources, or clears all four fields on null. Each getter returns the stored override
 * when present and otherwise the framework's own value. getClassLoader hands out a
 * FragmentPlugLoader so plug classes resolve through this activity.
 */
package com.weltetia.app.mall.plug.framework.test;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;

import com.weltetia.app.mall.plug.framework.dynamicloader.PlugResources;
import com.weltetia.app.mall.plug.framework.open.IPlugsBaseActivity;

public class PlugsBaseActivity extends FragmentActivity implements IPlugsBaseActivity{
	protected final String TAG = getClass().getName();

	private PlugResources myResources;
	private Resources.Theme theme;
	private AssetManager assetManager;
	private Resources resources;
	
	public void setOverrideResources(PlugResources resources) {
		if (resources == null) {
			myResources = null;
			this.resources = null;
			this.assetManager = null;
			this.theme = null;
		}
		else {
			myResources = resources;
			this.resources = resources.getResources();
			this.assetManager = resources.getAssets();

			// The theme is built from the plug's Resources but copies attributes from getTheme().
			// That still returns the previous override theme, or the activity's own, because
			// this.theme is only replaced afterwards.
			Resources.Theme newTheme = resources.getResources().newTheme();
			newTheme.setTo(getTheme());
			this.theme = newTheme;
		}
	}

	public PlugResources getOverrideResources() {
		return myResources;
	}
	
	@Override
	public AssetManager getAssets() {
		if (assetManager == null) {
			return super.getAssets();
		}
		return assetManager;
	}
	
	@Override
	public Resources getResources() {
		if (resources == null) {
			return super.getResources();
		}
		return resources;
	}
	
	@Override
	public Resources.Theme getTheme() {
		if (theme == null) {
			return super.getTheme();
		}
		return theme;
	}
	
	FragmentPlugLoader classLoader;
	@Override
	public ClassLoader getClassLoader() {
		// Created on first call and reused, with the activity's default loader as parent.
		if (classLoader == null) {
			classLoader = new FragmentPlugLoader(this, super.getClassLoader());
		}
		return classLoader;
	}
}
