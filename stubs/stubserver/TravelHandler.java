/*
 * Part of the stand-in server (see MallServer): the flight ticket pages (travel host). The search
 * page's banners (cheapest fares from the first city), error tips and settings, airline logos; the
 * city page's hot and all cities (domestic and international); the countries; the contacts used
 * before (the data set's address receivers); the international passengers (made on first use from
 * the address receivers and kept in the data set under "intPassengers", added by addIntPassenger,
 * deleted by delIntPassenger); the domestic boarders (likewise under "boarders": getUsedBoarders,
 * addUsedLinkman, delPassenger); the flight orders (kept under "flightOrders" with the pin of the user who booked them; the list gives the signed-in user's) and an order's detail (getJpOrderDetail: the "detail" kept with the order); the flight list and a flight's stop place; the international list (one offer
 * per day slot: the flight out and, for a round trip, the flight back in the same slot, priced
 * together per class) and a class's rules; the itinerary delivery's areas (the data set's regions); the coupon
 * page's pay password state (paymentInfo); the fill-order pages' coupons (getFlightCouponList and
 * getIntFlightCouponList: the data set's "coupons"), its itinerary express fee (deliveryFeeQuery: "flightDeliveryFee"), a class's refund, change and
 * transfer rules (getTgqRuleNew) and the insurances of a domestic ("1") or international ("0") booking
 * (getInsurance: "flightInsurances"); the booked class's fares again (getFlightPriceInfo, a child half the full fare;
 * priceQuery, one leg); the ticket vendor's company name and IATA number (ouchInfoQuery: "flightVendors").
 * Flights are computed from a small table of cities (airports, terminals, position) and airlines:
 * every pair of cities has four flights a day, the time, airline, plane and flight number fixed
 * by the pair, the flight time by the distance, the fares by the distance (full economy), the
 * date asked (days ahead, day of week) and the hour; long flights of the last slot stop at the
 * table's city nearest the middle of the way.
 * Phone, e-mail and document numbers go DES-encrypted with the keys each parser decrypts with
 * (util.SecureUtils). Failures answer code "1".
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class TravelHandler {

    /** The key of the contacts' phone and e-mail (parseContactList). */
    static final String CONTACT_KEY = "YOUR_DECRYPT_KEY";
    /** The key of the passengers' document numbers (IntBoarderListFetchListener). */
    static final String PAPERS_KEY = "DECRYPT_KEY_PLACEHOLDER";
    static final String SERVICE_PHONE = "400-000-0000";
    static final String SOURCE_ID = "1";
    /** The day slots: departure minute of the day before the pair's shift. */
    static final int[] SLOTS = {7 * 60 + 20, 10 * 60 + 35, 14 * 60 + 10, 19 * 60 + 5};

    /** The cities: {cityCn, cityPinyinAll, cityPinyinShort, cityCode, cityNameEn, "1" international, latitude, longitude, airports "name/terminal,..."}. */
    static final String[][] CITIES = {
            {"北京", "beijing", "bj", "BJS", "Beijing", "0", "40.08", "116.58", "首都机场/T3,大兴机场/"},
            {"上海", "shanghai", "sh", "SHA", "Shanghai", "0", "31.20", "121.34", "虹桥机场/T2,浦东机场/T1"},
            {"广州", "guangzhou", "gz", "CAN", "Guangzhou", "0", "23.39", "113.30", "白云机场/T2"},
            {"深圳", "shenzhen", "sz", "SZX", "Shenzhen", "0", "22.64", "113.81", "宝安机场/T3"},
            {"成都", "chengdu", "cd", "CTU", "Chengdu", "0", "30.58", "103.95", "双流机场/T2"},
            {"杭州", "hangzhou", "hz", "HGH", "Hangzhou", "0", "30.23", "120.43", "萧山机场/T3"},
            {"西安", "xian", "xa", "XIY", "Xi'an", "0", "34.45", "108.75", "咸阳机场/T3"},
            {"昆明", "kunming", "km", "KMG", "Kunming", "0", "25.10", "102.93", "长水机场/"},
            {"东京", "dongjing", "dj", "TYO", "Tokyo", "1", "35.77", "140.39", "成田机场/T1,羽田机场/T3"},
            {"首尔", "shouer", "se", "SEL", "Seoul", "1", "37.46", "126.44", "仁川机场/T1"},
            {"新加坡", "xinjiapo", "xjp", "SIN", "Singapore", "1", "1.36", "103.99", "樟宜机场/T3"},
            {"曼谷", "mangu", "mg", "BKK", "Bangkok", "1", "13.69", "100.75", "素万那普机场/"},
            {"伦敦", "lundun", "ld", "LON", "London", "1", "51.47", "-0.45", "希思罗机场/T2"},
            {"纽约", "niuyue", "ny", "NYC", "New York", "1", "40.64", "-73.78", "肯尼迪机场/T1"},
    };
    /** Hot cities: the first of each tab. */
    static final int HOT_DOMESTIC = 4;
    static final String[] HOT_INTERNATIONAL = {"东京", "首尔", "新加坡", "曼谷"};
    /** Cities of the international tab besides the foreign ones. */
    static final String[] INTERNATIONAL_GATEWAYS = {"北京", "上海", "广州"};
    static final String[][] AIRLINES = {
            {"CA", "中国国航"}, {"MU", "东方航空"}, {"CZ", "南方航空"}, {"HU", "海南航空"},
    };
    /** The planes: {planeStyle, planeStyleCN, planeStyleType, longest flight in km}. */
    static final String[][] PLANES = {
            {"空客A320", "中型机", "中型", "1800"},
            {"波音737", "中型机", "中型", "2500"},
            {"空客A330", "大型机", "大型", "9000"},
            {"波音787", "大型机", "大型", "14000"},
    };
    /** The countries: {cnName, codeAbbr, enName, jianpin, quanpin}. */
    static final String[][] COUNTRIES = {
            {"中国大陆", "CN", "CHINA", "ZGDL", "zhongguodalu"},
            {"中国香港", "HK", "HONGKONG", "ZGXG", "zhongguoxianggang"},
            {"中国澳门", "MO", "MACAO", "ZGAM", "zhongguoaomen"},
            {"中国台湾", "TW", "CHINESETAIPEI", "ZGTW", "zhongguotaiwan"},
            {"日本", "JP", "JAPAN", "RB", "riben"},
            {"韩国", "KR", "REPUBLICOFKOREA", "HG", "hanguo"},
            {"新加坡", "SG", "SINGAPORE", "XJP", "xinjiapo"},
            {"泰国", "TH", "THAILAND", "TG", "taiguo"},
            {"英国", "GB", "ENGLAND", "YG", "yingguo"},
            {"法国", "FR", "FRANCE", "FG", "faguo"},
            {"美国", "US", "AMERICA", "MG", "meiguo"},
            {"加拿大", "CA", "CANADA", "JND", "jianada"},
    };
    /** Discount bands of economy: {lowest discount in per cent, class letter}. */
    static final Object[][] ECONOMY_BANDS = {
            {100, "Y"}, {90, "B"}, {80, "H"}, {70, "K"}, {60, "L"}, {50, "Q"}, {40, "V"}, {0, "R"},
    };

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("getBanner", TravelHandler::banners);
        handlers.put("getErrorTips", TravelHandler::errorTips);
        handlers.put("getJpConfig", TravelHandler::config);
        handlers.put("getLogoUrl", TravelHandler::logos);
        handlers.put("getJpHotCities", call -> cities(hotCities(false)));
        handlers.put("getIntJpHotCities", call -> cities(hotCities(true)));
        handlers.put("getJpCities", call -> cities(allCities(false)));
        handlers.put("getIntJpCities", call -> cities(allCities(true)));
        handlers.put("getJpOrderList", TravelHandler::orders);
        handlers.put("getJpOrderDetail", TravelHandler::orderDetail);
        handlers.put("submitJpOrder", TravelHandler::submitOrder);
        handlers.put("checkIntCabin", TravelHandler::intCabin);
        handlers.put("submitIntJpOrder", TravelHandler::submitIntOrder);
        handlers.put("getUsedBoarders", TravelHandler::boarders);
        handlers.put("addUsedLinkman", TravelHandler::addBoarder);
        handlers.put("delPassenger", TravelHandler::deleteBoarder);
        handlers.put("getUsedLinkman", TravelHandler::linkmen);
        handlers.put("getIntJpContrys", TravelHandler::countries);
        handlers.put("getIntpassenger", TravelHandler::passengers);
        handlers.put("delIntPassenger", TravelHandler::deletePassenger);
        handlers.put("addIntPassenger", TravelHandler::addPassenger);
        handlers.put("getFlightListNew", TravelHandler::flightList);
        handlers.put("getFlightList", TravelHandler::flightList);
        handlers.put("stopQueryNew", TravelHandler::stop);
        handlers.put("getIntFlightList", TravelHandler::intFlightList);
        handlers.put("getIntTgqRule", TravelHandler::intRules);
        handlers.put("getDeliveryAreas", TravelHandler::deliveryAreas);
        handlers.put("paymentInfo", TravelHandler::paymentInfo);
        handlers.put("getFlightCouponList", TravelHandler::flightCoupons);
        handlers.put("getIntFlightCouponList", TravelHandler::flightCoupons);
        handlers.put("deliveryFeeQuery", TravelHandler::deliveryFee);
        handlers.put("getTgqRuleNew", TravelHandler::rules);
        handlers.put("getInsurance", TravelHandler::insurances);
        handlers.put("getFlightPriceInfo", TravelHandler::priceInfo);
        handlers.put("priceQuery", call -> price(call.body));
        handlers.put("ouchInfoQuery", TravelHandler::vendor);
    }

    static String des(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("DES unavailable", e);
        }
    }

    static int cityIndex(String name) {
        for (int i = 0; i < CITIES.length; i++) {
            if (CITIES[i][0].equals(name) || CITIES[i][3].equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    static JSONObject city(int i) {
        JSONObject o = new JSONObject(true);
        o.put("cityCn", CITIES[i][0]);
        o.put("cityPinyinAll", CITIES[i][1]);
        o.put("firstLetter", CITIES[i][1].substring(0, 1).toUpperCase());
        o.put("cityPinyinShort", CITIES[i][2]);
        o.put("cityCode", CITIES[i][3]);
        o.put("cityNameEn", CITIES[i][4]);
        return o;
    }

    static List<Integer> hotCities(boolean international) {
        List<Integer> list = new ArrayList<Integer>();
        if (international) {
            for (String name : HOT_INTERNATIONAL) {
                list.add(cityIndex(name));
            }
        } else {
            for (int i = 0; i < HOT_DOMESTIC; i++) {
                list.add(i);
            }
        }
        return list;
    }

    static List<Integer> allCities(boolean international) {
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < CITIES.length; i++) {
            boolean foreign = "1".equals(CITIES[i][5]);
            if (foreign == international || international && Arrays.asList(INTERNATIONAL_GATEWAYS).contains(CITIES[i][0])) {
                list.add(i);
            }
        }
        return list;
    }

    static JSONObject cities(List<Integer> indexes) {
        JSONArray result = new JSONArray();
        for (int i : indexes) {
            result.add(city(i));
        }
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /** The great-circle distance in km between two table cities. */
    static int distance(int a, int b) {
        double lat1 = Math.toRadians(Double.parseDouble(CITIES[a][6]));
        double lat2 = Math.toRadians(Double.parseDouble(CITIES[b][6]));
        double dLon = Math.toRadians(Double.parseDouble(CITIES[b][7]) - Double.parseDouble(CITIES[a][7]));
        double c = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return (int) Math.round(6371 * Math.acos(Math.max(-1, Math.min(1, c))));
    }

    static boolean international(int a, int b) {
        return "1".equals(CITIES[a][5]) || "1".equals(CITIES[b][5]);
    }

    /** Full economy fare in yuan, rounded to 10. */
    static int fullFare(int a, int b) {
        int km = distance(a, b);
        double fare = international(a, b) ? 600 + km * 0.6 : 200 + km * 0.75;
        return (int) Math.round(fare / 10) * 10;
    }

    static String[] airports(int city) {
        return CITIES[city][8].split(",");
    }

    /** The table city nearest the middle of the way (not one of the two), the stop of a long flight. */
    static int stopCity(int a, int b) {
        int best = -1;
        int bestKm = Integer.MAX_VALUE;
        for (int i = 0; i < CITIES.length; i++) {
            if (i != a && i != b) {
                int km = distance(a, i) + distance(i, b);
                if (km < bestKm) {
                    bestKm = km;
                    best = i;
                }
            }
        }
        return best;
    }

    static boolean stops(int a, int b, int slot) {
        return slot == SLOTS.length - 1 && distance(a, b) > 2500;
    }

    /** The economy discount (per cent, 30..100) of a flight on a date: sooner, weekends and daytime are dearer. */
    static int discount(LocalDate date, int slot) {
        long ahead = Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), date));
        int d = 100 - (int) Math.min(ahead, 30) * 2;
        DayOfWeek day = date.getDayOfWeek();
        if (day == DayOfWeek.TUESDAY || day == DayOfWeek.WEDNESDAY) {
            d -= 10;
        }
        if (slot == 0 || slot == SLOTS.length - 1) {
            d -= 5;
        }
        return Math.max(30, Math.min(100, d));
    }

    static String band(int discount) {
        for (Object[] band : ECONOMY_BANDS) {
            if (discount >= (Integer) band[0]) {
                return (String) band[1];
            }
        }
        return "R";
    }

    /** Seats left of a class: "A" (plenty) from a week ahead, else 1..9 by the day and the flight. */
    static String seats(LocalDate date, int pairHash, int slot, int offset) {
        long ahead = ChronoUnit.DAYS.between(LocalDate.now(), date);
        if (ahead > 7) {
            return "A";
        }
        return String.valueOf(1 + Math.floorMod(pairHash + slot * 3 + offset + date.getDayOfYear(), 9));
    }

    static JSONObject classInfo(String flightNo, LocalDate date, String classNo, String classNoCn, int price, int discount,
            int fullPrice, int oilTax, String seats, boolean least) {
        JSONObject o = new JSONObject(true);
        o.put("sourceId", SOURCE_ID);
        o.put("classNo", classNo);
        o.put("classNoCn", classNoCn);
        o.put("seatNum", seats);
        o.put("price", price);
        o.put("venderPrice", price);
        o.put("discount", discount);
        o.put("fullPrice", fullPrice);
        o.put("oilTax", oilTax);
        o.put("policyId", "");
        o.put("leastClassInfoFlag", least ? "1" : "0");
        o.put("uniqueKey", flightNo + "_" + date + "_" + classNo);
        // One sale offer per class (ClassInfo reads saleDiscountMap[0].entry[n].SaleDiscount): the class's own price.
        JSONObject offer = new JSONObject(true);
        offer.put("saleDiscountType", 1);
        offer.put("saleDiscountName", "");
        offer.put("saleDiscountPrice", price);
        JSONObject entry = new JSONObject(true);
        entry.put("SaleDiscount", offer);
        JSONObject map = new JSONObject(true);
        map.put("entry", new JSONArray(Collections.singletonList(entry)));
        o.put("saleDiscountMap", new JSONArray(Collections.singletonList(map)));
        return o;
    }

    /** One flight of the pair a -> b on date, slot 0..3. */
    static JSONObject flight(int a, int b, LocalDate date, int slot) {
        int pairHash = Math.floorMod((CITIES[a][3] + CITIES[b][3]).hashCode(), 997);
        String[] airline = AIRLINES[(pairHash + slot) % AIRLINES.length];
        String flightNo = airline[0] + (1000 + Math.floorMod(pairHash * 7 + slot * 131, 8000));
        int km = distance(a, b);
        int minutes = 40 + km * 60 / 780;
        if (stops(a, b, slot)) {
            minutes += 90;
        }
        LocalDateTime dep = date.atStartOfDay().plusMinutes(SLOTS[slot] + pairHash % 40);
        LocalDateTime arr = dep.plusMinutes(minutes);
        String[] plane = PLANES[PLANES.length - 1];
        for (String[] p : PLANES) {
            if (km <= Integer.parseInt(p[3])) {
                plane = p;
                break;
            }
        }
        String[] depPort = airports(a)[(pairHash + slot) % airports(a).length].split("/", -1);
        String[] arrPort = airports(b)[(pairHash + slot) % airports(b).length].split("/", -1);
        int hour = dep.getHour();
        String depTimeType = hour >= 18 ? "0" : hour >= 13 ? "3" : hour >= 12 ? "2" : "1";
        boolean intl = international(a, b);
        int full = fullFare(a, b);
        int oilTax = intl ? 200 : 50;
        int discount = discount(date, slot);
        int economy = (int) Math.round(full * discount / 1000.0) * 10;
        DateTimeFormatter hhmm = DateTimeFormatter.ofPattern("HHmm");

        JSONObject least = classInfo(flightNo, date, band(discount), "经济舱", economy, discount, full, oilTax,
                seats(date, pairHash, slot, 0), true);
        JSONArray classes = new JSONArray();
        classes.add(classInfo(flightNo, date, "F", "头等舱", full * 3, 300, full, oilTax, seats(date, pairHash, slot, 5), false));
        classes.add(classInfo(flightNo, date, "C", "商务舱", full * 2, 200, full, oilTax, seats(date, pairHash, slot, 3), false));
        if (discount < 100) {
            classes.add(classInfo(flightNo, date, "Y", "经济舱", full, 100, full, oilTax, "A", false));
        }
        classes.add(least);
        JSONObject classList = new JSONObject(true);
        classList.put("FlightClassInfo", classes);
        JSONArray bingoClassInfoList = new JSONArray();
        bingoClassInfoList.add(classList);

        JSONObject o = new JSONObject(true);
        o.put("flightNo", flightNo);
        o.put("airways", airline[0]);
        o.put("airwaysCn", airline[1]);
        o.put("depCity", CITIES[a][0]);
        o.put("arrCity", CITIES[b][0]);
        o.put("depAirdrome", depPort[0]);
        o.put("arrAirdrome", arrPort[0]);
        o.put("depTerminal", depPort[1]);
        o.put("arrTerminal", arrPort[1]);
        o.put("depDate", dep.toLocalDate().toString());
        o.put("arrDate", arr.toLocalDate().toString());
        o.put("depTime", dep.format(hhmm));
        o.put("arrTime", arr.format(hhmm));
        o.put("depTimeType", depTimeType);
        o.put("planeStyle", plane[0]);
        o.put("planeStyleCN", plane[1]);
        o.put("planeStyleType", plane[2]);
        o.put("tax", intl ? 90 : 50);
        o.put("isStop", stops(a, b, slot) ? 1 : 0);
        o.put("airCompanyDataFlag", "0");
        o.put("bingoLeastClassInfo", least);
        o.put("bingoClassInfoList", bingoClassInfoList);
        return o;
    }

    static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.trim());
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The flights of depCity -> arrCity on depDate, with the filters of their airports, planes and airlines. */
    static JSONObject flightList(MallServer.Call call) {
        int a = cityIndex(call.str("depCity", "").trim());
        int b = cityIndex(call.str("arrCity", "").trim());
        LocalDate date = date(call.str("depDate", ""));
        if (a < 0 || b < 0 || a == b) {
            return MallServer.error("1", "该航线暂无航班");
        }
        if (date == null || date.isBefore(LocalDate.now())) {
            return MallServer.error("1", "出发日期有误");
        }
        JSONArray flights = new JSONArray();
        Map<String, Map<String, String>> filters = new LinkedHashMap<String, Map<String, String>>();
        for (String key : new String[] {"depAirPort", "arrAirPort", "planeStyle", "airWays"}) {
            filters.put(key, new LinkedHashMap<String, String>());
        }
        for (int slot = 0; slot < SLOTS.length; slot++) {
            JSONObject f = flight(a, b, date, slot);
            flights.add(f);
            filters.get("depAirPort").put(f.getString("depAirdrome"), f.getString("depAirdrome"));
            filters.get("arrAirPort").put(f.getString("arrAirdrome"), f.getString("arrAirdrome"));
            filters.get("planeStyle").put(f.getString("planeStyleType"), f.getString("planeStyleType"));
            filters.get("airWays").put(f.getString("airwaysCn"), f.getString("airways"));
        }
        JSONArray entries = new JSONArray();
        for (Map.Entry<String, Map<String, String>> filter : filters.entrySet()) {
            JSONArray values = new JSONArray();
            for (Map.Entry<String, String> v : filter.getValue().entrySet()) {
                JSONObject value = new JSONObject(true);
                value.put("name", v.getKey());
                value.put("value", v.getValue());
                values.add(value);
            }
            JSONObject set = new JSONObject(true);
            set.put("FlightFilter", values);
            JSONObject entry = new JSONObject(true);
            entry.put("string", filter.getKey());
            entry.put("set", new JSONArray(Collections.<Object>singletonList(set)));
            entries.add(entry);
        }
        JSONObject filterMap = new JSONObject(true);
        filterMap.put("entry", entries);
        JSONObject flightInfo = new JSONObject(true);
        flightInfo.put("FlightInfo", flights);

        JSONObject result = new JSONObject(true);
        result.put("degradeFlag", false);
        result.put("list", new JSONArray(Collections.<Object>singletonList(flightInfo)));
        result.put("filterMap", new JSONArray(Collections.<Object>singletonList(filterMap)));
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /** One route of an international offer from a computed flight: times, airports, airline, whole time, days later. */
    static JSONObject intOption(JSONObject f) {
        LocalDateTime dep = LocalDateTime.parse(f.getString("depDate") + "T" + f.getString("depTime").substring(0, 2) + ":" + f.getString("depTime").substring(2));
        LocalDateTime arr = LocalDateTime.parse(f.getString("arrDate") + "T" + f.getString("arrTime").substring(0, 2) + ":" + f.getString("arrTime").substring(2));
        JSONObject segment = new JSONObject(true);
        segment.put("airLine", f.getString("airways"));
        segment.put("airLineName", f.getString("airwaysCn"));
        // The number without its airline's code, which the page puts before it.
        segment.put("airFlightNo", f.getString("flightNo").substring(2));
        segment.put("depDate", f.getString("depDate"));
        segment.put("arrDate", f.getString("arrDate"));
        segment.put("depTime", dep.toLocalTime().toString());
        segment.put("arrTime", arr.toLocalTime().toString());
        segment.put("depAirportName", f.getString("depAirdrome"));
        segment.put("arrAirportName", f.getString("arrAirdrome"));
        segment.put("depCityName", f.getString("depCity"));
        segment.put("orgCity", CITIES[cityIndex(f.getString("depCity"))][3]);
        segment.put("desCity", CITIES[cityIndex(f.getString("arrCity"))][3]);
        segment.put("termdep", f.getString("depTerminal"));
        segment.put("termarr", f.getString("arrTerminal"));
        segment.put("plane", f.getString("planeStyle"));
        segment.put("stop", f.getIntValue("isStop"));
        JSONObject o = new JSONObject(true);
        o.putAll(segment);
        o.remove("stop");
        long minutes = ChronoUnit.MINUTES.between(dep, arr);
        segment.put("duration", minutes / 60 + "小时" + minutes % 60 + "分");
        o.put("durationMinutes", minutes);
        o.put("transferCount", "0");
        o.put("dayChange", String.valueOf(ChronoUnit.DAYS.between(dep.toLocalDate(), arr.toLocalDate())));
        o.put("multiAirlineFlag", false);
        o.put("segments", new JSONArray(Collections.<Object>singletonList(segment)));
        JSONObject journey = new JSONObject(true);
        journey.put("options", new JSONArray(Collections.<Object>singletonList(o)));
        return journey;
    }

    /**
     * The offers of depCity -> arrCity (city codes) on depDate, and back on returnDate when
     * tripType is "RT": one per day slot (only the one of flightKey when it is sent), with a cabin group
     * per class that all its flights sell, its fare and taxes the sum of its flights'.
     */
    static JSONObject intFlightList(MallServer.Call call) {
        int a = cityIndex(call.str("depCity", "").trim());
        int b = cityIndex(call.str("arrCity", "").trim());
        LocalDate date = date(call.str("depDate", ""));
        boolean roundTrip = "RT".equals(call.str("tripType", "OW"));
        LocalDate back = roundTrip ? date(call.str("returnDate", "")) : date;
        if (a < 0 || b < 0 || a == b || !international(a, b)) {
            return MallServer.error("1", "该航线暂无航班");
        }
        if (date == null || date.isBefore(LocalDate.now()) || back == null || back.isBefore(date)) {
            return MallServer.error("1", "出发日期有误");
        }
        String wanted = call.str("flightKey", "").trim();
        JSONArray offers = new JSONArray();
        for (int slot = 0; slot < SLOTS.length; slot++) {
            List<JSONObject> flights = new ArrayList<JSONObject>();
            flights.add(flight(a, b, date, slot));
            if (roundTrip) {
                flights.add(flight(b, a, back, slot));
            }
            JSONArray journeys = new JSONArray();
            StringBuilder key = new StringBuilder();
            for (JSONObject f : flights) {
                journeys.add(intOption(f));
                key.append(key.length() == 0 ? "" : "/").append(f.getString("flightNo")).append('_').append(f.getString("depDate"));
            }
            if (!wanted.isEmpty() && !wanted.equals(key.toString())) {
                continue;
            }
            // One cabin group per class that every flight of the offer sells, cheapest first.
            JSONArray cabins = new JSONArray();
            JSONArray classes = flights.get(0).getJSONArray("bingoClassInfoList").getJSONObject(0).getJSONArray("FlightClassInfo");
            for (int c = classes.size() - 1; c >= 0; c--) {
                String classNo = classes.getJSONObject(c).getString("classNo");
                int fare = 0;
                int tax = 0;
                int seats = 9;
                JSONArray baggages = new JSONArray();
                for (JSONObject f : flights) {
                    JSONObject cls = MallData.find(f.getJSONArray("bingoClassInfoList").getJSONObject(0).getJSONArray("FlightClassInfo"), "classNo", classNo);
                    if (cls == null) {
                        fare = -1;
                        break;
                    }
                    fare += cls.getIntValue("price");
                    tax += f.getIntValue("tax") + cls.getIntValue("oilTax");
                    seats = Math.min(seats, "A".equals(cls.getString("seatNum")) ? 9 : cls.getIntValue("seatNum"));
                    // Two pieces in business and first, one in economy.
                    JSONObject bag = new JSONObject(true);
                    bag.put("orgCity", f.getString("depCity"));
                    bag.put("desCity", f.getString("arrCity"));
                    bag.put("baggagePieces", "F".equals(classNo) || "C".equals(classNo) ? "2" : "1");
                    baggages.add(bag);
                }
                if (fare < 0) {
                    continue;
                }
                JSONObject rule = new JSONObject(true);
                rule.put("flightKey", key.toString());
                rule.put("classNo", classNo);
                rule.put("fare", fare);
                JSONObject price = new JSONObject(true);
                price.put("passengerType", "ADT");
                price.put("fare", fare);
                price.put("tax", tax);
                price.put("platformPrice", fare);
                price.put("taxAmount", tax);
                price.put("totalAmount", fare + tax);
                price.put("totalTax", tax);
                price.put("ticketRuleRq", rule);
                price.put("baggages", baggages);
                JSONObject cabin = new JSONObject(true);
                cabin.put("secretKey", key + "_" + classNo);
                cabin.put("ticketingCarrier", flights.get(0).getString("airways"));
                cabin.put("sourceId", SOURCE_ID);
                cabin.put("seats", String.valueOf(seats));
                cabin.put("cabinGroup", new JSONArray(Collections.<Object>nCopies(flights.size(), classNo)));
                cabin.put("airPrices", new JSONArray(Collections.<Object>singletonList(price)));
                cabins.add(cabin);
            }
            JSONObject offer = new JSONObject(true);
            offer.put("flightKey", key.toString());
            offer.put("journeys", journeys);
            offer.put("cabinGroups", cabins);
            offers.add(offer);
        }
        if (offers.isEmpty()) {
            return MallServer.error("1", "该航班已无可售舱位");
        }
        JSONObject page = new JSONObject(true);
        page.put("AvailableJourneyWithPricesMO", offers);
        JSONObject result = new JSONObject(true);
        result.put("results", new JSONArray(Collections.<Object>singletonList(page)));
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /** The stop of flightNo on depDate: found among the computed flights of every pair. */
    static JSONObject stop(MallServer.Call call) {
        String flightNo = call.str("flightNo", "").trim();
        LocalDate date = date(call.str("depDate", ""));
        if (date == null || flightNo.isEmpty()) {
            return MallServer.error("1", "航班信息有误");
        }
        for (int a = 0; a < CITIES.length; a++) {
            for (int b = 0; b < CITIES.length; b++) {
                for (int slot = 0; a != b && slot < SLOTS.length; slot++) {
                    if (flightNo.equals(flight(a, b, date, slot).getString("flightNo"))) {
                        boolean stops = stops(a, b, slot);
                        JSONObject info = new JSONObject(true);
                        info.put("flag", String.valueOf(stops));
                        info.put("stopCityCn", stops ? CITIES[stopCity(a, b)][0] : "");
                        JSONObject result = new JSONObject(true);
                        result.put("QueryStopInfoResponse", info);
                        JSONObject o = MallServer.ok();
                        o.put("result", result);
                        return o;
                    }
                }
            }
        }
        return MallServer.error("1", "无此航班");
    }

    /** Up to five banners: the cheapest economy fare tomorrow from the first table city to each other domestic city. */
    static JSONObject banners(MallServer.Call call) {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        JSONArray result = new JSONArray();
        for (int b = 1; b < CITIES.length && result.size() < 5; b++) {
            if (international(0, b)) {
                continue;
            }
            int cheapest = Integer.MAX_VALUE;
            for (int slot = 0; slot < SLOTS.length; slot++) {
                cheapest = Math.min(cheapest, flight(0, b, tomorrow, slot).getJSONObject("bingoLeastClassInfo").getIntValue("price"));
            }
            JSONObject banner = new JSONObject(true);
            banner.put("name", CITIES[0][0] + "-" + CITIES[b][0] + " ¥" + cheapest + "起");
            banner.put("adType", "1");
            banner.put("imgUrl", "");
            banner.put("adPlat", "2");
            banner.put("linkUrl", "");
            banner.put("adLocation", String.valueOf(result.size() + 1));
            banner.put("takeOffCity", CITIES[0][0]);
            banner.put("arriveCity", CITIES[b][0]);
            banner.put("takeOffDate", tomorrow.toString());
            result.add(banner);
        }
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    static JSONObject group(String... pairs) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.put(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    static JSONObject errorTips(MallServer.Call call) {
        JSONObject tips = new JSONObject(true);
        tips.put("flightIndexErrorTips", group("domainName", "", "shareContent", "机票预订", "shareWithLink", ""));
        tips.put("queryFlightsErrorTips", group("defaultTips", "航班信息以航空公司公布为准", "expiredFlights", "航班信息已过期，请重新查询",
                "getResultFailed", "查询航班失败，请重试", "overTimeFlights", "停留时间过长，请重新查询"));
        tips.put("selectCabinErrorTips", group("activityCheckNetError", "网络异常，请重试", "defaultTGQRules", "以航空公司规定为准",
                "onewayActivityCheckFail", "活动校验失败", "roundtripActivityCheckFail", "往返活动校验失败", "ticketNotice", "请核对乘机人信息"));
        tips.put("selectCouponErrorTips", group("couponNotice", "每单限用一张优惠券", "wasteCouponNotice", "优惠券面额大于订单金额"));
        tips.put("selectPassengerErrorTips", group("cabinNumLimit", "该舱位仅剩[jipiao_replace_remainAirTickets]张，最多可预订[jipiao_replace_remainPsgNum]位乘机人", "psgInvalid", "乘机人信息有误", "psgNumLimit", "乘机人最多9位"));
        tips.put("submitOrderErrorTips", group("adultAgeLimit", "成人须年满12周岁", "childNotice", "儿童须由成人陪同",
                "credentialsNotice", "请使用登机时的证件", "flightChange", "航班信息有变", "maxPSGNumLimit", "乘机人最多9位",
                "minimumPSGNumLimit", "至少一位乘机人", "psgAgeLimit", "乘机人年龄不符", "psgIDTypeLimit", "证件类型不符",
                "psgNameLimit", "姓名格式有误", "virtualAssestsCheck", "虚拟资产校验失败"));
        JSONObject o = MallServer.ok();
        o.put("errorTips", tips);
        return o;
    }

    /** The booking line and no flight-status page (the stand-in keeps no flight states). */
    static JSONObject config(MallServer.Call call) {
        JSONObject result = new JSONObject(true);
        result.put("servicePhone", SERVICE_PHONE);
        result.put("flightDynamic", "0");
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /** Each airline code with its logo address: none (the stand-in serves no images). */
    static JSONObject logos(MallServer.Call call) {
        JSONObject result = new JSONObject(true);
        for (String[] airline : AIRLINES) {
            result.put(airline[0], "");
        }
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    static JSONArray kept(MallData data, String key) {
        JSONArray list = data.root.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            data.root.put(key, list);
        }
        return list;
    }

    /** A page (pageNo from 1, pageSize) of the signed-in user's flight orders, newest first. */
    static JSONObject orders(MallServer.Call call) {
        JSONArray all = new JSONArray();
        for (Object order : kept(call.data, "flightOrders")) {
            if (call.pin != null && call.pin.equals(((JSONObject) order).getString("pin"))) {
                all.add(order);
            }
        }
        int size = Math.max(1, call.num("pageSize", 10));
        int from = (Math.max(1, call.num("pageNo", 1)) - 1) * size;
        JSONArray page = new JSONArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            page.add(all.get(i));
        }
        JSONObject result = new JSONObject(true);
        result.put("list", page);
        result.put("totalCount", all.size());
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /**
     * A domestic booking (submitJpOrder): its legs (BookTrip, one or a list), boarders and contact
     * are checked, and the order is kept under "flightOrders", waiting for payment, with the
     * list's fields and its detail; the answer is its orderCode. Its total is worked out here: each
     * boarder's fare and taxes on each leg, the itinerary's express fee (the data set's
     * "flightDeliveryFee") when deliveryInfo asks for it (isChecked, "EP"), less the signed-in
     * user's coupons of paymentInfo's couponJingIds / couponDongIds (their discount); the
     * insurances are not sent (isSafe only), so they are not in it.
     */
    static JSONObject submitOrder(MallServer.Call call) {
        JSONObject trips = call.body.getJSONObject("bookTripList");
        Object trip = trips == null ? null : trips.get("BookTrip");
        JSONArray legs = trip instanceof JSONArray ? (JSONArray) trip : new JSONArray();
        if (trip instanceof JSONObject) {
            legs.add(trip);
        }
        JSONObject boarderList = call.body.getJSONObject("bookPassengerList");
        JSONArray boarders = boarderList == null ? null : boarderList.getJSONArray("BookPassenger");
        JSONObject linkman = call.body.getJSONObject("linkman");
        if (legs.isEmpty() || boarders == null || boarders.isEmpty()) {
            return MallServer.error("1", "订单信息不完整");
        }
        if (linkman == null || empty(linkman, "name") || empty(linkman, "mobile")) {
            return MallServer.error("1", "联系人信息不完整");
        }
        long price = 0;
        String orderCode = String.valueOf(call.data.nextId("flightOrder"));
        LocalDateTime now = LocalDateTime.now();
        JSONObject first = legs.getJSONObject(0);
        JSONArray segments = new JSONArray();
        for (int i = 0; i < legs.size(); i++) {
            JSONObject leg = legs.getJSONObject(i);
            JSONArray passengers = new JSONArray();
            for (int j = 0; j < boarders.size(); j++) {
                JSONObject boarder = boarders.getJSONObject(j);
                boolean child = "CHD".equals(boarder.getString("psgType"));
                JSONObject p = new JSONObject(true);
                p.put("passengerName", boarder.getString("psgName"));
                p.put("passengerType", boarder.getString("psgType"));
                p.put("papersType", boarder.getString("certType"));
                p.put("papersNumber", boarder.getString("certNo"));
                p.put("flightDate", leg.getString("depDate"));
                p.put("departureCity", leg.getString("depCityCode"));
                p.put("arrivalCity", leg.getString("arrCityCode"));
                p.put("airline", leg.getString("airways"));
                p.put("flightNumber", leg.getString("flightNumber"));
                p.put("ticketPrice", child ? leg.getIntValue("childSalePrice") : leg.getIntValue("price"));
                p.put("taxPrice", child ? leg.getIntValue("childOilTax") : leg.getIntValue("buildFee") + leg.getIntValue("oilTax"));
                price += p.getIntValue("ticketPrice") + p.getIntValue("taxPrice");
                passengers.add(p);
            }
            JSONObject segment = new JSONObject(true);
            segment.put("passengers", passengers);
            segments.add(segment);
        }
        JSONObject delivery = call.body.getJSONObject("deliveryInfo");
        if (delivery != null && delivery.getBooleanValue("isChecked") && "EP".equals(delivery.getString("deliveryType"))) {
            price += call.data.root.getIntValue("flightDeliveryFee");
        }
        JSONObject pay = call.body.getJSONObject("paymentInfo");
        String couponIds = pay == null || call.user() == null ? "" : pay.getString("couponJingIds") + "," + pay.getString("couponDongIds");
        long discount = 0;
        for (String id : couponIds.split(",")) {
            JSONObject coupon = MallData.find(call.data.coupons(), "couponId", id);
            discount += coupon == null ? 0 : coupon.getIntValue("discount");
        }
        JSONObject info = new JSONObject(true);
        info.put("orderId", Long.parseLong(orderCode));
        info.put("orderStatus", 1);
        info.put("orderDate", now.toLocalDate().toString());
        info.put("orderTimeText", now.format(DateTimeFormatter.ofPattern("HH:mm")));
        info.put("linkmanName", linkman.getString("name"));
        info.put("linkmanPhone", linkman.getString("mobile"));
        info.put("linkmanEmail", linkman.getString("email"));
        JSONObject payment = new JSONObject(true);
        payment.put("totalOrderMoney", price);
        payment.put("discountMoney", discount);
        payment.put("payMoney", price - discount);
        JSONObject detail = new JSONObject(true);
        detail.put("orderInfo", info);
        detail.put("paymentInfo", payment);
        detail.put("flightSegments", segments);
        JSONObject order = new JSONObject(true);
        order.put("orderCode", orderCode);
        order.put("pin", call.pin);
        order.put("orderGoods", first.getString("depCityCode") + "-" + first.getString("arrCityCode") + " " + first.getString("flightNumber"));
        order.put("orderMoney", price - discount);
        order.put("orderStatus", 1);
        order.put("flightDate", first.getString("depDate"));
        order.put("detail", detail);
        kept(call.data, "flightOrders").add(0, order);
        JSONObject result = new JSONObject(true);
        result.put("orderCode", orderCode);
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /** The seats left in the booked class (checkIntCabin): the fewest over its segments, found among the computed flights. */
    static JSONObject intCabin(MallServer.Call call) {
        List<JSONObject> segments = new ArrayList<JSONObject>();
        collect(call.body, "SegmentInfoMO", segments);
        int rest = segments.isEmpty() ? 0 : 9;
        for (JSONObject segment : segments) {
            int a = cityIndex(segment.getString("depCode"));
            int b = cityIndex(segment.getString("arrCode"));
            LocalDate date = date(segment.getString("depDate"));
            int seats = 0;
            for (int slot = 0; a >= 0 && b >= 0 && a != b && date != null && slot < SLOTS.length; slot++) {
                JSONObject f = flight(a, b, date, slot);
                JSONObject cls = MallData.find(f.getJSONArray("bingoClassInfoList").getJSONObject(0).getJSONArray("FlightClassInfo"),
                        "classNo", segment.getString("classCode"));
                if (cls != null && f.getString("flightNo").equals(segment.getString("airwayCode") + segment.getString("flightNumber"))) {
                    seats = "A".equals(cls.getString("seatNum")) ? 9 : cls.getIntValue("seatNum");
                }
            }
            rest = Math.min(rest, seats);
        }
        JSONObject result = new JSONObject(true);
        result.put("restClass", rest);
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /** An international order (submitIntJpOrder): kept unpaid under "flightOrders" with its contact, passengers and price. */
    static JSONObject submitIntOrder(MallServer.Call call) {
        JSONObject linkman = call.body.getJSONObject("linkMan");
        JSONObject pnr = call.body.getJSONObject("pnrInfo");
        List<JSONObject> boarders = new ArrayList<JSONObject>();
        collect(pnr, "PassengerMO", boarders);
        JSONObject erp = call.body.getJSONObject("erpOrderBean");
        long price = erp == null ? 0 : erp.getLongValue("orderPrice");
        if (boarders.isEmpty() || price <= 0) {
            return MallServer.error("1", "订单信息不完整");
        }
        if (linkman == null || empty(linkman, "name") || empty(linkman, "mobile")) {
            return MallServer.error("1", "联系人信息不完整");
        }
        // The booked class's key: flight numbers and dates, then the class, e.g. "CA1234_2026-12-20_Y".
        String[] key = pnr.getString("secretKey").split("_");
        String orderCode = String.valueOf(call.data.nextId("flightOrder"));
        LocalDateTime now = LocalDateTime.now();
        JSONArray passengers = new JSONArray();
        for (JSONObject boarder : boarders) {
            JSONObject p = new JSONObject(true);
            p.put("passengerName", boarder.getString("name"));
            p.put("passengerType", boarder.getString("passengerType"));
            p.put("flightNumber", key[0]);
            p.put("flightDate", key[1]);
            passengers.add(p);
        }
        JSONObject segment = new JSONObject(true);
        segment.put("passengers", passengers);
        JSONObject info = new JSONObject(true);
        info.put("orderId", Long.parseLong(orderCode));
        info.put("orderStatus", 1);
        info.put("orderDate", now.toLocalDate().toString());
        info.put("orderTimeText", now.format(DateTimeFormatter.ofPattern("HH:mm")));
        info.put("linkmanName", linkman.getString("name"));
        info.put("linkmanPhone", linkman.getString("mobile"));
        info.put("linkmanEmail", linkman.getString("email"));
        JSONObject payment = new JSONObject(true);
        payment.put("totalOrderMoney", price);
        payment.put("payMoney", price);
        JSONObject detail = new JSONObject(true);
        detail.put("orderInfo", info);
        detail.put("paymentInfo", payment);
        detail.put("flightSegments", new JSONArray(Collections.<Object>singletonList(segment)));
        JSONObject order = new JSONObject(true);
        order.put("orderCode", orderCode);
        order.put("pin", call.pin);
        order.put("orderGoods", key[0]);
        order.put("orderMoney", price);
        order.put("orderStatus", 1);
        order.put("flightDate", key[1]);
        order.put("detail", detail);
        kept(call.data, "flightOrders").add(0, order);
        JSONObject result = new JSONObject(true);
        result.put("orderCode", orderCode);
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /** Every object held under key anywhere in node (an array's objects one by one). */
    static void collect(Object node, String key, List<JSONObject> found) {
        if (node instanceof JSONArray) {
            for (Object item : (JSONArray) node) {
                collect(item, key, found);
            }
        } else if (node instanceof JSONObject) {
            for (Map.Entry<String, Object> entry : ((JSONObject) node).entrySet()) {
                if (!key.equals(entry.getKey())) {
                    collect(entry.getValue(), key, found);
                } else if (entry.getValue() instanceof JSONArray) {
                    for (Object item : (JSONArray) entry.getValue()) {
                        if (item instanceof JSONObject) {
                            found.add((JSONObject) item);
                        }
                    }
                } else if (entry.getValue() instanceof JSONObject) {
                    found.add((JSONObject) entry.getValue());
                }
            }
        }
    }

    /** One flight order's detail (its order, delivery, payment and segments, kept with it under "detail"), by orderCode. */
    static JSONObject orderDetail(MallServer.Call call) {
        String orderCode = call.str("orderCode", "");
        JSONArray all = call.data.flightOrders();
        for (int i = 0; i < all.size(); i++) {
            JSONObject order = all.getJSONObject(i);
            if (orderCode.equals(order.getString("orderCode")) && order.getJSONObject("detail") != null) {
                JSONObject o = MallServer.ok();
                o.put("data", order.getJSONObject("detail"));
                return o;
            }
        }
        return MallServer.error("1", "no such order");
    }

    /** The contacts: the address receivers, one a name, phone and e-mail encrypted. */
    static JSONObject linkmen(MallServer.Call call) {
        JSONArray result = new JSONArray();
        List<String> names = new ArrayList<String>();
        JSONArray addresses = call.data.addresses();
        for (int i = 0; i < addresses.size(); i++) {
            JSONObject address = addresses.getJSONObject(i);
            String name = address.getString("Name");
            if (name == null || names.contains(name)) {
                continue;
            }
            names.add(name);
            JSONObject contact = new JSONObject(true);
            contact.put("contactName", name);
            contact.put("contactPhone", des(address.getString("Mobile") == null ? "" : address.getString("Mobile"), CONTACT_KEY));
            contact.put("contactEmail", des("", CONTACT_KEY));
            result.add(contact);
        }
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    static JSONObject countries(MallServer.Call call) {
        JSONArray result = new JSONArray();
        for (String[] c : COUNTRIES) {
            result.add(group("cnName", c[0], "codeAbbr", c[1], "enName", c[2], "jianpin", c[3], "quanpin", c[4]));
        }
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /**
     * The international passengers, made on first use from the address receivers (surname the
     * first character, given name the rest; a passport whose number follows the address id).
     */
    static JSONArray passengerList(MallData data) {
        JSONArray list = data.root.getJSONArray("intPassengers");
        if (list == null) {
            list = kept(data, "intPassengers");
            JSONArray addresses = data.addresses();
            for (int i = 0; i < addresses.size(); i++) {
                JSONObject address = addresses.getJSONObject(i);
                String name = address.getString("Name");
                if (name == null || name.length() < 2) {
                    continue;
                }
                long id = data.nextId("intPassenger");
                JSONObject p = new JSONObject(true);
                p.put("id", id);
                p.put("surName", name.substring(0, 1));
                p.put("givenName", name.substring(1));
                p.put("passengerBirthday", LocalDate.of(1980, 1, 1).plusDays(address.getLongValue("Id") * 1000).toString());
                p.put("papersType", "PSP");
                p.put("papersNumber", String.format("E%08d", address.getLongValue("Id") * 1234567L % 100000000L));
                p.put("sex", address.getLongValue("Id") % 2 == 1 ? "M" : "F");
                p.put("nationality", "CN");
                p.put("ticketType", "ADT");
                p.put("certificateCountry", "CN");
                p.put("identityVaildDate", LocalDate.now().plusYears(5).withDayOfYear(1).toString());
                list.add(p);
            }
        }
        return list;
    }

    /** The domestic boarders, made on first use from the address receivers (adults with passports). */
    static JSONArray boarderList(MallData data) {
        JSONArray list = data.root.getJSONArray("boarders");
        if (list == null) {
            list = kept(data, "boarders");
            for (Object o : passengerList(data)) {
                JSONObject p = (JSONObject) o;
                JSONObject b = new JSONObject(true);
                b.put("id", String.valueOf(data.nextId("boarder")));
                b.put("passengerName", p.getString("surName") + p.getString("givenName"));
                b.put("ticketType", "ADT");
                b.put("papersType", "PSP");
                b.put("papersNumber", p.getString("papersNumber"));
                b.put("birthdate", p.getString("passengerBirthday") + " 00:00:00");
                list.add(b);
            }
        }
        return list;
    }

    /**
     * The coupon page's pay password state: flag "true" when the user has opened a payment password,
     * and the pages that open or find one (url, findUrl), handed to the browser under the action "to".
     */
    static JSONObject paymentInfo(MallServer.Call call) {
        JSONObject result = new JSONObject(true);
        result.put("flag", String.valueOf(call.data.user().getBooleanValue("isOpenPaymentPassword")));
        result.put("isShortPwdActive", false);
        result.put("url", "http://" + System.getProperty("jd.host") + "/travel/password/open");
        result.put("functionId", "to");
        result.put("findUrl", "http://" + System.getProperty("jd.host") + "/travel/password/find");
        JSONObject r = MallServer.ok();
        r.put("result", result);
        return r;
    }

    /** The boarders, their document numbers encrypted with the contacts' key. */
    static JSONObject boarders(MallServer.Call call) {
        JSONArray out = new JSONArray();
        for (Object o : boarderList(call.data)) {
            JSONObject b = new JSONObject(true);
            b.putAll((JSONObject) o);
            b.put("papersNumber", des(b.getString("papersNumber"), CONTACT_KEY));
            out.add(b);
        }
        JSONObject r = MallServer.ok();
        r.put("result", out);
        return r;
    }

    /** Keeps a boarder (its document number comes encrypted); one document is kept once. Answers its id. */
    static JSONObject addBoarder(MallServer.Call call) {
        String number;
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(CONTACT_KEY.getBytes(StandardCharsets.UTF_8))));
            number = new String(cipher.doFinal(Base64.getDecoder().decode(call.str("papersNumber", ""))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return MallServer.error("1", "证件号码无法识别");
        }
        if (empty(call.body, "passengerName") || empty(call.body, "papersType") || number.isEmpty()) {
            return MallServer.error("1", "乘机人信息不完整");
        }
        JSONArray list = boarderList(call.data);
        for (int i = 0; i < list.size(); i++) {
            JSONObject kept = list.getJSONObject(i);
            if (call.str("papersType", "").equals(kept.getString("papersType")) && number.equalsIgnoreCase(kept.getString("papersNumber"))) {
                list.remove(i);
                break;
            }
        }
        JSONObject b = new JSONObject(true);
        b.put("id", String.valueOf(call.data.nextId("boarder")));
        b.put("passengerName", call.str("passengerName", ""));
        b.put("ticketType", call.str("ticketType", "ADT"));
        b.put("papersType", call.str("papersType", ""));
        b.put("papersNumber", number);
        b.put("birthdate", call.str("passengerBirthday", "") + " 00:00:00");
        list.add(b);
        JSONObject r = MallServer.ok();
        r.put("result", b.getString("id"));
        return r;
    }

    static JSONObject deleteBoarder(MallServer.Call call) {
        JSONArray list = boarderList(call.data);
        JSONObject b = MallData.find(list, "id", call.str("passengerId", "").trim());
        if (b == null) {
            return MallServer.error("1", "乘机人不存在");
        }
        list.remove(b);
        return MallServer.ok();
    }

    /** Up to size passengers, their document numbers encrypted. */
    static JSONObject passengers(MallServer.Call call) {
        JSONArray list = passengerList(call.data);
        int size = Math.max(1, call.num("size", 20));
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.size() && i < size; i++) {
            JSONObject p = new JSONObject(true);
            p.putAll(list.getJSONObject(i));
            p.put("papersNumber", des(p.getString("papersNumber"), PAPERS_KEY));
            out.add(p);
        }
        JSONObject group = new JSONObject(true);
        group.put("AirIntlUsualPassengerMO", out);
        JSONArray passengerList = new JSONArray();
        passengerList.add(group);
        JSONObject result = new JSONObject(true);
        result.put("passengerList", passengerList);
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    static JSONObject deletePassenger(MallServer.Call call) {
        JSONArray list = passengerList(call.data);
        JSONObject p = MallData.find(list, "id", call.str("passengerId", "").trim());
        if (p == null) {
            return MallServer.error("1", "乘机人不存在");
        }
        list.remove(p);
        return MallServer.ok();
    }

    /**
     * The change, refund, missed-flight and stay rules of a cabin (its ticketRuleRQ): the dearer the
     * class, the cheaper a change.
     */
    static JSONObject intRules(MallServer.Call call) {
        JSONObject rule = call.body.getJSONObject("ticketRuleRQ");
        if (rule == null || rule.getString("classNo") == null) {
            return MallServer.error("1", "退改签规则查询失败");
        }
        String classNo = rule.getString("classNo");
        int fare = rule.getIntValue("fare");
        int percent = "F".equals(classNo) ? 0 : "C".equals(classNo) ? 10 : 30;
        JSONObject result = new JSONObject(true);
        result.put("changeRule", percent == 0 ? "免费改期" : "改期收取票面价" + percent + "%（" + fare * percent / 100 + "元）");
        result.put("refundRule", "退票收取票面价" + (percent + 20) + "%（" + fare * (percent + 20) / 100 + "元）");
        result.put("missedFlightRule", "误机另收" + (percent == 0 ? 0 : 500) + "元");
        result.put("stayRule", "最长停留" + ("F".equals(classNo) ? 12 : 6) + "个月");
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /** Keeps a new passenger; one with the same document replaces the one kept. */
    static JSONObject addPassenger(MallServer.Call call) {
        JSONObject sent = call.body.getJSONObject("passenger");
        if (sent == null || empty(sent, "surName") || empty(sent, "givenName") || empty(sent, "papersType")
                || empty(sent, "papersNumber") || date(String.valueOf(sent.getString("passengerBirthday"))) == null) {
            return MallServer.error("1", "乘机人信息不完整");
        }
        JSONArray list = passengerList(call.data);
        for (int i = list.size() - 1; i >= 0; i--) {
            JSONObject kept = list.getJSONObject(i);
            if (sent.getString("papersType").equals(kept.getString("papersType")) && sent.getString("papersNumber").equals(kept.getString("papersNumber"))) {
                list.remove(i);
            }
        }
        JSONObject p = new JSONObject(true);
        p.put("id", call.data.nextId("intPassenger"));
        p.putAll(sent);
        list.add(p);
        return MallServer.ok();
    }

    static boolean empty(JSONObject o, String key) {
        return o.getString(key) == null || o.getString(key).trim().isEmpty();
    }

    /** The areas {id, name} under the region id (0: the provinces), from the data set's regions. */
    static JSONObject deliveryAreas(MallServer.Call call) {
        String parent = String.valueOf(call.num("id", 0));
        JSONArray regions = call.data.root.getJSONArray("regions");
        JSONArray areas = new JSONArray();
        for (int i = 0; i < regions.size(); i++) {
            JSONObject region = regions.getJSONObject(i);
            if (parent.equals(region.getString("parent"))) {
                JSONObject area = new JSONObject(true);
                area.put("id", region.getIntValue("Id"));
                area.put("name", region.getString("Name"));
                areas.add(area);
            }
        }
        JSONObject o = MallServer.ok();
        o.put("areas", areas);
        return o;
    }

    /**
     * The user's coupons (the data set's "coupons") in the booking pages' form; they hold for all goods, tickets too.
     * Those whose end day has passed go under "unavailableList" (read by the international page).
     */
    static JSONObject flightCoupons(MallServer.Call call) {
        JSONArray list = new JSONArray();
        JSONArray unavailable = new JSONArray();
        for (Object o : call.data.root.getJSONArray("coupons")) {
            JSONObject coupon = (JSONObject) o;
            JSONObject c = new JSONObject(true);
            c.put("id", coupon.getString("couponId"));
            c.put("amountMoney", coupon.getString("quota"));
            c.put("faceValue", coupon.getString("discount"));
            c.put("fromTime", coupon.getString("fromTime"));
            c.put("endTime", coupon.getString("endTime"));
            c.put("scope", "全品类");
            c.put("typeDescription", "京券");
            c.put("platform", 0);
            LocalDate end = date(coupon.getString("endTime").replace('.', '-'));
            (end != null && end.isBefore(LocalDate.now()) ? unavailable : list).add(c);
        }
        JSONObject o = MallServer.ok();
        o.put("couponList", list);
        o.put("unavailableList", unavailable);
        return o;
    }

    /** The express fee of the itinerary delivery (the data set's "flightDeliveryFee"), for the ticket's vendor. */
    static JSONObject deliveryFee(MallServer.Call call) {
        if (!SOURCE_ID.equals(call.str("sourceId", ""))) {
            return MallServer.error("1", "该供应商不支持邮寄行程单");
        }
        JSONObject result = new JSONObject(true);
        result.put("deliveryFee", call.data.root.getIntValue("flightDeliveryFee"));
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /** The refund, change and transfer rules of a domestic class: the dearer the class, the cheaper a change. */
    static JSONObject rules(MallServer.Call call) {
        String classNo = call.str("classNO", "");
        if (classNo.isEmpty()) {
            return MallServer.error("1", "退改签规则查询失败");
        }
        boolean full = "F".equals(classNo) || "C".equals(classNo) || "Y".equals(classNo);
        int percent = "F".equals(classNo) ? 5 : full ? 10 : 20;
        JSONObject result = new JSONObject(true);
        result.put("ticketBack", "起飞前退票收取票面价" + (percent + 10) + "%，起飞后收取" + (percent + 30) + "%");
        result.put("ticketChange", "起飞前改期收取票面价" + percent + "%，起飞后收取" + (percent + 20) + "%");
        result.put("ticketTurn", full ? "可签转" : "不得签转");
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /** The insurances of the booking's type ("1" domestic, "0" international), from the data set's "flightInsurances". */
    static JSONObject insurances(MallServer.Call call) {
        String type = call.str("type", "1");
        JSONArray result = new JSONArray();
        for (Object o : call.data.root.getJSONArray("flightInsurances")) {
            JSONObject insurance = (JSONObject) o;
            if (insurance.getJSONArray("types").contains(type)) {
                JSONObject i = new JSONObject(true);
                i.putAll(insurance);
                i.remove("types");
                result.add(i);
            }
        }
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /** The fares of the booked class of the first leg (its flight found again by cities, date and number). */
    static JSONObject priceInfo(MallServer.Call call) {
        JSONObject list = call.body.getJSONObject("orderFlightList");
        JSONArray legs = list == null ? null : list.getJSONArray("OrderFlightPara");
        return price(legs == null || legs.isEmpty() ? new JSONObject() : legs.getJSONObject(0));
    }

    /** The fares of a leg's class ({depAirportCode, arrAirportCode, depDate, flightNumber, classNo}). */
    static JSONObject price(JSONObject leg) {
        int a = cityIndex(String.valueOf(leg.getString("depAirportCode")));
        int b = cityIndex(String.valueOf(leg.getString("arrAirportCode")));
        LocalDate date = date(String.valueOf(leg.getString("depDate")));
        for (int slot = 0; a >= 0 && b >= 0 && date != null && slot < SLOTS.length; slot++) {
            JSONObject f = flight(a, b, date, slot);
            if (!f.getString("flightNo").equals(leg.getString("flightNumber"))) {
                continue;
            }
            for (Object c : f.getJSONArray("bingoClassInfoList").getJSONObject(0).getJSONArray("FlightClassInfo")) {
                JSONObject cls = (JSONObject) c;
                if (cls.getString("classNo").equals(leg.getString("classNo"))) {
                    JSONObject price = new JSONObject(true);
                    price.put("price", cls.getIntValue("price"));
                    price.put("venderPrice", cls.getIntValue("venderPrice"));
                    price.put("originalPrice", cls.getIntValue("price"));
                    price.put("fullPrice", cls.getIntValue("fullPrice"));
                    price.put("buildFee", f.getIntValue("tax"));
                    price.put("oilTax", cls.getIntValue("oilTax"));
                    price.put("childSalePrice", cls.getIntValue("fullPrice") / 2);
                    price.put("childVenderPrice", cls.getIntValue("fullPrice") / 2);
                    price.put("childOilTax", cls.getIntValue("oilTax") / 2);
                    price.put("supportChildrenFlag", "1");
                    JSONObject result = new JSONObject(true);
                    result.put("priceInfo", price);
                    JSONObject o = MallServer.ok();
                    o.put("result", result);
                    return o;
                }
            }
        }
        return MallServer.error("1", "舱位价格查询失败");
    }

    static JSONObject vendor(MallServer.Call call) {
        JSONObject vendor = MallData.find(call.data.root.getJSONArray("flightVendors"), "venderId", call.str("venderId", ""));
        if (vendor == null) {
            return MallServer.error("1", "no such vendor");
        }
        JSONObject result = new JSONObject(true);
        result.put("companyName", vendor.getString("companyName"));
        result.put("iata", vendor.getString("iata"));
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }
}
