/*
 * Shows a duration as four single-digit text views in hours and minutes, inflated from the
 * reanking_time_view layout by both constructors. setTimeMillis parses a whole number of seconds,
 * clamps it to at least one minute and splits it into two hour digits and two minute digits.
 */
package com.weltetia.common.ranking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;

public class RankTimeView extends LinearLayout{
	
    private TextView hour1;
    private TextView hour2;
    private TextView min1;
    private TextView min2;
    private Context mContext;
    private static final String TAG="RankTimeView";
	public RankTimeView(Context context) {
		super(context);
		mContext=context;
		initView();
	}
	private void initView(){
	    View convertView = inflate(mContext, R.layout.reanking_time_view, this);
	    hour1 = (TextView) convertView.findViewById(R.id.hour1);
	    hour2 = (TextView) convertView.findViewById(R.id.hour2);
	    min1 = (TextView) convertView.findViewById(R.id.min_1);
	    min2 = (TextView) convertView.findViewById(R.id.min_2);
	}
	public RankTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
		initView();
		
	}
	public void setTimeMillis(String timeMillis){
		try{
			// The value is treated as seconds: 3725 gives 1 hour and 2 minutes, shown as 0 1 and 0
			// 2. From 100 hours on, the first hour view holds more than one digit, such as 12 and
			// 3 for 123 hours.
			int total=Integer.parseInt(timeMillis);
			// 如果时间少于1分钟， 则设置为1分钟
			if(total<60){
				total = 60;
			}
			int hours=total/60/60;
			int min =total%(3600)/60;
		    if(hours>=10){
		        hour1.setText(String.valueOf(hours/10));
		        hour2.setText(String.valueOf(hours%10));
		    }else{
                hour1.setText("0");
                hour2.setText(String.valueOf(hours));
		    }
		    if(min>=10){
                min1.setText(String.valueOf(min/10));
                min2.setText(String.valueOf(min%10));
            }else{
                min1.setText("0");
                min2.setText(String.valueOf(min));
            }
		}catch(Exception e){
			Log.e(TAG,e.getMessage());
		}
	    
	}
}
