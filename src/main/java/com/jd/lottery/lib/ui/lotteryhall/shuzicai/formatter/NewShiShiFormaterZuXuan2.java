/*
 * Handles the two-number group-selection play, which uses one column of candidate digits. Every
 * unordered pair of those digits becomes one bet, written as code:-|-|-|a|b. isValidData allows
 * two to seven digits, and calculateZhuShu counts the pairs. buildUpAllNumbersWithSingleZhu
 * expands the pairs through Combination, and reverse_formatter_l turns a split single bet back
 * into a one-column selection.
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
 * 类描述：组选2
 */
public class NewShiShiFormaterZuXuan2 extends NewShiShiFormater {
    /**
     *组选2投注格式为（每组两个号码a、b）：
     * code:-|-|-|a|b
     */
    protected NewShiShiFormaterZuXuan2() {
        super(PlayType.NewShiShiCaiPlayType.NEWSSC_ZUXUAN_2);
    }

    @Override
    protected NewShiShiFormater.ValidResult isValidData(List selected) {
        NewShiShiFormater.ValidResult result = new NewShiShiFormater.ValidResult();
        result.isValid = false;
        result.rule = Formatter.Rule.DEFAULT;

        if (selected != null) {
            if (selected.size() == 1) {
                // Fewer than two digits gives NEWSSC_ZUXUAN_2_ERRORCOUNT1, and more than seven
                // gives NEWSSC_ZUXUAN_2_ERRORCOUNT2. A column count other than one keeps DEFAULT,
                // so only two to seven digits in a single column are valid.
                if (((List) selected.get(0)).size() >= 2) {

                    if (((List) selected.get(0)).size() > 7) {
                        result.isValid = false;
                        result.rule = Formatter.Rule.NEWSSC_ZUXUAN_2_ERRORCOUNT2;
                    } else {
                        result.isValid = true;
                    }

                } else {
                    result.isValid = false;
                    result.rule = Formatter.Rule.NEWSSC_ZUXUAN_2_ERRORCOUNT1;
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
        // Each 2-element combination yields one semicolon-terminated bet, so digits 1,2,3 produce
        // three bets for the pairs 1|2, 1|3 and 2|3, in whatever order Combination returns them.
        Combination comb = new Combination((List) selected.get(0), 2);
        List combList = comb.getCombList();
        Iterator it = combList.iterator();
        while (it.hasNext()) {
            List mList = (List) it.next();
            builder.append(mType.getCode());
            builder.append(":");
            builder.append("-|-|-|");
            builder.append(mList.get(0));
            builder.append("|");
            builder.append(mList.get(1));
            builder.append(";");
        }
    }

    @Override
    protected List reverse_formatter_l(String[] input) {

        List selected = new ArrayList();
        // Only the last two fields carry the pair; the first three are the dash placeholders.
        selected.add(Arrays.asList(Integer.valueOf(input[3]), Integer.valueOf(input[4])));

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
        int num = ((List) selected.get(0)).size();
        // This is n choose 2 in int arithmetic: 4 digits give 4*3/2 = 6 bets, matching the pairs
        // that buildUpAllNumbersWithSingleZhu emits.
        return num * (num - 1) / 2;
    }

}
