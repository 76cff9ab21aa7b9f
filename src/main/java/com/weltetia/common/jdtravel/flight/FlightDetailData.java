/*
 * Keeps one process-wide flight booking session in static fields: the searched cities and dates,
 * the chosen outbound and return flights with their cabin lists, the passengers, the cart items,
 * the extra service and the coupon state. setDepartFlight and setReturnFlight take a FlightInfo,
 * split its cabins into a direct list and a filtered "other" list, fill display strings, and build
 * the BookTripParam whose fare and tax fields getTotalPrice later reads. The coupon methods check
 * each coupon against that total, sum the selected discounts into mDiscountAmount, and
 * buildCouponParams packs the result into the shared PaymentInfo2. getTotalPrice and its callers
 * need passengers to be non-null (set by init, setPassengers or getPassengers) before they run.
 * clearAll nulls most of this state again.
 */
package com.weltetia.common.jdtravel.flight;

import android.text.TextUtils;

import com.weltetia.common.entity.CouponInfo;
import com.weltetia.common.jdtravel.util.CalendarUtil;
import com.weltetia.common.jdtravel.util.DateUtils2;
import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static, so all callers read and write the same single booking; nothing in this
 * class creates an instance of it.
 */
public final class FlightDetailData {
    /**
     * Insurance entries summed by getCartTotal from each entry's selected, count and price; null
     * until init or setCartItems runs.
     */
    private static ArrayList<Insurance> cartItems;
    private static String orderNo = "";
    private static boolean dataReady = false;
    /**
     * Exposed through isSubmitSuccess and setSubmitSuccess; init resets it but clearAll leaves it
     * as it was.
     */
    private static boolean isSuccess = false;
    private static String contactName = "";
    private static String contactPhone = "";
    /**
     * Booking parameters built from the outbound flight. getTotalPrice reads its price,
     * childSalePrice, buildfee, oilTax and childOilTax.
     */
    private static BookTripParam departFlightInfo = null;
    /**
     * Same role for the return leg; setReturnFlight creates it, and getTotalPrice counts it only
     * while oneWay is false.
     */
    private static BookTripParam returnFlightInfo = null;
    private static ContactInfo orderParams = null;
    private static PaymentInfo2 couponParams = null;
    private static List<Passenger> passengers = null;
    /**
     * When isChecked is true and deliveryType is "EP", getTotalPrice adds this object's
     * getCurrentIndex() value to the total.
     */
    private static DeliveryInfo2 extraServiceInfo = null;
    private static FlightInfo departFlight = null;
    private static FlightInfo returnFlight = null;
    private static Calendar departDate = null;
    private static Calendar returnDate = null;
    private static Calendar selectedDate = null;
    private static boolean oneWay = true;
    private static String departCity = "";
    private static String arriveCity = "";
    /**
     * All non-direct cabins of the current outbound flight, rebuilt in place by setDepartFlight.
     */
    private static List<ClassInfo> departItems = null;
    private static List<ClassInfo> returnItems = null;
    /**
     * Cabins split off as direct sales; setDepartFlight uses airCompanyFlag to choose them,
     * setReturnFlight uses saleDiscountName.
     */
    private static List<ClassInfo> departDirectItems = null;
    private static List<ClassInfo> returnDirectItems = null;
    /**
     * Non-direct cabins after same-name price filtering for cabins with an empty classLimit; see
     * setDepartFlight.
     */
    private static List<ClassInfo> departOtherItems = null;
    private static List<ClassInfo> returnOtherItems = null;
    private static ClassInfo departSelectedItem = null;
    private static ClassInfo returnSelectedItem = null;
    /**
     * Copied into saleDiscountType of the matching BookTripParam by setDepartFlight and
     * refreshDepartSelectedClass.
     */
    private static int departCabinIndex = 0;
    private static int returnCabinIndex = 0;
    /**
     * Every coupon known to the session; countUsableCoupons marks each one's canUsed flag against
     * the current total.
     */
    private static ArrayList<CouponInfo> couponInfo = null;
    private static ArrayList<CouponInfo> availableCoupons = null;
    /**
     * Coupons whose per-item selected flag drives countSelectedCoupons, resetCouponSelection and
     * buildCouponParams.
     */
    private static ArrayList<CouponInfo> selectedCoupons = null;
    private static boolean couponApplied = false;
    private static String departCabinName = "";
    private static String functionId = "";
    private static String returnCabinName = "";
    private static boolean couponUsed = false;
    private static boolean formValid = false;
    /**
     * In buildCouponParams, modes 0 and 3 fill the Jing coupon fields, mode 1 fills the Dong
     * fields, and any other value leaves those fields untouched.
     */
    private static int couponMode = -1;
    private static boolean verified = false;
    private static String promoCode = "";
    private static boolean insuranceSelected = false;
    private static KeyedItem insuranceInfo = null;
    private static String tripType = "";
    private static String tripKey = "";
    private static CtripTicketLimit promotion = null;
    private static boolean promotionApplied = false;
    private static String insuranceCode = "";
    private static boolean newUser = false;
    private static String departSource = "";
    private static String departCompany = "";
    private static String returnSource = "";
    private static String returnCompany = "";
    private static String departDateDisplay = "";
    private static String departDateText = "";
    private static String returnDateDisplay = "";
    private static String returnDateText = "";
    private static String departPriceText = "";
    private static String returnPriceText = "";
    private static String departTaxText = "";
    private static String returnTaxText = "";
    private static String departTime = "";
    private static String returnDepartTime = "";
    private static String arriveTime = "";
    private static String returnArriveTime = "";
    private static String departFlightNo = "";
    private static String returnFlightNo = "";
    private static String departPlace = "";
    private static String returnPlace = "";
    /**
     * Scratch value that each getTotalPrice call overwrites; it holds the fare part of the latest
     * computation.
     */
    private static int departTotal = 0;
    /**
     * Scratch value that each getTotalPrice call overwrites; it holds the tax part when an
     * outbound booking exists.
     */
    private static int returnTotal = 0;
    /**
     * Sum of the discounts of the selected coupons; getPayableAmount subtracts it after truncating
     * it to int.
     */
    private static double mDiscountAmount;
    private static int pendingAmount = 0;

