/*
 * Part of the stand-in server (see MallServer): the movie server's one function id,
 * getMovieMessage. Its body holds "msg", the request XML (<req><head><funcId>..</funcId></head>
 * <body>..</body></req>) DESede-encrypted and base-64 encoded, URL-encoded, and "digest", the
 * upper-case MD5 of the base-64 text and the key, as the app's MovieRequests sends it; the reply
 * comes back in the same form. The key (base-64 DESede) is the setting jd.movieKey, the one the
 * app's MovieRequests reads; none: the app's placeholder, which is no key, and every request is
 * refused. The answers are computed from the data set's "movieData": movies (playType 1 showing,
 * 2 coming), cinemas with their regions, halls, movies and show times, which give the plans of
 * today and tomorrow (pid cinemaId_movieId_day_time_hall); the cinema lists come cheapest first
 * (sortType 2) or nearest first (3), those of one movie with each cinema's next show time (showTime
 * "最近场次..."), the others with none, so that the rows show the address; seats are the hall's grid, less those
 * held by a lock (10052) or an order (10013). Orders are kept under "movieOrders", newest first, with
 * the pin of the user who made them (the list, 10030, gives the signed-in user's),
 * and stay unpaid (status 1) until cancelled (status 3), as the payment stand-in answers unpaid.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class MovieHandler {

    static final String KEY_SETTING = "jd.movieKey";
    static final String NO_KEY = "YOUR_MOVIE_API_KEY";
    static final String[] DAY_LABELS = {"今天", "明天"};

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("getMovieMessage", MovieHandler::message);
    }

    static JSONObject message(MallServer.Call call) {
        String key = System.getProperty(KEY_SETTING, NO_KEY);
        String msg = URLDecoder.decode(call.str("msg", ""), StandardCharsets.UTF_8);
        if (!md5(msg + key).equals(call.str("digest", ""))) {
            return MallServer.error("1", "digest does not match");
        }
        String xml;
        try {
            xml = new String(des(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(msg), key), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return MallServer.error("1", "message cannot be read with the key");
        }
        Map<String, String> params = new HashMap<String, String>();
        Matcher m = Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(xml);
        while (m.find()) {
            params.put(m.group(1), m.group(2));
        }
        String body = answer(call.data, call.pin, params.getOrDefault("funcId", ""), params);
        String reply = "<req><head><funcId>" + params.get("funcId") + "</funcId></head><body>" + body + "</body></req>";
        JSONObject o = MallServer.ok();
        try {
            String text = Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE, reply.getBytes(StandardCharsets.UTF_8), key));
            o.put("msg", URLEncoder.encode(text, StandardCharsets.UTF_8));
            o.put("digest", md5(text + key));
        } catch (Exception e) {
            return MallServer.error("1", "reply cannot be encrypted");
        }
        return o;
    }

    /** The body of the reply to one function id, for the signed-in user's pin (null: none). */
    static String answer(MallData data, String pin, String funcId, Map<String, String> p) {
        JSONObject movieData = data.root.getJSONObject("movieData");
        switch (funcId) {
            case "10060":
                return status(0, "") + movies(movieData, p.get("cityId"), p.getOrDefault("playType", "1"));
            case "10038":
                return status(0, "") + movies(movieData, p.get("cityId"), "1");
            case "10003":
                JSONObject movie = find(movieData.getJSONArray("movies"), "movieId", p.get("movieId"));
                return movie == null ? status(1, "没有这部电影") : status(0, "") + movieFields(movieData, movie);
            case "3002":
                return status(0, "") + regions(movieData, p.get("cityId"));
            case "10061":
            case "10062":
                return status(0, "") + cinemas(movieData, p.get("cityId"), p.get("movieId"), p.get("sortType"));
            case "10064":
                JSONObject cinema = find(movieData.getJSONArray("cinemas"), "cinemaId", p.get("cinemaId"));
                return cinema == null ? status(1, "没有这家影院") : status(0, "") + cinemaFields(movieData, cinema, null);
            case "10065":
                return status(0, "") + cinemaMovies(movieData, p.get("cinemaId"));
            case "10050":
                return status(0, "") + plans(movieData, p.get("cinemaId"), p.get("movieId"));
            case "4002":
                return status(0, "") + "<templateList></templateList>";
            case "10051":
                return seats(data, movieData, p.get("planId"));
            case "10052":
                return lock(data, movieData, p);
            case "10037":
                return status(0, "") + "<count>" + beanUsesToday(data) + "</count>";
            case "10016":
                return status(0, "") + "<couponList></couponList>";
            case "10013":
                return submit(data, pin, movieData, p);
            case "10030":
                return status(0, "") + orderList(data, pin);
            case "10031":
                JSONObject order = find(orders(data), "jdErpId", p.get("jdOrderId"));
                return order == null ? status(1, "没有这个订单") : status(0, "") + orderFields(order);
            case "10063":
                return cancel(data, p.get("jdErpId"));
            default:
                return status(1, "unknown funcId " + funcId);
        }
    }

    static String status(int errCode, String memo) {
        return "<errCode>" + errCode + "</errCode><memo>" + memo + "</memo>";
    }

    static String tag(String name, Object value) {
        return "<" + name + ">" + (value == null ? "" : value) + "</" + name + ">";
    }

    static JSONObject find(JSONArray list, String key, String value) {
        return list == null ? null : MallData.find(list, key, value);
    }

    static List<JSONObject> cinemasOf(JSONObject movieData, String cityId, String movieId) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        JSONArray cinemas = movieData.getJSONArray("cinemas");
        for (int i = 0; i < cinemas.size(); i++) {
            JSONObject c = cinemas.getJSONObject(i);
            if ((cityId == null || cityId.equals(c.getString("cityId")))
                    && (movieId == null || c.getJSONArray("movies").contains(movieId))) {
                found.add(c);
            }
        }
        return found;
    }

    static String movies(JSONObject movieData, String cityId, String playType) {
        StringBuilder sb = new StringBuilder("<movieList>");
        JSONArray movies = movieData.getJSONArray("movies");
        for (int i = 0; i < movies.size(); i++) {
            JSONObject movie = movies.getJSONObject(i);
            if (playType.equals(movie.getString("playType"))) {
                sb.append("<movieInfoDetaiShow>").append(movieFields(movieData, movie)).append("</movieInfoDetaiShow>");
            }
        }
        return sb.append("</movieList>").toString();
    }

    static String movieFields(JSONObject movieData, JSONObject movie) {
        String movieId = movie.getString("movieId");
        List<JSONObject> cinemas = cinemasOf(movieData, null, movieId);
        int plans = 0;
        for (JSONObject c : cinemas) {
            plans += c.getJSONArray("times").size() * DAY_LABELS.length;
        }
        boolean showing = "1".equals(movie.getString("playType"));
        return tag("movieId", movieId) + tag("movieName", movie.getString("movieName"))
                + tag("tmplateType", movie.getString("tmplateType")) + tag("jdPicAddr", movie.getString("poster"))
                + tag("director", movie.getString("director")) + tag("actors", movie.getString("actors"))
                + tag("movieType", movie.getString("movieType")) + tag("releaseDate", movie.getString("releaseDate"))
                + tag("movieInfo", movie.getString("movieInfo")) + tag("grade", movie.getString("grade"))
                + tag("like", movie.getIntValue("like")) + tag("likeFlag", 0)
                + tag("movieLength", movie.getIntValue("movieLength")) + tag("buyable", showing ? 1 : 0)
                + tag("actPrice", movie.getString("price")) + tag("actMark", "")
                + tag("cinemaCount", showing ? cinemas.size() : 0) + tag("planCount", showing ? plans : 0);
    }

    static String regions(JSONObject movieData, String cityId) {
        StringBuilder sb = new StringBuilder("<regionList>");
        JSONArray regions = movieData.getJSONArray("regions");
        for (int i = 0; i < regions.size(); i++) {
            JSONObject r = regions.getJSONObject(i);
            if (cityId == null || cityId.equals(r.getString("cityId"))) {
                sb.append("<regionInfo>").append(tag("regionCode", r.getString("regionCode")))
                        .append(tag("regionName", r.getString("regionName"))).append(tag("py", r.getString("py")))
                        .append("</regionInfo>");
            }
        }
        return sb.append("</regionList>").toString();
    }

    /** The city's cinemas (of the one movie), sortType 2 the cheapest first, 3 the nearest first. */
    static String cinemas(JSONObject movieData, String cityId, String movieId, String sortType) {
        StringBuilder sb = new StringBuilder("<cinemaList>");
        List<JSONObject> cinemas = cinemasOf(movieData, cityId, movieId);
        if ("2".equals(sortType)) {
            cinemas.sort(Comparator.comparingDouble(c -> lowestPrice(movieData, c, movieId)));
        } else if ("3".equals(sortType)) {
            cinemas.sort(Comparator.comparingDouble(c -> c.getDoubleValue("distance")));
        }
        for (JSONObject c : cinemas) {
            sb.append("<cinemaInfo>").append(cinemaFields(movieData, c, movieId)).append("</cinemaInfo>");
        }
        return sb.append("</cinemaList>").toString();
    }

    /** The cheapest of the cinema's movies (or of the one movie) at the cinema's markup. */
    static double lowestPrice(JSONObject movieData, JSONObject cinema, String movieId) {
        double lowest = Double.MAX_VALUE;
        JSONArray ids = cinema.getJSONArray("movies");
        for (int i = 0; i < ids.size(); i++) {
            if (movieId == null || movieId.equals(ids.getString(i))) {
                lowest = Math.min(lowest, price(movieData, cinema, ids.getString(i)));
            }
        }
        return lowest == Double.MAX_VALUE ? 0 : lowest;
    }

    static double price(JSONObject movieData, JSONObject cinema, String movieId) {
        JSONObject movie = find(movieData.getJSONArray("movies"), "movieId", movieId);
        return movie.getDoubleValue("price") + cinema.getDoubleValue("markup");
    }

    static String cinemaFields(JSONObject movieData, JSONObject c, String movieId) {
        JSONObject region = find(movieData.getJSONArray("regions"), "regionCode", c.getString("regionCode"));
        double price = lowestPrice(movieData, c, movieId);
        return tag("cinemaId", c.getString("cinemaId")) + tag("cinemaName", c.getString("cinemaName"))
                + tag("regionId", c.getString("regionCode")) + tag("regionName", region == null ? "" : region.getString("regionName"))
                + tag("address", c.getString("address")) + tag("temPrice", price) + tag("tempPrice", price)
                + tag("planPrice", price) + tag("cinemaDistance", c.getString("distance")) + tag("isFreqCinema", 0)
                + tag("isFavour", 0) + tag("lng", c.getString("lng")) + tag("lat", c.getString("lat"))
                + tag("showTime", movieId == null ? "" : nextShow(c));
    }

    /** "最近场次今天14:00": the cinema's first show time still to come, else tomorrow's first. */
    static String nextShow(JSONObject cinema) {
        JSONArray times = cinema.getJSONArray("times");
        for (int i = 0; i < times.size(); i++) {
            if (at(0, times.getString(i), 0).after(new Date())) {
                return "最近场次" + DAY_LABELS[0] + times.getString(i);
            }
        }
        return "最近场次" + DAY_LABELS[1] + times.getString(0);
    }

    static String cinemaMovies(JSONObject movieData, String cinemaId) {
        JSONObject cinema = find(movieData.getJSONArray("cinemas"), "cinemaId", cinemaId);
        StringBuilder sb = new StringBuilder();
        JSONArray ids = cinema == null ? new JSONArray() : cinema.getJSONArray("movies");
        for (int i = 0; i < ids.size(); i++) {
            JSONObject movie = find(movieData.getJSONArray("movies"), "movieId", ids.getString(i));
            sb.append("<appCinemaMovieOut>").append(movieFields(movieData, movie)).append("</appCinemaMovieOut>");
        }
        return sb.toString();
    }

    /** The day (0 today, 1 tomorrow) at the given "HH:mm", plus minutes. */
    static Date at(int day, String time, int minutes) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, day);
        String[] hm = time.split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hm[1]) + minutes);
        c.set(Calendar.SECOND, 0);
        return c.getTime();
    }

    static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    static String plans(JSONObject movieData, String cinemaId, String movieId) {
        JSONObject cinema = find(movieData.getJSONArray("cinemas"), "cinemaId", cinemaId);
        if (cinema == null || movieId == null || !cinema.getJSONArray("movies").contains(movieId)) {
            return "";
        }
        JSONObject movie = find(movieData.getJSONArray("movies"), "movieId", movieId);
        JSONArray times = cinema.getJSONArray("times");
        JSONArray halls = cinema.getJSONArray("halls");
        StringBuilder sb = new StringBuilder();
        for (int day = 0; day < DAY_LABELS.length; day++) {
            Date date = at(day, "0:00", 0);
            sb.append("<newMoviePlan>").append(tag("label", DAY_LABELS[day] + format(date, "MM月dd日"))).append("<movePlanShowList>");
            for (int i = 0; i < times.size(); i++) {
                JSONObject hall = halls.getJSONObject(i % halls.size());
                String time = times.getString(i);
                sb.append("<moviePlanShow>")
                        .append(tag("pid", cinemaId + "_" + movieId + "_" + day + "_" + time.replace(":", "") + "_" + hall.getString("hallId")))
                        .append(tag("ptime", format(at(day, time, 0), "MM月dd日HH:mm")))
                        .append(tag("pendtime", format(at(day, time, movie.getIntValue("movieLength")), "HH:mm")))
                        .append(tag("ptype", movie.getString("tmplateType"))).append(tag("hallName", hall.getString("hallName")))
                        .append(tag("pnum", hall.getIntValue("rows") * hall.getIntValue("cols")))
                        .append(tag("pmarket", movie.getDoubleValue("price") * 2)).append(tag("pprice", price(movieData, cinema, movieId)))
                        .append(tag("pagent", "1")).append(tag("actInfo", ""))
                        .append(tag("arrivalTime", format(at(day, time, -15), "MM月dd日HH:mm")))
                        .append("</moviePlanShow>");
            }
            sb.append("</movePlanShowList></newMoviePlan>");
        }
        return sb.toString();
    }

    /** A plan of "cinemaId_movieId_day_HHmm_hallId": {cinema, movie, hall, time}, or null. */
    static JSONObject plan(JSONObject movieData, String planId) {
        String[] parts = planId == null ? new String[0] : planId.split("_");
        if (parts.length != 5) {
            return null;
        }
        JSONObject cinema = find(movieData.getJSONArray("cinemas"), "cinemaId", parts[0]);
        JSONObject movie = find(movieData.getJSONArray("movies"), "movieId", parts[1]);
        JSONObject hall = cinema == null ? null : find(cinema.getJSONArray("halls"), "hallId", parts[4]);
        String time = parts[3].length() == 4 ? parts[3].substring(0, 2) + ":" + parts[3].substring(2) : "";
        if (movie == null || hall == null || !cinema.getJSONArray("times").contains(time)
                || !cinema.getJSONArray("movies").contains(parts[1]) || !parts[2].matches("[01]")) {
            return null;
        }
        JSONObject plan = new JSONObject();
        plan.put("cinema", cinema);
        plan.put("movie", movie);
        plan.put("hall", hall);
        plan.put("time", at(Integer.parseInt(parts[2]), time, 0));
        return plan;
    }

    /** The seat codes ("row:column") of the plan held by locks and by orders that are not cancelled. */
    static List<String> taken(MallData data, String planId) {
        List<String> taken = new ArrayList<String>();
        for (String key : new String[] {"movieLocks", "movieOrders"}) {
            JSONArray list = list(data, key);
            for (int i = 0; i < list.size(); i++) {
                JSONObject o = list.getJSONObject(i);
                if (planId.equals(o.getString("planId")) && !"3".equals(o.getString("status"))) {
                    for (String seat : o.getString("seats").split("\\|")) {
                        taken.add(seat);
                    }
                }
            }
        }
        return taken;
    }

    static String seats(MallData data, JSONObject movieData, String planId) {
        JSONObject plan = plan(movieData, planId);
        if (plan == null) {
            return status(1, "没有这个场次");
        }
        JSONObject hall = plan.getJSONObject("hall");
        List<String> taken = taken(data, planId);
        StringBuilder sb = new StringBuilder("<appSeatInfoShow>").append(status(0, ""))
                .append(tag("movieId", plan.getJSONObject("movie").getString("movieId"))).append(tag("planId", planId))
                .append(tag("hallId", hall.getString("hallId"))).append(tag("hallName", hall.getString("hallName")))
                .append(tag("showTime", format(plan.getDate("time"), "yyyy-MM-ddHH:mm")))
                .append(tag("saleEndTime", format(new Date(plan.getDate("time").getTime() - 30 * 60000L), "yyyy-MM-ddHH:mm")))
                .append(tag("tMarketPrice", plan.getJSONObject("movie").getDoubleValue("price") * 2))
                .append(tag("jdPrice", price(movieData, plan.getJSONObject("cinema"), plan.getJSONObject("movie").getString("movieId"))))
                .append(tag("seatCount", hall.getIntValue("rows") * hall.getIntValue("cols")))
                .append(tag("buyLimit", 4)).append("<seat>");
        for (int r = 1; r <= hall.getIntValue("rows"); r++) {
            for (int c = 1; c <= hall.getIntValue("cols"); c++) {
                String code = r + ":" + c;
                sb.append(tag("string", code + ";" + code + ";" + (taken.contains(code) ? 1 : 0)));
            }
        }
        return sb.append("</seat></appSeatInfoShow>").toString();
    }

    static JSONArray list(MallData data, String key) {
        JSONArray list = data.root.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            data.root.put(key, list);
        }
        return list;
    }

    static JSONArray orders(MallData data) {
        return list(data, "movieOrders");
    }

    static String lock(MallData data, JSONObject movieData, Map<String, String> p) {
        String planId = p.get("planId");
        String seats = p.getOrDefault("seat", "");
        JSONObject plan = plan(movieData, planId);
        if (plan == null) {
            return status(1, "没有这个场次");
        }
        JSONObject hall = plan.getJSONObject("hall");
        List<String> taken = taken(data, planId);
        for (String seat : seats.split("\\|")) {
            String[] rc = seat.split(":");
            if (rc.length != 2 || !rc[0].matches("\\d+") || !rc[1].matches("\\d+")
                    || Integer.parseInt(rc[0]) < 1 || Integer.parseInt(rc[0]) > hall.getIntValue("rows")
                    || Integer.parseInt(rc[1]) < 1 || Integer.parseInt(rc[1]) > hall.getIntValue("cols")) {
                return status(1, "座位" + seat + "不存在");
            }
            if (taken.contains(seat)) {
                return status(1, "座位" + seat + "已被选，请重新选座");
            }
        }
        JSONObject lock = new JSONObject(true);
        lock.put("agentOrderId", "L" + data.nextId("movieLock"));
        lock.put("planId", planId);
        lock.put("seats", seats);
        lock.put("mobile", p.get("mobile"));
        list(data, "movieLocks").add(lock);
        return status(0, "") + "<appLockSeatInfoShow>" + tag("agentOrderId", lock.getString("agentOrderId"))
                + tag("agentId", "1") + "</appLockSeatInfoShow>";
    }

    static String submit(MallData data, String pin, JSONObject movieData, Map<String, String> p) {
        JSONObject lock = find(list(data, "movieLocks"), "agentOrderId", p.get("agentOrderId"));
        if (lock == null) {
            return status(1, "座位锁定已失效，请重新选座");
        }
        JSONObject plan = plan(movieData, lock.getString("planId"));
        String seats = lock.getString("seats");
        double price = price(movieData, plan.getJSONObject("cinema"), plan.getJSONObject("movie").getString("movieId"));
        double total = price * seats.split("\\|").length;
        double beans = p.containsKey("jdouPrice") ? Math.min(total, parse(p.get("jdouPrice"))) : 0;
        double discount = p.containsKey("discountMoney") ? Math.min(total - beans, parse(p.get("discountMoney"))) : 0;
        list(data, "movieLocks").remove(lock);
        long id = data.nextId("movieOrder");
        JSONObject order = new JSONObject(true);
        order.put("jdErpId", String.valueOf(900000 + id));
        order.put("movieOrderId", "M" + id);
        order.put("pin", pin);
        order.put("status", "1");
        order.put("orderSubmitTime", format(new Date(), "yyyy-MM-ddHH:mm:ss"));
        order.put("cinemaName", plan.getJSONObject("cinema").getString("cinemaName"));
        order.put("movieName", plan.getJSONObject("movie").getString("movieName"));
        order.put("movieType", plan.getJSONObject("movie").getString("tmplateType"));
        order.put("movieImg", plan.getJSONObject("movie").getString("poster"));
        order.put("hallName", plan.getJSONObject("hall").getString("hallName"));
        order.put("planId", lock.getString("planId"));
        order.put("seats", seats);
        order.put("showTime", format(plan.getDate("time"), "yyyy-MM-ddHH:mm:ss"));
        order.put("totalMoney", String.format("%.2f", total));
        order.put("disMoney", String.format("%.2f", discount + beans));
        order.put("onlineMoney", String.format("%.2f", total - discount - beans));
        order.put("beans", beans > 0);
        order.put("payType", p.getOrDefault("payType", "1"));
        order.put("phone", p.getOrDefault("mobile", lock.getString("mobile")));
        orders(data).add(0, order);
        return status(0, "") + tag("jdErpId", order.getString("jdErpId")) + tag("movieOrderId", order.getString("movieOrderId"))
                + tag("totalAmount", order.getString("totalMoney")) + tag("payType", order.getString("payType"))
                + tag("onlineAmount", order.getString("onlineMoney"));
    }

    static double parse(String value) {
        try {
            return Math.max(0, Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int beanUsesToday(MallData data) {
        String today = format(new Date(), "yyyy-MM-dd");
        int count = 0;
        JSONArray orders = orders(data);
        for (int i = 0; i < orders.size(); i++) {
            JSONObject o = orders.getJSONObject(i);
            if (o.getBooleanValue("beans") && o.getString("orderSubmitTime").startsWith(today)) {
                count++;
            }
        }
        return count;
    }

    static String orderFields(JSONObject o) {
        return tag("jdOrderId", o.getString("jdErpId")) + tag("movieOrderId", o.getString("movieOrderId"))
                + tag("status", o.getString("status")) + tag("orderSubmitTime", o.getString("orderSubmitTime"))
                + tag("cinemaName", o.getString("cinemaName")) + tag("movieName", o.getString("movieName"))
                + tag("totalMoney", o.getString("totalMoney")) + tag("temImg", o.getString("seats").split("\\|").length)
                + tag("validate", o.getString("showTime")) + tag("seatInfo", o.getString("seats"))
                + tag("disMoney", o.getString("disMoney")) + tag("onlineMoney", o.getString("onlineMoney"))
                + tag("phone", o.getString("phone")) + tag("showTime", o.getString("showTime"))
                + tag("agentName", o.getString("hallName")) + tag("randCode", "") + tag("movieImg", o.getString("movieImg"))
                + tag("temType", o.getString("movieType")) + tag("movieType", o.getString("movieType"))
                + tag("agentId", o.getString("planId")) + tag("countdown", o.getString("jdErpId"));
    }

    /** The orders of the user of pin (none signed in: none). */
    static String orderList(MallData data, String pin) {
        StringBuilder sb = new StringBuilder("<movieOrderList>");
        JSONArray orders = orders(data);
        for (int i = 0; i < orders.size(); i++) {
            if (pin != null && pin.equals(orders.getJSONObject(i).getString("pin"))) {
                sb.append("<movieOrder>").append(orderFields(orders.getJSONObject(i))).append("</movieOrder>");
            }
        }
        return sb.append("</movieOrderList>").toString();
    }

    static String cancel(MallData data, String jdErpId) {
        JSONObject order = find(orders(data), "jdErpId", jdErpId);
        if (order == null) {
            return status(1, "没有这个订单");
        }
        if (!"1".equals(order.getString("status"))) {
            return status(1, "订单不能取消");
        }
        order.put("status", "3");
        return status(0, "");
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] des(int mode, byte[] in, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede");
        cipher.init(mode, new SecretKeySpec(Base64.getMimeDecoder().decode(key), "DESede"));
        return cipher.doFinal(in);
    }
}
