/*
 * Part of the stand-in server (see MallServer): the reminder (calendar) page localreminder.JDReminderActivity.
 * alarmFestival: the data set's festivals ({id, name, month, day}) in the five weeks the page shows (weeks
 * starting on Sunday, from two weeks before this one to two after) as wk1..wk5 of {id, name, festivalDate}.
 * alarmArticle: for body "date" (millis), the gift floor (article: one of the data set's articles, chosen by
 * the day; tips: the festival nearest after that day) and the activity floor (activity.activityList: the
 * data set's shopActivities of {img, url, pos}).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.Map;

final class ReminderHandler {

    static final long DAY = 24 * 3600000L;

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("alarmFestival", ReminderHandler::festivals);
        handlers.put("alarmArticle", ReminderHandler::article);
    }

    /** Midnight of the given time's day. */
    static Calendar dayOf(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The festival f in the year of day, as midnight millis. */
    static long festivalDate(JSONObject f, Calendar day) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.MONTH, f.getIntValue("month") - 1);
        c.set(Calendar.DAY_OF_MONTH, f.getIntValue("day"));
        return c.getTimeInMillis();
    }

    /** The festivals of the five weeks around now (the week of today is wk3). */
    static JSONObject festivals(MallServer.Call call) {
        JSONArray all = call.data.root.getJSONArray("festivals");
        Calendar week = dayOf(System.currentTimeMillis());
        week.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - week.get(Calendar.DAY_OF_WEEK) - 14);
        JSONObject value = new JSONObject(true);
        for (int w = 1; w <= 5; w++) {
            JSONArray list = new JSONArray();
            for (int d = 0; d < 7; d++) {
                for (int i = 0; i < all.size(); i++) {
                    JSONObject f = all.getJSONObject(i);
                    if (f.getIntValue("month") == week.get(Calendar.MONTH) + 1 && f.getIntValue("day") == week.get(Calendar.DAY_OF_MONTH)) {
                        JSONObject item = new JSONObject(true);
                        item.put("id", f.getString("id"));
                        item.put("name", f.getString("name"));
                        item.put("festivalDate", week.getTimeInMillis());
                        list.add(item);
                    }
                }
                week.add(Calendar.DAY_OF_MONTH, 1);
            }
            value.put("wk" + w, list);
        }
        JSONObject o = MallServer.ok();
        o.put("value", value);
        return o;
    }

    /**
     * The floors of body "date": article = the data set's article number (days since 1970 % articles) as
     * {identifier, title, description, picUrl}; tips = the next festival from that day on, {desc, linkUrl (the
     * article list of its search)}; activity.activityList = the shop activities, {img (first product's
     * picture), url (the activity's page), pos (from 1)}.
     */
    static JSONObject article(MallServer.Call call) {
        String dateText = call.str("date", "");
        long date;
        try {
            date = Long.parseLong(dateText.trim());
        } catch (NumberFormatException e) {
            return MallServer.error("1", "date is not a time: " + dateText);
        }
        Calendar day = dayOf(date);
        JSONObject o = MallServer.ok();
        JSONArray articles = call.data.root.getJSONArray("articles");
        if (!articles.isEmpty()) {
            long days = (day.getTimeInMillis() + day.get(Calendar.ZONE_OFFSET) + day.get(Calendar.DST_OFFSET)) / DAY;
            JSONObject a = articles.getJSONObject((int) (days % articles.size()));
            JSONObject article = new JSONObject(true);
            article.put("identifier", a.getIntValue("articleId"));
            article.put("title", a.getString("title"));
            article.put("description", a.getString("summary"));
            article.put("picUrl", a.getString("indexImage"));
            o.put("article", article);
        }
        JSONObject next = null;
        long nextDate = Long.MAX_VALUE;
        JSONArray festivals = call.data.root.getJSONArray("festivals");
        for (int i = 0; i < festivals.size(); i++) {
            JSONObject f = festivals.getJSONObject(i);
            long at = festivalDate(f, day);
            if (at < day.getTimeInMillis()) {
                Calendar nextYear = (Calendar) day.clone();
                nextYear.add(Calendar.YEAR, 1);
                at = festivalDate(f, nextYear);
            }
            if (at < nextDate) {
                nextDate = at;
                next = f;
            }
        }
        if (next != null) {
            long inDays = (nextDate - day.getTimeInMillis() + DAY / 2) / DAY;
            JSONObject tips = new JSONObject(true);
            tips.put("desc", inDays == 0 ? "今天是" + next.getString("name") : "距" + next.getString("name") + "还有" + inDays + "天");
            tips.put("linkUrl", "http://" + System.getProperty("jd.host") + "/gift/" + next.getString("id"));
            o.put("tips", tips);
        }
        JSONArray list = new JSONArray();
        JSONArray activities = call.data.root.getJSONArray("shopActivities");
        for (int i = 0; i < activities.size(); i++) {
            JSONObject a = activities.getJSONObject(i);
            JSONArray skuIds = a.getJSONArray("skuIds");
            JSONObject first = skuIds.isEmpty() ? null : MallData.find(call.data.products(), "wareId", skuIds.getString(0));
            JSONObject item = new JSONObject(true);
            item.put("img", first != null ? first.getString("imageurl") : "");
            item.put("url", "http://" + System.getProperty("jd.host") + "/activity/" + a.getString("activityId"));
            item.put("pos", String.valueOf(i + 1));
            list.add(item);
        }
        JSONObject activity = new JSONObject(true);
        activity.put("activityList", list);
        o.put("activity", activity);
        return o;
    }
}
