/*
 * Shows a popup list of up to seven child entries of a MenuEntry, placed horizontally under an
 * anchor rectangle. onCreateView inflates seven rows once, all GONE. showAt stores the entry, lets
 * refreshItems bind the first rows to child entries through view tags, shifts the list's left
 * margin, and shows the fragment in a transaction. hideMenu reverses the show, and onCreate calls
 * it so the fragment stays hidden until showAt. A click on a bound row logs an analytics event and
 * passes the tagged entry to the registered SubMenuClickListener.
 */
package com.weltetia.common.bing;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.bing.model.MenuEntry;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

public class SubMenuFragment extends Fragment implements View.OnClickListener {
    private LinearLayout menuLayout;
    private MenuEntry menuData;
    private SubMenuClickListener clickListener;
    public final String getMenuName() {
        return menuData.getName();
    }

    public final void setClickListener(SubMenuClickListener listener) {
        clickListener = listener;
    }
    
    View anchorView;
    
    public final void setAnchorView(View anchor) {
    	anchorView = anchor;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hides the fragment as soon as it is created, so it stays invisible until showAt is
		// called.
		hideMenu();
	}



	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        LayoutInflater fromMainInflater = LayoutInflater.from(getActivity());
        View view = fromMainInflater.inflate(R.layout.fragment_bing_chat_menu, container,
                false);
        menuLayout = (LinearLayout) view.findViewById(R.id.menu_items);

        // Seven rows match the cap of 7 in refreshItems; changing one count without the other
        // leaves entries undisplayed or rows unused.
        for(int i=0;i<7;i++) {
            View item = fromMainInflater.inflate(R.layout.bing_chat_submenu_item, menuLayout, false);
            item.setVisibility(View.GONE);
            menuLayout.addView(item);
            item.setOnClickListener(this);
        }
        SubMenuTouchListener listener = new SubMenuTouchListener(this);
        // Touches on the whole root view go to a SubMenuTouchListener that holds a reference to
        // this fragment.
        view.setOnTouchListener(listener);

        // If showAt ran before the view existed, menuLayout was null and the count was 0, so only
        // menuData was stored; this call binds that stored entry now.
        refreshItems();
        return view;
    }

    @Override
    public void onClick(View view) {
        Object tagObj = view.getTag();
        // Rows whose tag was cleared in refreshItems have a null tag, so clicks on them are
        // ignored.
        if (tagObj != null && tagObj instanceof MenuEntry) {
            MenuEntry me = (MenuEntry) view.getTag();
            
            JDMtaUtils.onClickWithPageId(this.getActivity(), "Xiaobing_MenuClassL2", this.getActivity().getClass().getName(), me.getName(), "Xiaobing_ChatMain");
            if (clickListener != null) {
                clickListener.onClick(me);
            }
        }
    }

    /**
     * Reads menuLayout without a null check, so onCreateView must have run first.
     */
    public final void setChildrenEnabled(boolean b) {
        int count = menuLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = menuLayout.getChildAt(i);
            view.setEnabled(b);
        }
    }

    private void refreshItems() {
        int count = menuLayout != null ? menuLayout.getChildCount() : 0;
        for (int i = 0; i < count; i++) {
            ViewGroup view = (ViewGroup) menuLayout.getChildAt(i);
            int totoalCnt = 0;
            List<MenuEntry> menus = menuData != null ? menuData.getSubMenus() : null;
            if (menus != null) {
                totoalCnt = menus.size();
            }
            // For example, with 10 sub-entries rows 0 to 6 are bound and entries 8 to 10 never
            // appear.
            totoalCnt = Math.min(totoalCnt, 7);
            if (i < totoalCnt) {
                view.setVisibility(View.VISIBLE);
                TextView textView = (TextView) view
                        .findViewById(R.id.bing_chat_submenu_item_txt);
                TextView arrowView = (TextView) view
                        .findViewById(R.id.bing_chat_submenu_item_arrow);
                MenuEntry me = menuData.getSubMenus().get(i);
                view.setTag(me);
                String menuTxt = me.getName();
                if (!TextUtils.isEmpty(menuTxt)) {
                    // Names over 8 characters are cut to their first 8. An empty name leaves the
                    // row's previous text in place.
                    if (menuTxt.length() > 8) {
                        menuTxt = menuTxt.substring(0, 8);
                    }
                    textView.setText(menuTxt);
                }
                //显示menu下面更新个数,最多标识3个
                if (me.getNewCount() <= 3 && me.getNewCount() > 0) {
                    Drawable drawable = getResources().getDrawable(R.drawable.bing_main_chat_badge);
                    int pixOffset = getResources().getDimensionPixelOffset(R.dimen.bing_chat_submenu_badge_y_offset);
                    // Shifts the badge up by the offset; with an offset of 4 the bounds run from
                    // -4 to height minus 4.
                    drawable.setBounds(0, 0 - pixOffset ,  drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() - pixOffset);
                    textView.setCompoundDrawables(null, null, drawable, null);
                } else {
                    textView.setCompoundDrawables(null, null, null, null);
                }
                
                // Every visible row except the last shows the arrow. With 3 entries, rows 0 and 1
                // show it, and row 2 hides it with INVISIBLE, which keeps its space.
                if(i < totoalCnt -1 ) {
                    arrowView.setVisibility(View.VISIBLE);
                } else {
                    arrowView.setVisibility(View.INVISIBLE);
                }
            } else {
                view.setTag(null);
                view.setVisibility(View.GONE);
            }
        }
    }
    

    public final MenuEntry getMenuData() {
        return menuData;
    }
    
    public final void showAt(MenuEntry menu, Rect anchor) {
        menuData = menu;
        refreshItems();
        
        int curScreenWidth = DPIUtil.getWidth();        
        int anchorXcPos = anchor.left + anchor.width()/2;
        if (menuLayout != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)menuLayout.getLayoutParams();
            // Offsets the list by the distance from the screen centre to the anchor's centre.
            // Screen 1080, anchor left 100 and width 200 gives a centre of 200 and a margin of
            // -340.
            params.leftMargin = (anchorXcPos - curScreenWidth / 2);
            menuLayout.setLayoutParams(params);
        }

        try {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction trans = fm.beginTransaction();
            trans.show(this);
            // commitAllowingStateLoss lets the show happen after the activity saved its state. Any
            // exception, such as one from a detached activity, is printed and swallowed.
            trans.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public final void hideMenu() {
        try {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction trans = fm.beginTransaction();
            trans.hide(this);
            trans.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
