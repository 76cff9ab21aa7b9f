/*
 * Starts a light-wave network join attempt: it clears the failure state and retry UI, restarts the
 * AldaFenSearcher singleton and, when an SSID is present, begins a search whose returned wave
 * length, in seconds, sets two timers on the main thread.
 */
package com.jd.lib.now;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.aldafen.search.AldaFenSearcher;

final class Step3ConnectListener implements View.OnClickListener {

	final Step3Activity activity;

	Step3ConnectListener(Step3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.connectFailed = false;
		activity.retryButton.setVisibility(View.GONE);
		activity.tipView.setVisibility(View.GONE);
		activity.statusText.setText("光波入网需要1-2分钟,请耐心等待...");
		AldaFenSearcher.getInstance().restart();
		this.activity.setSearching(false);
		String ssid = activity.ssid;
		String psw = activity.password;
		// With an empty or null SSID only a toast appears, waveLength keeps its earlier value and
		// both timers below are still scheduled.
		if ((ssid != null) && (!ssid.equals("")))
		  {

	          StringBuilder b = new StringBuilder();
	          b.append("==========1011 git(300ms [no log][use pic] process on) real pin&sn  input ssid=")
	              .append(ssid).append("; input psw=").append(psw);


			activity.waveLength = AldaFenSearcher.getInstance().startSearch(ssid, psw);

	        StringBuilder b2 = new StringBuilder();
	        b2.append("========== 得到光波闪烁长度 = ").append(activity.waveLength);
		  }
		  else
			  Toast.makeText(activity, "请确定取得SSID!", Toast.LENGTH_SHORT).show();

		String str2 = activity.aldaFenView.getEncodedText();
		char[] charr = str2.toCharArray();
		if (str2 != null)
		{
			System.out.println("dev 界面得到数据");
			String s = "";
		    for (int x = 0; x < charr.length; x++)
		    {
		      s = s + String.valueOf(charr[x]);
		      if (x % 4 == 3)
		        s = s + "  ";
		    }
		}

		// Delays are in milliseconds: with waveLength 20, Step3TimeoutRunnable runs at 20 s and
		// Step3TickRunnable at 60 s.
		new Handler().postDelayed(new Step3TickRunnable(this), (activity.waveLength + 40) * 1000);
		new Handler().postDelayed(new Step3TimeoutRunnable(this), activity.waveLength * 1000);

	}

}
