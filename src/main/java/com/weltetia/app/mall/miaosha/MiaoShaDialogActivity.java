/*
 * Shows a dialog-sized activity telling the user the chosen flash-sale items start in one minute,
 * then plays the default notification sound, vibrates and wakes the screen. onCreate reads every
 * value from the launching intent's extras, builds the message and a tappable span, and starts
 * each alert in its own try block so one failure does not stop the rest. The player and wake lock
 * are kept in fields so onDestroy can release them.
 */
package com.weltetia.app.mall.miaosha;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class MiaoShaDialogActivity extends Activity {

    /**
     * Holds the launching intent; onCreate reads all its extras from it once.
     */
    Intent intent;
    /**
     * A single listener instance serves both buttons and is built with this activity as its
     * argument.
     */
    private View.OnClickListener listener = new DialogButtonClickListener(this);
    /**
     * Set in onCreate and released in onDestroy; it stays null if creation throws before
     * assignment.
     */
    private MediaPlayer player;
    private PowerManager.WakeLock wakeLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Log.D) {
            System.out.println("秒杀闹钟提醒弹出框弹出");
        }
        setContentView(R.layout.panicbuying_dialog);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // At density 2 or more the dialog takes 1.7/5 of the screen height, e.g. 1920 * 1.7 / 5 =
        // 652.8, cast to 652; otherwise it takes 2/5, e.g. 800 * 2 / 5 = 320.
        if (DPIUtil.getDensity() >= 2) {
            params.height = (int) (DPIUtil.getHeight()*1.7 / 5);
        } else {
            params.height = DPIUtil.getHeight() * 2 / 5;
        }
        // Width is the screen width minus one sixth, e.g. 1080 - 1080 * 10 / 60 = 1080 - 180 =
        // 900.
        params.width = DPIUtil.getWidth() - DPIUtil.getWidth() * 10/ 60;

        TextView contentTextView = (TextView) findViewById(R.id.panicbuying_content);
        TextView easyContentView = (TextView) findViewById(R.id.panicbuying_content_easy);
        Button positiveButton = (Button) findViewById(R.id.panicbuying_ok);
        Button negativeButton = (Button) findViewById(R.id.panicbuying_cancel);
        positiveButton.setOnClickListener(listener);
        negativeButton.setOnClickListener(listener);

        intent = this.getIntent();
        String title = intent.getExtras().getString("msg");
        String[] titleList = intent.getExtras().getStringArray("list");
        String url = intent.getExtras().getString("url");//跳转地址
        long[] skuIds = intent.getExtras().getLongArray("skuId");//商品id
        // Falls back to 1 when the size extra is absent.
        int num = intent.getExtras().getInt("size", 1);//商品个数
        String time = intent.getExtras().getString("startTime");//开抢时间

        // More than one title means several items, so the count replaces the title; a single or
        // missing list uses the title branches, which differ only in whether the start time
        // appears.
        if (titleList != null && titleList.length > 1) {
            if (!TextUtils.isEmpty(time)) {
                contentTextView.setText("您选好的" + num + "件商品" + time + "开抢，还有1分钟就开抢了");
            } else {
                contentTextView.setText("您选好的" + num + "件商品" + "还有1分钟就开抢了");
            }
        } else if (!TextUtils.isEmpty(time)) {
            StringBuilder sb = new StringBuilder("您选好的“");
            if (TextUtils.isEmpty(title)){
                title = "";
            }else if (title.length() > 16){
                title = title.substring(0,15) + "...";
            }
            contentTextView.setText(sb.append(title)
                    .append(time).append("开抢，”还有1分钟就开抢了").toString());
        } else {
            StringBuilder sb = new StringBuilder("您选好的“");
            if (TextUtils.isEmpty(title)){
                title = "";
            }else if (title.length() > 16){
                title = title.substring(0,15) + "...";
            }
            contentTextView.setText(sb.append(title).append("”还有1分钟就开抢了").toString());
        }
        // Without LinkMovementMethod, taps would not reach the clickable span.
        easyContentView.setMovementMethod(LinkMovementMethod.getInstance());
        MiaoShaLinkSpan siteSpan = new MiaoShaLinkSpan(this, skuIds, url);
        ForegroundColorSpan colorSpan = null;
        SpannableStringBuilder builder = new SpannableStringBuilder("使用轻松购，下单快人一步！");
        colorSpan = new ForegroundColorSpan(0xFFF17070);
        // The range is end-exclusive, so both spans cover indices 2, 3 and 4; the link span
        // carries the sku ids and url.
        builder.setSpan(siteSpan, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        easyContentView.setText(builder);

        try {
            if (Log.D) {
                System.out.println("秒杀闹钟闹铃响起");
            }
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            player = new MediaPlayer();
            player.setDataSource(this, uri);
            player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            player.setLooping(false);
            // prepare is synchronous, so start can follow at once.
            player.prepare();
            player.start();
        } catch (Exception e) {
            if (Log.D) {
                System.err.println("秒杀闹钟闹铃异常");
                e.printStackTrace();
            }
        }
        try {
            if (Log.D) {
                System.out.println("秒杀闹钟震动启动");
            }
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates once for 2000 milliseconds.
            vibrator.vibrate(2000);
        } catch (Exception e) {
            if (Log.D) {
                System.err.println("秒杀闹钟震动异常");
                e.printStackTrace();
            }
        }

        try {
            if (Log.D) {
                System.out.println("秒杀闹钟唤醒屏幕");
            }
            PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on rather than only
            // keep it on.
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,"MiaoShaDialogActivity");
            wakeLock.acquire();
        } catch (Exception e) {
            if (Log.D) {
                System.out.println("秒杀闹钟唤醒屏幕异常");
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the activity, and the event still goes on to the default handler.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        // isHeld avoids releasing a lock that was never acquired when acquire failed in onCreate.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }
}
