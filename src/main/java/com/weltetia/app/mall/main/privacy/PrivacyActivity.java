/*
 * Shows a privacy notice screen that blocks the back key and only closes when the user taps the
 * agree button. onCreate inflates the layout, styles the button with a shared red rounded
 * drawable, turns part of the bottom tip text into a clickable span, then resizes views through
 * adjustLayout. Agreeing sets MainActivity.privacyAgreed, logs an event, stores a preference flag,
 * calls PrivacyHelper.onPrivacyAgreed and finishes; the policy page opens in WebActivity.
 */
package com.weltetia.app.mall.main.privacy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.home.common.utils.AsyncExecutor;
import com.weltetia.app.mall.home.floor.common.dimen.FloorDimens;
import com.weltetia.app.mall.main.MainActivity;
import com.weltetia.app.mall.main.PrivacyHelper;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class PrivacyActivity extends Activity implements View.OnClickListener {
    private static final int RADII_DEF = FloorDimens.cornerRadius;
    /**
     * Eight values are the x and y radius for each of the four corners, all set to the same corner
     * radius.
     */
    private static float[] mBgRadii = new float[]{RADII_DEF, RADII_DEF, RADII_DEF, RADII_DEF,
            RADII_DEF, RADII_DEF, RADII_DEF, RADII_DEF};

    /**
     * Null inset and inner radii make RoundRectShape draw a filled rounded rectangle.
     */
    private static Shape backgroundShape = new RoundRectShape(mBgRadii, null, null);
    /**
     * Static, so every instance of this activity shares one drawable; onCreate sets its paint each
     * time before attaching it.
     */
    private static ShapeDrawable backgroundDrawable = new ShapeDrawable(backgroundShape);
    private View knowButton;
    private TextView agreeTip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnStatusBarTintUtil.setStatusBar4Base(this, Color.TRANSPARENT);
        setContentView(R.layout.privacy_activity);
        knowButton = findViewById(R.id.privacy_btn_know);
        knowButton.setOnClickListener(this);
        agreeTip = (TextView) findViewById(R.id.privacy_agree_tip);
        // Clears any click listener on the tip view itself; taps on the link are handled by the
        // span through LinkMovementMethod.
        agreeTip.setOnClickListener(null);
        backgroundDrawable.getPaint().setAntiAlias(true);
        backgroundDrawable.getPaint().setColor(0xFFF23030);
        knowButton.setBackgroundDrawable(backgroundDrawable);
        PrivacyHelper.setPrivacyShowing(this, true);
        String msg = getString(R.string.privacy_txt_bottom);
        SpannableString spannableString = new SpannableString(msg);
        // Characters 15 to 25 of the string resource become the clickable span; setSpan throws if
        // the text is shorter than 25 characters.
        spannableString.setSpan(new PrivacySpan(this), 15, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeTip.setText(spannableString);
        agreeTip.setMovementMethod(LinkMovementMethod.getInstance());

        // Any failure while resizing is reported through AsyncExecutor instead of crashing,
        // leaving the remaining views with their layout file sizes.
        try {
            adjustLayout();
        } catch (Exception e) {
            AsyncExecutor.reportException(this, e);
        }
    }

    /**
     * Applies FloorDimens pixel sizes to the text, padding and icons in the layout, and sizes the
     * bottom area to fit the screen height.
     */
    private void adjustLayout() {
        agreeTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorDimens.smallTextSize);
        agreeTip.setPadding(FloorDimens.horizontalPadding, 0, FloorDimens.horizontalPadding, 0);
        View bottom = findViewById(R.id.privacy_bottom);
        int buttonHeight = FloorDimens.bottomHeight;
        // shrink the bottom area on screens shorter than the reference height
        if (FloorDimens.screenHeight < FloorDimens.referenceScreenHeight) {
            // Example: bottomHeight 300, reference height 1920 and screen height 1800 give 300 +
            // (1800 - 1920) = 180.
            buttonHeight += FloorDimens.screenHeight - FloorDimens.referenceScreenHeight;
        }
        // Clamps the shrunk height so short screens still keep a usable bottom area; with a
        // minimum of 200 the 180 above becomes 200.
        if (buttonHeight < FloorDimens.minBottomHeight) {
            buttonHeight = FloorDimens.minBottomHeight;
        }
        ViewGroup.LayoutParams layoutParams = bottom.getLayoutParams();
        // Without existing params, new RelativeLayout params pin the view to the parent bottom;
        // otherwise the existing params are kept and only the height changes.
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        layoutParams.height = buttonHeight;
        bottom.setPadding(0, FloorDimens.smallPadding, 0, 0);
        bottom.setLayoutParams(layoutParams);
        View head = findViewById(R.id.privacy_head);
        // New params make the header exactly the screen width and headHeight tall, with no layout
        // rules.
        head.setLayoutParams(new RelativeLayout.LayoutParams(FloorDimens.screenWidth, FloorDimens.headHeight));

        TextView title = (TextView) findViewById(R.id.privacy_title);
        title.setPadding(0, FloorDimens.titleTopPadding, 0, FloorDimens.spacing);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorDimens.titleTextSize);

        TextView subTitle = (TextView) findViewById(R.id.privacy_subtitle);
        subTitle.setPadding(FloorDimens.horizontalPadding, 0, FloorDimens.smallPadding, 0);
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorDimens.subtitleTextSize);

        View content = findViewById(R.id.privacy_content);
        content.setPadding(FloorDimens.contentLeftPadding, FloorDimens.spacing, FloorDimens.contentRightPadding, FloorDimens.spacing);

        View shopping = findViewById(R.id.privacy_shopping);
        shopping.setLayoutParams(new RelativeLayout.LayoutParams(FloorDimens.iconSize, FloorDimens.iconSize));

        TextView shoppingTitle = (TextView) findViewById(R.id.privacy_shopping_title);
        shoppingTitle.setPadding(FloorDimens.itemTextPadding, 0, 0, FloorDimens.spacing);
        shoppingTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorDimens.itemTitleTextSize);

        TextView shoppingSubTitle = (TextView) findViewById(R.id.privacy_shopping_subtitle);
        shoppingSubTitle.setPadding(FloorDimens.itemTextPadding, 0, 0, 0);
        shoppingSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorDimens.smallTextSize);

        View order_content = findViewById(R.id.privacy_order_content);
        order_content.setPadding(0, FloorDimens.horizontalPadding, 0, 0);

        View order = findViewById(R.id.privacy_order);
        RelativeLayout.LayoutParams orderParams = new RelativeLayout.LayoutParams(FloorDimens.iconSize, FloorDimens.iconSize);
        orderParams.topMargin = FloorDimens.spacing;
        order.setLayoutParams(orderParams);

        TextView orderTitle = (TextView) findViewById(R.id.privacy_order_title);
        orderTitle.setPadding(FloorDimens.itemTextPadding, 0, 0, FloorDimens.spacing);
        orderTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorDimens.itemTitleTextSize);

        TextView orderSubTitle = (TextView) findViewById(R.id.privacy_order_subtitle);
        orderSubTitle.setPadding(FloorDimens.itemTextPadding, 0, 0, 0);
        orderSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorDimens.smallTextSize);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a page view named Privacy_Policy on every resume, including returns from the
        // policy page.
        JDMtaUtils.sendPagePv(getApplicationContext(), this, "", "Privacy_Policy", "");
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Opens the policy page in WebActivity, passing a title, the page address and flags that hide
     * sharing and the more button.
     */
    private void openPrivacyPolicy() {
        Intent intent = new Intent(this, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.privacy_txt_title));
        bundle.putString("url", "http://in.m.mall.example/help/app/private_policy.html");
        bundle.putBoolean("isIgnoreShare", true);
        bundle.putBoolean("isShowMoreBtn", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.privacy_agree_tip:
                openPrivacyPolicy();
                break;
            case R.id.privacy_btn_know:
                // Sets the flag, logs the agree event, stores the preference and notifies
                // PrivacyHelper, all before finish closes the screen.
                MainActivity.privacyAgreed = true;
                JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication(), "PrivacyPolicy_Agree", "", "", "", "", "", "", "Privacy_Policy");
                // Stores privacy_has_show in the private "privacy" preferences; apply writes it in
                // the background.
                getSharedPreferences("privacy", Activity.MODE_PRIVATE).edit().putBoolean("privacy_has_show", true).apply();
                PrivacyHelper.onPrivacyAgreed(this);
                finish();
                break;
        }
    }
}
