/*
 * Builds a bracketed tag; for example format("a", "b", "", 3) gives [a-b-null-3], since an empty
 * or null name2 becomes the text null.
 */
package com.weltetia.common.sample.jshop.util;

import android.text.TextUtils;

public final class TagFormatter
{
	public static String format(String prefix, String name1, String name2, int id)
	{
		if (TextUtils.isEmpty(name2))
		{
			name2 = "null";
		}
		return String.format("[%s-%s-%s-%d]", prefix, name1, name2, id);
	}
}