    public static String getOrderNo() {
        return orderNo;
    }

    public static void setOrderNo(String orderNo) {
        FlightDetailData.orderNo = orderNo;
    }

    public static boolean isNewUser() {
        return newUser;
    }

    public static void setNewUser(boolean newUser) {
        FlightDetailData.newUser = newUser;
    }


    public static List<ClassInfo> getDepartDirectItems() {
        return departDirectItems;
    }


    public static List<ClassInfo> getReturnDirectItems() {
        return returnDirectItems;
    }


    public static List<ClassInfo> getDepartOtherItems() {
        return departOtherItems;
    }


    public static List<ClassInfo> getReturnOtherItems() {
        return returnOtherItems;
    }

    public static String getInsuranceCode() {
        return insuranceCode;
    }


    public static void setInsuranceCode(String insuranceCode) {
        FlightDetailData.insuranceCode = insuranceCode;
    }


    public static boolean isPromotionApplied() {
        return promotionApplied;
    }

    public static void setPromotionApplied(boolean promotionApplied) {
        FlightDetailData.promotionApplied = promotionApplied;
    }


    public static CtripTicketLimit getPromotion() {
        return promotion;
    }

    public static void setPromotion(CtripTicketLimit promotion) {
        FlightDetailData.promotion = promotion;
    }

    /**
     * Empties the existing list in place, so any reference obtained earlier from getCartItems sees
     * it empty too; a null list stays null.
     */
    public static void clearCartItems() {
        if (cartItems != null)
            cartItems.clear();
    }


    /**
     * Returns the live list, not a copy, and may return null before init or setCartItems.
     */
    public static ArrayList<Insurance> getCartItems() {
        return cartItems;
    }

    public static void setCartItems(ArrayList<Insurance> cartItems) {
        FlightDetailData.cartItems = cartItems;
    }

    public static boolean isDataReady() {
        return dataReady;
    }

    public static void setDataReady(boolean dataReady) {
        FlightDetailData.dataReady = dataReady;
    }

    public static KeyedItem getInsuranceInfo() {
        return insuranceInfo;
    }

    public static void setInsuranceInfo(KeyedItem info) {
        insuranceInfo = info;
    }

    public static boolean isInsuranceSelected() {
        return insuranceSelected;
    }

    public static void setInsuranceSelected(boolean inIsChecked) {
        insuranceSelected = inIsChecked;
    }

    public static boolean isVerified() {
        return verified;
    }

    public static void setVerified(boolean inIsVerified) {
        verified = inIsVerified;
    }

    // 实际支付方式，-1 表示未确定
    public static int getCouponMode() {
        return couponMode;
    }

    public static void setCouponMode(int mode) {
        couponMode = mode;
    }

    public static boolean isFormValid() {
        return formValid;
    }

    public static void setFormValid(boolean valid) {
        formValid = valid;
    }

    public static boolean isCouponUsed() {
        return couponUsed;
    }

    public static void setCouponUsed(boolean used) {
        couponUsed = used;
    }

    public static boolean isCouponApplied() {
        return couponApplied;
    }

    public static void setCouponApplied(boolean applied) {
        couponApplied = applied;
    }


    public static String getDepartCabinName() {
        return departCabinName;
    }


    public static void setDepartCabinName(String departCabinName) {
        FlightDetailData.departCabinName = departCabinName;
    }


    public static String getFunctionId() {
        return functionId;
    }

    public static void setFunctionId(String functionId) {
        FlightDetailData.functionId = functionId;
    }

    public static String getReturnCabinName() {
        return returnCabinName;
    }

    public static void setReturnCabinName(String returnCabinName) {
        FlightDetailData.returnCabinName = returnCabinName;
    }

    // 获得所有优惠券
    public static ArrayList<CouponInfo> getCouponInfo() {
        // Created lazily so callers never receive null, unlike getAvailableCoupons and
        // getSelectedCoupons.
        if (couponInfo == null) {
            couponInfo = new ArrayList<CouponInfo>();
        }
        return couponInfo;
    }

    // 增加优惠券
    public static void addCoupon(CouponInfo info) {
        if (couponInfo == null) {
            couponInfo = new ArrayList<CouponInfo>();
        }
        couponInfo.add(info);
    }

    // 清除所有优惠券
    public static void clearCoupons() {
        // After this call couponInfo is always a non-null empty list, even if it was null before.
        if (couponInfo == null) {
            couponInfo = new ArrayList<CouponInfo>();
        }
        couponInfo.clear();
    }


    public static ArrayList<CouponInfo> getAvailableCoupons() {
        return availableCoupons;
    }

    public static void setAvailableCoupons(ArrayList<CouponInfo> available) {
        availableCoupons = available;
    }

    // 清除支持的优惠券
    public static void clearAvailableCoupons() {
        // Guarantees a non-null empty list afterwards, which setAvailableCoupons(null) would
        // otherwise leave null.
        if (availableCoupons == null) {
            availableCoupons = new ArrayList<CouponInfo>();
        }
        availableCoupons.clear();
    }


    public static ArrayList<CouponInfo> getSelectedCoupons() {
        return selectedCoupons;
    }

    public static void setSelectedCoupons(ArrayList<CouponInfo> selected) {
        selectedCoupons = selected;
    }


    public static void clearSelectedCoupons() {
        // Leaves selectedCoupons non-null, which countSelectedCoupons and buildCouponParams need,
        // since they iterate it without a null check.
        if (selectedCoupons == null) {
            selectedCoupons = new ArrayList<CouponInfo>();
        }
        selectedCoupons.clear();
    }

