package com.weltetia.common.jdtravel.flight;

import android.text.TextUtils;

import java.io.Serializable;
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

    public void setCertType(String type) {
        certType = type;
    }

    public boolean isChild() {
        return "CHD".equals(psgType);
    }

    /**
     * Full names must match exactly; an empty name never matches.
     */
    public boolean isSameName(Passenger other) {
        return other != null && !TextUtils.isEmpty(fullName) && fullName.equals(other.fullName);
    }
}
