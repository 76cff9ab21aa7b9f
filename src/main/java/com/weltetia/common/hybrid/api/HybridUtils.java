package com.weltetia.common.hybrid.api;

import android.content.Context;

public class HybridUtils {

	private Context mContext;
	static boolean startHybrid(String source) {
		return true;
	}
	public void HybridUtil(Context context)
	{
		this.mContext=context;
	}

}
