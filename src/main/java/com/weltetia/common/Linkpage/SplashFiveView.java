/*
 * Builds a guide page that places up to eight short text labels, taken from the wizard's user
 * genes, around four images and then animates them in. The constructor inflates the layout, fills
 * and reveals labels through bindUserGenes, and only then calls resetAnimations. That order
 * matters because resetAnimations picks which labels to animate by their visibility.
 * resetAnimations can be called again later to replay the sequence; each call replaces every
 * Animation field with a freshly loaded one.
 */
package com.weltetia.common.Linkpage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.common.entity.FeatureWizard;
import com.weltetia.common.entity.UserGene;

import java.util.ArrayList;
import java.util.List;

public class SplashFiveView extends FrameLayout {
    private ImageView backImage;
    private ImageView bottomImage;
    private TextView bottomText;
    private Context context;
    private ImageView frontImage;
    private ImageView topImage;
    /**
     * Every Animation field is rebuilt on each resetAnimations call. Views started with the same
     * field share one instance and run in step.
     */
    private Animation imageAnimation;
    private Animation glowAnimation;
    private Animation textAnimation;
    /**
     * Drives the left item, right item, left bottom, right top and top labels when they are
     * visible.
     */
    private Animation itemTextAnimation;
    private TextView leftBottomText;
    private TextView leftItemText;
    private TextView lowerText;
    /**
     * Drives the upper, lower and bottom labels when they are visible.
     */
    private Animation lateTextAnimation;
    private TextView rightItemText;
    private TextView rightTopText;
    private TextView topText;
    private TextView upperText;

    /**
     * The AttributeSet argument is discarded and super gets null. featureWizard must be non-null,
     * because bindUserGenes reads its userGene list directly.
     */
    private SplashFiveView(Context context, FeatureWizard featureWizard, AttributeSet attributeSet) {
        super(context, null);
        this.context = context;
        LayoutInflater.from(context).inflate(2130903655, this, true);
        this.frontImage = (ImageView) findViewById(2131168825);
        this.backImage = (ImageView) findViewById(2131168826);
        this.bottomImage = (ImageView) findViewById(2131168823);
        this.topImage = (ImageView) findViewById(2131168827);
        this.leftItemText = (TextView) findViewById(2131168829);
        this.rightItemText = (TextView) findViewById(2131168830);
        this.leftBottomText = (TextView) findViewById(2131168834);
        this.rightTopText = (TextView) findViewById(2131168833);
        this.lowerText = (TextView) findViewById(2131168831);
        this.upperText = (TextView) findViewById(2131168832);
        this.bottomText = (TextView) findViewById(2131168835);
        this.topText = (TextView) findViewById(2131168836);
        // Must run before resetAnimations. Labels become VISIBLE here, and resetAnimations checks
        // that visibility.
        bindUserGenes(featureWizard);
        resetAnimations();
    }

    public SplashFiveView(Context context, FeatureWizard featureWizard) {
        this(context, featureWizard, null);
    }

