/*
 * Handles the play type that needs one or more digits on each of all five positions. isValidData
 * needs five non-empty lists, and calculateZhuShu multiplies their sizes. Display formatting and
 * single-bet expansion go to NewShiShiFormaterUtils, where five lists get no leading dashes.
 * random_one draws one digit per position, and reverse_formatter_l reads five numeric items.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import com.jd.lottery.lib.constants.PlayType.NewShiShiCaiPlayType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 时时彩 通选 的号码格式化
 *
 */
public class NewShiShiFormaterTongXuan5 extends NewShiShiFormater {

    // 从第一位到第五位,每个投位至少选择一码
    protected NewShiShiFormaterTongXuan5() {
        super(NewShiShiCaiPlayType.NEWSSC_TONGXUAN_5);
    }

    @Override
    protected ValidResult isValidData(List<List<Integer>> formatter) {
        ValidResult result = new ValidResult();
        result.isValid = false;
        result.rule = Rule.DEFAULT;
        if (formatter != null) {
            // The error rule is set before the check and kept even when the input proves valid, so
            // callers must look at isValid first.
            result.rule = Rule.NEWSSC_TONGXUAN_5_ERRORCOUNT;
            if ((formatter.size() == 5 && formatter.get(0).size() > 0 && formatter.get(1).size() > 0 && formatter
                    .get(2).size() > 0 && formatter.get(3).size() > 0 && formatter.get(4).size() > 0)) {// 凑齐了数字
                                                                                                       // 并且这5个投注位上都有数字
                result.isValid = true;
            }
        }

        return result;
    }

    @Override
    protected int getShouldColume() {
        return 5;// 应该选5列数字
    }

    @Override
    protected void buildUpAllNumbers(StringBuilder builder, List<List<Integer>> f) {
        NewShiShiFormaterUtils.appendFullFileds(builder, f);
    }

    @Override
    protected void buildUpAllNumbersWithSingleZhu(StringBuilder builder, List<List<Integer>> f) {

        // 每个投注位置上的元素
        NewShiShiFormaterUtils.buildUpAllNumbersWithSingleZhu(mType, builder, f);
    }

    // 解析订单
    @Override
    protected List<List<Integer>> reverse_formatter_l(String[] betItems) {
        List<List<Integer>> l = new ArrayList<>();
        // Every item must be a number; a "-" here throws NumberFormatException. Arrays.asList
        // gives fixed-size lists that cannot be added to.
        l.add(Arrays.asList(Integer.valueOf(betItems[0])));
        l.add(Arrays.asList(Integer.valueOf(betItems[1])));
        l.add(Arrays.asList(Integer.valueOf(betItems[2])));
        l.add(Arrays.asList(Integer.valueOf(betItems[3])));
        l.add(Arrays.asList(Integer.valueOf(betItems[4])));
        return l;
    }

    // 随机一注
    @Override
    protected List<List<Integer>> random_one() {
        List<List<Integer>> l = new ArrayList<>();

        // 从第一位到第五位，每位随机包出一个数字
        NewShiShiFormaterUtils.randomNumber(l, 5, 1);

        return l;
    }

    // 计算注数
    @Override
    protected long calculateZhuShu(List<List<Integer>> f) {
        // Starting at 1, each position multiplies in its digit count: sizes 2,1,1,3,1 give 6, and
        // any empty position gives 0.
        long tmpCount = 1;

        for (int i = 0; i < 5; i++) {
            tmpCount *= f.get(i).size();
        }

        return tmpCount;
    }

}
