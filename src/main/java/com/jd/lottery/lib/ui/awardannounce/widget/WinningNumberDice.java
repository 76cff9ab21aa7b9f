/*
 * Shows three dice images for a comma-separated code of three values, each mapped to the matching
 * die drawable. Empty input, or a code that does not split into exactly three parts, is logged and
 * leaves the current images unchanged.
 */
package com.jd.lottery.lib.ui.awardannounce.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jd.droidlib.util.L;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.tools.utils.StringUtils;

public class WinningNumberDice extends LinearLayout {

    private static final int WINNING_NUMBER_SIZE = 3;

    private ImageView[] winningMumberImg = new ImageView[WINNING_NUMBER_SIZE];


    public WinningNumberDice(Context context) {
        this(context, null);
    }

    public WinningNumberDice(Context context, AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_winning_number_dice, this, true);

        winningMumberImg[0] = (ImageView) findViewById(R.id.winning_number_dice_item_1);
        winningMumberImg[1] = (ImageView) findViewById(R.id.winning_number_dice_item_2);
        winningMumberImg[2] = (ImageView) findViewById(R.id.winning_number_dice_item_3);
    }

    public void setWinningNumber(String winningNumber) {
        if (StringUtils.isEmpty(winningNumber)) {
            L.e("aaaaa%s", "setWinningNumber param winningNumber is empty!");
            return;
        }
        setWinningNumber(winningNumber.split(","));
    }

    /**
     * Index 0 holds face 1, so a value n uses index n - 1.
     */
    private int[] winningMumberImgResId = new int[] {
            R.drawable.lottery_dice_01,
            R.drawable.lottery_dice_02,
            R.drawable.lottery_dice_03,
            R.drawable.lottery_dice_04,
            R.drawable.lottery_dice_05,
            R.drawable.lottery_dice_06
    };


    public void setWinningNumber(String[] winningNumberArray) {
        // Checked before any image changes, so a wrong count never leaves the dice half updated.
        if (winningNumberArray.length != WINNING_NUMBER_SIZE) {
            L.e("aaaaa%s", "setWinningNumber param winningNumberArray length error!");
            return;
        }

        for (int i = 0; i < WINNING_NUMBER_SIZE; i++) {
            // 0~5, 1~6
            int number = Integer.valueOf(winningNumberArray[i]);
            winningMumberImg[i].setImageResource(winningMumberImgResId[number - 1]);
        }
    }

}
