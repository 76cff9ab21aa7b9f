/*
 * Radio button whose icon is a StateListDrawable built from two TabBarDrawables, one for the
 * normal state and one for the selected state. Both drawables share this button's single
 * BadgeCount and StateFlags instances, so one setter call reaches both. Each setter then
 * invalidates the button so that it redraws. The icons must be set through setTabIcons or
 * setTabIconsRes before the state list exists.
 */
package com.weltetia.common.unification.navigationbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.weltetia.common.R;

public class TabBarButton extends RadioButton{
    /**
     * 角标
     */
    private BadgeCount badgeCount = new BadgeCount();
    /**
     * 按钮状态标志
     */
    private StateFlags stateFlags = new StateFlags();

    Context context;



    public TabBarButton(Context context){
        super(context);
        this.context = context;
    }

    public TabBarButton(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
    }

    /**
     * When normalIconIsRes is true, both strings must be numeric resource ids, because
     * Integer.parseInt throws on anything else. The showBadge flag is used only on the string
     * path, because the resource path builds its drawables without it.
     */
    public void setTabIcons(String label, String normalIcon, String selectedIcon, boolean normalIconIsRes, boolean showBadge){
        if(normalIconIsRes){
            int normalIconRes = Integer.parseInt(normalIcon);
            int selectedIconRes = Integer.parseInt(selectedIcon);
            setTabIconsRes(label, selectedIconRes, normalIconRes);
        }else{
            TabBarDrawable normalIconDrawable = new TabBarDrawable(context, normalIcon, label, false, showBadge, 0);
            TabBarDrawable selectedIconDrawable = new TabBarDrawable(context, selectedIcon, label, true, showBadge, 3);
            // Both drawables get the same counter and flags objects, so a later setNum or
            // setChecked changes what each of them sees.
            normalIconDrawable.setBadgeCount(badgeCount);
            selectedIconDrawable.setBadgeCount(badgeCount);
            normalIconDrawable.setStateFlags(stateFlags);
            selectedIconDrawable.setStateFlags(stateFlags);
            applyStateDrawables(selectedIconDrawable, normalIconDrawable);
        }
    }

    public void setTabIconsRes(String label, int selectedIconRes, int normalIconRes){
        TabBarDrawable normalIconDrawable = new TabBarDrawable(context, normalIconRes, label, false, 0);
        TabBarDrawable selectedIconDrawable = new TabBarDrawable(context, selectedIconRes, label, true, 3);
        normalIconDrawable.setBadgeCount(badgeCount);
        selectedIconDrawable.setBadgeCount(badgeCount);
        normalIconDrawable.setStateFlags(stateFlags);
        selectedIconDrawable.setStateFlags(stateFlags);
        applyStateDrawables(selectedIconDrawable, normalIconDrawable);
    }

    /**
     * StateListDrawable uses the first entry whose states match. A checked but unfocused button
     * skips the first two entries and gets the selected icon from the third, and an unchecked one
     * gets the normal icon.
     */
    private void applyStateDrawables(Drawable selectedIcon, Drawable normalIcon){
        StateListDrawable sld = new StateListDrawable();
        Drawable highlight = getResources().getDrawable(R.drawable.bottom_bar_highlight);
        sld.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_focused}, selectedIcon);
        sld.addState(new int[]{-android.R.attr.state_checked, android.R.attr.state_focused}, normalIcon);
        sld.addState(new int[]{android.R.attr.state_checked}, selectedIcon);
        sld.addState(new int[]{-android.R.attr.state_checked}, normalIcon);
        sld.addState(new int[]{}, highlight);
        this.setButtonDrawable(sld);
    }

    /**
     * 获取角标
     */
    public BadgeCount getBadgeCount() {
        return badgeCount;
    }

    /**
     * 获取状态标志
     */
    public StateFlags getStateFlags() {
        return stateFlags;
    }

    /**
     * 角标内部类
     */
    public class BadgeCount{
        private Integer num;

        /**
         * 返回角标数字
         */
        public String getNum(){
            if(null == num){
                return null;
            }
            // A null count gives null. Counts of 100 or more collapse to "99+", so 100 becomes
            // "99+" and 42 becomes "42".
            return num.intValue() >= 100 ? "99+" : num.toString();
        }

        /**
         * 设置角标值, 并刷新
         */
        public void setNum(Integer num){
            this.num = num;
            // Invalidates the outer button rather than a drawable, so both shared drawables redraw
            // with the new value.
            TabBarButton.this.invalidate();
        }
    }

    /**
     * 按钮状态标志
     */
    public class StateFlags{
        /**
         * The wrappers allow null, which differs from false and means the flag was never set.
         */
        private Boolean checked;
        private Boolean focused;

        public Boolean getChecked() {
            return checked;
        }

        public void setChecked(Boolean checked) {
            this.checked = checked;
            // Each flag setter invalidates the button so the drawables reading these flags redraw.
            TabBarButton.this.invalidate();
        }

        public Boolean getFocused() {
            return focused;
        }

        public void setFocused(Boolean focused) {
            this.focused = focused;
            TabBarButton.this.invalidate();
        }
    }
}