    /**
     * Each previously started animation is cancelled and reset before its field is replaced, so
     * old timing is not left running on a replay. On the first call, from the constructor, every
     * field is null and these blocks are skipped.
     */
    public final void resetAnimations() {
        if (this.imageAnimation != null && this.imageAnimation.hasStarted()) {
            this.imageAnimation.cancel();
            this.imageAnimation.reset();
        }
        if (this.glowAnimation != null && this.glowAnimation.hasStarted()) {
            this.glowAnimation.cancel();
            this.glowAnimation.reset();
        }
        if (this.textAnimation != null && this.textAnimation.hasStarted()) {
            this.textAnimation.cancel();
            this.textAnimation.reset();
        }
        if (this.itemTextAnimation != null && this.itemTextAnimation.hasStarted()) {
            this.itemTextAnimation.cancel();
            this.itemTextAnimation.reset();
        }
        if (this.lateTextAnimation != null && this.lateTextAnimation.hasStarted()) {
            this.lateTextAnimation.cancel();
            this.lateTextAnimation.reset();
        }
        // Loads five animations fresh from resources. Only the text animation gets a start offset,
        // 400 ms.
        this.imageAnimation = AnimationUtils.loadAnimation(this.context, 2130968670);
        this.glowAnimation = AnimationUtils.loadAnimation(this.context, 2130968671);
        this.textAnimation = AnimationUtils.loadAnimation(this.context, 2130968667);
        this.textAnimation.setStartOffset(400L);
        this.itemTextAnimation = AnimationUtils.loadAnimation(this.context, 2130968665);
        this.lateTextAnimation = AnimationUtils.loadAnimation(this.context, 2130968666);
        // All twelve views drop any current animation first, so a replay starts from the beginning
        // rather than mid-run.
        this.frontImage.clearAnimation();
        this.backImage.clearAnimation();
        this.bottomImage.clearAnimation();
        this.topImage.clearAnimation();
        this.leftItemText.clearAnimation();
        this.rightItemText.clearAnimation();
        this.leftBottomText.clearAnimation();
        this.rightTopText.clearAnimation();
        this.upperText.clearAnimation();
        this.lowerText.clearAnimation();
        this.topText.clearAnimation();
        this.bottomText.clearAnimation();
        // The back image gets its own animation. The front, bottom and top images share the glow
        // instance and move together.
        this.backImage.startAnimation(this.imageAnimation);
        this.frontImage.startAnimation(this.glowAnimation);
        this.bottomImage.startAnimation(this.glowAnimation);
        this.topImage.startAnimation(this.glowAnimation);
        // only the texts filled in by bindUserGenes are animated
        if (this.leftItemText.getVisibility() == View.VISIBLE) {
            this.leftItemText.startAnimation(this.itemTextAnimation);
        }
        if (this.rightItemText.getVisibility() == View.VISIBLE) {
            this.rightItemText.startAnimation(this.itemTextAnimation);
        }
        if (this.leftBottomText.getVisibility() == View.VISIBLE) {
            this.leftBottomText.startAnimation(this.itemTextAnimation);
        }
        if (this.rightTopText.getVisibility() == View.VISIBLE) {
            this.rightTopText.startAnimation(this.itemTextAnimation);
        }
        if (this.topText.getVisibility() == View.VISIBLE) {
            this.topText.startAnimation(this.itemTextAnimation);
        }
        // The upper, lower and bottom labels use the late animation rather than the item
        // animation.
        if (this.upperText.getVisibility() == View.VISIBLE) {
            this.upperText.startAnimation(this.lateTextAnimation);
        }
        if (this.lowerText.getVisibility() == View.VISIBLE) {
            this.lowerText.startAnimation(this.lateTextAnimation);
        }
        if (this.bottomText.getVisibility() == View.VISIBLE) {
            this.bottomText.startAnimation(this.lateTextAnimation);
        }
    }

