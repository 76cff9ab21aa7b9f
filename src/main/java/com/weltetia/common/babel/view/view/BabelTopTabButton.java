/*
 * A TextView tab that shows a 25dp icon above its text, with separate icons for the checked and
 * unchecked states. The constructor starts both icon loads: an empty URL gives a default drawable
 * at once, and any other URL is fetched asynchronously through TopTabImageListener. updateDrawable
 * picks the icon for the requested state and falls back to defaultIcon or a transparent drawable.
 * refreshState redraws only when its argument matches the current state, and moves the work to the
 * UI thread when called from another thread.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import java.util.HashMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.weltetia.app.util.image.placeholder.JDPlaceholderDrawable;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class BabelTopTabButton extends TextView {

    /**
     * checkedIcon, uncheckedIcon and isCheck are package-visible, so other classes in this package
     * can read or set them.
     */
    Drawable checkedIcon;
    Drawable uncheckedIcon;
    private Drawable defaultIcon;
    boolean isCheck;

    public BabelTopTabButton(Context context, String urlUncheck, String urlCheck, int defaultDrawableId) {
        super(context);
        // loadIcon runs before defaultIcon is assigned below. An empty URL at construction
        // therefore gets the JDPlaceholderDrawable, not the resource from defaultDrawableId.
        loadIcon(urlUncheck, false);
        loadIcon(urlCheck, true);
        setGravity(Gravity.CENTER);
        setCompoundDrawablePadding(6);
        // A non-positive id leaves defaultIcon null, so the fallback becomes a transparent
        // drawable.
        if (defaultDrawableId > 0)
            defaultIcon = context.getResources().getDrawable(defaultDrawableId);
    }

    public void updateDrawable(boolean check) {
        isCheck = check;
        boolean usedDeafult = true;
        if (check) {
            if (checkedIcon != null) {
                usedDeafult = false;
                // setCompoundDrawables uses each drawable's current bounds, so bounds are set on
                // every path. With dip2px(25) = 75, the bounds are (0, 12, 75, 87): a 75 px square
                // shifted 12 px down.
                checkedIcon.setBounds(0, 12, DensityUtils.dip2px(25), 12 + DensityUtils.dip2px(25));
                setCompoundDrawables(null, checkedIcon, null, null);
            }
        } else {
            if (uncheckedIcon != null) {
                usedDeafult = false;
                uncheckedIcon.setBounds(0, 12, DensityUtils.dip2px(25), 12 + DensityUtils.dip2px(25));
                setCompoundDrawables(null, uncheckedIcon, null, null);
            }
        }

        // Reached when the icon for the requested state is still null, for example because it has
        // not finished loading.
        if (usedDeafult) {
            if (defaultIcon != null) {
                defaultIcon.setBounds(0, 12, DensityUtils.dip2px(25), 12 + DensityUtils.dip2px(25));
                setCompoundDrawables(null, defaultIcon, null, null);
            } else {
                ColorDrawable defaultDrawable = new ColorDrawable(Color.TRANSPARENT);
                defaultDrawable.setBounds(0, 12, DensityUtils.dip2px(25), 12 + DensityUtils.dip2px(25));
                setCompoundDrawables(null, defaultDrawable, null, null);
            }
        }
    }

    public void loadIcon(String url, boolean b) {
        if (TextUtils.isEmpty(url)) {
            if (b) {
                checkedIcon = getDefaultDrawable();
            } else {
                uncheckedIcon = getDefaultDrawable();
            }
            refreshState(isCheck);
            return;
        }

        HttpSetting setting = new HttpSetting();
        setting.setUrl(url);
        setting.setListener(new TopTabImageListener(BabelTopTabButton.this));
        // The fetch uses a fixed type code, no breakpoint resume, and two attempts.
        setting.setType(5000);
        setting.setBreakpointTransmission(false);
        setting.setAttempts(2);
        HashMap<String, Object> map = new HashMap<>();
        // The "state" entry records whether this request is for the checked or the unchecked icon,
        // so the shared listener can tell the two responses apart.
        map.put("state", b);
        setting.setMoreParams(map);
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    public void refreshState(boolean state) {
        // The icon is redrawn only when the state it belongs to is the one currently shown. For
        // example, if the checked icon arrives while the tab is unchecked, nothing is redrawn, and
        // the icon is used at the next updateDrawable(true).
        if (state == isCheck) {
            // Views must be changed on the main thread, so a call from a background thread is
            // posted to the view's UI queue.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                post(new TopTabRefreshRunnable(BabelTopTabButton.this));
            } else {
                updateDrawable(isCheck);
            }
        }
    }

    /**
     * Returns the shared defaultIcon when one was given. Otherwise it creates a new placeholder on
     * each call.
     */
    final Drawable getDefaultDrawable() {

        Drawable drawable = null;
        if (defaultIcon != null)
            drawable = defaultIcon;
        else
            drawable = new JDPlaceholderDrawable(18);

        return drawable;
    }

}
