/*
 * Holds one product's promotion data: three strings (prompt, domain, tip), three lists of gift,
 * activity and suit entries, and a two-line display flag. Instances cross process or component
 * boundaries as an Android Parcelable. writeToParcel writes the strings and then the lists in a
 * fixed order, and the Parcel constructor rebuilds the object through readToParcel in that same
 * order. dealData is a separate step that orders the activity list for display.
 */
package com.weltetia.app.mall.product.detail.entity.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PdPromotionEntry implements Parcelable {
    // 优惠提示促销
    private String prompt;
    // 促销域
    private String domain;
    // 促销规则
    private String tip;
    // 礼品
    private List<PdPromotionGiftEntry> gift = new ArrayList<PdPromotionGiftEntry>();
    // 活动促销
    private List<PdPromotionGiftEntry> activity = new ArrayList<PdPromotionGiftEntry>();
    // 套装
    private List<PdPromotionPackEntry> suit = new ArrayList<PdPromotionPackEntry>();

    /**
     * Display flag only. writeToParcel does not write it, so a copy rebuilt from a Parcel starts
     * as false.
     */
    private boolean isTwoLine;

    public PdPromotionEntry() {
    }

    /**
     * CREATOR calls this. The three lists already hold the empty ArrayLists from their
     * initializers, and readToParcel fills them in place.
     */
    public PdPromotionEntry(Parcel source) {
        readToParcel(source);
    }

    /**
     * @return 优惠提示促销
     */
    public String getPrompt() {
        return prompt;
    }

    /**
     * @param 设置优惠提示促销
     */
    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /**
     * @return 促销规则
     */
    public String getTip() {
        return tip;
    }

    /**
     * @param 设置促销规则
     */
    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * @return 促销域
     */
    public String getDomain() {
        return domain;
    }

    /**
     * @param 设置促销域
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * @return 礼品
     */
    public List<PdPromotionGiftEntry> getGift() {
        return gift;
    }

    /**
     * @param 设置礼品
     */
    public void setGift(List<PdPromotionGiftEntry> gift) {
        this.gift = gift;
    }

    /**
     * @return 活动
     */
    public List<PdPromotionGiftEntry> getActivity() {
        return activity;
    }

    /**
     * @param 设置活动
     */
    public void setActivity(List<PdPromotionGiftEntry> activity) {
        this.activity = activity;
    }

    /**
     * @return 获取套装
     */
    public List<PdPromotionPackEntry> getSuit() {
        return suit;
    }

    /**
     * @param 设置套装
     */
    public void setSuit(List<PdPromotionPackEntry> suit) {
        this.suit = suit;
    }

    public boolean isTwoLine() {
        return isTwoLine;
    }

    public void setIsTwoLine(boolean isTwoLine) {
        this.isTwoLine = isTwoLine;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prompt);
        dest.writeString(domain);
        dest.writeString(tip);
        // Each typed list is written as a count followed by its elements. readToParcel must read
        // gift, activity and suit back in exactly this order, or the data will be misread.
        dest.writeTypedList(gift);
        dest.writeTypedList(activity);
        dest.writeTypedList(suit);
    }

    /**
     * Mirrors writeToParcel field for field: the three strings first, then gift, activity and
     * suit. readTypedList refills the existing list objects, so these fields must not be null when
     * this runs.
     */
    public void readToParcel(Parcel src) {
        prompt = src.readString();
        domain = src.readString();
        tip = src.readString();
        src.readTypedList(gift, PdPromotionGiftEntry.CREATOR);
        src.readTypedList(activity, PdPromotionGiftEntry.CREATOR);
        src.readTypedList(suit, PdPromotionPackEntry.CREATOR);
    }

    public static final Parcelable.Creator<PdPromotionEntry> CREATOR = new Creator<PdPromotionEntry>() {
        @Override
        public PdPromotionEntry[] newArray(int size) {
            return new PdPromotionEntry[size];
        }

        @Override
        public PdPromotionEntry createFromParcel(Parcel source) {
            return new PdPromotionEntry(source);
        }
    };

    /**
     * Sorts activity in place by ascending proSortNum. A null list or one with zero or one element
     * is left unchanged. For example, sort numbers 3, 1, 2 end up as 1, 2, 3.
     */
    public void dealData() {
        if (activity != null && activity.size() > 1) {
            Collections.sort(activity, new Comparator<PdPromotionGiftEntry>() {
                @Override
                public int compare(PdPromotionGiftEntry o1, PdPromotionGiftEntry o2) {
                    // A null o1 is ranked before o2 and a null o2 after o1, so null entries are
                    // pushed toward the front.
                    if (o1 == null) {
                        return -1;
                    } else if (o2 == null) {
                        return 1;
                    } else if (o2.getProSortNum() == o1.getProSortNum()) {
                        return 0;
                    } else if (o1.getProSortNum() - o2.getProSortNum() > 0) {
                        return 1;
                    }
                    return -1;

                }
            });
        }

    }
}
