/*
 * Handles the Zu6 play of the FuCai 3D game. A pick is a list whose first element is the list of
 * chosen digits, and each method here reads only that first list. The methods check the pick size,
 * name the single or multiple entry type and map it to ids 20 and 21, count bets, expand a pick
 * into a ticket string, make random picks and parse a pick back from text. The two typeName
 * overloads and typeId must stay in step on the same two string resources.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import android.content.Context;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.tools.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Zu6OfFuCai3DFormater extends FuCai3DFormater{

    public Rule checkRule(List list) {

        // A pick of fewer than 3 digits is rejected first, then one of more than 10; an empty
        // outer list passes as OK.
        if(list.size()>0 && ((List)list.get(0)).size()<3){
            return Rule.FC3_P6_3;
        }else if(list.size()>0 && ((List)list.get(0)).size()>10){
            return Rule.FC3_P6_10;
        }
        return Rule.OK;
    }

    protected Zu6OfFuCai3DFormater() {

    }

    @Override
    public String typeName(Context context, int id) {
        String name = "";
        switch (id) {
            // Ids 20 and 21 are the inverse of typeId; any other id yields an empty string rather
            // than null.
            case 20:
                name = context.getString(R.string.zu6_danshi);
                break;
            case 21:
                name = context.getString(R.string.zu6_fushi);
                break;

        }
        return name;
    }

    @Override
    public String typeName(Context context, List nums) {

        if (isDanShi(nums)) {
            /*三星组六单式*/
            return context.getString(R.string.zu6_danshi);
        }else if(isFuShi(nums)){
            /*三星组六复式*/
            return context.getString(R.string.zu6_fushi);
        }else {
            // Fewer than 3 digits fits neither type, so callers get null here.
            return null;
        }
    }

    @Override
    public int typeId(Context context, String name) {
        if(name.equals(context.getString(R.string.zu6_danshi))){
            return 20;
        }else if(name.equals(context.getString(R.string.zu6_fushi))){
            return 21;
        }else{
            // Unknown names throw instead of returning a sentinel id.
            throw new UnsupportedOperationException("wrong name!");
        }
    }

    public long calculate(List nums) {
        // The bet count depends only on how many digits were chosen.
        return Util.c(3, ((List)nums.get(0)).size());
    }


    @Override
    protected String format(List nums) {

        List tempList = Util.fushi_z6(nums);
        String retStr = "";
        for(int i=0;i<tempList.size();i++){
            List tmpInfo = (List) tempList.get(i);
            // Each expanded entry is written as "2:" plus its first three values, so entries
            // [1,2,3] and [1,2,4] give "2:1 2 3;2:1 2 4" once the trailing ';' is cut.
            retStr += "2:";
            retStr += tmpInfo.get(0) + " " + tmpInfo.get(1) + " " + tmpInfo.get(2) + ";";
        }
        // Cutting the last ';' assumes at least one entry was produced.
        retStr = retStr.substring(0,retStr.length()-1);
        return retStr;
    }

    @Override
    public List random(int size) {
        Random random = Util.random;
        List retList = new ArrayList();
        for (int i = 0; i < size; i++) {
            List temp = new ArrayList();
            List temp2 = new ArrayList();

            // Duplicates are redrawn until there are three distinct digits from 0 to 9.
            while (temp2.size() < 3) {
                int num = random.nextInt(10);
                if (temp2.contains(num)) {
                    continue;
                } else {
                    temp2.add(num);
                }
            }
            // The digits are wrapped in an outer list so the random pick has the same shape as a
            // user pick.
            temp.add(temp2);
            retList.add(temp);
        }
        return retList;
    }

    @Override
    public List reverse_formatter(String value) {
        List retList = new ArrayList();
        List tempList = new ArrayList();
        String[] nums = value.split(" ");
        for(int i=0;i<nums.length;i++){
            // Splitting on single spaces leaves empty tokens where spaces repeat, and those are
            // skipped; a non-numeric token throws NumberFormatException.
            if (nums[i].trim().length()!=0)
                tempList.add(Integer.valueOf(nums[i]));
        }
        retList.add(tempList);
        return retList;
    }

    @Override
    protected boolean isFuShi(List nums) {
        return ((List)nums.get(0)).size()>3;
    }

    protected boolean isDanShi(List nums) {
        return ((List)nums.get(0)).size()==3;
    }

}
