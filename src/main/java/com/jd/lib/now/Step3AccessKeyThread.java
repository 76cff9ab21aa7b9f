/*
 * Runs the access-key check off the UI thread; only on success does it reset the "jdnow_errortime"
 * preference to 0, save the key and send a message with what 3 through the activity's handler.
 */
package com.jd.lib.now;

import android.os.Message;

final class Step3AccessKeyThread extends Thread {

	final Step3MessageHandler handler;

	Step3AccessKeyThread(Step3MessageHandler handler) {
		this.handler = handler;
	}

    @Override
    public final void run()
    {
      if (handler.activity.checkAccessKey())
      {
        handler.activity.prefs.edit().putInt("jdnow_errortime", 0).commit();
        handler.activity.saveAccessKey();
        System.out.println("dev test 测试后写入accesskey 到智能贴 ok");
        Message message = new Message();
        message.what = 3;
        handler.activity.handler.sendMessage(message);
      }
    }
	 
}
