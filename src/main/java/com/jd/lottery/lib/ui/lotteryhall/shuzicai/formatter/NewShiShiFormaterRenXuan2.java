/*
 * Handles the play type where digits on any two of five positions form a bet. isValidData requires
 * at least two non-empty positions. calculateZhuShu and buildUpAllNumbersWithSingleZhu both list
 * the filled positions, pair them with Combination and work pair by pair: the first multiplies
 * list sizes, and the second writes every digit pairing through combinOneZhu. random_one fills two
 * distinct positions with one digit each, and reverse_formatter_l parses a bet string back into
 * five lists with "-" as empty.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import com.jd.lottery.lib.constants.PlayType.NewShiShiCaiPlayType;
import com.jd.lottery.lib.tools.utils.Combination;

import java.util.ArrayList;
import java.util.List;

/**
 * 时时彩 任选二 的号码格式化
 *
 */
public class NewShiShiFormaterRenXuan2 extends NewShiShiFormater {

    // 从第一位到第五位 , 选取至少2个数字
    protected NewShiShiFormaterRenXuan2() {
        super(NewShiShiCaiPlayType.NEWSSC_RENXUAN_2);
    }

    @Override
    protected ValidResult isValidData(List<List<Integer>> formatter) {
        ValidResult result = new ValidResult();
        result.isValid = false;
        result.rule = Rule.DEFAULT;
        if (formatter != null) {
            if (formatter.size() == 5) {// 凑齐数字

                // 填写的数字个数
                int filledCount = 0;
                for (List<Integer> integers : formatter) {
                    // This counts positions that hold digits, not digits: [[1,2,3],[],[],[],[]]
                    // counts 1 and fails, while [[1],[],[4],[],[]] counts 2 and passes.
                    filledCount = integers.size() > 0 ? filledCount + 1 : filledCount;// 哪个位置存在数字 则为1, 都存在则为5 任选二是需要至少2位上存在数字
                }

                if (filledCount >= 2) {// 任选二 至少要在2个位置上填入数字
                    result.isValid = true;
                }

            }
            // Null input keeps Rule.DEFAULT; a wrong size or fewer than two filled positions sets
            // NEWSSC_RENXUAN_2.
            if (!result.isValid) {
                result.rule = Rule.NEWSSC_RENXUAN_2;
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
        // Positions are collected as strings because Combination is built from a list of strings;
        // they are parsed back with Integer.valueOf below.
        List<String> positionNubmers = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            if (f.get(i).size() > 0) { // 有数字的
                positionNubmers.add(String.valueOf(i));
            }
        }
        Combination combination = new Combination(positionNubmers, 2); // 任选二 一定是2位
        List<List<String>> result = combination.getCombList();
        for (List<String> item : result) {
            int pos1 = Integer.valueOf(item.get(0));
            int pos2 = Integer.valueOf(item.get(1));
            int pos1Hundred = pos1, pos2Hundred = pos2;
            // combinOneZhu writes slots left to right and needs index1 below index2, so each pair
            // is put in ascending order. Otherwise its middle loop would be skipped and the two
            // digits would land in the wrong slots.
            if (pos2 < pos1) {
                pos1Hundred = pos2;
                pos2Hundred = pos1;
            }
            List<Integer> listOnHundred = f.get(pos1Hundred);
            // Every digit of the lower position is paired with every digit of the higher one:
            // {3,4} at position 1 and {8} at position 3 give "-|3|-|8|-" and "-|4|-|8|-" after the
            // type code.
            for (int hundred : listOnHundred) {
                List<Integer> listOnTen = f.get(pos2Hundred);
                for (int ten : listOnTen) {
                    combinOneZhu(builder, pos1Hundred, hundred, pos2Hundred, ten);
                }
            }

        }
    }


    @Override
    protected List<List<Integer>> reverse_formatter_l(String[] betItems) {
        List<List<Integer>> l = new ArrayList<>();
        for (int i = 0; i < betItems.length; i++) {
            List<Integer> integers = new ArrayList<>();
            // "-" becomes an empty list; other items must parse as integers or
            // NumberFormatException is thrown.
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
        // 从第一位到第五位 , 选取2个数字
        NewShiShiFormaterUtils.randomRenNumber(l, 5, 2, 1);

        return l;
    }

    @Override
    protected long calculateZhuShu(List<List<Integer>> f) {
        long total = 0;
        List<String> positionNubmers = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            if (f.get(i).size() > 0) { // 有数字的
                positionNubmers.add(String.valueOf(i));
            }
        }
        Combination combination = new Combination(positionNubmers, 2);
        List<List<String>> result = combination.getCombList();
        // Each pair of filled positions adds the product of their list sizes, so a pair with 2 and
        // 3 digits adds 6 bets. No sorting is needed here because multiplication ignores order.
        for (List<String> item : result) {
            int index1 = Integer.valueOf(item.get(0));
            List<Integer> integers1 = f.get(index1);
            int sizeOfList1 = integers1.size();

            int index2 = Integer.valueOf(item.get(1));
            List<Integer> integers2 = f.get(index2);
            int sizeOfList2 = integers2.size();

            total += (sizeOfList1 * sizeOfList2);
        }
        return total;
    }

    // 组合一注数字
    private void combinOneZhu(StringBuilder builder, int index1, int number1,
                              int index2, int number2) {
        // The bet is built in its own builder, so trimming the trailing "|" touches only this bet
        // and not what builder already holds.
        StringBuilder tmp = new StringBuilder();
        tmp.append(mType.getCode()).append(":");
        for (int j = 0; j < index1; j++) { // 前半截
            tmp.append("-|");
        }
        tmp.append(number1).append("|"); // append当前的位置
        for (int j = index1 + 1; j < index2; j++) { // 中间
            tmp.append("-|");
        }
        tmp.append(number2).append("|"); // append当前的位置

        // Example: index1 1, number1 3, index2 3, number2 8 gives the type code plus ":-|3|-|8|-|"
        // before the trim, then ";" closes the bet.
        for (int j = index2 + 1; j < 5; j++) { // 后半截
            tmp.append("-|");
        }
        tmp.setLength(tmp.length() - 1);// 去除掉一个 "|" 分隔符

        builder.append(tmp).append(";");
    }

}
