/*
 * Holds one domestic-flight passenger and answers the checks that a fare or insurance rule puts to
 * it. It tests whether the passenger's type or certificate type is in a rule's comma list, whether
 * the age on the departure day is within a "min-max" range, and whether two passengers share a
 * full name. The age check reads the departure day from FlightDetailData, so that must be set
 * first; until then matchesAgeRange returns false.
 */
package com.weltetia.common.jdtravel.flight;

import android.text.TextUtils;

import com.weltetia.common.jdtravel.bean.Boarder;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Domestic flight passenger, as FlightJsonParser.parsePassengerList reads it.
 */
public class Passenger implements Serializable {
    public String psgType = "";// 乘客类型 ADT/CHD
    public String firstName = "";// 乘机人id
    public String fullName = "";
    public String certType = "";
    public String certId = "";
    public Date birthDate;
    public int sequence;
    public boolean selected;

    public void setCertType(String type) {
        certType = type;
    }

    public boolean isChild() {
        return "CHD".equals(psgType);
    }

    public String getPsgTypeLabel() {
        return isChild() ? "儿童" : "成人";
    }

    public String getCertTypeName() {
        return Boarder.getPapersTypeName(certType);
    }

    /**
     * The list is split on commas and each piece must equal psgType exactly, with no trimming. So
     * "ADT,CHD" matches "CHD", but "ADT, CHD" does not, and a null list throws.
     */
    public boolean matchesTypeLimit(String typeLimit) {
        return Arrays.asList(typeLimit.split(",")).contains(psgType);
    }

    public boolean matchesCertificateType(String certificateTypes) {
        return Arrays.asList(certificateTypes.split(",")).contains(certType);
    }

    /**
     * The age in whole years on the departure day lies within "min-max"; a passenger without a
     * birth date does not match.
     */
    public boolean matchesAgeRange(String ageRange) {
        if (birthDate == null || FlightDetailData.getDepartDate() == null) {
            return false;
        }
        // For "2-12" both bounds are inclusive; a range without "-" throws on bounds[1], and
        // non-numeric bounds throw in parseInt.
        String[] bounds = ageRange.split("-");
        Calendar birthday = Calendar.getInstance();
        birthday.setTime(birthDate);
        Calendar onDay = FlightDetailData.getDepartDate();
        // Born 15 June and flying on 14 June twelve years later: the year difference is 12, the
        // month is equal and the day is earlier, so age drops to 11.
        int age = onDay.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
        if (onDay.get(Calendar.MONTH) < birthday.get(Calendar.MONTH)
                || (onDay.get(Calendar.MONTH) == birthday.get(Calendar.MONTH)
                && onDay.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age >= Integer.parseInt(bounds[0].trim()) && age <= Integer.parseInt(bounds[1].trim());
    }

    /**
     * Full names must match exactly; an empty name never matches.
     */
    public boolean isSameName(Passenger other) {
        return other != null && !TextUtils.isEmpty(fullName) && fullName.equals(other.fullName);
    }
}
