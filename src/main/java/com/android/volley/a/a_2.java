/*
 * Formats the current time and measures the absolute gap between two timestamps, both using the
 * pattern yyyy-MM-dd HH:mm:ss.
 */
package com.android.volley.a;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class a_2 {

	public static String bx(){
		SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
		return format.format(new Date());
	}
	
	
	/**
	 * 计算两个时间差，返回的是的秒s
	 */
	public static long j(String date1,String date2)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d1 ;
		Date d2 ;
		// Stays -1 if either string fails to parse; otherwise 10:00:00 and 10:01:30 give 90
		// whichever comes first.
		long secondsBetween = -1 ;
		try
		{
			d1 = sdf.parse(date1);
			d2 = sdf.parse(date2);
			if(d1.getTime() < d2.getTime()){
				secondsBetween = (d2.getTime()-d1.getTime())/1000;
			}else{
				secondsBetween = (d1.getTime()-d2.getTime())/1000;
			}
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		return secondsBetween;
	}
	
}
