/*
 * Handles the group-36 play, which uses one column of at least three picks. Every 3-element
 * combination of the picks becomes one bet, written as code:-|-|x|y|z. isValidData checks the
 * minimum, and calculateZhuShu counts n choose 3. buildUpAllNumbersWithSingleZhu expands the
 * combinations through Combination, and reverse_formatter_l reads the last three fields of a split
 * bet back into one column.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import com.jd.lottery.lib.constants.PlayType;
import com.jd.lottery.lib.constants.PlayType.NewShiShiCaiPlayType;
import com.jd.lottery.lib.tools.utils.Combination;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 类描述：组选36
 */
public class NewShiShiFormaterZuXuan36 extends NewShiShiFormater {
    /**
     *组选36投注格式为：
     * code:-|-|1|2|3   --->("-"不算入选择中)
     */
    protected NewShiShiFormaterZuXuan36() {
        super(PlayType.NewShiShiCaiPlayType.NEWSSC_ZUXUAN_36);
    }

    @Override
    protected NewShiShiFormater.ValidResult isValidData(List selected) {
        NewShiShiFormater.ValidResult result = new NewShiShiFormater.ValidResult();
        result.isValid = false;
        result.rule = Formatter.Rule.DEFAULT;

        if (selected != null) {
            if (selected.size() == 1) {
                // Three digits are the minimum for one combination; fewer gives
                // NEWSSC_ZUXUAN_36_ERRORCOUNT, and a column count other than one keeps DEFAULT.
                if (((List) selected.get(0)).size() >= 3) {

                    result.isValid = true;

                } else {
                    result.isValid = false;
                    result.rule = Formatter.Rule.NEWSSC_ZUXUAN_36_ERRORCOUNT;
                }
            } else {
                result.isValid = false;
            }
        }

        return result;
    }

    @Override
    protected int getShouldColume() {
        return 1;
    }

    @Override
    protected void buildUpAllNumbers(StringBuilder builder, List selected) {
        NewShiShiFormaterUtils.appendFullFileds(builder, selected);
    }

    @Override
    protected void buildUpAllNumbersWithSingleZhu(StringBuilder builder, List selected) {
        // Each triple writes one bet, in the order Combination returns it; the digits 1,2,3,4 give
        // four bets.
        Combination comb = new Combination((List) selected.get(0), 3);
        List combList = comb.getCombList();
        Iterator it = combList.iterator();
        while (it.hasNext()) {
            List mList = (List) it.next();
            builder.append(mType.getCode());
            builder.append(":");
            builder.append("-|-|");
            builder.append(mList.get(0));
            builder.append("|");
            builder.append(mList.get(1));
            builder.append("|");
            builder.append(mList.get(2));
            builder.append(";");
        }
    }

    @Override
    protected List reverse_formatter_l(String[] input) {

        List selected = new ArrayList();
        // The first two fields are dashes, so fields three to five hold the triple.
        selected.add(Arrays.asList(Integer.valueOf(input[2]), Integer.valueOf(input[3]), Integer.valueOf(input[4])));

        return selected;
    }

    @Override
    protected List random_one() {
        ArrayList result = new ArrayList();

        NewShiShiFormaterUtils.randomNumber(result, 1, 3);

        return result;
    }

    @Override
    protected long calculateZhuShu(List selected) {
        int n = ((List) selected.get(0)).size();
        // This is n choose 3, multiplied before dividing so that the integer division is exact: n
        // = 4 gives 2*12/6 = 4, and n = 3 gives 1.
        return (n - 2) * ((n - 1) * n) / 6;
    }

}
