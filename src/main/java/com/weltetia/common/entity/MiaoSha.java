/*
 * Holds one timed-sale block parsed from JSON. The constructor reads the two remaining-time values
 * and a product list, and toList applies the constructor to each object in an array.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MiaoSha {
    public Long startRemainTime;
    public Long endRemainTime;
    private List<Product> wareInfoList = new ArrayList<Product>();

    public MiaoSha() {
    }

    public MiaoSha(JSONObjectProxy jsonObj) {
        // optLong yields 0 for an absent key, which stays 0 after scaling.
        setStartRemainTime(jsonObj.optLong("startRemainTime"));
        setEndRemainTime(jsonObj.optLong("endRemainTime"));
        setWareInfoList(Product.toList(jsonObj.getJSONArrayOrNull("wareInfoList"), 17));

    }

    public void setStartRemainTime(Long startRemainTime) {
        // Each call multiplies its argument by 1000, e.g. 30 is stored as 30000.
        this.startRemainTime = startRemainTime * 1000;
    }

    public void setEndRemainTime(Long endRemainTime) {
        this.endRemainTime = endRemainTime * 1000;
    }

    public List<Product> getWareInfoList() {
        return wareInfoList;
    }

    public void setWareInfoList(List<Product> wareInfoList) {
        this.wareInfoList = wareInfoList;
    }

    /**
     * A null array gives null; on a JSONException the entries built so far are returned.
     */
    public static ArrayList<MiaoSha> toList(JSONArrayPoxy array){
        if (array == null){
            return null;
        }
        ArrayList<MiaoSha> list = null;
        try {
            list = new ArrayList<MiaoSha>();
            for (int i = 0; i < array.length(); i++){
                list.add(new MiaoSha(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
