/*
 * Groups one promotion's prompt, domain and tip with three entry lists (suit, gift and activity)
 * and copies them through an Android Parcel. writeToParcel and readToParcel must keep the same
 * order: three strings, then the gift, activity and suit lists. The lists start empty so that
 * readTypedList can fill them in place. dealData sorts the activity list by proSortNum, with null
 * entries first.
 */
package com.weltetia.app.mall.productdetail.entity.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PdPromotionEntry implements Parcelable {

    public String prompt;
    public String domain;//gift/activity/suit中的哪种优惠
    public String tip;
    public boolean isTwoLine;
    /**
     * Starts as an empty list, not null, so that readToParcel can fill it in place with
     * readTypedList.
     */
    public List<PdPromotionPackEntry> suit = new ArrayList<PdPromotionPackEntry>();
    public List<PdPromotionGiftEntry> gift = new ArrayList<PdPromotionGiftEntry>();
    public List<PdPromotionGiftEntry> activity = new ArrayList<PdPromotionGiftEntry>();

    public PdPromotionEntry(){

    }
    /**
     * Field initializers run before this body, so all three lists exist before readToParcel fills
     * them.
     */
    public PdPromotionEntry(Parcel in){
        readToParcel(in);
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
        dest.writeTypedList(gift);
        dest.writeTypedList(activity);
        dest.writeTypedList(suit);
     }

     /**
      * Reads in the exact order writeToParcel wrote: prompt, domain, tip, then gift, activity and
      * suit; changing only one side shifts every later read.
      */
     public void readToParcel(Parcel source) {
        prompt = source.readString();
        domain = source.readString();
        tip = source.readString();
        source.readTypedList(gift,PdPromotionGiftEntry.CREATOR);
        source.readTypedList(activity,PdPromotionGiftEntry.CREATOR);
        source.readTypedList(suit,PdPromotionPackEntry.CREATOR);
     }

    public static final Creator<PdPromotionEntry> CREATOR
            = new Creator<PdPromotionEntry>() {
        public PdPromotionEntry createFromParcel(Parcel in) {
            return new PdPromotionEntry(in);
        }

        public PdPromotionEntry[] newArray(int size) {
            return new PdPromotionEntry[size];
        }
    };

    // 按proSortNum升序排列activity，null排在前面
    public void dealData(){
        // A list with zero or one entry is already in order, so the sort is skipped.
        if(activity!=null&&activity.size()>1){
            Collections.sort(activity,new Comparator<PdPromotionGiftEntry>() {
                @Override
                public int compare(PdPromotionGiftEntry promotionGiftEntry, PdPromotionGiftEntry t1) {
                    // Starts at 0 when both entries are null, otherwise at -1, which already
                    // covers a null first entry sorting before a non-null one.
                    int res = (promotionGiftEntry == null && t1 == null) ? 0 : -1;
                    if(promotionGiftEntry != null){
                        // A non-null entry compared with a null one sorts after it.
                        if(t1 == null){
                            res = 1;
                        }else{
                            if(t1.proSortNum == promotionGiftEntry.proSortNum){
                                res = 0;
                            }else if(promotionGiftEntry.proSortNum - t1.proSortNum > 0){
                                res = 1;
                            }
                        }
                    }
                    return  res;
                }
            });
        }
    }
}
