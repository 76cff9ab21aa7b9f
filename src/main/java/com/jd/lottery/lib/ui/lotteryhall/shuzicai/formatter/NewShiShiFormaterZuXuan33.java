/*
 * Handles the group-33 play, which uses one column of at least two digits. Each unordered pair a,b
 * yields two bets, code:-|-|a|a|b and code:-|-|a|b|b, so either number of the pair can be the
 * doubled one. calculateZhuShu counts both forms, and buildUpAllNumbersWithSingleZhu writes them
 * using Combination. reverse_formatter_l parses a split bet back into a one-column selection.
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
 * 类描述：组选33
 */
public class NewShiShiFormaterZuXuan33 extends NewShiShiFormater {
    /**
     *组选33投注格式为（每组两个号码a、b）：
     * code:-|-|a|a|b
     * code:-|-|a|b|b
     */
    protected NewShiShiFormaterZuXuan33() {
        super(PlayType.NewShiShiCaiPlayType.NEWSSC_ZUXUAN_33);
    }

    @Override
    protected NewShiShiFormater.ValidResult isValidData(List selected) {
        NewShiShiFormater.ValidResult result = new NewShiShiFormater.ValidResult();
        result.isValid = false;
        result.rule = Formatter.Rule.DEFAULT;

        if (selected != null) {
            if (selected.size() == 1) {
                // Two digits are the minimum needed for a pair; fewer gives
                // NEWSSC_ZUXUAN_33_ERRORCOUNT, and a column count other than one keeps DEFAULT. No
                // upper limit is checked here.
                if (((List) selected.get(0)).size() >= 2) {

                    result.isValid = true;

                } else {
                    result.isValid = false;
                    result.rule = Formatter.Rule.NEWSSC_ZUXUAN_33_ERRORCOUNT;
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
        NewShiShiFormaterUtils.appendFullFileds(builder,  selected);
    }

    @Override
    protected void buildUpAllNumbersWithSingleZhu(StringBuilder builder, List selected) {
        Combination comb = new Combination((List) selected.get(0), 2);
        List combList = comb.getCombList();
        Iterator it = combList.iterator();
        while (it.hasNext()) {
            // Writes two bets per pair, first doubling mList.get(0) and then doubling
            // mList.get(1); for the pair 1,2 this writes -|-|1|1|2 and then -|-|1|2|2.
            List mList = (List) it.next();
            builder.append(mType.getCode());
            builder.append(":");
            builder.append("-|-|");
            builder.append(mList.get(0));
            builder.append("|");
            builder.append(mList.get(0));
            builder.append("|");
            builder.append(mList.get(1));
            builder.append(";");
            builder.append(mType.getCode());
            builder.append(":");
            builder.append("-|-|");
            builder.append(mList.get(0));
            builder.append("|");
            builder.append(mList.get(1));
            builder.append("|");
            builder.append(mList.get(1));
            builder.append(";");
        }
    }

    @Override
    protected List reverse_formatter_l(String[] input) {

        List selected = null;
        // Only a bet whose third and fourth fields match (the a|a|b form) is parsed, giving [[a,
        // b]] from fields four and five; any other bet returns null.
        if (input[2].equals(input[3])) {

            selected = new ArrayList();

            selected.add(Arrays.asList(Integer.valueOf(input[3]), Integer.valueOf(input[4])));

        }

        return selected;
    }

    @Override
    protected List random_one() {
        ArrayList result = new ArrayList();

        NewShiShiFormaterUtils.randomNumber(result, 1, 2);

        return result;
    }

    @Override
    protected long calculateZhuShu(List selected) {
        int n = ((List) selected.get(0)).size();
        // This is twice n choose 2, because each pair makes two bets: 3 digits give 3*2 = 6.
        return n * (n - 1);
    }

}
