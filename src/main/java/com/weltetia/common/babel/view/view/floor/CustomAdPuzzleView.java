/*
 * Renders an ad floor as a full-size jump image, optionally overlaid with up to two product
 * pictures and a main and sub title placed over the ad. initView stores the style and passes it to
 * the ad image. update then binds the first ad entry as either a solid color or a picture and
 * posts an exposure event on EventBus; with no ads it calls bindPuzzle with nulls, which strips
 * every overlay. bindPuzzle scales design coordinates (relative to a commodity's w/h) into
 * imageWidth/imageHeight to place overlays, and then updatePuzzleVisibility removes any overlay
 * whose flag is 0. Overlay views are created lazily and kept in fields, so later binds reuse and
 * re-add them.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.PicCfgEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.model.entity.personal.CustomerChildEntity;
import com.weltetia.common.babel.model.entity.puzzle.PuzzlePicEntity;
import com.weltetia.common.babel.model.entity.puzzle.TitleEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.TextWithImgView;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CustomAdPuzzleView extends RelativeLayout implements FloorView<FloorEntity> {
    private String mStyle;          // style
    /**
     * Exact height forced in onMeasure when positive; it stays 0 unless update runs with style
     * "ttt_compose_ad", in which case it takes the entity's cardHeight.
     */
    private int height;

    /**
     * Passed to layoutTitle, which compares against mainTitleIndex to choose between the main and
     * sub title view.
     */
    private final int mainTitleIndex = 0;    //主标题索引
    private final int subTitleIndex = 1;     //副标题索引
    private TextWithImgView mainTitleView;   //主标题
    private TextWithImgView subTitleView;    //副标题
    /**
     * Two slots only; layoutSkuPics clamps skuPicNum to 2, so its loop index always stays inside
     * this array.
     */
    private BabelImageView[] skuPicViews = new BabelImageView[2];    //商品图
    BabelImageView adImageView;
    private ImageView receiveBadge;        //优惠券领取已完成图标

    public CustomAdPuzzleView(Context context) {
        super(context);
        // Added first, so overlay views added later in layoutSkuPics and layoutTitle draw above
        // the ad image.
        adImageView = new BabelImageView(context);
        adImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(adImageView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive height replaces the parent's height spec with an exact one; width is always
        // measured as the parent asks.
        if(height > 0){

            super.onMeasure(widthMeasureSpec,View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }

    }


    /**
     * 绑定广告数据
     *
     * @param isPure 是否是纯色 adUrl 如果是纯色，则表示颜色；反之则表示图片链接
     */
    public void bindAd(boolean isPure, String adUrl, JumpEntity jump, String activityName, String activityId, String babelId, String floorId) {
        if (isPure) {
            // Normalises the color string with white as the fallback. %X prints an int's
            // two's-complement bits, so a value such as 0xFFFF0000 becomes "#FFFF0000", with eight
            // digits.
            adUrl = String.format("#%06X", BabelColorUtils.parseColor(adUrl, Color.WHITE));
        }
        // The final argument is true only when adUrl is a picture link rather than a color.
        adImageView.setJumpImage(isPure, adUrl, jump, activityName, activityId, babelId, floorId, !isPure);

        // The badge is hidden unless jump params parse as JSON with receiveStatus exactly "1";
        // when the status is "1", nothing here changes the badge.
        if (jump == null || JDJSON.parseObject(jump.params) == null
                || TextUtils.isEmpty(JDJSON.parseObject(jump.params).optString("receiveStatus"))
                || !"1".equals(JDJSON.parseObject(jump.params).optString("receiveStatus"))) {
            //未领取时隐藏领取完成图标
            if (receiveBadge != null && indexOfChild(receiveBadge) != -1) {
                receiveBadge.setVisibility(GONE);
            }
        }
    }

    public void bindPuzzle(FlexibleStyleEntity puzzleStyleEntity, List<CustomerChildEntity> commodityList, int ttt, int imageWidth, int imageHeight) {
        // Overlays are laid out only when picPuzzle is "1"; each flag equal to 1 reads
        // commodityList.get(ttt), so the list must contain index ttt.
        if (puzzleStyleEntity != null && puzzleStyleEntity.picPuzzle.equals("1") && puzzleStyleEntity.getPuzzleEntity() != null) {
            if (puzzleStyleEntity.getPuzzleEntity().skuPicFlag == 1) {
                layoutSkuPics(puzzleStyleEntity, commodityList, ttt, imageWidth, imageHeight);
            }
            if (puzzleStyleEntity.getPuzzleEntity().mainTitleFlag == 1) {
                layoutTitle(commodityList.get(ttt), puzzleStyleEntity.getPuzzleEntity().mainTitle, mainTitleIndex, imageWidth, imageHeight);
                mainTitleView.setText(commodityList.get(ttt).name);
            }
            if (puzzleStyleEntity.getPuzzleEntity().subTitleFlag == 1) {
                layoutTitle(commodityList.get(ttt), puzzleStyleEntity.getPuzzleEntity().subTitle, subTitleIndex, imageWidth, imageHeight);
                subTitleView.setText(commodityList.get(ttt).desc);
            }
        }

        // Runs even when the branch above was skipped; a null style entity therefore removes all
        // overlays.
        updatePuzzleVisibility(puzzleStyleEntity);
    }

    private boolean isEmptyList(List list) {
        if (list == null || list.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 排列商品图片
     *
     * @param puzzleStyleEntity 拼图实体
     * @param i                 当前商品的index
     * @param imageWidth        广告图的宽度
     * @param imageHeight       广告图的高度
     */
    private void layoutSkuPics(FlexibleStyleEntity puzzleStyleEntity, List<CustomerChildEntity> commodityList, int i, int imageWidth, int imageHeight) {
        int skuPicNum = puzzleStyleEntity.getPuzzleEntity().skuPicNum;
        if (skuPicNum == 0) {
            //不展示商品图
            removeSkuPics();
        } else {
            if (skuPicNum > 2) {
                skuPicNum = 2;
            }
            PuzzlePicEntity puzzlePicEntity = null;
            PicCfgEntity picCfgEntity = null;
            CustomerChildEntity commodityEntity = commodityList.get(i);
            for (int t = 0; t < skuPicNum; t++) {
                // A commodity without skus borrows extension.backupPicUrl as a one-item skuList
                // that is written back onto the entity, so later binds see a real list; with no
                // backup URL the slot is skipped and its view is left unchanged.
                if (isEmptyList(commodityEntity.skuList)) {
                    if (commodityEntity.extension == null || StringUtil.isEmpty(commodityEntity.extension.backupPicUrl)) {
                        continue;
                    }
                    PuzzlePicEntity picEntity = new PuzzlePicEntity();
                    picEntity.pictureUrl = commodityEntity.extension.backupPicUrl;
                    List<PuzzlePicEntity> skuList = new ArrayList<>();
                    skuList.add(picEntity);
                    commodityEntity.skuList = skuList;
                }
                // A missing sku or config for slot t clears that view's image but keeps it
                // attached. For example, with skuPicNum 2 and a single sku, slot 1 is cleared.
                puzzlePicEntity = t < commodityEntity.skuList.size() ? commodityEntity.skuList.get(t) : null;
                picCfgEntity = t < puzzleStyleEntity.getPuzzleEntity().picCfgList.size() ? puzzleStyleEntity.getPuzzleEntity().picCfgList.get(t) : null;
                if (puzzlePicEntity == null || picCfgEntity == null) {
                    if (skuPicViews[t] != null) {
                        skuPicViews[t].setImageUrl("", true);
                    }
                } else {
                    // Each slot's view is built once with its click listener, then reused.
                    if (skuPicViews[t] == null) {
                        skuPicViews[t] = new BabelImageView(getContext());
                        skuPicViews[t].setOnClickListener(new SkuPicClickListener(this));
                        skuPicViews[t].setBackgroundColor(Color.WHITE);
                        skuPicViews[t].setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    if (indexOfChild(skuPicViews[t]) == -1) {
                        addView(skuPicViews[t]);
                    }
                    // Passing -1,-1 lets computeSkuRect derive the size from w/h, and findGuide
                    // false skips edge clamping. For example, x=100 with design width 750 and
                    // imageWidth 375 gives leftMargin 50.
                    Rect rect = computeSkuRect(picCfgEntity.x, picCfgEntity.y, picCfgEntity.w, picCfgEntity.h, (int) commodityEntity.w, (int) commodityEntity.h, imageWidth, imageHeight, -1, -1, false);
                    LayoutParams layoutParams = (LayoutParams) skuPicViews[t].getLayoutParams();
                    layoutParams.leftMargin = rect.left;
                    layoutParams.topMargin = rect.top;
                    layoutParams.width = rect.width();
                    layoutParams.height = rect.height();
                    skuPicViews[t].setVisibility(VISIBLE);
                    skuPicViews[t].setImageUrl(puzzlePicEntity.pictureUrl, true);
                }
            }
            // With only one picture requested, the loop never touches slot 1, so a second view
            // left from an earlier bind is hidden here.
            if (skuPicNum == 1 && skuPicViews[1] != null) {
                skuPicViews[1].setVisibility(GONE);
            }
        }
    }

    private void layoutTitle(CustomerChildEntity commodityEntity, TitleEntity titileEntity, int index, int imageWidth, int imageHeight) {
        TextWithImgView textView = null;
        if (index == mainTitleIndex) {
            if (mainTitleView == null) {
                mainTitleView = createTitleView();
            }
            textView = mainTitleView;
        } else {
            if (subTitleView == null) {
                subTitleView = createTitleView();
            }
            textView = subTitleView;
        }
        if (indexOfChild(textView) == -1) {
            addView(textView);
        }
        // The cast depends on the title view holding margin-capable params, which createTitleView
        // supplies.
        MarginLayoutParams layoutParams = (MarginLayoutParams) textView.getLayoutParams();
        // A zero design size collapses the title to zero width at the origin instead of scaling by
        // it.
        if (commodityEntity.w == 0 || commodityEntity.h == 0) {
            layoutParams.width = 0;
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
        } else {
            // Scales the design width into the ad width. For example, title w 300 against
            // commodity w 750 at imageWidth 375 gives 150px.
            layoutParams.width = (int) (imageWidth * (titileEntity.w / commodityEntity.w));
            layoutParams.leftMargin = (int) (imageWidth * (titileEntity.x / commodityEntity.w));
            layoutParams.topMargin = (int) (imageHeight * (titileEntity.y / commodityEntity.h));
        }
        TextView title = textView.getTextView();
        // bgStyle "1" draws a color block, "2" draws a background image as wide as the title, and
        // any other value resets the background and removes text padding.
        if ("1".equals(titileEntity.bgStyle)) { //色块样式
            textView.setTextBackground(titileEntity.bgColor, 0);
        } else {
            if ("2".equals(titileEntity.bgStyle)) {
                textView.ensureImageView();
                SimpleDraweeView bgImg = textView.getImageView();
                if (bgImg != null) {
                    FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(layoutParams.width, FrameLayout.LayoutParams.WRAP_CONTENT);
                    bgImg.setLayoutParams(layoutParams1);
                    textView.setImageUrl(titileEntity.bgPicUrl);
                }
            } else {
                textView.resetBackground();
                title.setPadding(0, 0, 0, 0);
            }
        }
        title.setTextColor(BabelColorUtils.parseColor(titileEntity.fontColor, Color.BLACK));
        // The design font size is divided by three and applied in TextView's default unit (sp);
        // for example, 36 becomes 12.
        title.setTextSize(titileEntity.fontSize / 3);
        // Only alignStyle 1 centers the text; every other value aligns it left and vertically
        // centered.
        if (titileEntity.alignStyle == 1) {
            title.setGravity(Gravity.CENTER);
        } else {
            title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    private TextWithImgView createTitleView() {
        TextWithImgView textView = new TextWithImgView(getContext());
        // Width starts as MATCH_PARENT; layoutTitle overwrites width and margins on each bind.
        FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        textView.getTextView().setIncludeFontPadding(false);
        tlp.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(tlp);
        return textView;
    }

    /**
     * 是否展示商品图、主标题和副标题：0-不展示，1-展示
     *
     * @param puzzleStyleEntity
     */
    private void updatePuzzleVisibility(FlexibleStyleEntity puzzleStyleEntity) {
        // This check differs from bindPuzzle's: any picPuzzle other than "0" keeps per-flag
        // handling, and only flags equal to 0 remove views. A null entity or "0" removes
        // everything.
        if (puzzleStyleEntity != null && !puzzleStyleEntity.picPuzzle.equals("0") && puzzleStyleEntity.getPuzzleEntity() != null) {
            if (puzzleStyleEntity.getPuzzleEntity().skuPicFlag == 0) {
                //不展示商品图
                removeSkuPics();
            }
            if (puzzleStyleEntity.getPuzzleEntity().mainTitleFlag == 0 && mainTitleView != null) {
                //不展示主标题
                removeView(mainTitleView);
            }
            if (puzzleStyleEntity.getPuzzleEntity().subTitleFlag == 0 && subTitleView != null) {
                //不展示副标题
                removeView(subTitleView);
            }
        } else {
            removeSkuPics();
            if (mainTitleView != null) {
                removeView(mainTitleView);
            }
            if (subTitleView != null) {
                removeView(subTitleView);
            }
        }
    }


    /**
     * Views are detached but kept in skuPicViews, so the next layoutSkuPics reuses them and adds
     * them back.
     */
    private void removeSkuPics() {
        if (skuPicViews != null) {
            for (int i = 0; i < skuPicViews.length; i++) {
                if (skuPicViews[i] != null) {
                    removeView(skuPicViews[i]);
                }
            }
        }
    }


    /**
     * Maps a rect given in a dw×dh design space into a tw×th target and returns an empty Rect when
     * either design dimension is 0. For example, rx=100, rw=200, dw=750 and tw=375 give left 50
     * and width 100.
     */
    private Rect computeSkuRect(int rx, int ry, int rw, int rh,
                                int dw, int dh,
                                int tw, int th,
                                int spw, int sph, boolean findGuide) {
        Rect rect = new Rect();
        if (dw == 0 || dh == 0) {
            return rect;
        }
        int left = (int) ((float) rx / dw * tw);
        int top = (int) ((float) ry / dh * th);
        // Two ints AND to -1 only when both are -1, so the size is derived only when neither spw
        // nor sph is supplied.
        if ((spw & sph) == -1) {
            spw = (int) ((float) rw / dw * tw);
            sph = (int) ((float) rh / dh * th);
        }
        // When findGuide is set, the rect is shifted back inside the target and then clamped at 0.
        // For example, left 300, spw 100 and tw 375 give dr 25, so left becomes 275.
        if (findGuide) {
            int right = left + spw;
            int dr = right - tw;
            if (dr > 0) {
                left = left - dr;
            }
            int bottom = top + sph;
            int db = bottom - th;
            if (db > 0) {
                top = top - db;
            }
            if (left < 0) {
                left = 0;
            }
            if (top < 0) {
                top = 0;
            }
        }
        rect.left = left;
        rect.top = top;
        rect.right = left + spw;
        rect.bottom = top + sph;
        return rect;
    }

    /**
     * Must run before update, because update reads mStyle to decide whether to force the height.
     */
    @Override
    public void initView(String style) {
        adImageView.initView(style);
        mStyle = style;
    }

    @Override
    public void update(@NonNull FloorEntity entity) {
        if("ttt_compose_ad".equals(mStyle)){

            height = entity.cardHeight;
        }
        List<PicEntity> adsList = entity.adsList;
        // A solid background is used only when picPuzzle is 1, a puzzle exists and bgColorStyle is
        // 1; bindAd then receives puzzle.bgColor in place of a picture URL.
        boolean isPure = entity.picPuzzle == 1 && entity.puzzle != null && entity.puzzle.bgColorStyle == 1;
        adImageView.update(entity);
        // Only the first ad entry is bound and reported for exposure.
        if (adsList != null && adsList.size() > 0) {
            bindAd(isPure, isPure ? entity.puzzle.bgColor : adsList.get(0).pictureUrl, adsList.get(0).jump, "Babel_Multiple",
                    entity.p_activityId, entity.p_babelId, entity.p_pageId);
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv", entity.p_babelId, adsList.get(0).expoSrv, "Babel_DIYExpo"));

        } else {
            // The ad image was already updated above; this call only strips the overlays.
            bindPuzzle(null, null, 0, 0, 0);
        }
    }


}
