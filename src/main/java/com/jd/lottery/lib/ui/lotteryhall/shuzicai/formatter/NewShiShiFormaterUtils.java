/*
 * Shared helpers for the shishi formatters: display text for a selection, expansion of a selection
 * into single bet strings, and random selections. A selection is a list of digit lists, one per
 * position. Bet strings hold the play type code, ":", and five "|"-separated slots with "-" for
 * unused ones, padded at the front when fewer than five lists are given. The random helpers draw
 * from the shared Util.random, and the digit pickers build on randomOneRowUniqueNumber for
 * distinct values.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import com.jd.lottery.lib.constants.PlayType.NewShiShiCaiPlayType;
import com.jd.lottery.lib.tools.utils.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class NewShiShiFormaterUtils {

    public static void appendFullFileds(StringBuilder builder, List<List<Integer>> f) {

        int columnCount = f.size();
        int originLength = builder.length();
        int currentLength = builder.length();
        if (currentLength > originLength) {
            builder.setLength(builder.length() - 1);
        }
        // Columns are joined by " | " with no separator before the first, so [[1,2],[],[5]] is
        // appended as "1,2 | - | 5".
        for (int i = 0; i < columnCount; i++) {
            if (i != 0 || (i == 0 && currentLength > originLength)) {
                builder.append(" | ");
            }

            appendOne(builder, f.get(i));
        }

    }

    private static void appendOne(StringBuilder builder, List<Integer> list) {
        // An empty column shows as "-"; otherwise each digit is followed by "," and the trailing
        // comma is cut off.
        if (list.size() == 0) {
            builder.append("-");
        } else {
            for (int i : list) {
                builder.append(i);
                builder.append(",");
            }
            builder.setLength(builder.length() - 1);
        }
    }

    // 投注项的组合,每列各取一个号码
    public static void buildUpAllNumbersWithSingleZhu(NewShiShiCaiPlayType type, StringBuilder builder, List<List<Integer>> f) {

        StringBuilder prefix = new StringBuilder("");
        prefix.append(type.getCode()).append(":"); // 投注编码

        // Leading slots get "-|" for the positions the lists do not cover, so the lists fill the
        // last positions: two lists start from the type code plus ":-|-|-|".
        for (int i = 0; i < 5 - f.size(); i++) {
            prefix.append("-|");
        }

        appendCombinations(0, builder, prefix, f);
    }

    private static void appendCombinations(int index, StringBuilder list, StringBuilder prefix, List<List<Integer>> f) {

        // At full depth the prefix holds one digit per list. Its last "|" is dropped and the bet
        // is appended with ";"; the caller's delete below restores the prefix after this trim.
        if (index >= f.size()) { // 结束
            prefix.setLength(prefix.length() - 1);// 消除最后一个 |
            list.append(prefix.toString() + ";");
            return;
        }
        List<Integer> ls = f.get(index); // 取出当前位置的多级list

        int mark = 0;
        // Works depth-first, one digit per list: [[1,2],[7]] with three padding slots yields
        // ":-|-|-|1|7;" then ":-|-|-|2|7;" after the type code. An empty list ends that branch, so
        // no bets come out.
        for (int i = 0; i < ls.size(); i++) {
            // 一次递归后,恢复原样
            mark = prefix.length();
            prefix.append(ls.get(i) + "|");
            appendCombinations(index + 1, list, prefix, f);
            // Deleting back to mark undoes this digit, so the next digit and later branches start
            // from the same prefix.
            prefix.delete(mark, prefix.length());
        }
    }

    // 在0-9中随机生成指定列 的任意数的列表
    public static void randomNumber(List<List<Integer>> result, int column, int count) {
        for (int i = 0; i < column; i++) {
            // 每一个位置随机一个数字
            result.add(randomOneRowUniqueNumber(count, 10));
        }
    }

    /**
     * Appends two single-value lists, each value drawn from 0..3.
     */
    public static void randomDaXiaoDanShuang(List<List<Integer>> result) {
        Random rand = Util.random;
        for (int i = 0; i < 2; i++) {
            List<Integer> item = new ArrayList<>();
            item.add(rand.nextInt(4)); // 随机一个0-3的数
            result.add(item);
        }

    }

    // 随机任意几个 保存到某列 , 并且保证生成的这些数是唯一的

    /**
     * 随机任选时的数字生成
     * 
     * @param result 结果集
     * @param column 列的个数
     * @param randomCount 随机选取的列数
     * @param singleRandomCount 每列单个随机个数
     */
    public static void randomRenNumber(List<List<Integer>> result, int column, int randomCount, int singleRandomCount) {

        // First picks randomCount distinct column indices in 0..column-1, and only those columns
        // receive digits. For example 5 columns with randomCount 2 might give [[],[6],[],[],[3]].
        List<Integer> randomUniqueIndex = randomOneRowUniqueNumber(randomCount, column);
        Set<Integer> uniqueCheckSet = new HashSet<>(randomUniqueIndex);
        // 遍历 每一列
        for (int i = 0; i < column; i++) {
            if (uniqueCheckSet.contains(i)) {
                result.add(randomOneRowUniqueNumber(singleRandomCount, 10));
            } else {
                result.add(new ArrayList<Integer>());// 空的Item
            }
        }

    }

    // 在某范围中 随机生成无重复的数字
    private static List<Integer> randomOneRowUniqueNumber(int count, int range) {
        Random rand = Util.random;

        Set<Integer> tmp = new HashSet<>();

        int randomInt = 0; // 存储当前随机到的数字

        // Repeated draws are discarded and retried through i--, so count must not exceed range or
        // the loop never ends. The result order follows the HashSet, not the order of drawing.
        for (int i = 0; i < count; i++) {

            randomInt = rand.nextInt(range);
            if (tmp.contains(randomInt)) {
                i--; // 如果随机到过重复的数字时, 重新随机一次
            } else {
                tmp.add(randomInt);
            }

        }
        return new ArrayList<>(tmp);

    }

}
