/*
 * Orders VerticalViewPager ItemInfo records by ascending position: the result is negative when the
 * first comes earlier.
 */
package com.weltetia.common.widget;

import java.util.Comparator;

final class VerticalViewPager$1 implements Comparator<VerticalViewPager.ItemInfo> {
	@Override
	public final int compare(VerticalViewPager.ItemInfo first, VerticalViewPager.ItemInfo second)
	{
		return first.position - second.position;
	}
}
