/*
 * Holds one masking entry whose begin and end positions arrive as strings; the two getters convert
 * them to ints.
 */
package com.weltetia.app.mall.coo.comment.entity;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;

public class CooCommentShield {
	/* 遮罩层内容 */
	public String begin;
	public String end;
	public String shield;
	public int getIntEnd()
	{
		// -1 is returned when the string is empty or fails to parse: "12" gives 12, while "x"
		// gives -1.
		int endInt = -1;
		if(!TextUtils.isEmpty(end))
		{
			try
			{
				endInt = Integer.parseInt(end);
			}catch(Exception e)
			{
                if (Log.E)
				e.printStackTrace();
			}
		}
		return endInt;
	}
	public int getIntBegin()
	{
		int beginInt = -1;
		if(!TextUtils.isEmpty(begin))
		{
			try
			{
				beginInt = Integer.parseInt(begin);
			}catch(Exception e)
			{
                if (Log.E)
				e.printStackTrace();
			}
		}
		return beginInt;
	}
	
}
