/*
 * Shows a floor with a vertically flipping card of "rights" ads, where two reusable inner card
 * views take turns showing the ads, and tracks per-type exposure counts that are saved to
 * preferences. The constructor's initView() builds both cards, but only the first goes into the
 * flipper at that point. update() binds the first two ads, adds the second card and a swipe
 * listener once there is more than one ad, and reports exposures. Each swipe rebinds the hidden
 * card and adds to an in-memory count keyed by type and the date captured at init. An EventBus
 * pause event whose message equals this floor's id merges those counts into the stored records and
 * clears them; a resume event restarts the flipper.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.un.video.R;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.sdk.log.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class BabelNewsRightsView extends RelativeLayout implements FloorView<FloorEntity> {
    private BabelSingleFlipperView flipper;
    /**
     * Holds the two cards made in initView; every ad is shown through these two views, so binding
     * always overwrites what a card showed before.
     */
    private List<NewRightsFlipperInnerView> list = new ArrayList<>();
    private Calendar calendar;
    /**
     * Taken once in initView, so the date suffix in map keys and stored records stays fixed for
     * the life of the view; month is the zero-based Calendar.MONTH value.
     */
    private int year, month, day;
    /**
     * In-memory counts keyed by "<key>-year_month_day"; saveAllExposures empties it after merging
     * into preferences, so counts are not added twice.
     */
    private HashMap<String, Integer> map = new HashMap<>();
    /**
     * These sizes are static, so every instance shares them, and onConfigurationChanged rescales
     * them for all instances at once.
     */
    private static int LAYOUT_HEIGHT = DensityUtils.getScaledPx(30);
    private static int FLOOR_HEIGHT = DensityUtils.getScaledPx(80);
    private static int innerMargin = DensityUtils.getScaledPx(20);
    private static int cornerRadius = DensityUtils.getScaledPx(10);
    /**
     * Read once when the class loads; exposure and preference keys read the current user name
     * instead.
     */
    static final String pin = LoginUserBase.getLoginUserName();
    private static final SharedPreferences preferences = CommonBase.getJdSharedPreferences();
    /**
     * One editor shared by all instances; saveExposure only stages values, and nothing is written
     * until saveAllExposures calls apply().
     */
    private static final SharedPreferences.Editor editor = preferences.edit();
    /**
     * Maps ad type "0".."3" to "1" while that type may still be counted once by reportExposure; it
     * becomes "0" after counting and is set back to "1" on pause.
     */
    private HashMap<String, String> exposedFlags = new HashMap<>();
    private String id;
    List<PicEntity> ads;
    int count,currentIndex;

    public BabelNewsRightsView(Context context) {
        super(context);
        initView();
    }

    public BabelNewsRightsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        flipper = new BabelSingleFlipperView(getContext());
        // The flipper is two card heights tall, and the same value is also passed to
        // setLayoutHeight and restored in onConfigurationChanged.
        final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LAYOUT_HEIGHT * 2);
        params.addRule(CENTER_VERTICAL);
        // 纵向轮播
        flipper.setOrientation(1);
        flipper.setLayoutParams(params);
        flipper.setLayoutHeight(LAYOUT_HEIGHT * 2);
        for (int i = 0; i < 2; i++) {
            NewRightsFlipperInnerView innerView = new NewRightsFlipperInnerView(getContext());
            innerView.setOnClickListener(new OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 if (v instanceof NewRightsFlipperInnerView) {
                                                     PicEntity entity = ((NewRightsFlipperInnerView) v).getEntity();
                                                     if (entity != null) {
                                                         // Uses the id from the latest update, so a click
                                                         // before any update passes a null id.
                                                         JumpEntityUtils.startJump(getContext(), entity.jump, id, entity.type, "Babel_NewRightsClick");
                                                     }
                                                 }
                                             }
                                         }
            );
            list.add(innerView);
        }
        // Only the first card is added here; update adds the second one only when an entity has
        // more than one ad.
        flipper.addLayout(list.get(0), innerMargin);
        addView(flipper);

        calendar = Calendar.getInstance();//获取日期对象
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);
        resetExposedFlags();
    }

    public void resetExposedFlags() {
        exposedFlags.put("0", "1");
        exposedFlags.put("1", "1");
        exposedFlags.put("2", "1");
        exposedFlags.put("3", "1");
    }

    public void setCardBackground(int color) {
        // A white card is drawn at 0.9 alpha; setAlpha fades the whole card, text included, not
        // only its background.
        float alpha = 1;
        if (color == Color.WHITE) {
            alpha = 0.9f;
        }
        // One drawable instance serves as the background of both cards.
        ShapeDrawable cardBackground = createRoundBackground(color);
        for (NewRightsFlipperInnerView v : list) {
            v.setBackground(cardBackground);
            v.setAlpha(alpha);
        }
    }

    public void setTextColor(int color) {
        for (NewRightsFlipperInnerView v : list) {
            v.setTextColor(color);
        }
    }

    @Override
    public void initView(String id) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, FLOOR_HEIGHT);
        setLayoutParams(params);
    }

    @Override
    public void update(@NonNull final FloorEntity entity) {
        if (entity == null)
            return;
        id = entity.p_babelId;
        flipper.setId(id);
        int cardBackground = BabelColorUtils.parseColor(entity.configEntity.cardBgColor, R.color.white);
        // When drawColor is false the floor ignores the configured background and stays
        // transparent.
        int floorBackground = entity.drawColor ? BabelColorUtils.parseColor(entity.configEntity.backgroundColor, R.color.transparent) : getResources().getColor(R.color.transparent);
        setBackgroundColor(floorBackground);
        setCardBackground(cardBackground);
        setTextColor(BabelColorUtils.parseColor(entity.configEntity.textColor, com.weltetia.common.R.color.black));
        ads = entity.adsList;
        // count drives the swipe logic, the bind loop and whether resume restarts the flipper.
        count = ads.size();
        // The child-count check means the second card and the swipe listener are attached only on
        // the first update that has more than one ad, not again on later updates.
        if (count > 1 && flipper.getChildCount() < 2) {
            flipper.addLayout(list.get(1), innerMargin);
            flipper.setListener(new TabSwipeListener(){
                @Override
                public void onTabSwipe(BabelGradationLinePagerView lineView, int currentTab) {
                    currentIndex = currentTab;
                    Log.e("newRightsView","onTabSwipe: "+currentTab);
                    if(count>2){
                        List<ViewGroup> list = lineView.getViews();
                        // The hidden card is rebound to the ad before currentTab, wrapping at
                        // zero: with count 4, currentTab 0 gives offset 3 and currentTab 2 gives
                        // offset 1.
                        int offset = currentIndex-1;
                        if(offset<0)offset = count-1;
                        ViewGroup vg = list.get(1);//只有两个child
                        if(vg instanceof NewRightsFlipperInnerView){
                            NewRightsFlipperInnerView v = (NewRightsFlipperInnerView) vg;
                            PicEntity adsEntity = ads.get(offset);
                            v.bindEntity(adsEntity);
                        }
                    }
                    if(entity.babelEngine!=null)
                        entity.babelEngine.getServiceManager().addExposure("Babel_NewRightsExpo", ads.get(currentIndex).expoSrv);
                    // The local counter for a swipe uses the key "rights_<type>", which is
                    // separate from the "<type>_expo_<user>" keys that saveExposure reads.
                    recordExposure("rights_"+ads.get(currentIndex).type);
                }
            });
        }
        // Restarts swipe tracking at index 1 on every update, before any swipe has happened.
        currentIndex = 1;
        List<ViewGroup> list = flipper.getViews();
        if (list != null) {
            // Binds at most two ads, and never more than exist: with one ad only card 0 is bound.
            for (int i = 0; i < 2 && i < count; i++) {
                ViewGroup vg = list.get(i);
                if (vg instanceof NewRightsFlipperInnerView) {
                    NewRightsFlipperInnerView v = (NewRightsFlipperInnerView) vg;
                    PicEntity adsEntity = ads.get(i);
                    if (i == 0) {
                        // Only the first ad is counted locally here, once per type until the flags
                        // are reset.
                        v.reportExposure(adsEntity);
                    }
                    v.bindEntity(adsEntity);
                }

            }
            boolean isCurrent = false;
            // The floor counts as current when firstTabActivityId is null, equals the id, or
            // appears in the id after an underscore.
            if (id.contains("_" + entity.firstTabActivityId) || id.equals(entity.firstTabActivityId) || entity.firstTabActivityId == null) {
                isCurrent = true;
            }
            flipper.setCurrentTab(isCurrent);
            // The exposure service hears about the first ad only when this floor is current and
            // has an engine.
            if(isCurrent&& entity.adsList!=null&&entity.adsList.size()>0&&entity.babelEngine!=null)
                entity.babelEngine.getServiceManager().addExposure("Babel_NewRightsExpo", entity.adsList.get(0).expoSrv);//第一个上报
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check keeps repeated attach calls from registering this view twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 根据颜色创建楼层卡片背景
     *
     * @param fillColor 填充颜色
     * @return Drawable对象
     */
    private ShapeDrawable createRoundBackground(int fillColor) {
        // RoundRectShape takes eight values, an x and y radius for each of the four corners, so
        // every corner gets cornerRadius.
        float outerRadii[] = new float[8];
        // 设置圆角半径, 四个角
        for (int i = 0; i < 8; i++) {
            outerRadii[i] = cornerRadius;
        }
        RoundRectShape roundRectShape = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        // 设置填充色, 抗锯齿, 填充风格
        shapeDrawable.getPaint().setColor(fillColor);
        shapeDrawable.getPaint().setAntiAlias(true);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    /**
     * 根据楼层的暂停/恢复事件控制轮播并保存曝光记录
     *
     * @param event 楼层回调事件
     */
    public void onEventMainThread(BaseEvent event) {
        Log.d("newRightsView", event.getMessage());
        // Events are handled only when the message equals this floor's id; before the first update
        // the id is empty, so every event is ignored.
        if (event.getMessage() == null || TextUtils.isEmpty(id) || !id.equals(event.getMessage()))
            return;
        switch (event.getType()) {
            case "babel_module_onpause":
                // The pause order is stop flipping, merge the counts into preferences, then re-arm
                // the flags so the next showing counts each type again.
                flipper.setCurrentTab(false);
                saveAllExposures();
                resetExposedFlags();
                break;
            case "babel_module_onresume":
                // With a single ad there is nothing to rotate, so resume leaves the flipper
                // stopped.
                if (count > 1) {
                    flipper.setCurrentTab(true);
                    flipper.startAnim();
                }
                break;

            default:
                break;
        }
    }

    private void saveAllExposures() {
        try {
            // Every one of the four ad types is merged even if it was never shown; an unseen type
            // adds zero but still rewrites its date suffix.
            saveExposure("0");
            saveExposure("1");
            saveExposure("2");
            saveExposure("3");
            editor.apply();
            map.clear();
        } catch (NullPointerException e) {

        }
    }

    /**
     * Stored records look like "total_today_clicks-year_month_day"; parseRecord reads that format
     * and buildRecord adds new counts to it.
     */
    public static class ExposureCounter {
        /**
         * 返回的数组长度为3，index0为总曝光数，index1为当天曝光数，index2为总点击数
         *
         * @param record 读取的历史记录
         * @return 解析失败时返回null
         */
        public static int[] parseRecord(String record, Calendar calendar) {
            // xxx_xxx_xxx-year_month_day
            if (record.contains("-")) {
                // For "5_2_1-<today>" the result is {5,2,1}; with any other date it is {5,0,1}, so
                // the daily count restarts. Fewer than three counts gives {0,0,0}, a number that
                // fails to parse leaves ret null, and a record with no "-" returns null.
                String[] typeStr = record.substring(0, record.indexOf("-")).split("_");
                if (typeStr.length < 3)
                    return new int[]{0, 0, 0};
                int[] ret = null;
                try {
                    String[] dateStr = record.substring(record.indexOf("-") + 1).split("_");
                    int total = Integer.parseInt(typeStr[0]);//曝光总次数
                    //如果跨日跨月跨年则当天曝光数从0开始
                    int year = calendar.get(calendar.YEAR);
                    int month = calendar.get(calendar.MONTH);
                    int day = calendar.get(calendar.DATE);
                    boolean today = ("" + year).equals(dateStr[0]) && ("" + month).equals(dateStr[1]) && ("" + day).equals(dateStr[2]);
                    //总曝光数，当天曝光数，点击数
                    ret = new int[]{total, today ? Integer.parseInt(typeStr[1]) : 0, Integer.parseInt(typeStr[2])};
                } catch (Exception e) {

                }
                return ret;
            }
            return null;
        }

        public static String buildRecord(String key, int expoCount, int clickCount, Calendar cal) {
            // The default record's date never matches today, so a first save starts with zeros.
            // For example, a stored {5,2,1} from today plus 3 exposures and 1 click gives "8_5_2";
            // the caller appends the date.
            int[] exposureData = parseRecord(preferences.getString(key + "_" + LoginUserBase.getLoginUserName(), "0_0_0-1970_1_1"), cal);
            //总数+增量，日增+增量，点击
            return exposureData[0] + expoCount + "_" + (exposureData[1] + expoCount) + "_" + (exposureData[2] + clickCount);
        }


    }

    public void saveExposure(String type) {
        String pin = LoginUserBase.getLoginUserName();
        // Reads this session's counts under "<type>_expo_<user>-date" and
        // "<type>_click_<user>-date", the same form reportExposure writes; a key with no entry
        // counts as zero.
        String currentExposure = ExposureCounter.buildRecord(type,
                getExposureCount(type + "_expo_" + pin + "-" + year + "_" + month + "_" + day),
                getExposureCount(type + "_click_" + pin + "-" + year + "_" + month + "_" + day),
                calendar);
        // Each record is stored per user under "<type>_<user>" and is only staged until apply()
        // runs.
        editor.putString(type + "_" + pin, currentExposure + "-" + year + "_" + month + "_" + day);
    }

    final void recordExposure(String type) {
        // The date comes from the fields captured at init, so the date check in getExposureCount
        // always matches keys built here.
        String key = type + "-" + year + "_" + month + "_" + day;
        int current = getExposureCount(key);
        map.put(key, current + 1);
    }

    private int getExposureCount(String key) {
        int current = 0;
        if (key.contains("-")) {
            // Returns the in-memory count only when the key's date suffix equals the captured
            // date; a key with no "-", or with another date, yields 0.
            String[] str = key.substring(key.indexOf("-") + 1).split("_");
            if (("" + year).equals(str[0]) && ("" + month).equals(str[1]) && ("" + day).equals(str[2])) {
                Integer integer = map.get(key);
                current = integer == null ? 0 : integer;
            }
        }
        return current;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //update pixel
        LAYOUT_HEIGHT = DensityUtils.getScaledPx(30);
        FLOOR_HEIGHT = DensityUtils.getScaledPx(80);
        cornerRadius = DensityUtils.getScaledPx(10);
        if (getLayoutParams() != null) {
            getLayoutParams().height = FLOOR_HEIGHT;
        }
        if (flipper != null && flipper.getLayoutParams() != null) {
            flipper.getLayoutParams().height = LAYOUT_HEIGHT * 2;
            flipper.setLayoutHeight(LAYOUT_HEIGHT * 2);
            if (flipper.getChildCount() > 0) {
                flipper.reSetAnimUpdate();
                for (int i = 0; i < flipper.getChildCount(); i++) {
                    View child = flipper.getChildAt(i);
                    if (child instanceof NewRightsFlipperInnerView) {
                        // Each card is resized to the new flipper height.
                        child.getLayoutParams().height = LAYOUT_HEIGHT * 2;
                    }
                }
            }

        }
    }


    /**
     * An inner, non-static class, so every card uses the outer view's exposedFlags, map and
     * recordExposure, and it can only be created with an outer instance.
     */
    public class NewRightsFlipperInnerView extends RelativeLayout {

        private SimpleDraweeView iconView;
        private TextView operateText, adText;
        private PicEntity entity;

        public void setTextColor(int color) {
            adText.setTextColor(color);
        }

        public PicEntity getEntity() {
            return entity;
        }

        public NewRightsFlipperInnerView(Context context) {
            super(context);
            init();
        }

        private void init() {
            // Inflates straight into this card, so the found views are its own children.
            View v = LayoutInflater.from(getContext()).inflate(com.weltetia.app.mall.R.layout.babel_view_new_rights_flipper_inner, this);
            iconView = (SimpleDraweeView) v.findViewById(com.weltetia.app.mall.R.id.icon_sv);
            adText = (TextView) v.findViewById(com.weltetia.app.mall.R.id.ad_tv);
            operateText = (TextView) v.findViewById(com.weltetia.app.mall.R.id.operate_tv);
        }

        public void reportExposure(PicEntity entity) {
            // A type is counted once, then its flag stays "0" until the next pause resets it.
            if ("1".equals(exposedFlags.get(entity.type))) {
                recordExposure(entity.type + "_expo_" + LoginUserBase.getLoginUserName());
                exposedFlags.put(entity.type, "0");
            }
        }

        public void bindEntity(PicEntity entity) {
            if (entity != null) {
                this.entity = entity;
                // An unknown type leaves the previous icon and button text in place and only
                // updates the title; types "2" and "3" share one icon.
                switch (entity.type) {
                    case "0":
                        iconView.setImageResource(com.weltetia.app.mall.R.drawable.babel_new_rights_baitiao);
                        operateText.setText("立即激活");
                        break;
                    case "1":
                        iconView.setImageResource(com.weltetia.app.mall.R.drawable.babel_new_rights_dongfu);
                        operateText.setText("立即绑卡");
                        break;
                    case "2":
                        iconView.setImageResource(com.weltetia.app.mall.R.drawable.babel_new_rights_plus);
                        operateText.setText("立即开通");
                        break;
                    case "3":
                        iconView.setImageResource(com.weltetia.app.mall.R.drawable.babel_new_rights_plus);
                        operateText.setText("去了解");
                        break;
                }
                adText.setText(entity.title);
            }
        }
    }

}
