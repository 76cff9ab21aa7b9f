/*
 * Describes the five-star direct-selection play to the superclass: five columns, each needing at
 * least one digit. isValidData gates the selection. calculateZhuShu counts bets as the product of
 * the column sizes. The two build methods hand string building to NewShiShiFormaterUtils.
 * reverse_formatter_l rebuilds a one-digit-per-column selection from split bet text, and
 * random_one draws a random pick with the same five-column count that getShouldColume reports.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import com.jd.lottery.lib.constants.PlayType;
import com.jd.lottery.lib.constants.PlayType.NewShiShiCaiPlayType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 类描述：五星直选
 */
public class NewShiShiFormaterZhiXuan5 extends NewShiShiFormater {
    protected NewShiShiFormaterZhiXuan5() {
        super(PlayType.NewShiShiCaiPlayType.NEWSSC_ZHIXUAN_5);
    }

    @Override
    protected NewShiShiFormater.ValidResult isValidData(List selected) {
        NewShiShiFormater.ValidResult result = new NewShiShiFormater.ValidResult();
        result.isValid = false;
        result.rule = Formatter.Rule.DEFAULT;

        if (selected != null) {
            // Once a selection exists, the count error rule is set and stays set even when the
            // result becomes valid, so callers must check isValid before reading rule.
            result.rule = Formatter.Rule.NEWSSC_TONGXUAN_5_ERRORCOUNT;
            if (selected.size() == 5) {
                // All five columns must hold at least one number; any empty column leaves isValid
                // false.
                if (((List) selected.get(0)).size() > 0
                        && ((List) selected.get(1)).size() > 0
                        && ((List) selected.get(2)).size() > 0
                        && ((List) selected.get(3)).size() > 0
                        && ((List) selected.get(4)).size() > 0) {

                    result.isValid = true;
                }
            }
        }

        return result;
    }

    @Override
    protected int getShouldColume() {
        return 5;
    }

    @Override
    protected void buildUpAllNumbers(StringBuilder builder, List selected) {
        NewShiShiFormaterUtils.appendFullFileds(builder, selected);
    }

    @Override
    protected void buildUpAllNumbersWithSingleZhu(StringBuilder builder, List selected) {
        NewShiShiFormaterUtils.buildUpAllNumbersWithSingleZhu(mType, builder, selected);
    }

    @Override
    protected List reverse_formatter_l(String[] input) {

        List selected = new ArrayList();
        // Only the first five fields are read, and each becomes a one-element column, so fields 1
        // 2 3 4 5 map back to [[1],[2],[3],[4],[5]].
        selected.add(Arrays.asList(Integer.valueOf(input[0])));
        selected.add(Arrays.asList(Integer.valueOf(input[1])));
        selected.add(Arrays.asList(Integer.valueOf(input[2])));
        selected.add(Arrays.asList(Integer.valueOf(input[3])));
        selected.add(Arrays.asList(Integer.valueOf(input[4])));

        return selected;
    }

    @Override
    protected List random_one() {
        ArrayList result = new ArrayList();

        NewShiShiFormaterUtils.randomNumber(result, 5, 1);

        return result;
    }

    @Override
    protected long calculateZhuShu(List selected) {
        // Starts at 1 so that the running product of column sizes is the bet count; column sizes
        // 2,1,1,3,1 give 6, and any empty column gives 0.
        long count = 1;
        Iterator it = selected.iterator();
        while (it.hasNext()) {
            List l = (List) it.next();
            count *= l.size();
        }
        return count;
    }

}
