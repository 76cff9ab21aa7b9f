/*
 * Shows a small alarm dialog reminding the user that chosen flash-sale items start in three
 * minutes. It then plays the default notification sound once, vibrates and wakes the screen. Each
 * of these three effects runs in its own try block, so a failure in one does not stop the others.
 * The wake lock acquired in onCreate is held until onDestroy releases it. Both buttons and the
 * back key finish the activity.
 */
package com.weltetia.app.mall.home;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.corelib.utils.Log;

/**
 * 秒杀闹钟提醒弹出框
 *
 */
public class MobileChannelMiaoShaClockActivity extends Activity {
  Intent intent;
  private PowerManager.WakeLock mWakeLock;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Log.D) {
      System.out.println("秒杀闹钟提醒弹出框弹出");
    }
    setContentView(R.layout.acty_ms_prompt);
    //宽高修改...
    WindowManager.LayoutParams params = this.getWindow().getAttributes();
    // The window height is set to about 34% of the screen at density 2 or more and 40% otherwise.
    // For example, a height of 1920 gives 652 or 768.
    if (DPIUtil.getDensity() >= 2) {
      params.height = (int) (DPIUtil.getHeight() * 1.7 / 5);
    } else {
      params.height = (int) (DPIUtil.getHeight() * 2 / 5);
    }
    // The width leaves one sixth of the screen unused: a width of 1080 gives 1080 - 180 = 900.
    params.width = DPIUtil.getWidth() - DPIUtil.getWidth() * 10 / 60;
    TextView content = (TextView) findViewById(R.id.tv_txt);
    Button confim = (Button) findViewById(R.id.btn_ok);
    confim.setText(getResources().getString(R.string.c_823));
    Button cancle = (Button) findViewById(R.id.btn_cancel);
    cancle.setText(getResources().getString(R.string.c_822));
    confim.setOnClickListener(clickListener);
    cancle.setOnClickListener(clickListener);
    intent = getIntent();
    //商品标题字符串
    String productOnlyTitle = intent.getExtras().getString("msg");
    //多商品
    String[] productOnlyId = intent.getExtras().getStringArray("list");
    //商品件数
    int first = intent.getExtras().getInt("size", 1);
    // The activity must be started with extras. When list holds more than one id, the count comes
    // from the size extra (default 1), not from the array length. Otherwise the message quotes the
    // title.
    if (productOnlyId != null && productOnlyId.length > 1) {
      content.setText("您选好的" + first + "件商品还有3分钟就开抢了");
    } else {
      StringBuilder sb = new StringBuilder();
      sb.append("您选好的");
      sb.append("“");
      if (TextUtils.isEmpty(productOnlyTitle)) {
        productOnlyTitle = "";
      } else {
        // Titles longer than 16 characters keep their first 15 plus "...", so a 17-character title
        // becomes 18 characters. A title of exactly 16 is kept.
        if (productOnlyTitle.length() > 16) {
          productOnlyTitle = productOnlyTitle.substring(0, 15) + "...";
        }
      }
      sb.append(productOnlyTitle);
      sb.append("”");
      sb.append("还有3分钟就开抢了");
      content.setText(sb.toString());
    }
    //闹钟播放

    try {

      if (Log.D) {
        System.out.println("秒杀闹钟闹铃响起");
      }
      Uri mUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      MediaPlayer mp = new MediaPlayer();
      mp.setDataSource(this, mUri);
      mp.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
      mp.setLooping(false);
      // The player releases itself when playback completes, since no other reference to it is
      // kept.
      mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
          player.release();
        }
      });
      mp.prepare();
      mp.start();
    } catch (Exception e) {
      if (Log.D) {
        System.err.println("秒杀闹钟闹铃异常");
        e.printStackTrace();
      }
    }

    //闹钟震动
    try {
      if (Log.D) {
        System.out.println("秒杀闹钟震动启动");
      }
      Vibrator stopVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
      // Vibrates once for 2000 ms.
      stopVibrator.vibrate(2000);
    } catch (Exception e) {
      if (Log.D) {
        System.err.println("秒杀闹钟震动异常");
        e.printStackTrace();
      }
    }

    //点亮屏幕
    try {
      if (Log.D) {
        System.out.println("秒杀闹钟唤醒屏幕");
      }
      PowerManager mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
      // The full wake flag together with ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock
      // is taken. The lock is acquired without a timeout.
      mWakeLock = mPowerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "MobileChannelMiaoShaClockActivity");
      mWakeLock.acquire();
    } catch (Exception e) {
      if (Log.D) {
        System.out.println("秒杀闹钟唤醒屏幕异常");
        e.printStackTrace();
      }
    }
  }

  /**
   * The listener is set when the instance is created, before onCreate runs, so it is non-null when
   * assigned to the buttons.
   */
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      int viewId = v.getId();
      switch (viewId) {
        case R.id.btn_ok:
          finish();
          break;

        case R.id.btn_cancel:
          finish();
          break;
        default:
          break;
      }
    }
  };

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onDestroy() {
    // isHeld prevents releasing a lock that was created but never acquired because its try block
    // failed.
    if (mWakeLock != null && mWakeLock.isHeld()) {
      mWakeLock.release();
    }
    super.onDestroy();
  }
}
