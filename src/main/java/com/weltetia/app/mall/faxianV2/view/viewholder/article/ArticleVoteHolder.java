/*
 * Binds a vote floor on the article detail page. bindData hides the row unless the entity is a
 * type-1 vote with a jump, an id and a name; otherwise it fills three author avatars, the slogan,
 * the title and a small icon, then sets a click listener with the vote type and id stored as row
 * tags. A VoteCountdown created once per VoteViewHolder owns at most one CountDownTimer, which
 * writes day, hour, minute and second fields every second. The icon starts at zero size and grows
 * only when SmallIconLoadingListener reports a finished load.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.VoteEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文章详情页，投票 布局 holder
 *
 */
public class ArticleVoteHolder extends ArticleBaseHolder {

    private final View itemView;
    /**
     * View lookups are done once in the constructor and reused on every bind of a recycled row.
     */
    private VoteViewHolder viewHolder;
    /**
     * The most recently bound vote; it is replaced before the validity check, so it also holds
     * entities whose row ends up hidden.
     */
    VoteEntity voteEntity;
    private final JDDisplayImageOptions jdDisplayImageOptions;

    public ArticleVoteHolder(View itemView, String webUrl, Map<String, String> params) {
        super(itemView, webUrl, params);
        this.itemView = itemView;
        viewHolder = new VoteViewHolder(itemView);
        jdDisplayImageOptions = new JDDisplayImageOptions();
        // One rounded displayer with a 19dp radius, shared by all three avatar images.
        jdDisplayImageOptions.displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(19)));
    }

    @Override
    public void bindData(IFloorEntity entity) {
        // Any other entity type returns at once and leaves the row's visibility as an earlier bind
        // set it.
        if (entity == null || !(entity instanceof VoteEntity)) {
            return;
        }

        voteEntity = (VoteEntity) entity;
        // Only type 1 is shown, and only with a jump, an id and a name; anything else collapses
        // the row and skips the listener setup below.
        if (voteEntity.type != 1 ||
                voteEntity.jump == null ||
                TextUtils.isEmpty(voteEntity.id) ||
                TextUtils.isEmpty(voteEntity.name)) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);

        // Passes the three avatar views as varargs; missing URLs are padded so each view still
        // gets a load call.
        loadProfileImages(voteEntity.profileUrls, viewHolder.author1Image, viewHolder.author2Image, viewHolder.author3Image);
        viewHolder.sloganText.setText(voteEntity.slogan);

        viewHolder.countdown.bind(viewHolder, voteEntity);

        // The icon is shrunk to 0x0 with no right margin, so a missing or failed icon takes no
        // space; the cast expects a LinearLayout parent.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.voteImage.getLayoutParams();
        params.height = 0;
        params.width = 0;
        params.rightMargin = 0;
        viewHolder.voteImage.setLayoutParams(params);

        // On success, SmallIconLoadingListener restores the size cleared just above.
        JDImageUtils.displayImage(voteEntity.icon, viewHolder.voteImage, new SmallIconLoadingListener());
        viewHolder.titleText.setText(voteEntity.name);

        // Type and id are stored as tags keyed by resource ids, so the listener gets them from the
        // view.
        itemView.setTag(R.id.article_vote_type, voteEntity.type);
        itemView.setTag(R.id.article_vote_id, voteEntity.id);
        // 投票点击事件
        itemView.setOnClickListener(new VoteClickListener(this));
    }

    /**
     * Example: one URL and three views pads the list to [url, "", ""], so the second and third
     * views get an empty URL. Extra URLs beyond the view count are ignored. A non-null list is the
     * entity's own list and is appended to in place.
     */
    private void loadProfileImages(List<String> profileUrls, SimpleDraweeView... vararg) {
        if (profileUrls == null) {
            profileUrls = new ArrayList<>();
        }
        padProfileUrls(profileUrls, vararg.length);
        for (int i = 0; i < vararg.length; i++) {
            JDImageUtils.displayImage(profileUrls.get(i), vararg[i], jdDisplayImageOptions);
        }
    }

    //递归，填充空的url
    private void padProfileUrls(List<String> profileUrls, int maxLength) {
        // Adds one empty entry per call until the size reaches maxLength; a list already that long
        // is left alone and never shrunk.
        if (profileUrls.size() < maxLength) {
            profileUrls.add("");
            padProfileUrls(profileUrls, maxLength);
        }
    }

    /**
     * Also owns the countdown, so the running timer belongs to the recycled view rather than to
     * any one entity.
     */
    private static class VoteViewHolder {
        private SimpleDraweeView voteImage;
        private SimpleDraweeView author1Image;
        private SimpleDraweeView author2Image;
        private SimpleDraweeView author3Image;
        private TextView timeEndText;
        private TextView dayText;
        private TextView hourText;
        private TextView minuteText;
        private TextView secondText;
        private TextView titleText;
        private View timeIngView;
        private TextView sloganText;
        private final VoteCountdown countdown;

        private VoteViewHolder(View view) {
            voteImage = (SimpleDraweeView) view.findViewById(R.id.vote_img);
            author1Image = (SimpleDraweeView) view.findViewById(R.id.vote_author_1);
            author2Image = (SimpleDraweeView) view.findViewById(R.id.vote_author_2);
            author3Image = (SimpleDraweeView) view.findViewById(R.id.vote_author_3);
            timeEndText = (TextView) view.findViewById(R.id.vote_time_end);
            dayText = (TextView) view.findViewById(R.id.vote_day);
            hourText = (TextView) view.findViewById(R.id.vote_hour);
            minuteText = (TextView) view.findViewById(R.id.vote_minute);
            secondText = (TextView) view.findViewById(R.id.vote_second);
            titleText = (TextView) view.findViewById(R.id.vote_title);
            timeIngView = view.findViewById(R.id.vote_time_ing);
            sloganText = (TextView) view.findViewById(R.id.slogan);

            countdown = new VoteCountdown();
        }
    }

    private static class VoteCountdown {

        private VoteCountdownTimer timer;

        private void bind(VoteViewHolder viewHolder, VoteEntity voteEntity) {
            if (viewHolder == null || voteEntity == null) {
                return;
            }

            // Time left is endTime minus the current epoch milliseconds; zero or below counts as
            // ended.
            long timeMillis = voteEntity.endTime - System.currentTimeMillis();
            viewHolder.timeIngView.setVisibility(timeMillis > 0 ? View.VISIBLE : View.GONE);
            viewHolder.timeEndText.setVisibility(timeMillis > 0 ? View.GONE : View.VISIBLE);

            if (timeMillis > 0) {
                // Cancels any timer from an earlier bind so two timers never write to the same
                // fields.
                onFinish();
                // Caps the countdown at 100 days. The int product 100*24*60*60 = 8,640,000 fits in
                // an int, and the trailing l makes the last multiply long, giving 8,640,000,000
                // ms. The day field therefore tops out at "100".
                if (timeMillis > 100 * 24 * 60 * 60 * 1000l) {
                    timeMillis = 100 * 24 * 60 * 60 * 1000l;
                }
                // Ticks every 1000 ms.
                timer = new VoteCountdownTimer(timeMillis, 1 * 1000, viewHolder);
                // Fills the fields at once instead of waiting for the timer's first callback.
                timer.updateTime(timeMillis);
                timer.start();
            }
        }

        /**
         * Shows the ended state through updateTime(0), stops the timer and drops it so the next
         * bind starts fresh. It is reached from bind and from the timer's own onFinish.
         */
        private void onFinish() {
            if (timer != null) {
                timer.updateTime(0);
                timer.cancel();
                timer = null;
            }
        }

        private static class VoteCountdownTimer extends CountDownTimer {
            private final long oneMinuteMs = 60 * 1000l;
            private final long oneHourMs = oneMinuteMs * 60;
            private final long oneDayMs = oneHourMs * 24;
            private final long maxMs = oneDayMs * 100;
            private final VoteViewHolder views;

            public VoteCountdownTimer(long millisInFuture, long countDownInterval, VoteViewHolder warkSoftView) {
                super(millisInFuture, countDownInterval);
                this.views = warkSoftView;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                updateTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Goes through the outer VoteCountdown so its timer reference is cleared, not only
                // the display.
                if (this.views != null)
                    views.countdown.onFinish();
            }

            /**
             * Splits the remaining time by whole units. Example: 90,061,000 ms gives 1 day
             * (86,400,000), leaving 3,661,000; then 1 hour, leaving 61,000; then 1 minute, leaving
             * 1,000; then 1 second. The fields read "01" four times.
             */
            private void updateTime(long millisUntilFinished) {
                if (views == null) {
                    return;
                }

                views.timeIngView.setVisibility(millisUntilFinished > 0 ? View.VISIBLE : View.GONE);
                views.timeEndText.setVisibility(millisUntilFinished > 0 ? View.GONE : View.VISIBLE);

                if (millisUntilFinished > 0) {
                    //天
                    int day = (int) (millisUntilFinished / oneDayMs);
                    views.dayText.setText(String.format("%02d", day));
                    //时
                    millisUntilFinished = millisUntilFinished - day * oneDayMs;
                    int hour = (int) (millisUntilFinished / oneHourMs);
                    views.hourText.setText(String.format("%02d", hour));
                    //分
                    millisUntilFinished = millisUntilFinished - hour * oneHourMs;
                    int minute = (int) (millisUntilFinished / oneMinuteMs);
                    views.minuteText.setText(String.format("%02d", minute));
                    //秒
                    millisUntilFinished = millisUntilFinished - minute * oneMinuteMs;
                    // Seconds are truncated, so 1,999 ms shows "01".
                    int seconds = (int) (millisUntilFinished / 1000);
                    views.secondText.setText(String.format("%02d", seconds));
                }
            }
        }
    }

    /**
     * Only a finished load grows the icon to 17x17dp with a 5dp right margin; otherwise it stays
     * at the zero size bindData set.
     */
    private static class SmallIconLoadingListener extends JDSimpleImageLoadingListener {
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (view != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.width = DPIUtil.dip2px(17);
                params.height = DPIUtil.dip2px(17);
                params.rightMargin = DPIUtil.dip2px(5);
                view.setLayoutParams(params);
            }
        }
    }
}
