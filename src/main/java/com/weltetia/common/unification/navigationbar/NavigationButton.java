/*
 * Tab button that adds an index, a label and a NavigationBadge to TabBarButton. Its constructors
 * choose between resource-id icons and string icons.
 */
package com.weltetia.common.unification.navigationbar;

import android.content.Context;

public class NavigationButton extends TabBarButton {
	private boolean selected = false;
	private String label;
	private int index;
	public boolean enabled = true;
	public boolean visible = true;
	public boolean checkable = false;
	public boolean showBadge = false;
	private Context context;
	public String mUrl;


	public NavigationButton(Context context, int index){
		super(context);
		this.context = context;
		this.index = index;
	}

	public NavigationButton(Context context, int index, String label, int selectedIcon, int normalIcon) {
		// Sets index and context before the icons are built.
		this(context, index);
		this.label = label;
		setTabIconsRes(label, selectedIcon, normalIcon);
	}

	public NavigationButton(Context context, int index, String label, String normalIcon, String selectedIcon, boolean useCustomLabelColor) {
		this(context, index);
		this.label = label;
		// Passing false sends both icon strings down the string path, where they are not parsed as
		// resource ids; the same flag also becomes showBadge.
		setTabIcons(label, normalIcon, selectedIcon, false, useCustomLabelColor);
		this.showBadge = useCustomLabelColor;
	}

	public int getIndex() {
		return index;
	}


	/**
	 * Separate from the inherited BadgeCount: setBadge only stores it and does not redraw the
	 * button.
	 */
	private NavigationBadge badge;
	
	
	public NavigationBadge getBadge() {
		return badge;
	}

	public void setBadge(NavigationBadge badge) {
		this.badge = badge;
	}

}
