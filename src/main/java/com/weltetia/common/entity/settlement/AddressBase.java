/*
 * Serializable id-and-name pair for one address level; getName turns a null or empty name into an
 * empty string.
 */
package com.weltetia.common.entity.settlement;

import android.text.TextUtils;

import java.io.Serializable;

public class AddressBase implements Serializable {
    public int id;
    public String name;

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }
}
