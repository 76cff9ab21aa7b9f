/*
 * Formats, checks, counts, randomizes and parses bets for the play type where a digit on any one
 * of five positions is a bet. A selection is five lists of digits, one per position. isValidData
 * accepts it once any digit is present, and calculateZhuShu counts one bet per digit.
 * buildUpAllNumbersWithSingleZhu splits the selection into single bets through combin.
 * reverse_formatter_l turns a parsed bet string back into the same five-list shape, with "-" as an
 * empty position.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import com.jd.lottery.lib.constants.PlayType.NewShiShiCaiPlayType;

import java.util.ArrayList;
import java.util.List;

/**
 * 时时彩 任选一 的号码格式化
 *
 */
public class NewShiShiFormaterRenXuan1 extends NewShiShiFormater {

    // 从第一位到第五位 , 选取至少1个数字
    protected NewShiShiFormaterRenXuan1() {
        super(NewShiShiCaiPlayType.NEWSSC_RENXUAN_1);
    }

    @Override
    protected ValidResult isValidData(List<List<Integer>> formatter) {
        ValidResult result = new ValidResult();
        result.isValid = false;
        result.rule = Rule.DEFAULT;
        // A null selection keeps Rule.DEFAULT. Any other failure, a wrong column count or no
        // digits at all, switches the rule to NEWSSC_RENXUAN_1.
        if (formatter != null) {
            if (formatter.size() == 5) {// 凑齐数字

                int filledCount = 0; // 填充了几个数字
                for (List<Integer> integers : formatter) {
                    filledCount += integers.size();
                }
                if (filledCount > 0) {// 填写了相应的数字
                    result.isValid = true;
                }

            }
            if (!result.isValid) {
                result.rule = Rule.NEWSSC_RENXUAN_1;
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

        // Each position index is passed along so combin can put the digit in that slot and dash
        // out the other four.
        for (int i = 0; i < f.size(); i++) { // 按千、百、 十、个十一投注项分解
            combin(builder, i, f.get(i));
        }
    }

    @Override
    protected List<List<Integer>> reverse_formatter_l(String[] betItems) {
        List<List<Integer>> l = new ArrayList<>();
        for (int i = 0; i < betItems.length; i++) {
            List<Integer> integers = new ArrayList<>();
            // "-" marks an unused position and becomes an empty list; any other item must parse as
            // an integer or Integer.valueOf throws NumberFormatException. For example
            // ["-","-","3","-","-"] gives [[],[],[3],[],[]].
            if (!betItems[i].equals("-")) {
                integers.add(Integer.valueOf(betItems[i]));
            }
            l.add(integers);
        }
        return l;
    }

    @Override
    protected List<List<Integer>> random_one() {
        List<List<Integer>> l = new ArrayList<>();
        // 从第一位到第五位 , 选取1个数字
        NewShiShiFormaterUtils.randomRenNumber(l, 5, 1, 1);
        return l;
    }

    @Override
    protected long calculateZhuShu(List<List<Integer>> f) {
        long tmpCount = 0;

        // Each digit anywhere is its own bet, so the count is the sum of the list sizes:
        // [[1,2],[],[5],[],[]] gives 3. The loop reads exactly five lists and throws if fewer are
        // present.
        for (int i = 0; i < 5; i++) {
            tmpCount += f.get(i).size();
        }

        return tmpCount;
    }

    private void combin(StringBuilder builder, int index, List<Integer> ls) {
        // Indices outside 0..4 append nothing. For index 2 and digit 7 the output is the type code
        // followed by ":-|-|7|-|-;", with the last "|" trimmed before the ";".
        if (index >= 0 && index < 5) {
            for (int i : ls) {
                builder.append(mType.getCode()).append(":"); // 投注编码
                for (int j = 0; j < index; j++) { // 前半截
                    builder.append("-|");
                }
                builder.append(i).append("|"); // append当前的位置
                for (int j = 0; j < 4 - index; j++) { // 后半截
                    builder.append("-|");
                }
                builder.setLength(builder.length() - 1);// 去除掉一个 "|" 分隔符

                builder.append(";");
            }
        }
    }

}
