/*
 * Carries a success flag and a message; getMessage turns a null or empty Message into an empty
 * string.
 */
package com.weltetia.common.entity.settlement;

import android.text.TextUtils;

import java.io.Serializable;

public class AddressResultResponse implements Serializable {
    public boolean Flag;

    public String Message;

    public boolean isFlag() {
        return Flag;
    }

    public String getMessage() {
        return TextUtils.isEmpty(Message) ? "" : Message;
    }
}
