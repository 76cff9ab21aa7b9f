/*
 * Shows a flash sale strip: a titled ViewPager of products, each with a time-dependent buy button,
 * plus countdowns, reminder alarms and a short tip popup. bindChannelData parses the model's data
 * list into MiaoShaProduct items and records prevTime as the reference for all remaining times. It
 * then builds the pager adapter and restarts a one-second TickTask timer. addCountdownView,
 * switchReminder and isReminderOn are static helpers called with this view. Reminders are set
 * through AlarmManager and mirrored in MiaoShaClockTable, whose ids isReminderOn reads, and
 * release stops the timer and every countdown helper created since the last release.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.MobileChannelMiaoShaClockReceive;
import com.weltetia.app.mall.mobileChannel.JDMobileChannel;
import com.weltetia.app.mall.mobileChannel.MiaoShaProduct;
import com.weltetia.app.mall.utils.CountDownHelper;
import com.weltetia.app.mall.utils.ui.view.CountdownDrawable;
import com.weltetia.common.database.table.MiaoShaClockTable;
import com.weltetia.common.entity.MobileChannelModel;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class MiaoShaChannelView extends RelativeLayout {
    /**
     * True when there are more than two products; the pager then holds wrap-around copies at both
     * ends.
     */
    boolean loopMode;
    int listSize;
    public ViewPager viewPager;
    /**
     * Pager index of the first real product: 1 in loop mode, to skip the leading copy, else 0.
     */
    int currentPage = 1;
    List<MiaoShaProduct> datas = new ArrayList<MiaoShaProduct>();

    public JDMobileChannel channel;

    private TextView titleText;
    private TextView cornerText;
    TextView pageText;
    /**
     * Wall-clock time of the last bind; elapsed time is measured from here against each product's
     * remains.
     */
    long prevTime;
    SourceEntity sourceEntity;

    Handler handler = new MyHandler(this);
    CountDownHelper countdownController;
    /**
     * Every CountDownHelper created by addCountdownView, kept so release can stop them all.
     */
    private final List<CountDownHelper> countdownHelpers = new ArrayList<CountDownHelper>();

    /**
     * Parallel lists indexed by item state 0 to 4, filled from temp1, temp2 and temp3 in the
     * constructor.
     */
    ArrayList<String> titles1 = new ArrayList<String>();
    ArrayList<Integer> bgs1 = new ArrayList<Integer>();
    ArrayList<Integer> fg1 = new ArrayList<Integer>();

    // button text, background and text colour for each item state
    private int[] temp1 = new int[]{R.string.mobile_channel_miaosha_sold_out, R.string.mobile_channel_miaosha_buy_now, R.string.mobile_channel_miaosha_coming, R.string.mobile_channel_miaosha_remind, R.string.mobile_channel_miaosha_cancel_remind};
    private int[] temp2 = new int[]{2130840215, 2130840222, 2130840215, 2130840220, 2130840214};
    private int[] temp3 = new int[]{R.color.c_F0D288, R.color.c_F15353, R.color.c_F02B2B, R.color.c_F15353, R.color.c_EFEFEF};

    /**
     * Sizes scale with screen width against a 720-pixel reference; on a 1080-pixel screen the
     * large box is 1080 * 64 / 720 = 96 px wide.
     */
    int largeLeftBoxWidth = DPIUtil.getWidth() * 64 / 720;
    int largeLeftBoxHeight = DPIUtil.getWidth() * 40 / 720;
    int largeLeftTextSize = DPIUtil.getWidth() * 32 / 720;

    int smallLeftBoxWidth = DPIUtil.getWidth() * 40 / 720;
    int smallLeftBoxHeight = DPIUtil.getWidth() * 28 / 720;
    /**
     * The small text size scales with screen height against 1280 instead.
     */
    int smallLeftTextSize = DPIUtil.getHeight() * 22 / 1280;

    /**
     * Fraction of the screen width one page takes, derived from 310 dp.
     */
    float pageWidth = DPIUtil.dip2px(310) * 1.0f / DPIUtil.getWidth();

    public PagerAdapter pagerAdapter;

    private View popupContentView;
    PopupWindow popupWindow;
    private Timer timer = new Timer();
    AlarmManager alarmManager;
    String finishedText;
    int goodId;

    // adds a countdown drawable to the given layout; style 0 is the small one, any other the large one
    static void addCountdownView(MiaoShaChannelView view, long remain, RelativeLayout layout, int type, int style) {
        int width;
        int height;
        int textSize;
        int anchorId;
        String fillcolor;
        // Example: style 0 on a 720-pixel screen uses 40 by 28 digit boxes with white text, while
        // any other style uses the large boxes with dark text.
        if (style == 0) {
            width = view.smallLeftBoxWidth;
            height = view.smallLeftBoxHeight;
            textSize = view.smallLeftTextSize;
            anchorId = R.id.miaosha_corner_top_text;
            fillcolor = "#ffffff";
        } else {
            width = view.largeLeftBoxWidth;
            height = view.largeLeftBoxHeight;
            textSize = view.largeLeftTextSize;
            anchorId = R.id.miaosha_buttontext;
            fillcolor = "#252525";
        }
        ImageView imageView = new SimpleDraweeView(view.channel);
        CountdownDrawable drawable = new CountdownDrawable();
        // The typeface is loaded from the channel's assets on every call.
        Typeface typeface = Typeface.createFromAsset(view.channel.getAssets(), "font/number.ttf");
        drawable.setTypeface(typeface);
        drawable.setTextColor(Color.parseColor(fillcolor));
        drawable.setBackgroundColor(Color.parseColor("#00000000"));
        drawable.setSpacing(width / 2);
        drawable.setDigitHeight(height);
        drawable.setStrokeColor(Color.parseColor(fillcolor));
        drawable.setTextSize((float) textSize);
        drawable.setHours("00");
        drawable.setMinutes("00");
        drawable.setSeconds("00");
        imageView.setImageDrawable(drawable);
        // The view is three digit boxes wide plus 2 dp padding on each side, placed right of the
        // anchor text and centred vertically.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width * 3 + DPIUtil.dip2px(2.0f) * 2,
                height + DPIUtil.dip2px(2.0f) * 2);
        lp.addRule(RelativeLayout.RIGHT_OF, anchorId);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        layout.addView(imageView, lp);
        // Each call replaces the single controller; every one created is kept so release() stops all.
        view.countdownController = new CountDownHelper();
        view.countdownHelpers.add(view.countdownController);
        try {
            // A negative remain is taken as its absolute value.
            long absRemain = remain < 0L ? Math.abs(remain) : remain;
            long timeGone = System.currentTimeMillis() - view.prevTime;
            // backmillis is minus the elapsed time and forewardmillis the part of the remain still
            // left. For example, remain 60000 with 20000 elapsed gives -20000 and 40000. When the
            // remain is used up and elapsed is non-negative, the digits stay at 00 and no helper
            // starts.
            long backmillis = 0L - timeGone;
            long forewardmillis = absRemain - timeGone;
            if (backmillis <= 0L && forewardmillis <= 0L) {
                drawable.setHours("00");
                drawable.setMinutes("00");
                drawable.setSeconds("00");
                drawable.invalidateSelf();
            } else {
                view.countdownController.start(backmillis, forewardmillis, new CountdownCallback(view, drawable));
            }
        } catch (Exception e) {
            // Any exception while starting the countdown only prints its stack trace.
            e.printStackTrace();
        }
    }

    // sets the reminder alarm three minutes before the start, or cancels it when it is already on
    static void switchReminder(MiaoShaChannelView view, View anchor, long id, String msg, String text,
            int requestCode, boolean switchOn, long startRemain) {
        // The alarm time is now plus the time left to the start minus three minutes, in whole
        // seconds. Example: startRemain 600000 with 60000 elapsed gives (600000 - 60000 - 180000)
        // / 1000 = 360 seconds ahead.
        long currentTimeMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        calendar.add(Calendar.SECOND, (int) (startRemain - (currentTimeMillis - view.prevTime) - 180000L) / 1000);
        long timeInMillis = calendar.getTimeInMillis();
        Intent intent = new Intent(view.channel, MobileChannelMiaoShaClockReceive.class);
        intent.setAction("com.weltetia.app.mall.panicbuying");
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra("msg", msg);
        intent.putExtra("id", id);
        intent.putExtra("millis", timeInMillis);
        intent.putExtra("url", (String) null);
        intent.putExtra("gid", view.goodId);
        // The PendingIntent is matched by requestCode and the intent's action and target, so
        // cancelling needs the same requestCode that set the alarm.
        PendingIntent broadcast = PendingIntent.getBroadcast(view.channel, requestCode, intent, 0);
        // switchOn is the state before the click: off sets the alarm, stores it in
        // MiaoShaClockTable and shows the set tip; on cancels the alarm, deletes the row and shows
        // the cancelled tip.
        if (!switchOn) {
            Log.d("MiaoShaChannelView", "\u5546\u54c1: \u201c" + msg + "\u201d \u5f00\u542f\u95f9\u949f");
            view.alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, broadcast);
            try {
                MiaoShaClockTable.insert(id, timeInMillis, currentTimeMillis, msg);
            } catch (Exception e) {
                // A failed insert is printed only when Log.D is true, and the alarm stays set.
                if (Log.D) {
                    e.printStackTrace();
                }
            }
            view.prepareTipPopup(view.channel, view.channel.getString(R.string.mobile_channel_miaosha_remind_set), 2130838193);
            view.showTipPopup(anchor);
        } else {
            view.alarmManager.cancel(broadcast);
            try {
                MiaoShaClockTable.delete(id);
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
            view.prepareTipPopup(view.channel, view.channel.getString(R.string.mobile_channel_miaosha_remind_cancelled), 2130838192);
            view.showTipPopup(anchor);
        }
        // When Log.D is true, all stored reminders are logged, then those for this alarm time.
        if (Log.D) {
            MiaoShaClockTable.logAll();
            MiaoShaClockTable.logByTime(Long.valueOf(timeInMillis));
        }
    }

    // whether a reminder is stored for the given id
    static boolean isReminderOn(MiaoShaChannelView view, long id) {
        // contains boxes id as a Long and compares by equals, so only stored ids held as Long
        // values can match; an empty table gives false.
        List list = MiaoShaClockTable.queryAllIds();
        boolean contains;
        if (list.size() > 0) {
            Log.d("MiaoShaChannelView", " -->> getSwitch id = " + id);
            contains = list.contains(id);
        } else {
            contains = false;
        }
        return contains;
    }

    public MiaoShaChannelView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.channel_miaosha_ly, this, true);
        viewPager = (ViewPager) findViewById(R.id.miaosha_viewpager);
        viewPager.setOnTouchListener(new PagerTouchListener(this));

        titleText = (TextView) findViewById(R.id.miaosha_title);
        cornerText = (TextView) findViewById(R.id.miaosha_corner_text);
        pageText = (TextView) findViewById(R.id.miaosha_page_text);

        finishedText = getResources().getString(R.string.mobile_channel_miaosha_end_in);

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Index i of titles1, bgs1 and fg1 describes state i. bgs1 takes the temp2 values as
        // resource ids, while fg1 resolves the colours now.
        for (int i = 0; i < temp1.length; i++) {
            titles1.add(getResources().getString(temp1[i]));
            bgs1.add(temp2[i]);
            fg1.add(getResources().getColor(temp3[i]));
        }

    }

    /**
     * This constructor inflates nothing and leaves viewPager, the text views and alarmManager
     * null, so binding requires the one-argument constructor.
     */
    public MiaoShaChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final synchronized void bindChannelData(JDMobileChannel mChannel, MobileChannelModel model) {
        // Clearing the products and resetting loopMode and prevTime makes every remaining time of
        // this bind count from now.
        datas.clear();
        loopMode = false;
        prevTime = System.currentTimeMillis();
        if (model != null) {
            JSONArrayPoxy miaoshaDatas = model.getDataList();
            MiaoShaProduct first = new MiaoShaProduct();
            MiaoShaProduct clone = new MiaoShaProduct();
            if (miaoshaDatas != null) {
                listSize = miaoshaDatas.length();
                // The page label counts the raw entries, not the padded list.
                pageText.setText("1/" + listSize);
                // Example: entries a, b, c turn on loopMode, and the loop below builds [c, a, b,
                // c, a, b], with the last item in front and a and b again behind.
                if (listSize > 2) {
                    loopMode = true;
                    currentPage = 1;
                } else {
                    currentPage = 0;
                }
                for (int i = 0; i < miaoshaDatas.length(); i++) {
                    JSONObject productJson = new JSONObject();
                    // A failed read keeps the empty object, which still yields a product with
                    // empty strings and zero values.
                    try {
                        productJson = miaoshaDatas.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (productJson == null) {
                        continue;
                    }
                    MiaoShaProduct miaoShaProduct = new MiaoShaProduct();
                    miaoShaProduct.setPrice(productJson.optString("p"));
                    miaoShaProduct.setImage(productJson.optString("img"));
                    miaoShaProduct.setCornerDown(productJson.optString("leftCornerDown"));
                    miaoShaProduct.setCornerTop(productJson.optString("leftCornerTop"));
                    miaoShaProduct.setName(productJson.optString("name"));
                    miaoShaProduct.setSku(productJson.optString("sku"));
                    // Remains arrive in seconds and are stored in milliseconds; endRemain is read
                    // and multiplied as an int.
                    miaoShaProduct.setStartRemain(productJson.optLong("startRemain") * 1000);
                    miaoShaProduct.setLeftTag(productJson.optString("leftTag"));
                    miaoShaProduct.setOnSell(productJson.optInt("onSell"));
                    miaoShaProduct.setEndRemain(productJson.optInt("endRemain") * 1000);
                    datas.add(miaoShaProduct);
                    // first and clone track items 0 and 1 for the trailing copies in loop mode.
                    if (i == 0) {
                        clone = first = miaoShaProduct;
                    }
                    if (i == 1) {
                        clone = miaoShaProduct;
                    }
                    // in loop mode the pages are framed by copies of the last and the first items
                    if (i == miaoshaDatas.length() - 1) {
                        if (loopMode) {
                            datas.add(0, miaoShaProduct);
                        }
                    }
                }
                if (loopMode) {
                    datas.add(first);
                    datas.add(clone);
                }
            }
        }

        channel = mChannel;
        if (model != null && !TextUtils.isEmpty(model.getTitle())) {
            titleText.setText(model.getTitle());
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }

        if (model != null && !TextUtils.isEmpty(model.getRightCorner())) {
            cornerText.setText(model.getRightCorner());
            // A non-negative jump type adds an arrow and click tracking to the corner text.
            if (model.getJumpType() >= 0) {
                cornerText.setText(model.getRightCorner() + " >");
                channel.bindClickTrack(cornerText, mChannel, model.getJumpType() + "", model.getJumpUrl(),
                        model.getJumpTo(),
                        model.getParam(), model.getSourceValue());
            }
            cornerText.setVisibility(View.VISIBLE);
        } else {
            cornerText.setVisibility(View.GONE);
        }

        sourceEntity = new SourceEntity("phoneOnly", "phoneOnly");
        // A new adapter is built from datas on every bind and copies the list.
        pagerAdapter = new MiaoShaChannelView$ViewPagerAdapter(this, datas);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(true, new ScalePageTransformer((byte) 0));
        if (loopMode) {
            // In loop mode, index 1 is the first real product.
            viewPager.setCurrentItem(1);
        }
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        // Ticks every second after a one-second delay. Each bind cancels the previous timer and
        // schedules its task on a new one.
        timer.cancel();
        // A cancelled java.util.Timer rejects new tasks, so it must be replaced before scheduling.
        timer = new Timer();
        timer.schedule(new TickTask(this), 1000, 1000);

    }

    /**
     * Builds the popup on first use and afterwards only updates its text and icon, returning the
     * shared window; that window may be null if creating it threw.
     */
    final PopupWindow prepareTipPopup(Context context, String tipStr, int drawableId) {
        try {
            if (popupWindow == null) {
                popupWindow = new PopupWindow(context);
                // Width is the screen minus a seventh; for 1080 px that is 1080 - 154 = 926 px.
                popupWindow.setWidth(DPIUtil.getWidth() - DPIUtil.getWidth() / 7);
                popupWindow.setHeight(DPIUtil.dip2px(100));
                popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.product_red_warning));
                popupContentView = ImageUtil.inflate(R.layout.miaosha_remider_popup, null);
                popupWindow.setContentView(popupContentView);
                popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
            }
            TextView popupTipTextView = (TextView) popupContentView.findViewById(R.id.miaosha_reminder_text);
            ImageView popupTipImageView = (ImageView) popupContentView.findViewById(R.id.miaosha_reminder_icon);
            popupTipTextView.setText(tipStr);
            popupTipImageView.setImageResource(drawableId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return popupWindow;
    }

    /**
     * Shows the popup centred over the anchor's window, then hands a DismissPopupRunnable to
     * channel.post with a 3000 argument; any exception is only printed.
     */
    private void showTipPopup(View v) {
        try {
            if (null != popupWindow) {
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                channel.post(new DismissPopupRunnable(this), 3000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Values above Integer.MAX_VALUE become Integer.MAX_VALUE, so 3000000000 gives 2147483647
     * while 42 stays 42.
     */
    public static int clampToInt(long i) {
        return i <= Integer.MAX_VALUE ? (int) i : Integer.MAX_VALUE;
    }

    /**
     * Cancels the tick timer and stops every countdown. A later bind starts a new timer.
     */
    public final void release() {
        if (timer != null) {
            timer.cancel();
        }
        for (CountDownHelper helper : countdownHelpers) {
            helper.stop();
        }
        countdownHelpers.clear();
        if (countdownController != null) {
            countdownController.stop();
            countdownController = null;
        }
    }
}
