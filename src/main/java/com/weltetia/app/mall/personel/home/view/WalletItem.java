/*
 * A wallet-entry cell whose behavior depends on the functionId it takes from a HomeConfig in bind.
 * bindUserInfo, setAmount, showRedDot, hasRedDot and reset all branch on that id, so bind must run
 * first. User info can replace the title for "wodebaitiao", add a subtitle, and set an amount that
 * is formatted per id. reset undoes the title, amount and subtitle changes. Two red-point views
 * exist, and setRedPointVisible picks one of them from PersonalInfoManager's degrade flag.
 */
package com.weltetia.app.mall.personel.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.app.mall.personel.home.util.HomeConfigUtil;
import com.weltetia.common.entity.personal.ExtUserInfo;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.utils.PersonalInfoManager;
import com.weltetia.app.mall.personel.util.RedDotStore;

public class WalletItem extends RelativeLayout {

    public TextView title;
    public TextView content;
    private SimpleDraweeView icon;
    public TextView subTitleView;
    public ImageView redPoint;
    public ImageView degradeRedPoint;
    /**
     * Set by bind and read by the other branching methods; before bind it is null, so those
     * methods treat the item as a generic one and setAmount does nothing.
     */
    public String functionId;

    public WalletItem(Context context) {
        this(context, null);
    }

    public WalletItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.personal_home_wallet_item, this, true);
        if (isInEditMode()) {
            return;
        }
        title = (TextView) findViewById(R.id.home_wallet_title);
        content = (TextView) findViewById(R.id.home_wallet_content);
        icon = (SimpleDraweeView) findViewById(R.id.home_wallet_icon);
        redPoint = (ImageView) findViewById(R.id.home_wallet_point);
        degradeRedPoint = (ImageView) findViewById(R.id.home_wallet_point2);
        subTitleView = (TextView) findViewById(R.id.home_wallet_sub_title);
    }

    /**
     * homeConfig must be non-null. The red point shows when the config flag is set and
     * reddotversion is newer than the time RedDotStore holds for this functionId.
     */
    public void bind(HomeConfig homeConfig) {
        functionId = homeConfig.functionId;
        title.setText(homeConfig.lableName);
        long lastVersion = RedDotStore.getRedDotTime(homeConfig.functionId);
        if (homeConfig.isRedDotFlag() && (homeConfig.reddotversion > lastVersion)) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            redPoint.setVisibility(View.GONE);
        }
    }

    /**
     * For "wodebaitiao" with a non-empty message, the message replaces the title and the amount
     * gets no "+" prefix. If that message is empty, the last branch runs and hides the subtitle.
     * "xiaojinku" passes isOpen through so its amount can get a "+". A null userInfo changes
     * nothing.
     */
    public void bindUserInfo(ExtUserInfo userInfo) {
        if (userInfo != null) {
            if (TextUtils.equals("wodebaitiao", functionId) && !TextUtils.isEmpty(userInfo.message)) {
                title.setText(userInfo.message);
                setSubTitle(userInfo);
                setAmount(userInfo.value, false);
            } else if (TextUtils.equals(functionId, "xiaojinku")){
                setSubTitle(userInfo);
                setAmount(userInfo.value, userInfo.isOpen);
            }else {
                setSubTitle(null);
                setAmount(userInfo.value, false);
            }
        }
    }

    /**
     * Only ever turns the point on; clearing it is left to bind or setRedPointVisible.
     */
    public void showRedDot(ExtUserInfo userInfo) {
        if (userInfo != null) {
            if ("xiaojinku".equals(functionId)){
                if (userInfo.hasRedDot) {
                    if (redPoint.getVisibility() != View.VISIBLE) {
                        redPoint.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public boolean hasRedDot(ExtUserInfo userInfo) {
        return userInfo != null &&
                "xiaojinku".equals(functionId) &&
                userInfo.hasRedDot;
    }

    /**
     * A null info or an empty subTitle clears the text and makes the view INVISIBLE, so it keeps
     * its space in the layout.
     */
    private void setSubTitle(ExtUserInfo userInfo) {
        if (userInfo == null) {
            subTitleView.setText("");
            subTitleView.setVisibility(View.INVISIBLE);
        } else if (!TextUtils.isEmpty(userInfo.subTitle)) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(userInfo.subTitle);
        } else {
            subTitleView.setText("");
            subTitleView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Zeroes the amount and clears the subtitle; for "wodebaitiao" it also restores the config
     * title that bindUserInfo may have replaced.
     */
    public void reset(HomeConfig homeConfig) {
        setAmount(0, false);
        if ("wodebaitiao".equals(functionId)) {
            title.setText(homeConfig.lableName);
        }
        subTitleView.setText("");
        subTitleView.setVisibility(View.INVISIBLE);
    }

    /**
     * When PersonalInfoManager is available and reports isQianbaoDegrade, the second point view is
     * driven instead of the main one.
     */
    public void setRedPointVisible(int status) {
        if (PersonalInfoManager.getInstance().isAvailable()
                && PersonalInfoManager.getInstance().isQianbaoDegrade()) {
            degradeRedPoint.setVisibility(status);
        } else {
            redPoint.setVisibility(status);
        }
    }

    /**
     * Formatting depends on functionId. "zhanghuyue" and "wodebaitiao" use
     * HomeConfigUtil.formatCount. Any other id that is not "xiaojinku" shows only the whole-number
     * part, so 12.9 becomes "12". An empty id leaves the text unchanged.
     */
    public void setAmount(double amount, boolean isOpen) {
        if (!TextUtils.isEmpty(functionId)) {
            if ("zhanghuyue".equals(functionId)
                    || "wodebaitiao".equals(functionId)) {
                content.setText(HomeConfigUtil.formatCount(amount));
            } else if(TextUtils.equals("xiaojinku", functionId)){
                String amountText;
                if (amount > 99999) {
                    amountText = "99999+";
                } else {
                    amountText = HomeConfigUtil.formatCount(amount);
                    if (!"99999+".equals(amountText) && !"0.00".equals(amountText) && !"0.0".equals(amountText) && isOpen){
                        amountText = "+" + amountText;
                    }
                }
                content.setText(amountText);
            }else {
                content.setText(String.valueOf((int) amount));
            }
        }
    }

    /**
     * Shows an image in place of the amount: the content text is hidden and the icon is shown.
     */
    public void setIcon(String url) {
        content.setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
        JDImageUtils.displayImage(url, icon);
    }
}