    // 统计支持优惠券的数量
    public static int countUsableCoupons() {
        boolean canUsed = false;
        int count = 0;
        for (int i = 0; i < couponInfo.size(); i++) {
            CouponInfo ci = couponInfo.get(i);
            // Negated test: a coupon is unusable when the total is below its quota or when none of
            // the three scope checks passes. The second check accepts its marker only if the scope
            // lacks a second marker.
            if ((getTotalPrice() < ci.getQuota())
                    || !(ci.getScope().contains("\u5168\u54c1\u7c7b")
                    || (ci.getScope().contains("\u673a\u7968") && !ci
                    .getScope().contains("\u56fd\u9645")) || ci
                    .getScope().contains("\u79fb\u52a8\u4e13\u4eab")))
                canUsed = false;
            else
                canUsed = true;
            couponInfo.get(i).setCanUsed(canUsed);
            if (canUsed) {
                count += 1;
            }
        }
        return count;
    }

    // 统计已选的优惠券
    public static int countSelectedCoupons() {
        Double xiaoji = 0.0d;
        int count = 0;
        for (int i = 0; i < selectedCoupons.size(); i++) {
            if (selectedCoupons.get(i).getSelected()) {
                xiaoji += selectedCoupons.get(i).getDiscount();
                count++;
            }
        }
        setDiscountAmount(xiaoji);
        return count;
    }

    // 重置优惠券状态
    public static void resetCouponSelection() {
        couponUsed = false;
        setDiscountAmount((double) 0);
        couponMode = -1;
        if (selectedCoupons != null) {
            for(int i = 0; i < selectedCoupons.size(); i ++){
                if(selectedCoupons.get(i).getSelected()){
                    selectedCoupons.get(i).setSelected(false);
                }
            }
        }
    }

    // 优惠券总金额
    public static int getDiscountAmountInt() {
        // The cast truncates toward zero, so a discount of 49.9 is reported as 49.
        return (int) mDiscountAmount;
    }

    public static void setDiscountAmount(Double amount) {
        // A null amount is treated as zero, so callers may pass an unset Double.
        if (amount == null)
            mDiscountAmount = 0.0;
        else
            mDiscountAmount = (double) amount;
    }

    public static int getDepartCabinIndex() {
        return departCabinIndex;
    }

    public static void setDepartCabinIndex(int cabinIndex) {
        departCabinIndex = cabinIndex;
    }

    public static int getReturnCabinIndex() {
        return returnCabinIndex;
    }

    public static void setReturnCabinIndex(int cabinIndex) {
        returnCabinIndex = cabinIndex;
    }


    public static List<ClassInfo> getDepartItems() {
        return departItems;
    }


    public static List<ClassInfo> getReturnItems() {
        return returnItems;
    }


    public static ClassInfo getDepartSelectedItem() {
        return departSelectedItem;
    }

    public static void setDepartSelectedItem(ClassInfo item) {
        departSelectedItem = item;
    }


    public static ClassInfo getReturnSelectedItem() {
        return returnSelectedItem;
    }

    public static void setReturnSelectedItem(ClassInfo item) {
        returnSelectedItem = item;
    }

    public static String getDepartFlightNo() {
        return departFlightNo;
    }

    public static String getReturnFlightNo() {
        return returnFlightNo;
    }

    public static String getReturnPlace() {
        return returnPlace;
    }

    public static int getDepartTicketPrice() {
        // Reads departFlightInfo without a null check, unlike getDepartPrice, so setDepartFlight
        // or init must have run first.
        return departFlightInfo.buildfee;
    }

    public static int getReturnTicketPrice() {
        // Needs returnFlightInfo to exist, which only setReturnFlight guarantees.
        return returnFlightInfo.buildfee;
    }

    public static int getDepartTax() {
        return departFlightInfo.oilTax;
    }

    public static int getReturnTax() {
        return returnFlightInfo.oilTax;
    }

