/*
 * Holds one icon-unlock game's configuration and its downloaded resources. Its public fields carry
 * image and icon URLs, share and result texts, stage and coupon numbers, and the level list, while
 * setBitmap fills in the decoded bitmaps and writes the two share images to local files.
 * isResourceComplete is the readiness check that ties them together: all sixteen URL and text
 * fields must be non-empty, every entry of winText and noWinText must be non-empty, the eight
 * bitmaps must be present, and both share-image paths must be non-empty. getWinText and
 * getNoWinText pick a random message, returning an empty string when there is none.
 */
package com.weltetia.app.mall.iconUnlockGame.entity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.weltetia.app.mall.iconUnlockGame.util.GameFileUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameEntity {
    public String gameId;
    public String gameName;
    public String type;
    public int curStage;
    public int couponValue;
    public String couponDesc;
    public int allCouponValue;
    public int allStage;

    // 图片游戏图地址
    public String bgPic;
    public String bgPicSmall;
    public String bgPicMiddle;
    // 图标地址
    public String iconDefault;
    public String iconSelected;
    public String iconFault;
    // 图片游戏小部件地址
    public String bgPicWidget;
    public String bgPicWidgetGray;
    // 默认分享图地址、基础分享图地址
    public String defaultShareImg;
    public String baseShareImg;
    // 分享文案
    public String shareText;
    public String overText;
    public String riskWinText;
    public String riskNoWinText;
    public String riskShareText;

    public String overShareText;

    public String token;

    public boolean hAtdFlag;
    public boolean hShowFlag;

    /**
     * These start as empty lists, and an empty list passes isResourceComplete because
     * isArrayTextNull finds no bad entry.
     */
    public List<String> winText = new ArrayList<>();
    public List<String> noWinText = new ArrayList<>();
    // 关卡信息
    public List<NormalLevelEntity> gameLevelList = new ArrayList<>();

    // 图片游戏图
    public Bitmap bm_bgPic;
    public Bitmap bm_bgPicSmall;
    public Bitmap bm_bgPicMiddle;
    public Bitmap bm_bgPicWidget;
    public Bitmap bm_bgPicWidgetGray;
    // 图标
    public Bitmap bm_iconDefault;
    public Bitmap bm_iconSelected;
    public Bitmap bm_iconFault;
    // 分享图本地文件路径
    public String filePath_defaultShareImg;
    public String filePath_baseShareImg;

    public boolean isRisk = false;

    /**
     * 得到随机的一个成功文案
     */
    public String getWinText() {
        String ret = "";
        if (winText != null && winText.size() > 0) {
            // nextInt(size) yields an index from 0 to size minus 1, e.g. 0 to 2 for three texts. A
            // new Random is built on every call.
            Random mRadom = new Random();
            int i = mRadom.nextInt(winText.size());
            try {
                ret = winText.get(i);
            } catch (Exception ignored) {

            }
        }
        return ret;
    }

    /**
     * 得到随机的一个失败文案
     */
    public String getNoWinText() {
        String ret = "";
        if (noWinText != null && noWinText.size() > 0) {
            Random mRadom = new Random();
            int i = mRadom.nextInt(noWinText.size());
            try {
                ret = noWinText.get(i);
            } catch (Exception ignored) {

            }
        }
        return ret;
    }

    /**
     * 根据KEY值设置Bitmap
     * baseShareImg、defaultShareImg：保存为本地分享图文件，失败时路径置空
     * bgPic、bgPicSmall、bgPicMiddle、bgPicWidget、bgPicWidgetGray：图片游戏图资源
     * iconDefault、iconSelected、iconFault：图标资源
     */
    public void setBitmap(Bitmap bm, String key) {
        // A null key throws NullPointerException from the string switch; an unrecognized key is
        // ignored. The share images are not kept as bitmaps, only as file paths.
        switch (key) {
            case "bgPic":
                this.bm_bgPic = bm;
                break;
            case "bgPicSmall":
                this.bm_bgPicSmall = bm;
                break;
            case "bgPicMiddle":
                this.bm_bgPicMiddle = bm;
                break;
            case "bgPicWidget":
                this.bm_bgPicWidget = bm;
                break;
            case "bgPicWidgetGray":
                this.bm_bgPicWidgetGray = bm;
                break;
            case "iconDefault":
                this.bm_iconDefault = bm;
                break;
            case "iconSelected":
                this.bm_iconSelected = bm;
                break;
            case "iconFault":
                this.bm_iconFault = bm;
                break;
            case "defaultShareImg":
                // The default share image is saved and then read back and rewritten to the same
                // path. A failure in either step empties the path, which isResourceComplete treats
                // as incomplete.
                filePath_defaultShareImg = GameFileUtil.getFilePath("unlock_game_defaultShareImg");
                if(GameFileUtil.saveBitmap(bm, filePath_defaultShareImg, false)) {
                    if(!GameFileUtil.writeFileData(GameFileUtil.readFileData(filePath_defaultShareImg), filePath_defaultShareImg, false)) {
                        filePath_defaultShareImg = "";
                    }
                } else {
                    filePath_defaultShareImg = "";
                }
                break;
            case "baseShareImg":
                filePath_baseShareImg = GameFileUtil.getFilePath("unlock_game_baseShareImg");
                // The base share image is only saved, with no rewrite step.
                if(!GameFileUtil.saveBitmap(bm, filePath_baseShareImg, false)) {
                    filePath_baseShareImg = "";
                }
                break;
        }
    }

    /**
     * 校验数据完整性，完整返回TRUE
     */
    public boolean isResourceComplete() {
        // Only the string fields are checked here; numeric fields, the level list and the token
        // are not part of completeness.
        if (TextUtils.isEmpty(bgPic) || TextUtils.isEmpty(bgPicSmall)
                || TextUtils.isEmpty(bgPicMiddle) || TextUtils.isEmpty(bgPicWidget)
                || TextUtils.isEmpty(bgPicWidgetGray) || TextUtils.isEmpty(iconDefault)
                || TextUtils.isEmpty(iconSelected) || TextUtils.isEmpty(iconFault)
                || TextUtils.isEmpty(defaultShareImg) || TextUtils.isEmpty(baseShareImg)
                || TextUtils.isEmpty(shareText) || TextUtils.isEmpty(overText)
                || TextUtils.isEmpty(overShareText) || TextUtils.isEmpty(riskWinText)
                || TextUtils.isEmpty(riskNoWinText) || TextUtils.isEmpty(riskShareText)) {
            if (Log.D)
                Log.d("HHH_GameEntity", "isResourceComplete, text is empty.");
            return false;
        }
        if (isArrayTextNull(winText) || isArrayTextNull(noWinText)) {
            if (Log.D)
                Log.d("HHH_GameEntity", "isResourceComplete, array text is null.");
            return false;
        }
        // Each of the eight bitmap slots that setBitmap can fill must be set.
        if (bm_bgPic == null || bm_bgPicSmall == null || bm_bgPicMiddle == null
                || bm_bgPicWidget == null || bm_bgPicWidgetGray == null || bm_iconDefault == null
                || bm_iconSelected == null || bm_iconFault == null) {
            if (Log.D)
                Log.d("HHH_GameEntity", "isResourceComplete, bitmap is null.");
            return false;
        }

        // 空代表分享图本地保存失败
        if (TextUtils.isEmpty(filePath_baseShareImg) || TextUtils.isEmpty(filePath_defaultShareImg)) {
            if (Log.D)
                Log.d("HHH_GameEntity", "isResourceComplete, shareImg filePath is empty.");
            return false;
        }
        return true;
    }

    /**
     * Returns true as soon as one entry is null or empty. An empty list yields false, and the list
     * itself is iterated without a null check.
     */
    private boolean isArrayTextNull(List<String> arrayText) {
        boolean ret = false;
        for(String text : arrayText) {
            if(TextUtils.isEmpty(text)) {
                ret = true;
                break;
            }
        }
        return ret;
    }
}
