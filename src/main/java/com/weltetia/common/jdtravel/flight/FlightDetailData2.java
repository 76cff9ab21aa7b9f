/*
 * Holds one flight order's state in static fields: the search, route, dates, passengers, fares,
 * insurance items, coupons and payment fields. Screens read and write these fields through the
 * getters and setters, and init or reset clears the per-order part. Prices and passengers feed
 * getTotalAmount. countUsableCoupons uses that total to mark coupons usable. countSelectedCoupons
 * and buildCouponOrderParams turn the ticked coupons into a discount and write it into the shared
 * PaymentInfo2. Every caller shares the same fields, and no method here locks.
 */
package com.weltetia.common.jdtravel.flight;

import android.text.TextUtils;

import com.weltetia.common.jdtravel.bean.IntFlightSearchParam;
import com.weltetia.common.entity.CouponInfo;
import com.weltetia.common.jdtravel.util.DateUtils2;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class FlightDetailData2 {
    /**
     * Coupons offered for the order. setAvailableCoupons appends pendingCoupons into whichever
     * list it is given, and clearAvailableCoupons is the only method that creates this list when
     * it is null.
     */
    private static ArrayList<CouponInfo> availableCoupons;
    /**
     * Created on the first getPriceInfo call. Neither reset nor init clears it, so the same
     * builder is reused across orders.
     */
    private static OrderRequestBuilder priceInfo;
    private static boolean isCheckingOut;
    private static boolean isDataLoaded2;
    /**
     * Decides in countFlightSegments whether the second journey's segments are counted. The static
     * block at the end of the class starts it as true.
     */
    private static boolean isSingleTrip2;
    private static boolean isCouponEnabled2;
    private static boolean isCouponsUsed2;
    private static boolean isCouponConfirmed2;
    private static boolean isNeedRefresh2;
    private static boolean isAutoApply2;
    private static boolean isSuccess;
    private static boolean hasInsurance;
    private static Calendar startDate;
    private static Calendar endDate;
    /**
     * -1 means no mode is chosen. buildCouponOrderParams fills one set of coupon fields for 0 or
     * 3, the other set for 1, and leaves both untouched for any other value.
     */
    private static int couponMode;
    /**
     * Sum of the ticked coupon discounts. It is stored as a double but read back truncated to int
     * by getPayAmount, getDiscountAmountValue and buildCouponOrderParams, so 35.9 counts as 35.
     */
    private static double mDiscountAmount;
    private static double adultPrice;
    private static double childPrice;
    private static double adultTax;
    private static double childTax;
    private static String departCity;
    private static String arriveCity;
    private static String contactName;
    private static String contactPhone;
    private static String cabinCode;
    private static String orderId;
    private static String sourceType;
    private static String insuranceCode;
    private static String functionId;
    private static String promoCode;
    private static String sessionKey;
    private static String departCityCode;
    private static String arriveCityCode;
    /**
     * Counts are kept as text. getPassengerType only checks whether childNumber is empty or "0",
     * and the counts are never parsed here.
     */
    private static String adultNumber;
    private static String childNumber;
    private static ContactInfo contactInfo;
    private static DeliveryInfo2 extraServices;
    private static PaymentInfo2 orderParams;
    private static FlightOffer.CabinGroup cabinInfo;
    private static FlightSearchParam searchParams;
    private static FlightOffer flightData;
    private static IntFlightSearchParam intSearchParam;
    /**
     * These declaration initialisers run in textual order together with the two static blocks when
     * the class loads.
     */
    private static String cabinClass = "";
    private static List<Passenger2> passengers;
    /**
     * Raised by setPassengers and lowered only through setPassengerChanged. Neither init nor reset
     * touches it.
     */
    private static boolean passengerChanged;
    private static String orderTag = "";
    /**
     * All coupons known for the order. countUsableCoupons writes each entry's usable flag in
     * place, and lookupAllNoCanUseForList later reads that flag.
     */
    private static ArrayList<CouponInfo> couponInfo;
    /**
     * Coupons the user can tick. Their selected flags drive countSelectedCoupons,
     * buildCouponOrderParams and resetCouponSelection. Only resetCouponSelection tolerates a null
     * list.
     */
    private static ArrayList<CouponInfo> selectedCoupons;
    /**
     * Filled by addPendingCoupon before a list is handed to setAvailableCoupons, which then
     * appends these entries. Only clearPendingCoupons empties it; init and reset leave it as is.
     */
    private static ArrayList<CouponInfo> pendingCoupons;
    /**
     * Insurance items. getTotalAmount adds count times price for each selected entry, so this list
     * must be non-null when a total is asked for.
     */
    private static ArrayList<Insurance> selectedItems;

    static {
        // Defaults for the first load of the class: one adult, no children and coupon mode -1. The
        // static block at the end of the class adds the route, contact and passenger defaults.
        adultNumber = "1";
        childNumber = "0";
        isCheckingOut = false;
        orderId = "";
        sourceType = "";
        hasInsurance = false;
        insuranceCode = "";
        functionId = "";
        promoCode = "";
        isCouponEnabled2 = false;
        couponInfo = null;
        availableCoupons = null;
        selectedCoupons = null;
        pendingCoupons = null;
        isCouponsUsed2 = false;
        couponMode = -1;
        isCouponConfirmed2 = false;
        FlightDetailData2.cabinCode = "";
        FlightDetailData2.cabinInfo = null;
        sessionKey = "";
        FlightDetailData2.isAutoApply2 = false;
        FlightDetailData2.isNeedRefresh2 = false;
    }

    public static String getSessionKey() {
        return FlightDetailData2.sessionKey;
    }

    public static void setSessionKey(final String sessionKey) {
        FlightDetailData2.sessionKey = sessionKey;
    }

    /**
     * Drops the per-order state but leaves couponInfo, passengers and selectedItems null rather
     * than empty. getPassengers and getCouponInfo recreate their lists lazily, but getTotalAmount,
     * countUsableCoupons and clearPassengers read the fields directly, so init must run before
     * them. isSuccess, pendingCoupons, priceInfo, the search fields and the route fields are kept.
     */
    public static void reset() {
        FlightDetailData2.couponInfo = null;
        FlightDetailData2.contactInfo = null;
        FlightDetailData2.extraServices = null;
        FlightDetailData2.mDiscountAmount = 0.0;
        FlightDetailData2.orderParams = null;
        FlightDetailData2.isDataLoaded2 = false;
        FlightDetailData2.passengers = null;
        FlightDetailData2.flightData = null;
        FlightDetailData2.cabinInfo = null;
        // orderParams was nulled above and is replaced here, so reset always ends with a fresh,
        // empty PaymentInfo2.
        FlightDetailData2.orderParams = new PaymentInfo2();
        FlightDetailData2.availableCoupons = null;
        FlightDetailData2.selectedCoupons = null;
        FlightDetailData2.isCouponsUsed2 = false;
        FlightDetailData2.sessionKey = "";
        FlightDetailData2.couponMode = -1;
        FlightDetailData2.selectedItems = null;
        FlightDetailData2.adultPrice = 0.0;
        FlightDetailData2.childPrice = 0.0;
        FlightDetailData2.adultTax = 0.0;
        FlightDetailData2.childTax = 0.0;
        FlightDetailData2.isAutoApply2 = false;
        FlightDetailData2.isNeedRefresh2 = false;
    }

    /**
     * Unlike reset, creates empty passenger, coupon and insurance lists and clears isSuccess.
     * Every method that reads those lists directly can then run without a null check.
     */
    public static void init() {
        FlightDetailData2.couponInfo = new ArrayList<CouponInfo>();
        FlightDetailData2.isSuccess = false;
        FlightDetailData2.contactInfo = new ContactInfo();
        FlightDetailData2.extraServices = new DeliveryInfo2();
        FlightDetailData2.mDiscountAmount = 0.0;
        FlightDetailData2.orderParams = new PaymentInfo2();
        FlightDetailData2.isDataLoaded2 = false;
        FlightDetailData2.passengers = new ArrayList<Passenger2>();
        FlightDetailData2.flightData = null;
        FlightDetailData2.cabinInfo = null;
        FlightDetailData2.isCouponsUsed2 = false;
        FlightDetailData2.sessionKey = "";
        FlightDetailData2.couponMode = -1;
        FlightDetailData2.selectedItems = new ArrayList<Insurance>();
        FlightDetailData2.adultPrice = 0.0;
        FlightDetailData2.childPrice = 0.0;
        FlightDetailData2.adultTax = 0.0;
        FlightDetailData2.childTax = 0.0;
        FlightDetailData2.isAutoApply2 = false;
        FlightDetailData2.isNeedRefresh2 = false;
    }

    public static boolean isNeedRefresh() {
        return FlightDetailData2.isNeedRefresh2;
    }

    public static void setNeedRefresh(final boolean isNeedRefresh) {
        FlightDetailData2.isNeedRefresh2 = isNeedRefresh;
    }

    public static boolean isAutoApply() {
        return FlightDetailData2.isAutoApply2;
    }

    public static void setAutoApply(final boolean isAutoApply2) {
        FlightDetailData2.isAutoApply2 = isAutoApply2;
    }

    public static double getAdultPrice() {
        return FlightDetailData2.adultPrice;
    }

    public static void setAdultPrice(final double adultPrice) {
        FlightDetailData2.adultPrice = adultPrice;
    }

    public static double getChildPrice() {
        return FlightDetailData2.childPrice;
    }

    public static void setChildPrice(final double childPrice) {
        FlightDetailData2.childPrice = childPrice;
    }

    public static double getAdultTax() {
        return FlightDetailData2.adultTax;
    }

    public static void setAdultTax(final double adultTax) {
        FlightDetailData2.adultTax = adultTax;
    }

    public static double getChildTax() {
        return FlightDetailData2.childTax;
    }

    public static void setChildTax(final double childTax) {
        FlightDetailData2.childTax = childTax;
    }

    public static String getAdultNumber() {
        return FlightDetailData2.adultNumber;
    }

    public static void setAdultNumber(final String adultNumber) {
        FlightDetailData2.adultNumber = adultNumber;
    }

    public static String getChildNumber() {
        return FlightDetailData2.childNumber;
    }

    public static void setChildNumber(final String childNumber) {
        FlightDetailData2.childNumber = childNumber;
    }

    /**
     * Empties the list in place, so a caller still holding the list from getSelectedItems sees it
     * empty too. A null list stays null.
     */
    public static void clearSelectedItems() {
        if (FlightDetailData2.selectedItems != null) {
            FlightDetailData2.selectedItems.clear();
        }
    }

    public static ArrayList<Insurance> getSelectedItems() {
        return FlightDetailData2.selectedItems;
    }

    public static void setSelectedItems(final ArrayList<Insurance> selectedItems) {
        FlightDetailData2.selectedItems = selectedItems;
    }

    public static boolean isCouponEnabled() {
        return FlightDetailData2.isCouponEnabled2;
    }

    public static void setCouponEnabled(final boolean isCouponEnabled2) {
        FlightDetailData2.isCouponEnabled2 = isCouponEnabled2;
    }

    public static void setCouponsUsed(final boolean isCouponsUsed2) {
        FlightDetailData2.isCouponsUsed2 = isCouponsUsed2;
    }

    public static boolean isSuccess() {
        return FlightDetailData2.isSuccess;
    }

    public static void setSuccess(final boolean isSuccess) {
        FlightDetailData2.isSuccess = isSuccess;
    }

    public static boolean isCouponConfirmed() {
        return FlightDetailData2.isCouponConfirmed2;
    }

    public static void setCouponConfirmed(final boolean isCouponConfirmed2) {
        FlightDetailData2.isCouponConfirmed2 = isCouponConfirmed2;
    }

    public static FlightSearchParam getSearchParams() {
        return FlightDetailData2.searchParams;
    }

    public static void setSearchParams(final FlightSearchParam searchParams2) {
        FlightDetailData2.searchParams = searchParams2;
    }

    public static String getContactName() {
        return FlightDetailData2.contactName;
    }

    public static void setContactName(final String contactName) {
        FlightDetailData2.contactName = contactName;
    }

    public static String getContactPhone() {
        return FlightDetailData2.contactPhone;
    }

    public static void setContactPhone(final String contactPhone) {
        FlightDetailData2.contactPhone = contactPhone;
    }

    public static String getCabinCode() {
        return FlightDetailData2.cabinCode;
    }

    public static void setCabinCode(final String cabinCode) {
        FlightDetailData2.cabinCode = cabinCode;
    }

    /**
     * List.indexOf matches by equals, not by the name check that containsPassenger uses. The
     * passenger list must be non-null here.
     */
    public static int indexOfPassenger(final Object o) {
        return FlightDetailData2.passengers.indexOf(o);
    }

    /**
     * Lazily replaces a null list, for example after reset. Callers always get a list, and changes
     * to it change the shared state directly.
     */
    public static List<Passenger2> getPassengers() {
        if (FlightDetailData2.passengers == null) {
            FlightDetailData2.passengers = new ArrayList<Passenger2>();
        }
        return FlightDetailData2.passengers;
    }

    /**
     * Counts null entries too. Returns 0 only when the list itself is null.
     */
    public static int getPassengerCount() {
        return (FlightDetailData2.passengers != null) ? FlightDetailData2.passengers.size() : 0;
    }

    /**
     * Removes by equals. The passenger list must be non-null, as in clearPassengers.
     */
    public static void removePassenger(final Passenger2 passenger2) {
        FlightDetailData2.passengers.remove(passenger2);
    }

    /**
     * Keeps the caller's list object rather than a copy and flags the change for whoever checks
     * isPassengerChanged.
     */
    public static void setPassengers(final List<Passenger2> passengers) {
        FlightDetailData2.passengers = passengers;
        FlightDetailData2.passengerChanged = true;
    }

    public static boolean isPassengerChanged() {
        return FlightDetailData2.passengerChanged;
    }

    public static void setPassengerChanged(final boolean passengerChanged) {
        FlightDetailData2.passengerChanged = passengerChanged;
    }

    /**
     * Which contact fields the order was given, e.g. "_1_1_0" (kept with the order).
     */
    public static void setOrderTag(final String orderTag) {
        FlightDetailData2.orderTag = orderTag;
    }

    /**
     * "1" when the picked cabin has a child ("CHD") fare, else "0".
     */
    public static String getChildPriceFlag() {
        // The null check sits in the loop condition, so a missing cabin falls straight through to
        // "0".
        for (int i = 0; cabinInfo != null && i < cabinInfo.airPrices.size(); ++i) {
            if ("CHD".equals(cabinInfo.airPrices.get(i).passengerType)) {
                return "1";
            }
        }
        return "0";
    }

    /**
     * A passenger born after the departure day is out of any fare's age range.
     */
    public static boolean violatesAgeRule(final List<Passenger2> list) {
        for (int i = 0; list != null && i < list.size(); ++i) {
            if (list.get(i) != null && list.get(i).isBirthdayAfterLimit()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Children fly only with a passenger who is 18 or older on the departure day.
     */
    public static boolean violatesCompanionRule(final List<Passenger2> list) {
        // With no passenger whose isChild is true there is nothing to check, so the rule cannot be
        // broken.
        if (!hasAnyEligiblePassenger(list)) {
            return false;
        }
        // The clone matters because add mutates the Calendar; without it each call would move the
        // shared startDate back another 18 years. With no departure date, today is used.
        final Calendar adultBirthday = (Calendar) (startDate != null ? startDate : Calendar.getInstance()).clone();
        adultBirthday.add(Calendar.YEAR, -18);
        for (final Passenger2 passenger : list) {
            // Only non-child passengers can be the companion.
            if (passenger == null || passenger.isChild()) {
                continue;
            }
            final Calendar birthday = Calendar.getInstance();
            try {
                // The pattern is picked by whether the stored birthday contains the year
                // character. A birthday in neither form is skipped instead of failing the whole
                // check.
                birthday.setTime(DateUtils2.parseDateWithPattern(passenger.passengerBirthday,
                        passenger.passengerBirthday.contains("年") ? "yyyy年MM月dd日" : "yyyy-MM-dd"));
            } catch (java.text.ParseException e) {
                continue;
            }
            // A birthday on or before the cutoff is not after it. Someone born exactly 18 years
            // before departure therefore counts, and one such passenger ends the search.
            if (!birthday.after(adultBirthday)) {
                return false;
            }
        }
        // Reached only when children are present and no parsable birthday qualifies.
        return true;
    }

    public static void clearPassengers() {
        FlightDetailData2.passengers.clear();
    }

    /**
     * Counts passengers whose isChild is true, skipping null entries. Returns 0 for a null or
     * empty list.
     */
    public static int countValidPassengers() {
        int n = 0;
        if (FlightDetailData2.passengers != null) {
            final int size = FlightDetailData2.passengers.size();
            if (size > 0) {
                for (int i = 0; i < size; ++i) {
                    final Passenger2 passenger = FlightDetailData2.passengers.get(i);
                    if (passenger != null && passenger.isChild()) {
                        ++n;
                    }
                }
            }
        }
        return n;
    }

    public static boolean containsPassenger(final Passenger2 passenger2) {
        // getPassengers never returns null, so the check below always passes. Matching uses
        // isSameNameAs, not equals.
        final List<Passenger2> passengers = getPassengers();
        if (passengers != null) {
            final int size = passengers.size();
            if (size > 0) {
                for (int i = 0; i < size; ++i) {
                    final Passenger2 passenger3 = passengers.get(i);
                    if (passenger3 != null && passenger3.isSameNameAs(passenger2)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Compares each pair once, with j walking down from the end toward i. For three entries the
     * pairs are (0,2), (0,1) and (1,2). A null entry at i is skipped, but a null at j is still
     * passed to isSameNameAs.
     */
    public static boolean hasDuplicatePassenger(final List<Passenger2> list) {
        if (list != null) {
            final int size = list.size();
            if (size > 0) {
                for (int i = 0; i < size; ++i) {
                    final Passenger2 passenger2 = list.get(i);
                    for (int j = size - 1; j > i; --j) {
                        final Passenger2 passenger3 = list.get(j);
                        if (passenger2 != null && passenger2.isSameNameAs(passenger3)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * False for a null or empty list, and false as soon as any passenger's isBirthdayAfterLimit is
     * true. Otherwise true only if at least one passenger's isChild is true. n is used as that
     * flag.
     */
    public static boolean isPassengerListValid(final List<Passenger2> list) {
        if (list != null) {
            final int size = list.size();
            if (size > 0) {
                int i = 0;
                int n = 0;
                while (i < size) {
                    final Passenger2 passenger = list.get(i);
                    if (passenger != null) {
                        if (passenger.isBirthdayAfterLimit()) {
                            return false;
                        }
                        if (passenger.isChild()) {
                            n = 1;
                        }
                    }
                    ++i;
                }
                return n != 0;
            }
        }
        return false;
    }

    /**
     * Shares its test with countValidPassengers but stops at the first match.
     * violatesCompanionRule uses it as its guard.
     */
    public static boolean hasAnyEligiblePassenger(final List<Passenger2> list) {
        if (list != null) {
            final int size = list.size();
            if (size > 0) {
                for (int i = 0; i < size; ++i) {
                    final Passenger2 passenger = list.get(i);
                    if (passenger != null && passenger.isChild()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isDataLoaded() {
        return FlightDetailData2.isDataLoaded2;
    }

    public static void setDataLoaded(final boolean isDataLoaded2) {
        FlightDetailData2.isDataLoaded2 = isDataLoaded2;
    }

    public static OrderRequestBuilder getPriceInfo() {
        if (FlightDetailData2.priceInfo == null) {
            FlightDetailData2.priceInfo = new OrderRequestBuilder();
        }
        return FlightDetailData2.priceInfo;
    }

    public static ContactInfo getContactInfo() {
        if (FlightDetailData2.contactInfo == null) {
            FlightDetailData2.contactInfo = new ContactInfo();
        }
        return FlightDetailData2.contactInfo;
    }

    /**
     * Replaces the object instead of clearing it, so references obtained earlier from
     * getExtraServices keep the old values.
     */
    public static void resetExtraServices() {
        FlightDetailData2.extraServices = new DeliveryInfo2();
    }

    public static DeliveryInfo2 getExtraServices() {
        if (FlightDetailData2.extraServices == null) {
            FlightDetailData2.extraServices = new DeliveryInfo2();
        }
        return FlightDetailData2.extraServices;
    }

    public static void setContactInfo(final ContactInfo contactInfo) {
        FlightDetailData2.contactInfo = contactInfo;
    }

    public static FlightOffer.CabinGroup getCabinInfo() {
        return FlightDetailData2.cabinInfo;
    }

    public static void setCabinInfo(final FlightOffer.CabinGroup cabinInfo) {
        FlightDetailData2.cabinInfo = cabinInfo;
    }

    public static String getDepartCity() {
        return FlightDetailData2.departCity;
    }

    public static void setDepartCity(final String departCity) {
        FlightDetailData2.departCity = departCity;
    }

    public static String getArriveCity() {
        return FlightDetailData2.arriveCity;
    }

    public static void setArriveCity(final String arriveCity) {
        FlightDetailData2.arriveCity = arriveCity;
    }

    public static String getDepartCityCode() {
        return FlightDetailData2.departCityCode;
    }

    public static void setDepartCityCode(final String departCityCode) {
        FlightDetailData2.departCityCode = departCityCode;
    }

    public static String getArriveCityCode() {
        return FlightDetailData2.arriveCityCode;
    }

    public static void setArriveCityCode(final String arriveCityCode) {
        FlightDetailData2.arriveCityCode = arriveCityCode;
    }

    /**
     * The route as the search reports it, for example "北京-东京".
     */
    public static String getTrackLabel() {
        // Concatenation turns a null city into the text "null". The empty-string defaults give
        // just "-" when nothing has been set.
        return FlightDetailData2.departCity + "-" + FlightDetailData2.arriveCity;
    }

    public static Calendar getStartDate() {
        return FlightDetailData2.startDate;
    }

    public static void setStartDate(final Calendar startDate) {
        FlightDetailData2.startDate = startDate;
    }

    public static Calendar getEndDate() {
        return FlightDetailData2.endDate;
    }

    public static void setEndDate(final Calendar endDate) {
        FlightDetailData2.endDate = endDate;
    }

    public static boolean isSingleTrip() {
        return FlightDetailData2.isSingleTrip2;
    }

    public static void setSingleTrip(final boolean isSingleTrip2) {
        FlightDetailData2.isSingleTrip2 = isSingleTrip2;
    }

    public static ArrayList<CouponInfo> getCouponInfo() {
        if (FlightDetailData2.couponInfo == null) {
            FlightDetailData2.couponInfo = new ArrayList<CouponInfo>();
        }
        return FlightDetailData2.couponInfo;
    }

    /**
     * Creates the list on demand, so adding works even after reset. The size is logged after each
     * add.
     */
    public static void addCoupon(final CouponInfo couponInfo) {
        if (FlightDetailData2.couponInfo == null) {
            Log.d("IntFlightDetailData", "couponInfo == null");
            FlightDetailData2.couponInfo = new ArrayList<CouponInfo>();
        }
        FlightDetailData2.couponInfo.add(couponInfo);
        Log.d("IntFlightDetailData", "zise:" + FlightDetailData2.couponInfo.size());
    }

    public static void clearCoupons() {
        if (FlightDetailData2.couponInfo == null) {
            FlightDetailData2.couponInfo = new ArrayList<CouponInfo>();
        }
        FlightDetailData2.couponInfo.clear();
    }

    public static void clearPendingCoupons() {
        if (FlightDetailData2.pendingCoupons == null) {
            FlightDetailData2.pendingCoupons = new ArrayList<CouponInfo>();
        }
        FlightDetailData2.pendingCoupons.clear();
    }

    public static void addPendingCoupon(final CouponInfo couponInfo) {
        if (FlightDetailData2.pendingCoupons == null) {
            FlightDetailData2.pendingCoupons = new ArrayList<CouponInfo>();
        }
        FlightDetailData2.pendingCoupons.add(couponInfo);
    }

    public static ArrayList<CouponInfo> getAvailableCoupons() {
        return FlightDetailData2.availableCoupons;
    }

    /**
     * Pending coupons are appended into the list passed in, so the caller's list grows too.
     * Pending coupons must therefore be added before this call to be included.
     */
    public static void setAvailableCoupons(final ArrayList<CouponInfo> availableCoupons) {
        FlightDetailData2.availableCoupons = availableCoupons;
        if (FlightDetailData2.pendingCoupons != null) {
            for (final CouponInfo element : FlightDetailData2.pendingCoupons) {
                FlightDetailData2.availableCoupons.add(element);
            }
        }
    }

    public static void clearAvailableCoupons() {
        if (FlightDetailData2.availableCoupons == null) {
            FlightDetailData2.availableCoupons = new ArrayList<CouponInfo>();
        }
        FlightDetailData2.availableCoupons.clear();
    }

    public static ArrayList<CouponInfo> getSelectedCoupons() {
        return FlightDetailData2.selectedCoupons;
    }

    public static void setSelectedCoupons(final ArrayList<CouponInfo> selectedCoupons) {
        FlightDetailData2.selectedCoupons = selectedCoupons;
    }

    // A coupon is usable when the total reaches its quota and its scope covers all categories,
    // non-domestic air tickets or mobile-exclusive offers.
    public static int countUsableCoupons() {
        int n = 0;
        for (int i = 0; i < FlightDetailData2.couponInfo.size(); ++i) {
            final CouponInfo couponInfo = FlightDetailData2.couponInfo.get(i);
            Boolean b;
            // The total is recomputed for each coupon. Example: a total of 2810 against a quota of
            // 3000 makes a coupon unusable whatever its scope, while a quota of 2810 passes the
            // quota test.
            if (!(getTotalAmount() < couponInfo.getQuota()) && (couponInfo.getScope().contains("\u5168\u54c1\u7c7b") || (couponInfo.getScope().contains("\u673a\u7968") && !couponInfo.getScope().contains("\u56fd\u5185")) || couponInfo.getScope().contains("\u79fb\u52a8\u4e13\u4eab"))) {
                b = true;
            } else {
                b = false;
            }
            // The flag is written into the shared coupon object, and lookupAllNoCanUseForList
            // later selects entries whose flag is false.
            FlightDetailData2.couponInfo.get(i).setCanUsed(b);
            if (b) {
                ++n;
            }
        }
        return n;
    }

    public static boolean isCouponsUsed() {
        return FlightDetailData2.isCouponsUsed2;
    }

    /**
     * The discount is truncated before subtracting. For example, a total of 2810 with a discount
     * of 35.9 gives 2775.
     */
    public static double getPayAmount() {
        return getTotalAmount() - (int)FlightDetailData2.mDiscountAmount;
    }

    public static void clearSelectedCoupons() {
        if (FlightDetailData2.selectedCoupons == null) {
            FlightDetailData2.selectedCoupons = new ArrayList<CouponInfo>();
        }
        FlightDetailData2.selectedCoupons.clear();
    }

    /**
     * Counts flight segments times passengers. The first route of each journey is used; the second
     * journey counts only for round trips.
     */
    public static int countFlightSegments() {
        int n = 0;
        final FlightOffer flightData = FlightDetailData2.flightData;
        if (flightData != null && flightData.journeys != null && flightData.journeys.get(0) != null && flightData.journeys.get(0).routes != null && flightData.journeys.get(0).routes.get(0) != null) {
            int n2 = 0;
            final List<FlightOffer.FlightSegment> segments = flightData.journeys.get(0).routes.get(0).segments;
            if (segments != null) {
                n2 = (0 + segments.size());
            }
            if (!FlightDetailData2.isSingleTrip2) {
                // A round trip whose second journey or route is missing yields 0 instead of a
                // partial count.
                if (flightData.journeys.size() < 2 || flightData.journeys.get(1) == null || flightData.journeys.get(1).routes == null || flightData.journeys.get(1).routes.get(0) == null) {
                    return 0;
                }
                final List<FlightOffer.FlightSegment> returnSegments = flightData.journeys.get(1).routes.get(0).segments;
                if (returnSegments != null) {
                    n2 += returnSegments.size();
                }
            }
            // Example: two outbound segments and one return segment with three passengers give
            // (2+1)*3 = 9.
            n = n2 * getPassengerCount();
        }
        return n;
    }

    /**
     * Besides counting, sets the discount to the sum of the ticked coupons' discounts, so
     * getPayAmount changes after this call. selectedCoupons must be non-null.
     */
    public static int countSelectedCoupons() {
        Double value = 0.0;
        int selectedCount = 0;
        for (int i = 0; i < FlightDetailData2.selectedCoupons.size(); ++i) {
            if (FlightDetailData2.selectedCoupons.get(i).getSelected()) {
                value = value + FlightDetailData2.selectedCoupons.get(i).getDiscount();
                ++selectedCount;
            }
        }
        setDiscountAmount(value);
        return selectedCount;
    }

    /**
     * Unticks the coupons in place rather than dropping the list, so the same coupons can be
     * ticked again later.
     */
    public static void resetCouponSelection() {
        FlightDetailData2.isCouponsUsed2 = false;
        setDiscountAmount(0.0);
        FlightDetailData2.couponMode = -1;
        if (FlightDetailData2.selectedCoupons != null) {
            for (int i = 0; i < FlightDetailData2.selectedCoupons.size(); ++i) {
                if (FlightDetailData2.selectedCoupons.get(i).getSelected()) {
                    FlightDetailData2.selectedCoupons.get(i).setSelected(false);
                }
            }
        }
    }

    public static int getDiscountAmountValue() {
        return (int)FlightDetailData2.mDiscountAmount;
    }

    /**
     * Unboxes with a null guard: null means no discount.
     */
    public static void setDiscountAmount(final Double n) {
        if (n == null) {
            FlightDetailData2.mDiscountAmount = 0.0;
        }
        else {
            FlightDetailData2.mDiscountAmount = n;
        }
    }

    /**
     * Fare plus tax for each passenger by ticket type, plus the selected insurance items. Example:
     * two "ADT" and one "CHD" passenger at 1000/500 fare and 100/50 tax give 2500 + 250. One
     * insurance item with count 3 at price 20 adds 60, for a total of 2810. Passengers of any
     * other ticket type, or null entries, add nothing.
     */
    public static double getTotalAmount() {
        double n = 0.0;
        double n2 = 0.0;
        for (int i = 0; i < FlightDetailData2.passengers.size(); ++i) {
            final Passenger2 passenger = FlightDetailData2.passengers.get(i);
            if (passenger != null) {
                if ("ADT".equals(passenger.ticketType)) {
                    n += FlightDetailData2.adultPrice;
                }
                if ("CHD".equals(passenger.ticketType)) {
                    n += FlightDetailData2.childPrice;
                }
            }
        }
        for (int j = 0; j < FlightDetailData2.passengers.size(); ++j) {
            final Passenger2 passenger2 = FlightDetailData2.passengers.get(j);
            if (passenger2 != null) {
                if ("ADT".equals(passenger2.ticketType)) {
                    n2 += FlightDetailData2.adultTax;
                }
                if ("CHD".equals(passenger2.ticketType)) {
                    n2 += FlightDetailData2.childTax;
                }
            }
        }
        double n3 = n + n2;
        int n4 = 0;
        for (int k = 0; k < FlightDetailData2.selectedItems.size(); ++k) {
            if (FlightDetailData2.selectedItems.get(k) != null && FlightDetailData2.selectedItems.get(k).selected) {
                // Each insurance product is added into an int, because the compound assignment
                // casts the value to int.
                n4 += FlightDetailData2.selectedItems.get(k).count * FlightDetailData2.selectedItems.get(k).price;
            }
        }
        return n3 + n4;
    }

    public static String getInsuranceCode() {
        return FlightDetailData2.insuranceCode;
    }

    public static void setInsuranceCode(final String insuranceCode) {
        FlightDetailData2.insuranceCode = insuranceCode;
    }

    public static boolean isInsuranceSelected() {
        return FlightDetailData2.hasInsurance;
    }

    public static void setInsuranceSelected(final boolean hasInsurance) {
        FlightDetailData2.hasInsurance = hasInsurance;
    }

    public static String getFunctionId() {
        return FlightDetailData2.functionId;
    }

    public static void setFunctionId(final String functionId) {
        FlightDetailData2.functionId = functionId;
    }

    public static String getPromoCode() {
        return FlightDetailData2.promoCode;
    }

    public static void setPromoCode(final String promoCode) {
        FlightDetailData2.promoCode = promoCode;
    }

    public static int getCouponMode() {
        return FlightDetailData2.couponMode;
    }

    public static void setCouponMode(final int couponMode) {
        FlightDetailData2.couponMode = couponMode;
    }

    /**
     * The seat class picked on the search page, as its text.
     */
    public static String getCabinClass() {
        return FlightDetailData2.cabinClass;
    }

    public static void setCabinClass(final String cabinClass) {
        FlightDetailData2.cabinClass = cabinClass;
    }

    /**
     * "ADT" for adults alone, "ADT,CHD" when the search page counts children too.
     */
    public static String getPassengerType() {
        return TextUtils.isEmpty(childNumber) || "0".equals(childNumber) ? "ADT" : "ADT,CHD";
    }

    /**
     * The international list's query of the flight picked from it.
     */
    public static void setSearchParam(final IntFlightSearchParam param) {
        FlightDetailData2.intSearchParam = param;
    }

    public static IntFlightSearchParam getSearchParam() {
        return FlightDetailData2.intSearchParam;
    }

    public static FlightOffer getFlightData() {
        return FlightDetailData2.flightData;
    }

    public static void setFlightData(final FlightOffer data) {
        // A null offer is only logged, and the previously stored offer is kept.
        if (data == null) {
            Log.e("IntFlightDetailData", "setFlightData flight is null, return!!");
            return;
        }
        FlightDetailData2.flightData = data;
    }

    /**
     * Returns a new list of the coupons whose usable flag is explicitly false. Coupons with a null
     * flag, such as those countUsableCoupons has not yet marked, are left out.
     */
    public static ArrayList<CouponInfo> lookupAllNoCanUseForList(final ArrayList<CouponInfo> list) {
        final ArrayList<CouponInfo> list2 = new ArrayList<CouponInfo>();
        if (list != null) {
            Log.d("IntFlightDetailData", "lookupAllNoCanUseForList>>" + list.size());
            for (final CouponInfo couponInfo : list) {
                if (couponInfo != null) {
                    final Boolean canUsed = couponInfo.getCanUsed();
                    Log.d("IntFlightDetailData", "canused>>" + canUsed);
                    if (canUsed == null || canUsed) {
                        continue;
                    }
                    list2.add(couponInfo);
                }
            }
        }
        return list2;
    }

    /**
     * Fills the shared order params and returns that same object. The balance fields are always
     * cleared first.
     */
    public static PaymentInfo2 buildCouponOrderParams(final boolean b) {
        getOrderParams().isBalance = "0";
        getOrderParams().balanceMoney = "";
        if (b) {
            Double value = 0.0;
            final StringBuffer sb = new StringBuffer();
            // Sums the ticked discounts and joins their ids with commas. Two ticked coupons with
            // ids 11 and 12 give "11,12," before the trailing comma is removed below.
            for (int i = 0; i < FlightDetailData2.selectedCoupons.size(); ++i) {
                if (FlightDetailData2.selectedCoupons.get(i).getSelected()) {
                    value = value + FlightDetailData2.selectedCoupons.get(i).getDiscount();
                    sb.append(FlightDetailData2.selectedCoupons.get(i).getId()).append(",");
                }
            }
            String delete = "";
            // The length guard keeps deleteCharAt from failing when no coupon is ticked, leaving
            // an empty id string.
            if (sb.length() > 0) {
                delete = sb.deleteCharAt(sb.length() - 1).toString();
            }
            setDiscountAmount(value);
            // Only one of the two coupon groups is filled at a time, and the other group's ids and
            // money are blanked. The money is the truncated discount; for example, 35.9 is written
            // as "35".
            if (FlightDetailData2.couponMode == 0 || FlightDetailData2.couponMode == 3) {
                getOrderParams().isCouponJing = "1";
                getOrderParams().isCouponDong = "0";
                getOrderParams().couponJingIds = delete;
                getOrderParams().couponJingMoney = String.valueOf((int)FlightDetailData2.mDiscountAmount);
                getOrderParams().couponDongIds = "";
                getOrderParams().couponDongMoney = "";
            }
            else if (FlightDetailData2.couponMode == 1) {
                getOrderParams().isCouponJing = "0";
                getOrderParams().isCouponDong = "1";
                getOrderParams().couponDongIds = delete;
                getOrderParams().couponDongMoney = String.valueOf((int)FlightDetailData2.mDiscountAmount);
                getOrderParams().couponJingIds = "";
                getOrderParams().couponJingMoney = "";
            }
        }
        else {
            // Without coupons, both groups and the payment password are blanked.
            getOrderParams().isCouponJing = "0";
            getOrderParams().isCouponDong = "0";
            getOrderParams().couponDongIds = "";
            getOrderParams().couponDongMoney = "";
            getOrderParams().couponJingIds = "";
            getOrderParams().couponJingMoney = "";
            getOrderParams().paymentPassword = "";
        }
        // Computed after the discount above is set. The cast to long drops any fraction of the
        // amount to pay.
        getOrderParams().onlineMoney = String.valueOf((long)getPayAmount());
        return getOrderParams();
    }

    /**
     * Lazily creates the params, so buildCouponOrderParams and callers never see null.
     */
    public static PaymentInfo2 getOrderParams() {
        if (FlightDetailData2.orderParams == null) {
            FlightDetailData2.orderParams = new PaymentInfo2();
        }
        return FlightDetailData2.orderParams;
    }

    static {
        // The second static block runs after the first one and after the field initialisers above
        // it. It leaves the cities and contact fields as empty strings, starts in single-trip mode
        // and sets an empty passenger list, so getTotalAmount has a passenger list to read even
        // before init.
        FlightDetailData2.departCity = "";
        FlightDetailData2.arriveCity = "";
        FlightDetailData2.contactName = "";
        FlightDetailData2.contactPhone = "";
        FlightDetailData2.contactInfo = null;
        FlightDetailData2.startDate = null;
        FlightDetailData2.endDate = null;
        FlightDetailData2.isSingleTrip2 = true;
        FlightDetailData2.flightData = null;
        FlightDetailData2.passengers = new ArrayList<Passenger2>();
        FlightDetailData2.extraServices = null;
    }
}
