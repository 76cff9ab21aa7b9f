/*
 * Shows one day's reminders in a LinearLayout, either as a list of rows or as an empty-state
 * layout. bindListView loads the day's reminders and passes them to parseData, which walks them in
 * order and sorts each one into a per-type bucket. Reminders stay in the same group while their
 * start times align to the same time slot. At each slot change, mergeItems turns the filled
 * buckets into ReminderItem rows for a ReminderListAdapter, and the buckets are then cleared.
 * Flash-sale and coupon reminders in one slot become a single summary row, while every other
 * handled type gets one row per reminder.
 */
package com.weltetia.app.mall.localreminder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.JDReminder;
import com.weltetia.common.ui.JDListView;
import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Callers pick either bindListView or bindNoReminderLayout. Each method sets the visibility of
 * both children, so whichever runs last decides what is shown.
 */
public class JDReminderListView extends LinearLayout {

    private static final String TAG = "JDReminderListView";

    Context mContext;

    /**
     * Holds the parsed rows. It stays hidden until bindListView runs.
     */
    private JDListView mListView;
    /**
     * Empty-state layout that holds the tv_viewmiaosha link wired up in bindNoReminderLayout.
     */
    private LinearLayout mNoReminderLayout;

    public JDReminderListView(Context context) {
        super(context);
        mContext = context;

        LayoutInflater.from(context).inflate(R.layout.reminder_list_view, this, true);

        mListView = (JDListView) findViewById(R.id.lv_all_reminders);
        mNoReminderLayout = (LinearLayout) findViewById(R.id.ll_no_reminder);

        // The list starts hidden, so nothing appears until one of the two bind methods is called.
        // The empty layout keeps whatever visibility the XML gives it.
        mListView.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh adapter on every call, so rows from an earlier day are replaced rather than
     * appended. If the day has no reminders, the list is still shown, just with zero rows.
     */
    public void bindListView(long dayStartTime, long currentTime) {

        // 设置数据源
        ArrayList<JDReminder> rems = JDReminderUtils.getRemindersOfOneDay(dayStartTime);
        ArrayList<ReminderItem> results = parseData(rems);
        mListView.setVisibility(View.VISIBLE);
        mNoReminderLayout.setVisibility(View.GONE);
        ReminderListAdapter adapter = new ReminderListAdapter(mContext, R.layout.reminder_list_item, results);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void bindNoReminderLayout() {
        mNoReminderLayout.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);

        TextView viewmiaosha_tv = (TextView) findViewById(R.id.tv_viewmiaosha);
        // The listener receives this view, so the click handler can reach back into it.
        viewmiaosha_tv.setOnClickListener(new EmptyListClickListener(this));
    }

    /**
     * Grouping only compares each reminder with the one before it. The input must therefore
     * already have reminders of the same slot next to each other, or one slot will yield several
     * groups. A null or empty input returns an empty list without calling mergeItems.
     */
    private ArrayList<ReminderItem> parseData(ArrayList<JDReminder> reminders) {
        ArrayList<ReminderItem> results = new ArrayList<ReminderItem>();   // 返回的结果
        ArrayList<JDReminder> miaoshaReminders = new ArrayList<JDReminder>();  // 秒杀提醒
        ArrayList<JDReminder> couponReminders = new ArrayList<JDReminder>();  // 优惠券提醒
        ArrayList<JDReminder> shopReminders = new ArrayList<JDReminder>();  // 商品详情提醒
        ArrayList<JDReminder> shangouReminders = new ArrayList<JDReminder>();  // 闪购提醒
        ArrayList<JDReminder> paimaiReminders = new ArrayList<JDReminder>();  // 拍卖提醒
        ArrayList<JDReminder> huodongReminders = new ArrayList<JDReminder>();  // 活动提醒
        ArrayList<JDReminder> zhiboReminders = new ArrayList<JDReminder>();  // 直播提醒
        ArrayList<JDReminder> miaoshazhiboReminders = new ArrayList<JDReminder>();  // 秒杀直播提醒
        ArrayList<JDReminder> duobaodaoReminders = new ArrayList<JDReminder>();  // 夺宝岛提醒

        // Example: start times A1 and A2 share a slot and B does not. At i=0, A1 is bucketed. At
        // i=1, A2 joins the same buckets. At i=2, the A buckets are flushed to results and
        // cleared, then B is bucketed. The final flush below then emits B.
        if (reminders != null && reminders.size() != 0) {
            for (int i = 0; i < reminders.size(); i++) {
                JDReminder currentRem = reminders.get(i);  // 当前提醒

                // 第一条提醒
                if (i == 0) {
                    addItemToResult(currentRem, miaoshaReminders, couponReminders,
                            shopReminders, shangouReminders, paimaiReminders, huodongReminders,
                            zhiboReminders, miaoshazhiboReminders, duobaodaoReminders);
                }

                // 后续提醒判断跟前一条进行比较
                else {
                    JDReminder preRem = reminders.get(i - 1);  // 前一条提醒
                    // 若startTime与前一条相同，则是同一台
                    if (isSameTime(currentRem.getStartTime(), preRem.getStartTime())) {
                        addItemToResult(currentRem, miaoshaReminders, couponReminders,
                                shopReminders, shangouReminders, paimaiReminders, huodongReminders,
                                zhiboReminders, miaoshazhiboReminders, duobaodaoReminders);
                    }
                    else {
                        // 添加前一台的数据到results中
                        mergeItems(results, miaoshaReminders, couponReminders,
                                shopReminders, shangouReminders, paimaiReminders, huodongReminders,
                                zhiboReminders, miaoshazhiboReminders, duobaodaoReminders);

                        // 清空所有临时数据，重新开始
                        miaoshaReminders.clear();
                        couponReminders.clear();
                        shopReminders.clear();
                        shangouReminders.clear();
                        paimaiReminders.clear();
                        huodongReminders.clear();
                        zhiboReminders.clear();
                        miaoshazhiboReminders.clear();
                        duobaodaoReminders.clear();

                        // 当前这一台提醒
                        addItemToResult(currentRem, miaoshaReminders, couponReminders,
                                shopReminders, shangouReminders, paimaiReminders, huodongReminders,
                                zhiboReminders, miaoshazhiboReminders, duobaodaoReminders);
                    }
                }
            }

            // 最后一台也要走一次
            mergeItems(results, miaoshaReminders, couponReminders,
                    shopReminders, shangouReminders, paimaiReminders, huodongReminders,
                    zhiboReminders, miaoshazhiboReminders, duobaodaoReminders);
        }

        if (Log.D) {
            Log.d(TAG, "parseData, result size: " + results.size());
        }
        return results;
    }

    // 判断两个时间是否是同一台(即判断这两个时间的对齐时间是否相等)
    private boolean isSameTime(long time1, long time2) {
        long alignTime1 = JDReminderUtils.getAlignedTime(time1);
        long alignTime2 = JDReminderUtils.getAlignedTime(time2);
        if (alignTime1 == alignTime2) {
            return true;
        }
        return false;
    }

    private void addItemToResult(JDReminder currentRem, ArrayList<JDReminder> miaoshaReminders, ArrayList<JDReminder> couponReminders,
                                 ArrayList<JDReminder> shopReminders, ArrayList<JDReminder> shangouReminders, ArrayList<JDReminder> paimaiReminders,
                                 ArrayList<JDReminder> huodongReminders, ArrayList<JDReminder> zhiboReminders, ArrayList<JDReminder> miaoshazhiboReminders,
                                 ArrayList<JDReminder> duobaodaoReminders) {
        // Routes the reminder into the bucket for its type. A type that matches none of these nine
        // cases hits default and is silently dropped from the output.
        switch (JDReminderUtils.Type.valueOf(currentRem.getType())) {
        case MIAOSHA:
            miaoshaReminders.add(currentRem);
            break;
        case ZHIBO:
            zhiboReminders.add(currentRem);
            break;
        case PAIMAI:
            paimaiReminders.add(currentRem);
            break;
        case COUPON:
            couponReminders.add(currentRem);
            break;
        case SHOP:
            shopReminders.add(currentRem);
            break;
        case SHANGOU:
            shangouReminders.add(currentRem);
            break;
        case HUODONG:
            huodongReminders.add(currentRem);
            break;
        case MIAOSHAZHIBO:
            miaoshazhiboReminders.add(currentRem);
            break;
        case DUOBAODAO:
            duobaodaoReminders.add(currentRem);
            break;
        default:
            break;
        }
    }

    /**
     * Appends rows for one slot in a fixed type order: flash sale, coupon, shop, shangou, paimai,
     * huodong, zhibo, miaoshazhibo, duobaodao. This order holds no matter how the reminders were
     * ordered in the input.
     */
    private void mergeItems(ArrayList<ReminderItem> results, ArrayList<JDReminder> miaoshaReminders, ArrayList<JDReminder> couponReminders,
                            ArrayList<JDReminder> shopReminders, ArrayList<JDReminder> shangouReminders, ArrayList<JDReminder> paimaiReminders,
                            ArrayList<JDReminder> huodongReminders, ArrayList<JDReminder> zhiboReminders, ArrayList<JDReminder> miaoshazhiboReminders,
                            ArrayList<JDReminder> duobaodaoReminders) {
        // 秒杀提醒
        int miaoshaCount = miaoshaReminders.size();
        if (miaoshaCount > 0) {
            // 获取秒杀描述
            String miaoshaTitle = getFirstInsertTitle(miaoshaReminders);
            if (TextUtils.isEmpty(miaoshaTitle)) {
                // This fallback is used when every reminder in the group has an empty title. In
                // that case no quotes and no count are added.
                miaoshaTitle = getResources().getString(R.string.jdreminder_title_default);
            } else {
                // 切割描述，最多50字
                miaoshaTitle = cutDescription(miaoshaTitle);
                miaoshaTitle = "\"" + miaoshaTitle + "\"";
                if (miaoshaCount > 1) {
                    miaoshaTitle += "等" + miaoshaCount + "件商品";
                }
            }
            ReminderItem miaoshaItem = new ReminderItem(ReminderItem.ReminderType.Miaosha,
                    miaoshaReminders.get(0).getStartTime(), miaoshaTitle);
            results.add(miaoshaItem);
        }

        // 优惠券提醒
        int couponCount = couponReminders.size();
        if (couponCount > 0) {
            // 获取优惠券描述
            String couponTitle = getFirstInsertTitle(couponReminders);
            if (TextUtils.isEmpty(couponTitle)) {
                couponTitle = getResources().getString(R.string.jdreminder_title_default);
            } else {
                // 切割描述，最多50字
                couponTitle = cutDescription(couponTitle);
                couponTitle = "\"" + couponTitle + "\"";
                if (couponCount > 1) {
                    couponTitle += "等" + couponCount + "张优惠券";
                }
            }
            ReminderItem couponItem = new ReminderItem(ReminderItem.ReminderType.Coupon,
                    couponReminders.get(0).getStartTime(), couponTitle);
            results.add(couponItem);
        }

        // 商品详情提醒
        if (shopReminders.size() > 0) {
            // Each shop reminder gets its own row, with the reminder id kept in shopId.
            // cutDescription expects a non-null title here.
            for (JDReminder rem : shopReminders) {
                // 拼凑描述
                String shopTitle = "您订阅的\"" + cutDescription(rem.getTitle()) + "\"即将开始秒杀!";
                ReminderItem shopItem = new ReminderItem(ReminderItem.ReminderType.Shop, rem.getStartTime(), shopTitle);
                shopItem.shopId = rem.getReminderId();
                results.add(shopItem);
            }
        }

        // 闪购提醒
        if (shangouReminders.size() > 0) {
            for (JDReminder rem : shangouReminders) {
                // 拼凑描述
                String shangouTitle = "\"" + cutDescription(rem.getTitle()) + "\"";
                ReminderItem shangouItem = new ReminderItem(ReminderItem.ReminderType.Shangou, rem.getStartTime(), shangouTitle);
                // Shangou, paimai, huodong and duobaodao rows carry the reminder's target URL.
                // Shop, zhibo and miaoshazhibo rows carry the reminder id instead.
                shangouItem.targetURL = rem.getTargetURL();
                results.add(shangouItem);
            }
        }

        // 拍卖提醒
        if (paimaiReminders.size() > 0) {
            for (JDReminder rem : paimaiReminders) {
                // 拼凑描述
                String paimaiTitle = "\"" + cutDescription(rem.getTitle()) + "\"";
                ReminderItem paimaiItem = new ReminderItem(ReminderItem.ReminderType.Paimai, rem.getStartTime(), paimaiTitle);
                paimaiItem.targetURL = rem.getTargetURL();
                results.add(paimaiItem);
            }
        }

        // 活动提醒
        if (huodongReminders.size() > 0) {
            for (JDReminder rem : huodongReminders) {
                // 拼凑描述
                String huodongTitle = "\"" + cutDescription(rem.getTitle()) + "\"";
                ReminderItem huodongItem = new ReminderItem(ReminderItem.ReminderType.Huodong, rem.getStartTime(), huodongTitle);
                huodongItem.targetURL = rem.getTargetURL();
                results.add(huodongItem);
            }
        }

        // 直播提醒
        if (zhiboReminders.size() > 0) {
            for (JDReminder rem : zhiboReminders) {
                // 拼凑描述
                String zhiboTitle = "您关注的直播\"" + cutDescription(rem.getTitle()) + "\"马上就要开播啦，点击来围观！";
                ReminderItem zhiboItem = new ReminderItem(ReminderItem.ReminderType.Zhibo, rem.getStartTime(), zhiboTitle);
                // Zhibo rows store the reminder id in id rather than shopId.
                zhiboItem.id = rem.getReminderId();
                results.add(zhiboItem);
            }
        }

        // 秒杀直播提醒
        if (miaoshazhiboReminders.size() > 0) {
            for (JDReminder rem : miaoshazhiboReminders) {
                // 拼凑描述
                String miaoshazhiboTitle = "您关注的直播\"" + cutDescription(rem.getTitle()) + "\"马上就要开播啦，点击来围观！";
                ReminderItem miaoshazhiboItem = new ReminderItem(ReminderItem.ReminderType.Miaoshazhibo,
                        rem.getStartTime(), miaoshazhiboTitle);
                // Uses the same wording as a zhibo row, and the row is told apart only by its
                // Miaoshazhibo type.
                miaoshazhiboItem.id = rem.getReminderId();
                results.add(miaoshazhiboItem);
            }
        }

        // 夺宝岛提醒
        if (duobaodaoReminders.size() > 0) {
            for (JDReminder rem : duobaodaoReminders) {
                // 拼凑描述
                String duobaodaoTitle = "\"" + cutDescription(rem.getTitle()) + "\"";
                ReminderItem duobaodaoItem = new ReminderItem(ReminderItem.ReminderType.Duobaodao,
                        rem.getStartTime(), duobaodaoTitle);
                duobaodaoItem.targetURL = rem.getTargetURL();
                results.add(duobaodaoItem);
            }
        }
    }

    // 单条描述最多50字
    private String cutDescription(String oldString) {
        // Counts UTF-16 chars. Example: a 60-char title keeps its first 50 chars plus "...",
        // giving 53 chars, while a title of exactly 50 chars is returned unchanged. A null input
        // throws on length().
        if (oldString.length() > 50) {
            return oldString.substring(0, 50) + "...";
        }
        return oldString;
    }

    // 获取首个需要插入的描述
    private String getFirstInsertTitle(ArrayList<JDReminder> reminders) {
        // 排序后拼接所有标题
        Collections.sort(reminders, new InsertTimeComparator(this));

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < reminders.size(); i++) {
            JDReminder rem = reminders.get(i);
            // Skips empty titles so the "、" separator never appears twice in a row or at the
            // start. If every title is empty, an empty string is returned.
            if (!TextUtils.isEmpty(rem.getTitle())) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(reminders.get(i).getTitle());
            }
        }

        return sb.toString();
    }

}
