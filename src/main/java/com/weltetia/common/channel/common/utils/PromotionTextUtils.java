/*
 * Maps promotion flag codes to display labels for each channel and writes those labels onto each
 * product entity in a list.
 */
package com.weltetia.common.channel.common.utils;

import android.text.TextUtils;

import com.weltetia.common.channel.model.entity.AggregateProductEntity;

import java.util.ArrayList;
import java.util.List;

public class PromotionTextUtils {
    /**
     * Flag 3 has a label only in the search channels; any other channel or flag yields an empty
     * string.
     */
    public static String getPromotionText(String channel,int flag){
        if("search".equals(channel)
                ||"searchCategory".equals(channel)){
            if(5==flag){
                return "赠品";
            }else if(4==flag){
                return "送豆";
            }else if(3==flag){
                return "返券";
            }
        }else if("aggregatePage".equals(channel)){
            if(5==flag){
                return "赠品";
            }else if(4==flag){
                return "赠京豆";
            }
        }
        return "";
    }

    /**
     * Mutates the entities in place and returns the same list. Example: channel "search" with
     * flags {5, 1, 3} gives ["赠品", "返券"], because flag 1 maps to "" and is dropped. Entities whose
     * flag array is empty keep their previous promotionTexts.
     */
    public static List<AggregateProductEntity> attachPromotionTexts(String channel, List<AggregateProductEntity> list){
        if(list!=null&&list.size()!=0){
            for(AggregateProductEntity entity:list){
                if(entity!=null){
                    int[] flagArr=entity.getPromotionFlag();
                    if(flagArr.length>0){
                        ArrayList<String> texts=new ArrayList<>();
                        for(int i=0;i<flagArr.length;i++){
                            String text=PromotionTextUtils.getPromotionText(channel,flagArr[i]);
                            if(!TextUtils.isEmpty(text)){
                                texts.add(text);
                            }
                        }
                        entity.promotionTexts = texts;
                    }

                }
            }
        }
        return list;
    }
}
