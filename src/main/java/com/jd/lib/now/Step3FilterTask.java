/*
 * Builds four shrinking sets of values m*23+n, for k from 5 down to 2, and hands each set together
 * with its k to activity.applyFilter.
 */
package com.jd.lib.now;

import java.util.ArrayList;
import java.util.List;

final class Step3FilterTask implements java.lang.Runnable
{
	final Step3Activity activity;
	
	Step3FilterTask(Step3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	      for (int k = 5; k > 1; k--)
		    {

	          int i = 5 - k;
		      int j = k + 18;
		      List<Integer> temp = new ArrayList<Integer>();
		      // For k = 5, m runs 4..31 and n runs 0..22, giving 28*23 = 644 values; for k = 2, m
		      // runs 7..28 and n runs 3..19, giving 22*17 = 374.
		      for (int m = 9 - k; m < k + 27; m++)
		        for (int n = i; n < j; n++)
		          temp.add(Integer.valueOf(m * 23 + n));

		      this.activity.applyFilter(temp, k);
		      StringBuilder b = new StringBuilder();
		      b.append(k).append(") filtValue后        qtemp.size-------").append(temp.size());
		    }

		    for (int l = 0; l < this.activity.qlist.size(); l++){
		      StringBuilder b = new StringBuilder();
		      b.append(l).append(")qlist size=").append(this.activity.qlist.get(l).size());
		    }
		}
}
