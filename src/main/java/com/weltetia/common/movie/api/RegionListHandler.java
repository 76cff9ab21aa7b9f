/*
 * Builds a list of cinema regions as KeyValueItem entries from parser callbacks: a regionList
 * start creates the list, each regionInfo start creates an item, its end appends it, and the
 * regionList end publishes the list as result.data.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlCallback;
import com.weltetia.common.movie.models.KeyValueItem;
import com.weltetia.common.movie.models.SerResult;

import java.util.ArrayList;
import java.util.List;

final class RegionListHandler implements XmlCallback {
    List<KeyValueItem> list;
    KeyValueItem currentRegion;
    final SerResult result;

    RegionListHandler(SerResult result) {
        this.result = result;
    }

    @Override
    public void onValue(String key, String value) {
        if ("errCode".equals(key)) {
            if (value.equals("0")) {
                result.success = true;
            }
            result.code = value;
        } else if ("memo".equals(key)) {
            result.memo = value;
        } else if ("regionCode".equals(key)) {
            // Region values outside a regionInfo element hit a null currentRegion.
            currentRegion.id = value;
        } else if ("regionName".equals(key)) {
            currentRegion.value = value;
        } else if ("py".equals(key)) {
            // py is stored in label, so the item carries code, name and py as id, value and label.
            currentRegion.label = value;
        }
    }

    @Override
    public void onStartElement(String name) {
        if ("regionList".equals(name)) {
            list = new ArrayList<KeyValueItem>();
        } else if ("regionInfo".equals(name)) {
            currentRegion = new KeyValueItem();
        }
    }

    @Override
    public void endElement(String name) {
        if ("regionList".equals(name)) {
            // An empty regionList still yields an empty list; without a regionList element data is
            // never set.
            result.data = list;
        } else if ("regionInfo".equals(name)) {
            list.add(currentRegion);
        }
    }
}