    /**
     * Sums count × price over selected, non-null entries. Example: a selected item priced 30 with
     * count 2 plus an unselected one gives 60. A null or empty cart gives 0.
     */
    public static int getCartTotal() {
        int price = 0;
        int total = 0;
        if (cartItems != null) {
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItems.get(i) != null) {
                    if (cartItems.get(i).selected) {
                        price = cartItems.get(i).price;
                        total += cartItems.get(i).count * price;
                    }
                }
            }

        }
        return total;
    }

    /**
     * Totals fares, taxes, cart items and the optional EP delivery. The passengers are split into
     * those whose isChild() is true (held in adultCount) and the rest (held in childCount).
     * Example, one-way: 3 passengers with 1 isChild, price 500, childSalePrice 250, buildfee 50,
     * oilTax 20 and childOilTax 10 give a fare of 500×2+250=1250 and a tax of 70×2+10=150, so 1400
     * before the cart. passengers must be non-null.
     */
    public static int getTotalPrice() {
        int returnTotal1 = 0;
        int departTotal1 = 0;
        int adultCount = countSelectedPassengers(passengers);
        int childCount = passengers.size() - adultCount;
        if (departFlightInfo == null)
            departTotal1 = 0;
        else {
            departTotal = departFlightInfo.price * childCount;
            departTotal += departFlightInfo.childSalePrice * adultCount;
            if (oneWay) {
                departTotal1 = departTotal;
            } else {
                // For a round trip without return booking parameters, the fare part counts as 0,
                // even though departTotal keeps the outbound-only sum.
                if (returnFlightInfo == null)
                    departTotal1 = 0;
                else {
                    departTotal += returnFlightInfo.price * childCount;
                    departTotal += returnFlightInfo.childSalePrice * adultCount;
                    departTotal1 = departTotal;
                }
            }
        }
        adultCount = countSelectedPassengers(passengers);
        childCount = passengers.size() - adultCount;

        // The tax part needs only the outbound booking; return taxes are added when the trip is
        // not one-way and return parameters exist, whether or not the return fare could be
        // counted.
        if (departFlightInfo != null) {
            returnTotal = (departFlightInfo.buildfee + departFlightInfo.oilTax) * childCount;
            returnTotal += departFlightInfo.childOilTax * adultCount;
            if (returnFlightInfo != null && !oneWay) {
                returnTotal += (returnFlightInfo.buildfee + returnFlightInfo.oilTax) * childCount;
                returnTotal += returnFlightInfo.childOilTax * adultCount;
            }
            returnTotal1 = returnTotal;
        }
        int total = departTotal1 + returnTotal1 + getCartTotal();
        // getExtraServiceInfo creates the object lazily, so this check never meets a null.
        if (getExtraServiceInfo().isChecked && "EP".equals(getExtraServiceInfo().deliveryType)) {
            total += getExtraServiceInfo().getCurrentIndex();
        }
        return total;
    }

    public static int getPayableAmount() {
        // No lower bound is applied, so a discount larger than the total gives a negative amount.
        int payTotal = getTotalPrice() - (int) mDiscountAmount;
        return payTotal;
    }

    public static int getSelectedPassengerCount() {
        return countSelectedPassengers(passengers);
    }

    /**
     * Counts the entries whose isChild() is true; a null list yields 0.
     */
    public static int countSelectedPassengers(List<Passenger> pass) {
        int c = 0;
        if (pass != null) {
            for (int i = 0; i < pass.size(); i++) {
                if (pass.get(i).isChild()) {
                    c++;
                }
            }
        }
        return c;
    }

    public static int getUnselectedPassengerCount() {
        // Passengers whose isChild() is false; passengers must be non-null here.
        return passengers.size() - countSelectedPassengers(passengers);
    }

    public static int getDepartChildPrice() {
        // These four getters fall back to 0 when the matching booking parameters have not been
        // built yet.
        return (departFlightInfo != null) ? departFlightInfo.childSalePrice : 0;
    }

    public static int getReturnChildPrice() {
        return (returnFlightInfo != null) ? returnFlightInfo.childSalePrice : 0;
    }

    public static int getDepartInfantPrice() {
        return (departFlightInfo != null) ? departFlightInfo.childOilTax : 0;
    }

    public static int getReturnInfantPrice() {
        return (returnFlightInfo != null) ? returnFlightInfo.childOilTax : 0;
    }

    public static String getDepartCityName() {
        // Returns the outbound flight's planeStyle, or an empty string before any outbound flight
        // is set.
        return (departFlight != null) ? departFlight.planeStyle : "";
    }

    public static String getDepartCityCode() {
        return (departFlight != null) ? departFlight.getPlaneStyleCN() : "";
    }

    public static String getReturnCityName() {
        return (returnFlight != null) ? returnFlight.planeStyle : "";
    }

    public static String getReturnCityCode() {
        return (returnFlight != null) ? returnFlight.getPlaneStyleCN() : "";
    }

    public static String getDepartAirportName() {
        return (departFlight != null) ? departFlight.flightNo : "";
    }

    public static String getReturnAirportName() {
        return (returnFlight != null) ? returnFlight.flightNo : "";
    }

    public static String getContactName() {
        return contactName;
    }

    public static void setContactName(String contactName) {
        FlightDetailData.contactName = contactName;
    }

    public static void setContactPhone(String contactPhone) {
        FlightDetailData.contactPhone = contactPhone;
    }

    public static BookTripParam getDepartFlightInfo() {
        return departFlightInfo;
    }

    public static BookTripParam getReturnFlightInfo() {
        return returnFlightInfo;
    }

    public static ContactInfo getOrderParams() {
        if (orderParams == null) {
            orderParams = new ContactInfo();
        }
        return orderParams;
    }

    public static void setOrderParams(ContactInfo orderParams) {
        FlightDetailData.orderParams = orderParams;
    }

    public static PaymentInfo2 getCouponParams() {
        if (couponParams == null) {
            couponParams = new PaymentInfo2();
        }
        return couponParams;
    }

    /**
     * Always replaces the object, discarding any earlier isChecked or deliveryType choice;
     * getExtraServiceInfo creates one only when none exists.
     */
    public static void initExtraService() {
        extraServiceInfo = new DeliveryInfo2();
    }

    public static DeliveryInfo2 getExtraServiceInfo() {
        if (extraServiceInfo == null) {
            extraServiceInfo = new DeliveryInfo2();
        }
        return extraServiceInfo;
    }

    public static int getDepartPrice() {
        return (departFlightInfo != null) ? departFlightInfo.price : 0;
    }

    public static int getReturnPrice() {
        return (returnFlightInfo != null) ? returnFlightInfo.price : 0;
    }

    public static String getDepartPriceText() {
        return departPriceText;
    }


    public static String getDepartTaxText() {
        return departTaxText;
    }


    public static String getReturnPriceText() {
        return returnPriceText;
    }


    public static String getReturnTaxText() {
        return returnTaxText;
    }

    public static String getDepartTime() {
        return departTime;
    }

    public static String getReturnDepartTime() {
        return returnDepartTime;
    }

    public static String getArriveTime() {
        return arriveTime;
    }

    public static String getReturnArriveTime() {
        return returnArriveTime;
    }

    public static String getDepartTerminal() {
        return (departFlight != null) ? departFlight.airwaysCn : "";
    }


    public static String getReturnTerminal() {
        return (returnFlight != null) ? returnFlight.airwaysCn : "";
    }

    // 查询的出发和到达城市
    public static String getDepartCity() {
        return departCity;
    }

    public static void setDepartCity(String city) {
        departCity = city;
    }

    public static String getArriveCity() {
        return arriveCity;
    }

    public static void setArriveCity(String city) {
        arriveCity = city;
    }

    // 是否单程
    public static boolean isOneWay() {
        return oneWay;
    }

    public static void setOneWay(boolean way) {
        oneWay = way;
    }

    public static Calendar getDepartDate() {
        return departDate;
    }

    public static void setDepartDate(Calendar time) {
        // Stores the caller's Calendar object itself, so later changes to it also change
        // departDate. It also derives the weekday display string and a "yyyy-MM-dd" text once,
        // here. time must be non-null because departDate.getTime() is called.
        departDate = time;
        String s = DateUtils2.formatDateWithWeekday(time);
        Log.d("FlightDetailData", "s = " + s);
        departDateDisplay = s;
        departDateText = DateUtils2.formatDate(departDate.getTime(), "yyyy-MM-dd");
    }

    public static void setDepartDateFromDate(Date time) {
        // Wraps the Date in a new Calendar in the default time zone, then reuses setDepartDate to
        // fill the derived strings.
        departDate = Calendar.getInstance();
        departDate.setTime(time);
        setDepartDate(departDate);
    }

    public static Calendar getReturnDate() {
        return returnDate;
    }

    public static void setReturnDate(Calendar returnDate) {
        // Same as setDepartDate for the return leg: the object is kept by reference, both strings
        // are precomputed, and returnDate must be non-null.
        FlightDetailData.returnDate = returnDate;
        String s = DateUtils2.formatDateWithWeekday(returnDate);
        Log.d("FlightDetailData", "s = " + s);
        returnDateDisplay = s;
        returnDateText = DateUtils2.formatDate(FlightDetailData.returnDate.getTime(), "yyyy-MM-dd");
    }

    public static void setSelectedDate(Calendar date) {
        selectedDate = date;
    }


    public static String getDepartDateText() {
        return departDateText;
    }


    public static String getReturnDateText() {
        return returnDateText;
    }


    public static String getDepartSource() {
        return departSource;
    }


    public static void setDepartSource(String departSource) {
        FlightDetailData.departSource = departSource;
    }


    public static String getReturnSource() {
        return returnSource;
    }


    public static void setReturnSource(String returnSource) {
        FlightDetailData.returnSource = returnSource;
    }


    public static String getReturnCompany() {
        return returnCompany;
    }

    public static void setReturnCompany(String company) {
        returnCompany = company;
    }


    public static String getDepartCompany() {
        return departCompany;
    }

    public static void setDepartCompany(String company) {
        departCompany = company;
    }


    public static FlightInfo getDepartFlight() {
        return departFlight;
    }


    public static FlightInfo getReturnFlight() {
        return returnFlight;
    }

    /**
     * Rebuilds the outbound cabin lists from flight.classInfos, reusing the existing list objects,
     * then fills the display strings and the booking parameters. A null flight is logged and
     * ignored, which leaves the previous flight in place. Entries with airCompanyFlag go only to
     * departDirectItems. departItems keeps all other entries, and departOtherItems keeps them too
     * except the cabins that the same-name price filter drops.
     */
    public static void setDepartFlight(FlightInfo flight) {
        if (flight == null) {
            Log.e("FlightDetailData", "setFlightData flight is null, return!!");
            return;
        }
        departFlight = flight;
        if (departItems == null) {
            departItems = new ArrayList<ClassInfo>();
        } else {
            departItems.clear();
        }
        if (departDirectItems == null) {
            departDirectItems = new ArrayList<ClassInfo>();
        } else {
            departDirectItems.clear();
        }
        if (departOtherItems == null) {
            departOtherItems = new ArrayList<ClassInfo>();
        } else {
            departOtherItems.clear();
        }
        // flight.classInfos must be non-null. The two copies let the loop remove entries without
        // changing the list it is iterating.
        departItems.addAll(flight.classInfos);
        ArrayList<ClassInfo> departsCopy1 = new ArrayList<ClassInfo>();
        departsCopy1.addAll(departItems);
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        ArrayList<ClassInfo> departsCopy2 = new ArrayList<ClassInfo>();
        departsCopy2.addAll(departItems);
        // 其他折扣中同舱等只保留价格最低的一项
        for (int i = 0; i < departItems.size(); i++) {
            ClassInfo info = departItems.get(i);
            if (info == null) {
                continue;
            }
            if (info.airCompanyFlag) {
                // 航司直营
                departDirectItems.add(info);
                // remove(Object) deletes the first equal element, so a direct cabin listed twice
                // leaves its second occurrence in the copies.
                departsCopy1.remove(info);
                departsCopy2.remove(info);
            } else {
                // 其他
                if (TextUtils.isEmpty(info.classLimit)) {
                    // Only cabins with an empty classLimit are filtered; the others always stay.
                    // For each classNameCn, an entry is dropped when its price is not below the
                    // lowest price seen earlier for that name. Example, in order: Y 800, Y 700, Y
                    // 750 keep 800 and 700 and drop 750, because 750 is not below 700.
                    if (!map.containsKey(info.classNameCn)) {
                        // The stored price is truncated to int while the later comparison uses the
                        // raw double. Example: stored 700.5 becomes 700, so a later 700.3 is not
                        // below it and is dropped.
                        map.put(info.classNameCn, (int) info.saleDiscountPrice);
                    } else {
                        if (info.saleDiscountPrice < map.get(info.classNameCn)) {
                            map.remove(info.classNameCn);
                            map.put(info.classNameCn, (int) info.saleDiscountPrice);
                        } else {
                            departsCopy2.remove(info);
                        }
                    }
                }
            }
        }
        departItems.clear();
        departItems.addAll(departsCopy1);
        departOtherItems.addAll(departsCopy2);

        // departPlace receives arrDate and departFlightNo receives depDate. The two text fields
        // receive airport name plus terminal after stripInternationalAirport: the arrival side
        // goes into departTaxText and the departure side into departPriceText.
        arriveTime = DateUtils2.formatTime(flight.arrTime);
        departTime = DateUtils2.formatTime(flight.depTime);
        departPlace = flight.arrDate;
        departFlightNo = flight.depDate;
        departTaxText = FlightJsonParser.stripInternationalAirport(flight.arrAirdrome + flight.arrTerminal);
        departPriceText = FlightJsonParser.stripInternationalAirport(flight.depAirdrome + flight.depTerminal);
        // An existing BookTripParam is reused. saleDiscountType is set before initFlightInfo runs,
        // and the fare is applied only if departSelectedItem was chosen earlier, because this
        // method does not take bestClassInfo the way setReturnFlight does.
        if (departFlightInfo == null) {
            departFlightInfo = new BookTripParam();
        }
        departFlightInfo.saleDiscountType = departCabinIndex;
        departFlightInfo.initFlightInfo(flight);
        if (departSelectedItem != null) {
            departFlightInfo.initFareInfo(departSelectedItem);
        }
        // departSource and departCompany are copied here, so setDepartSource and setDepartCompany
        // must be called before this method for the values to reach the booking.
        departFlightInfo.arrCityName = departSource;
        departFlightInfo.depCityName = departCompany;
    }

    /**
     * Builds the return leg the same way as setDepartFlight, with three differences. The selected
     * cabin is taken from bestClassInfo and placed first in returnItems. A cabin counts as direct
     * when saleDiscountName equals the literal "航司直营", not by airCompanyFlag. tripType is set to
     * "RT".
     */
    public static void setReturnFlight(FlightInfo flight) {
        if (flight == null) {
            Log.e("FlightDetailData", "setFlightData flight is null, return!!");
            return;
        }

        returnFlight = flight;
        returnSelectedItem = flight.bestClassInfo;
        if (returnSelectedItem != null) {
            Log.d("FlightDetailData", "setFlightData sourceid = " + returnSelectedItem.sourceId);
        }

        if (returnItems == null) {
            returnItems = new ArrayList<ClassInfo>();
        } else {
            returnItems.clear();
        }
        if (returnDirectItems == null) {
            returnDirectItems = new ArrayList<ClassInfo>();
        } else {
            returnDirectItems.clear();
        }
        if (returnOtherItems == null) {
            returnOtherItems = new ArrayList<ClassInfo>();
        } else {
            returnOtherItems.clear();
        }
        // If bestClassInfo is null, a null element is added here; the loop skips it, but it
        // remains in returnItems and returnOtherItems through the copies. A best cabin that also
        // appears in classInfos ends up listed twice.
        returnItems.add(returnSelectedItem);
        returnItems.addAll(flight.classInfos);
        ArrayList<ClassInfo> returnCopy1 = new ArrayList<ClassInfo>();
        returnCopy1.addAll(returnItems);
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        ArrayList<ClassInfo> returnCopy2 = new ArrayList<ClassInfo>();
        returnCopy2.addAll(returnItems);
        for (int i = 0; i < returnItems.size(); i++) {
            ClassInfo info = returnItems.get(i);
            if (info == null) {
                continue;
            }
            // This literal string comparison decides direct sale for return cabins, so a direct
            // cabin with a different saleDiscountName goes through the price filter instead.
            if ("航司直营".equals(info.saleDiscountName)) {
                // 航司直营
                returnDirectItems.add(info);
                returnCopy1.remove(info);
                returnCopy2.remove(info);
            } else {
                // 其他
                if (TextUtils.isEmpty(info.classLimit)) {
                    if (!map.containsKey(info.classNameCn)) {
                        map.put(info.classNameCn, (int) info.saleDiscountPrice);
                    } else {
                        if (info.saleDiscountPrice < map.get(info.classNameCn)) {
                            map.remove(info.classNameCn);
                            map.put(info.classNameCn, (int) info.saleDiscountPrice);
                        } else {
                            returnCopy2.remove(info);
                        }
                    }
                }
            }
        }
        returnItems.clear();
        returnItems.addAll(returnCopy1);
        returnOtherItems.addAll(returnCopy2);

        returnArriveTime = DateUtils2.formatTime(flight.arrTime);
        returnDepartTime = DateUtils2.formatTime(flight.depTime);
        returnPlace = flight.arrDate;
        returnFlightNo = flight.depDate;
        returnTaxText = FlightJsonParser.stripInternationalAirport(flight.arrAirdrome + flight.arrTerminal);
        returnPriceText = FlightJsonParser.stripInternationalAirport(flight.depAirdrome + flight.depTerminal);
        if (returnFlightInfo == null) {
            returnFlightInfo = new BookTripParam();
        }
        // As on the outbound side, the cabin index is applied before initFlightInfo, and the fare
        // is applied only when a selected cabin exists.
        returnFlightInfo.saleDiscountType = returnCabinIndex;
        returnFlightInfo.initFlightInfo(flight);
        if (returnSelectedItem != null) {
            returnFlightInfo.initFareInfo(returnSelectedItem);
        }
        returnFlightInfo.arrCityName = returnSource;
        returnFlightInfo.depCityName = returnCompany;
        returnFlightInfo.tripType = "RT";
    }

    /**
     * Reapplies departCabinIndex and departSelectedItem to the existing booking after the user
     * changes cabin, without rebuilding the cabin lists; it does nothing before setDepartFlight or
     * init has created departFlightInfo.
     */
    public static void refreshDepartSelectedClass() {
        Log.d("FlightDetailData", "updateSelectedClass");
        if (departFlightInfo != null) {
            departFlightInfo.saleDiscountType = departCabinIndex;
            departFlightInfo.initFareInfo(departSelectedItem);
        }
    }


    /**
     * Return-leg counterpart; it does nothing until setReturnFlight has created returnFlightInfo.
     */
    public static void refreshReturnSelectedClass() {
        Log.d("FlightDetailData", "updateSelectedClass2");
        if (returnFlightInfo != null) {
            returnFlightInfo.saleDiscountType = returnCabinIndex;
            returnFlightInfo.initFareInfo(returnSelectedItem);
        }
    }


    public static List<Passenger> getPassengers() {
        // Lazily creates the list, so this getter never returns null even after clearAll.
        if (passengers == null) {
            passengers = new ArrayList<Passenger>();
        }
        return passengers;
    }

    /**
     * Compares each passenger with every later one through isSameName and returns true on the
     * first match. A null or empty list, or a single passenger, gives false. Null entries are
     * skipped only in the outer position.
     */
    public static boolean hasConflictingPassengers(List<Passenger> paps) {
        int size = 0;
        if (paps != null) {
            size = paps.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    Passenger data = paps.get(i);
                    for (int j = size - 1; j > i; j--) {
                        Passenger p = paps.get(j);
                        if (data != null && data.isSameName(p)) {
                            // 与此用户同名
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static boolean isPassengerDuplicated(Passenger pa) {
        List<Passenger> passengers = getPassengers();
        // A null passenger or an empty fullName is never reported as a duplicate.
        if (pa == null || TextUtils.isEmpty(pa.fullName)) {
            return false;
        }
        if (passengers == null) {
            return false;
        }
        int size = passengers.size();
        if (size > 0) {
            // Checks the candidate against every stored passenger; if the candidate is already in
            // the list, it is compared with its own entry as well.
            for (int i = 0; i < size; i++) {
                Passenger cu = passengers.get(i);
                if (cu != null && cu.isSameName(pa)) {
                    // 与此用户同名
                    return true;
                }
            }
        }
        return false;
    }

    // 根据乘机人出生日期与出发日期判断，有一项不满足即返回 false
    public static boolean isPassengerDateValid(List<Passenger> paps) {
        // Returns false as soon as CalendarUtil.isAfter(birth, departDate) is true for any
        // passenger. Otherwise it returns true only if at least one passenger's isChild() is true.
        // Example: an adult and a child born before departure give true, and a lone adult gives
        // false. Each birthDate must be non-null, and departDate should be set.
        int size = 0;
        boolean result = false;
        if (paps != null) {
            size = paps.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    Passenger p = paps.get(i);
                    if (p == null)
                        continue;
                    Calendar birth = Calendar.getInstance();
                    birth.setTime(p.birthDate);
                    boolean flag = CalendarUtil.isAfter(birth, FlightDetailData.departDate);
                    if (!flag) {
                        // result only turns true here and never turns back, except through the
                        // early return below.
                        if (p.isChild() && !result) {
                            result = true;
                        }
                    } else {
                        result = false;
                        return result;
                    }
                }
            }
        }
        return result;
    }

    // 是否有儿童乘机人
    public static boolean hasSelectedPassenger(List<Passenger> paps) {
        // Returns true on the first non-null passenger whose isChild() is true; a null or empty
        // list gives false.
        if (paps != null) {
            int size = paps.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    Passenger p = paps.get(i);
                    if (p != null && p.isChild()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // 获得乘机人个数
    public static int getPassengerCount() {
        if (passengers != null) {
            return passengers.size();
        } else {
            return 0;
        }
    }

    public static void setPassengers(List<Passenger> passengers) {
        // Stores the list by reference, so later edits by the caller change the session's
        // passengers; a null list makes getTotalPrice fail until getPassengers recreates it.
        FlightDetailData.passengers = passengers;
    }

    public static void removePassenger(Object o) {
        // Removes the first element equal to o; passengers must be non-null.
        FlightDetailData.passengers.remove(o);
    }

    public static int indexOfPassenger(Object o) {
        return FlightDetailData.passengers.indexOf(o);
    }

    /**
     * Computes the outbound flight time. The first four characters of depTime and arrTime are read
     * as HHmm and set on two copies of departDate. A day is added to the arrival when it is not
     * later than the departure, or when arrTime contains "+1". Example: "2330" to "0110" spans
     * 1h40m across midnight, and equal times count as a full day. departFlight must be non-null,
     * because it is read before the date check.
     */
    public static String getDepartDuration() {
        String mBeginTime = departFlight.depTime;
        String mArriveTime = departFlight.arrTime;
        String duration = "--h--m";
        if (departDate == null) {
            return duration;
        }
        // Clones are used so that setting the hour and minute does not change the stored
        // departDate.
        Calendar begin = (Calendar) departDate.clone();
        Calendar end = (Calendar) departDate.clone();
        if (begin != null && end != null) {
            try {
                int beginHour = Integer.parseInt(mBeginTime.substring(0, 2));
                int beginMinute = Integer.parseInt(mBeginTime.substring(2, 4));

                begin.set(Calendar.HOUR, beginHour);
                begin.set(Calendar.MINUTE, beginMinute);

                int endHour = Integer.parseInt(mArriveTime.substring(0, 2));
                int endMinute = Integer.parseInt(mArriveTime.substring(2, 4));

                end.set(Calendar.HOUR, endHour);
                end.set(Calendar.MINUTE, endMinute);

                Boolean isDate = false;
                // Arrival equal to or earlier than departure on the clock is taken to mean the
                // next day.
                if (endHour < beginHour) {
                    isDate = true;
                } else if (endHour == beginHour) {
                    if (endMinute <= beginMinute) {
                        isDate = true;
                    }
                }

                if (mArriveTime.contains("+1") || isDate) {
                    end.add(Calendar.DATE, 1);
                }

            } catch (Exception e) {
                // If parsing fails, the error is only logged; the duration below is still computed
                // from whatever fields were already set on the copies.
                Log.e("FlightDetailData", "getConsumeTime error depTime= " + mBeginTime + "  arrTime = "
                        + mArriveTime);
            }
            duration = DateUtils2.getDuration(DateUtils2.formatDate(begin.getTime(), "yyyy-MM-dd HH:mm"),
                    DateUtils2.formatDate(end.getTime(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
        }
        return duration;
    }

    // 返程航程用时
    public static String getReturnDuration() {
        String mBeginTime = returnFlight.depTime;
        String mArriveTime = returnFlight.arrTime;
        String duration = "--h--m";
        if (returnDate == null) {
            return duration;
        }
        Calendar begin = (Calendar) returnDate.clone();
        Calendar end = (Calendar) returnDate.clone();
        if (begin != null && end != null) {
            try {
                int beginHour = Integer.parseInt(mBeginTime.substring(0, 2));
                int beginMinute = Integer.parseInt(mBeginTime.substring(2, 4));
                begin.set(Calendar.HOUR, beginHour);
                begin.set(Calendar.MINUTE, beginMinute);

                int endHour = Integer.parseInt(mArriveTime.substring(0, 2));
                int endMinute = Integer.parseInt(mArriveTime.substring(2, 4));

                end.set(Calendar.HOUR, endHour);
                end.set(Calendar.MINUTE, endMinute);

                Boolean isDate = false;
                if (endHour < beginHour) {
                    isDate = true;
                } else if (endHour == beginHour) {
                    if (endMinute <= beginMinute) {
                        isDate = true;
                    }
                }

                if (mArriveTime.contains("+1") || isDate) {
                    end.add(Calendar.DATE, 1);
                }

            } catch (Exception e) {
                Log.e("FlightDetailData", "getConsumeTime error depTime= " + mBeginTime + "  arrTime = "
                        + mArriveTime);
            }
            duration = DateUtils2.getDuration(DateUtils2.formatDate(begin.getTime(), "yyyy-MM-dd HH:mm"),
                    DateUtils2.formatDate(end.getTime(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
        }
        return duration;
    }

    // 初始化参数
    public static void init() {
        departFlightInfo = new BookTripParam();
        orderParams = new ContactInfo();
        passengers = new ArrayList<Passenger>();
        extraServiceInfo = new DeliveryInfo2();
        // An empty FlightInfo replaces null, so the outbound accessors return its defaults rather
        // than empty strings.
        departFlight = new FlightInfo();
        departItems = new ArrayList<ClassInfo>();
        departDirectItems = null;
        departOtherItems = null;
        departSelectedItem = null;
        mDiscountAmount = 0;
        couponParams = new PaymentInfo2();
        couponInfo = new ArrayList<CouponInfo>();
        isSuccess = false;
        dataReady = false;
        orderNo = "";
        couponMode = -1;
        couponUsed = false;
        cartItems = new ArrayList<Insurance>();
        promotion = null;
        promotionApplied = false;
        insuranceCode = "";
        newUser = false;
    }

    /**
     * Nulls the flight, passenger, coupon and cart state on both legs. isSuccess, dataReady, the
     * dates, cities, cabin names and display strings are kept. The lazy getters recreate their
     * objects on demand, but getTotalPrice reads passengers directly and fails until they are set
     * again.
     */
    public static void clearAll() {
        departFlightInfo = null;
        orderParams = null;
        passengers = null;
        extraServiceInfo = null;
        departFlight = null;
        departItems = null;
        departDirectItems = null;
        departOtherItems = null;
        departSelectedItem = null;
        mDiscountAmount = 0;
        couponParams = null;
        returnFlightInfo = null;
        returnFlight = null;
        returnItems = null;
        returnDirectItems = null;
        returnOtherItems = null;
        returnSelectedItem = null;
        couponInfo = null;
        availableCoupons = null;
        selectedCoupons = null;
        insuranceInfo = null;
        orderNo = "";
        couponMode = -1;
        couponUsed = false;
        cartItems = null;
        promotion = null;
        promotionApplied = false;
        insuranceCode = "";
        newUser = false;
    }

    public static boolean isSubmitSuccess() {
        return isSuccess;
    }

    public static void setSubmitSuccess(boolean r) {
        isSuccess = r;
    }


    /**
     * Fills the shared PaymentInfo2 for order submission. When selected is true, it sums the
     * selected coupons, joins their ids with commas, stores the sum as the discount amount, and
     * writes the ids and the truncated amount into the Jing or Dong fields chosen by couponMode.
     * When selected is false, it clears all coupon fields and paymentPassword but leaves
     * mDiscountAmount unchanged. Every path sets isBalance to "0", empties balanceMoney and sets
     * onlineMoney.
     */
    public static PaymentInfo2 buildCouponParams(boolean selected) {
        getCouponParams().isBalance = "0";
        getCouponParams().balanceMoney = "";
        if (selected) {
            Double amount = 0.0d;
            StringBuffer bufferJing = new StringBuffer();
            // selectedCoupons must be non-null on this path.
            for (int i = 0; i < selectedCoupons.size(); i++) {
                if (selectedCoupons.get(i).getSelected()) {
                    amount += selectedCoupons.get(i).getDiscount();
                    bufferJing.append(selectedCoupons.get(i).getId());
                    bufferJing.append(",");
                }
            }
            String idJing = "";
            if (bufferJing.length() > 0) {
                // Drops the trailing comma. Example: ids 11 and 12 give "11,12"; with nothing
                // selected, idJing stays empty.
                idJing = (bufferJing.deleteCharAt(bufferJing.length() - 1))
                        .toString();
            }
            setDiscountAmount(amount);
            // 实际支付方式
            if (couponMode == 3
                    || couponMode == 0) {
                getCouponParams().isCouponJing = "1";
                getCouponParams().isCouponDong = "0";
                getCouponParams().couponJingIds = idJing;
                getCouponParams().couponJingMoney = getDiscountAmountInt() + "";
                getCouponParams().couponDongIds = "";
                getCouponParams().couponDongMoney = "";
            } else if (couponMode == 1) {
                getCouponParams().isCouponJing = "0";
                getCouponParams().isCouponDong = "1";
                getCouponParams().couponDongIds = idJing;
                getCouponParams().couponDongMoney = getDiscountAmountInt() + "";
                getCouponParams().couponJingIds = "";
                getCouponParams().couponJingMoney = "";
            }
        } else {
            getCouponParams().isCouponJing = "0";
            getCouponParams().isCouponDong = "0";
            getCouponParams().couponDongIds = "";
            getCouponParams().couponDongMoney = "";
            getCouponParams().couponJingIds = "";
            getCouponParams().couponJingMoney = "";
            getCouponParams().paymentPassword = "";
        }
        // Computed after setDiscountAmount, so on the selected path it reflects this selection. On
        // the other path it subtracts whatever discount was already stored.
        getCouponParams().onlineMoney = String.valueOf(getPayableAmount());
        return getCouponParams();
    }

    public static String getTripType() {
        return tripType;
    }


    public static void setTripType(String tripType) {
        FlightDetailData.tripType = tripType;
    }

    public static void setTripKey(String key) {
        tripKey = key;
    }

    public static String getTripKey() {
        return tripKey;
    }

}
