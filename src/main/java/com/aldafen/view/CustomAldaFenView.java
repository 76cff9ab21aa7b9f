/*
 * Lays out a single ImageView that acts as a light, and sends Wi-Fi credentials as a timed
 * sequence of lit and dark steps. startTransmission stores the ssid, password, salt and version,
 * and asks BinrayArray for a digit string. It turns that string into the data symbol array,
 * estimates the run time and posts the step runnable to the handler. The three static durations
 * are shared by every instance and feed that estimate.
 */
package com.aldafen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.i4season.atoarr.BinrayArray;

public class CustomAldaFenView extends RelativeLayout {
    /**
     * Reset to 0 by startTransmission before the runnable is posted.
     */
    int currentIndex;
    private String encodedText = "";
    long startTime = 0L;

    ImageView lightImage;
    private int version;
    private String ssid;
    private String password;
    private String salt;
    /**
     * One symbol per step: each digit from the encoded text, with a 2 between each pair of
     * neighbouring digits to mark a space.
     */
    int[] data;
    int[] offset = new int[2];
    /** The light's two looks: lit for a 0 or 1, dark for the space between them. */
    int[] backgroundIds = {android.R.color.white, android.R.color.black};
    @SuppressLint("HandlerLeak")
    Handler handler = new WaveMessageHandler(this);
    Runnable runnable = new WaveStepRunnable(this);
    /**
     * Step lengths in milliseconds, since startTransmission divides their sum by 1000 to get
     * seconds; being static, a change affects all views.
     */
    static int spaceDuration = 50;
    static int zeroDuration = 50;
    static int oneDuration = 200;

    public CustomAldaFenView(Context context) {
        super(context);
        lightImage = new ImageView(context);
        lightImage.setId(102);
        addView(lightImage);
    }

    public CustomAldaFenView(Context context, int width, int height) {
        super(context);
        this.lightImage = new ImageView(context);
        this.lightImage.setId(102);
        addView(this.lightImage);
        // The same params object sizes both this layout and the image inside it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        setLayoutParams(layoutParams);
        this.lightImage.setLayoutParams(layoutParams);
    }

    public CustomAldaFenView(Context context, AttributeSet attrs) {

        super(context, attrs);
        lightImage = new ImageView(context);
        lightImage.setId(102);
        addView(lightImage);
    }

    public CustomAldaFenView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        lightImage = new ImageView(context);
        lightImage.setId(102);
        addView(lightImage);
    }

    public static void setDisplayTimes(int space, int zero, int one) {
        spaceDuration = space;
        zeroDuration = zero;
        oneDuration = one;

        new StringBuilder("SDK修改频率=TIME_DISPLAY_SPACE：").append(spaceDuration)
                .append(" TIME_DISPLAY_ZERO: ").append(zeroDuration).append(" TIME_DISPLAY_ONE: ")
                .append(oneDuration);
    }


    public final void setOffset(int offX, int offY) {

        offset[0] = offX;
        offset[1] = offY;
    }

    /**
     * Encodes the credentials, starts the light wave and returns the estimated duration in seconds.
     */
    public final int startTransmission(String ssid, String password, String salt, int version) {
        int time = 0;

        this.ssid = ssid;
        this.password = password;
        this.salt = salt;
        this.version = version;
        encodedText = BinrayArray.getBarayStringByString(this.ssid, this.password, 0, this.salt, this.version);
        // A 3-character code gives 5 symbols; an empty code gives -1, so the array creation
        // throws.
        data = new int[(encodedText.length() * 2 - 1)];
        char[] charArray = encodedText.toCharArray();
        for (int i = 0; i < data.length; i++) {
            if (i % 2 == 0) {
                // Throws NumberFormatException if a character is not a digit.
                data[i] = Integer.parseInt(String.valueOf(charArray[i / 2]));
            } else {
                data[i] = 2;
            }
        }
        int count0, count1, count2;
        count0 = count1 = count2 = 0;
        for (int i = 0; i < data.length; i++) {
            switch (data[i]) {
                case 2:
                    count2++;
                    break;
                case 0:
                    count0++;
                    break;
                case 1:
                    count1++;
                    break;
                // Digits other than 0 or 1 add nothing to the estimate.
                default:
                    break;
            }
        }
        // With default durations, code "101" gives [1,2,0,2,1]: 2*200 + 1*50 + 2*50 + 5000 = 5550
        // ms.
        time = count0 * zeroDuration + count1 * oneDuration + count2
                * spaceDuration + 5000;
        currentIndex = 0;
        // Posted only after data and currentIndex are ready, so the first step sees the full
        // sequence.
        handler.post(runnable);
        new StringBuilder("SDK计算时间=").append(time / 1000);

        // Integer division truncates, so 5550 ms returns 5.
        return time / 1000;
    }

    public final String getEncodedText() {
        return encodedText;
    }

}
