/*
 * Shows up to eight lottery balls, each a number text over a ball image, held as parallel arrays
 * of slots filled from one inflated layout. A comma-separated code is split and written into the
 * slots in order. Every slot is hidden first, so unused trailing slots stay invisible and a code
 * with more than eight parts shows no balls at all. Balls are red except the positions that
 * DoubleColor and DaLeTou color blue.
 */
package com.jd.lottery.lib.ui.awardannounce.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;

public class WinningNumber extends LinearLayout {

    /**
     * Both arrays are sized by this, and the layout must supply this many text and image ids.
     */
    private static final int WINNING_NUMBER_SIZE = 8;

    /**
     * Index i in both arrays is the same ball: the text at i sits over the image at i.
     */
    private TextView[] winningMumberText = new TextView[WINNING_NUMBER_SIZE];
    private ImageView[] winningMumberBg = new ImageView[WINNING_NUMBER_SIZE];

    public WinningNumber(Context context) {
        this(context, null);
    }

    public WinningNumber(Context context, AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_winning_number, this, true);

        winningMumberText[0] = (TextView) findViewById(R.id.winning_number_item_0_text);
        winningMumberText[1] = (TextView) findViewById(R.id.winning_number_item_1_text);
        winningMumberText[2] = (TextView) findViewById(R.id.winning_number_item_2_text);
        winningMumberText[3] = (TextView) findViewById(R.id.winning_number_item_3_text);
        winningMumberText[4] = (TextView) findViewById(R.id.winning_number_item_4_text);
        winningMumberText[5] = (TextView) findViewById(R.id.winning_number_item_5_text);
        winningMumberText[6] = (TextView) findViewById(R.id.winning_number_item_6_text);
        winningMumberText[7] = (TextView) findViewById(R.id.winning_number_item_7_text);

        winningMumberBg[0] = (ImageView) findViewById(R.id.winning_number_item_0_img);
        winningMumberBg[1] = (ImageView) findViewById(R.id.winning_number_item_1_img);
        winningMumberBg[2] = (ImageView) findViewById(R.id.winning_number_item_2_img);
        winningMumberBg[3] = (ImageView) findViewById(R.id.winning_number_item_3_img);
        winningMumberBg[4] = (ImageView) findViewById(R.id.winning_number_item_4_img);
        winningMumberBg[5] = (ImageView) findViewById(R.id.winning_number_item_5_img);
        winningMumberBg[6] = (ImageView) findViewById(R.id.winning_number_item_6_img);
        winningMumberBg[7] = (ImageView) findViewById(R.id.winning_number_item_7_img);
    }

    public void setWinningNumber(String winningNumber, LotteryType lotteryType) {
        // An empty string splits into one empty part, so it shows a single blank red ball.
        String[] winningNumberArray = winningNumber.split(",");

        setWinningNumber(winningNumberArray, lotteryType);
    }

    public void setWinningNumber(String[] winningNumberArray, LotteryType lotteryType) {
        // Resets every slot so a view reused for a shorter code keeps no balls from the previous
        // one.
        for (int i = 0; i < WINNING_NUMBER_SIZE; i++) {
            winningMumberText[i].setVisibility(View.INVISIBLE);
            winningMumberBg[i].setVisibility(View.INVISIBLE);
        }

        // 超过8个号码则不显示
        if (winningNumberArray.length > WINNING_NUMBER_SIZE) {
            return;
        }

        for (int i = 0; i < winningNumberArray.length; i++) {
            winningMumberText[i].setVisibility(View.VISIBLE);
            winningMumberText[i].setText(winningNumberArray[i]);
            winningMumberBg[i].setVisibility(View.VISIBLE);
            // Red is set for every ball first, so a ball colored blue on an earlier call is reset
            // before the type checks.
            winningMumberText[i].setTextColor(getResources().getColor(R.color.lottery_ball_number_red_light));
            winningMumberBg[i].setBackgroundResource(R.drawable.lottery_red_ball_icon_light);

            if (lotteryType == LotteryType.DoubleColor) {
                // For DoubleColor, indexes 6 and 7 are blue. A seven-part code colors index 6 blue
                // and leaves index 7 hidden.
                if (i == 6 || i == 7) {
                    winningMumberText[i].setTextColor(getResources().getColor(R.color.lottery_ball_number_blue_light));
                    winningMumberBg[i].setBackgroundResource(R.drawable.lottery_blue_ball_icon_light);
                }
            } else if (lotteryType == LotteryType.DaLeTou) {
                // For DaLeTou, indexes 5 and 6, the sixth and seventh balls, are blue.
                if (i == 5 || i == 6) {
                    winningMumberText[i].setTextColor(getResources().getColor(R.color.lottery_ball_number_blue_light));
                    winningMumberBg[i].setBackgroundResource(R.drawable.lottery_blue_ball_icon_light);
                }
            }
        }
    }
}
