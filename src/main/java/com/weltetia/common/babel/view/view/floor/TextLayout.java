/*
 * Fills a text floor from a FloorEntity: the first ad goes to a plain text view and an image, and
 * up to four further ads go to TextWithImgView slots, with unused slots set invisible, which keeps
 * their space. The floor background comes from the entity, and every text view is styled from the
 * shared TextEntity. Binding an ad posts an exposure event on the default EventBus and sets a
 * click listener built from this layout and the ad, and handleJump records the click and runs the
 * ad's jump. initView must run before update so the views have been looked up.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.model.entity.TextEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.TextWithImgView;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TextLayout extends FrameLayout implements FloorView<FloorEntity> {

    /**
     * Created only when an image background is first needed; it stays null until then.
     */
    private
    @Nullable
    SimpleDraweeView backgroundImage;
    private SimpleDraweeView img;

    private TextView mTextView;
    /**
     * Holds four slots in layout order; slot i shows ad i + 1.
     */
    private List<TextWithImgView> textWithImgViews = new ArrayList<>();

    public TextLayout(Context context) {
        super(context);
    }

    @Override
    public void initView(String floorType) {
        LayoutInflater.from(getContext()).inflate(R.layout.babel_text_floor, this);
        img = (SimpleDraweeView) findViewById(R.id.babel_text_img);
        mTextView = (TextView) findViewById(R.id.babel_text_0);
        // Cleared before adding so a repeated initView does not leave eight entries.
        textWithImgViews.clear();
        textWithImgViews.add((TextWithImgView) findViewById(R.id.babel_text_1));
        textWithImgViews.add((TextWithImgView) findViewById(R.id.babel_text_2));
        textWithImgViews.add((TextWithImgView) findViewById(R.id.babel_text_3));
        textWithImgViews.add((TextWithImgView) findViewById(R.id.babel_text_4));
    }

    @Override
    public void update(@NonNull FloorEntity entity) {
        applyBackground(entity);
        List<PicEntity> ads = entity.adsList;
        // A null or empty ad list leaves the texts and slots as they were last bound; only the
        // background is updated.
        if (ads != null && ads.size() > 0) {
            PicEntity leftAd = ads.get(0);
            styleText(mTextView, entity.textEntity);
            bindAdText(mTextView, leftAd);
            JDImageUtils.displayImage(leftAd.pictureUrl,img);
            img.setOnClickListener(new AdImageClickListener(this,leftAd));

            for (int i = 0; i < textWithImgViews.size(); i++) {
                // Slot i shows ad i + 1 while that ad exists; with 3 ads, slots 0 and 1 show ads 1
                // and 2 and slots 2 and 3 go invisible, and ads beyond the fifth are ignored.
                if (i < ads.size() - 1) {
                    textWithImgViews.get(i).setVisibility(View.VISIBLE);
                    styleText(textWithImgViews.get(i).getTextView(), entity.textEntity);
                    styleTextWithImg(textWithImgViews.get(i), entity.textEntity);
                    bindAdText(textWithImgViews.get(i).getTextView(), ads.get(i + 1));
                } else {
                    textWithImgViews.get(i).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void applyBackground(@NonNull FloorEntity entity) {
        // An image background is used only when bgStyle is 1 and bgPic is non-empty.
        if (entity.bgStyle == 1 && !TextUtils.isEmpty(entity.bgPic)) {
            if (backgroundImage == null) {
                backgroundImage = new SimpleDraweeView(getContext());
                backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
                // Index 0 places the image behind the inflated children.
                addView(backgroundImage, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            JDImageUtils.displayImage(entity.bgPic, backgroundImage);
            setBackgroundColor(Color.TRANSPARENT);
        } else {
            //状态初始化
            if (backgroundImage != null) {
                // The image view is kept but its drawable is cleared, and the color comes from
                // backgroundColor with a light gray fallback.
                backgroundImage.setImageDrawable(null);
            }
            setBackgroundColor(BabelColorUtils.parseColor(entity.backgroundColor, 0xfff1f1f1));
        }
    }

    /**
     * A null textEntity leaves the view's previous styling in place.
     */
    private void styleText(TextView text, TextEntity textEntity) {
        if (textEntity != null) {
            if (textEntity.bold == 1) {
                text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            text.setTextColor(BabelColorUtils.parseColor(textEntity.textColor, 0xff666666));
            // textSize is treated as pixels and converted to sp, because the single-argument
            // setTextSize reads its value as sp.
            text.setTextSize(DPIUtil.px2sp(getContext(), textEntity.textSize));
            text.setGravity(Gravity.CENTER);
        }
    }

    private void styleTextWithImg(TextWithImgView textView, TextEntity textEntity) {
        if (textEntity != null) {

            // Only null is checked here, so an empty bgPic still goes to setImageUrl.
            if (textEntity.bgStyle == 1 && textEntity.bgPic != null) {
                textView.setImageUrl(textEntity.bgPic);
            } else {
                textView.setTextBackground(textEntity.bgColor, 0xfff1f1f1);
            }

        }
    }

    private void bindAdText(TextView text, PicEntity entity) {
        if (entity != null) {
            // The exposure event is posted each time an ad is bound, so every update posts again
            // for each ad it shows.
            EventBus.getDefault().post(new ExpoEvent(
                    "send_expo_srv",
                    entity.p_babelId,
                    entity.expoSrv,
                    "Babel_WordsExpo"));
            text.setText(entity.name);
            text.setOnClickListener(new AdTextClickListener(this,entity));
        }

    }

    final void handleJump(PicEntity entity){
        // Ads without a jump ignore clicks; otherwise the click is recorded before the jump runs.
        if (entity.jump != null) {
            JDMtaUtils.onClick(getContext(), "Babel_WordsTag", entity.p_activityId, entity.jump.srv, entity.p_pageId);
            JumpUtil.execJump(getContext(), entity.jump, 6);
        }
    }
}