    /**
     * Copies the text of each non-null gene with non-empty text into a list, keeping the original
     * order, then maps labels by how many texts remain. Only counts from 4 to 8 place labels. For
     * example, genes with texts A, empty, B, C and D give four entries, so upper shows A, bottom
     * B, left item C and right top D.
     */
    private void bindUserGenes(FeatureWizard featureWizard) {
        // A null or empty gene list returns before any label is touched.
        if (featureWizard.userGene == null || featureWizard.userGene.isEmpty()) {
            return;
        }
        // geneText is accepted by TextUtils.isEmpty, so it is a CharSequence, and the casts to
        // CharSequence below hold.
        List arrayList = new ArrayList();
        for (UserGene userGene : featureWizard.userGene) {
            if (userGene != null && !TextUtils.isEmpty(userGene.geneText)) {
                arrayList.add(userGene.geneText);
            }
        }
        // Each case sets a label's text, makes it VISIBLE, and then returns, so no later case
        // runs.
        if (!arrayList.isEmpty()) {
            switch (arrayList.size()) {
                case 4:
                    this.upperText.setText((CharSequence)arrayList.get(0));
                    this.upperText.setVisibility(View.VISIBLE);
                    this.bottomText.setText((CharSequence)arrayList.get(1));
                    this.bottomText.setVisibility(View.VISIBLE);
                    this.leftItemText.setText((CharSequence)arrayList.get(2));
                    this.leftItemText.setVisibility(View.VISIBLE);
                    this.rightTopText.setText((CharSequence)arrayList.get(3));
                    this.rightTopText.setVisibility(View.VISIBLE);
                    return;
                // Five texts add the right item label between left item and right top, in this
                // order: upper, bottom, left item, right item, right top.
                case 5:
                    this.upperText.setText((CharSequence)arrayList.get(0));
                    this.upperText.setVisibility(View.VISIBLE);
                    this.bottomText.setText((CharSequence)arrayList.get(1));
                    this.bottomText.setVisibility(View.VISIBLE);
                    this.leftItemText.setText((CharSequence)arrayList.get(2));
                    this.leftItemText.setVisibility(View.VISIBLE);
                    this.rightItemText.setText((CharSequence)arrayList.get(3));
                    this.rightItemText.setVisibility(View.VISIBLE);
                    this.rightTopText.setText((CharSequence)arrayList.get(4));
                    this.rightTopText.setVisibility(View.VISIBLE);
                    return;
                // Six texts also use the top label, which takes the third entry, pushing the item
                // labels one place later.
                case 6:
                    this.upperText.setText((CharSequence)arrayList.get(0));
                    this.upperText.setVisibility(View.VISIBLE);
                    this.bottomText.setText((CharSequence)arrayList.get(1));
                    this.bottomText.setVisibility(View.VISIBLE);
                    this.topText.setText((CharSequence)arrayList.get(2));
                    this.topText.setVisibility(View.VISIBLE);
                    this.leftItemText.setText((CharSequence)arrayList.get(3));
                    this.leftItemText.setVisibility(View.VISIBLE);
                    this.rightItemText.setText((CharSequence)arrayList.get(4));
                    this.rightItemText.setVisibility(View.VISIBLE);
                    this.rightTopText.setText((CharSequence)arrayList.get(5));
                    this.rightTopText.setVisibility(View.VISIBLE);
                    return;
                case 7:
                    this.topText.setText((CharSequence)arrayList.get(0));
                    this.topText.setVisibility(View.VISIBLE);
                    this.upperText.setText((CharSequence)arrayList.get(1));
                    this.upperText.setVisibility(View.VISIBLE);
                    this.bottomText.setText((CharSequence)arrayList.get(2));
                    this.bottomText.setVisibility(View.VISIBLE);
                    this.upperText.setText((CharSequence)arrayList.get(3));
                    this.upperText.setVisibility(View.VISIBLE);
                    this.leftItemText.setText((CharSequence)arrayList.get(4));
                    this.leftItemText.setVisibility(View.VISIBLE);
                    this.rightItemText.setText((CharSequence)arrayList.get(5));
                    this.rightItemText.setVisibility(View.VISIBLE);
                    this.rightTopText.setText((CharSequence)arrayList.get(6));
                    this.rightTopText.setVisibility(View.VISIBLE);
                    return;
                // Eight texts reveal all eight labels. This is the only count that uses the lower
                // and left bottom labels: the sixth entry goes to lower and the eighth to left
                // bottom.
                case 8:
                    this.topText.setText((CharSequence)arrayList.get(0));
                    this.topText.setVisibility(View.VISIBLE);
                    this.upperText.setText((CharSequence)arrayList.get(1));
                    this.upperText.setVisibility(View.VISIBLE);
                    this.bottomText.setText((CharSequence)arrayList.get(2));
                    this.bottomText.setVisibility(View.VISIBLE);
                    this.rightItemText.setText((CharSequence)arrayList.get(3));
                    this.rightItemText.setVisibility(View.VISIBLE);
                    this.leftItemText.setText((CharSequence)arrayList.get(4));
                    this.leftItemText.setVisibility(View.VISIBLE);
                    this.lowerText.setText((CharSequence)arrayList.get(5));
                    this.lowerText.setVisibility(View.VISIBLE);
                    this.rightTopText.setText((CharSequence)arrayList.get(6));
                    this.rightTopText.setVisibility(View.VISIBLE);
                    this.leftBottomText.setText((CharSequence)arrayList.get(7));
                    this.leftBottomText.setVisibility(View.VISIBLE);
                    return;
                // A count of 1 to 3, or more than 8, leaves every label with the text and
                // visibility the layout gave it.
                default:
                    return;
            }
        }
    }
}
