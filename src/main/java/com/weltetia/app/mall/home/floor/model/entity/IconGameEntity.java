/*
 * Parses a mini-game configuration from JSON and records in isOK whether it is complete. The game
 * is valid only if the gameRule object exists, all nine text fields are non-empty and
 * gameLevelList is a non-empty array. Each level must also have at least five keys and pass
 * LevelInfo's own checks. The first failure sets isOK to false and returns at once, so
 * levelInfoList may hold only the levels parsed before it. Callers should check isOK before using
 * any field.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;

public class IconGameEntity {

    /**
     * Starts true, and only the validation below clears it.
     */
    public boolean isOK = true;

    public JumpEntity gameRule;
    public String gameId;
    public String bgPic;
    public String defaultShareImg;
    public String buttonText;
    public String moveText;
    public String beforeClickText;
    public String noWinText;
    public String overText1;
    public String overText2;

    public ArrayList<LevelInfo> levelInfoList = new ArrayList<>();

    public IconGameEntity(JDJSONObject gameData) {
        // A missing gameRule key gives null here, and the null check below then marks the game
        // invalid.
        JDJSONObject object = gameData.getJSONObject("gameRule");
        if (object == null) {
            gameRule = null;
        } else {
            gameRule = object.toJavaObject(JumpEntity.class);
        }
        // optString with a "" default turns a missing key into an empty string, which
        // TextUtils.isEmpty then rejects.
        gameId = gameData.optString("gameId", "");
        bgPic = gameData.optString("bgPic", "");
        defaultShareImg = gameData.optString("defaultShareImg", "");
        buttonText = gameData.optString("buttonText", "");
        moveText = gameData.optString("moveText", "");
        beforeClickText = gameData.optString("beforeClickText", "");
        noWinText = gameData.optString("noWinText", "");
        overText1 = gameData.optString("overText1", "");
        overText2 = gameData.optString("overText2", "");
        if (gameRule == null || TextUtils.isEmpty(gameId) || TextUtils.isEmpty(bgPic) || TextUtils.isEmpty(defaultShareImg) || TextUtils.isEmpty(buttonText)
                || TextUtils.isEmpty(moveText) || TextUtils.isEmpty(beforeClickText) || TextUtils.isEmpty(noWinText) || TextUtils.isEmpty(overText1) || TextUtils.isEmpty(overText2)) {
            isOK = false;
            return;
        }

        JDJSONArray jsonArray = gameData.optJSONArray("gameLevelList");
        // A missing or empty level array invalidates the whole game.
        if (jsonArray == null || jsonArray.size() == 0) {
            isOK = false;
            return;
        }
        int size = jsonArray.size();
        for (int i = 0; i < size; i++) {
            JDJSONObject levelObject = jsonArray.optJSONObject(i);
            // A cheap count of the object's keys before the field checks. A level with fewer than
            // five keys fails without being parsed.
            if (levelObject == null || levelObject.size() < 5) {
                isOK = false;
                return;
            }
            LevelInfo levelInfo = new LevelInfo(levelObject);
            // Levels before the failing one stay in levelInfoList even though the game is marked
            // invalid.
            if (levelInfo.isOK) {
                levelInfoList.add(levelInfo);
            } else {
                isOK = false;
                return;
            }
        }
        if (levelInfoList.size() == 0) {
            isOK = false;
        }
    }

    /**
     * An inner, non-static class: each LevelInfo holds a reference to its IconGameEntity. Its isOK
     * flag is separate from the outer one.
     */
    public class LevelInfo {

        public int id;
        public boolean isOK = true;

        public int order;
        public int level;
        public String winImg;
        public String noWinImg;
        public String backImg;
        public String shareImg;
        public String winText1;
        public String winText2;
        public String winText3;

        public LevelInfo(JDJSONObject object) {
            // A default of 0 means a missing order or level is treated the same as an explicit 0,
            // and both fail validation.
            order = object.optInt("order", 0);
            level = object.optInt("level", 0);
            winImg = object.optString("winImg", "");
            noWinImg = object.optString("noWinImg", "");
            backImg = object.optString("backImg", "");
            shareImg = object.optString("shareImg", "");
            // The JSON keys use underscores (win_text1), unlike the field names.
            winText1 = object.optString("win_text1", "");
            winText2 = object.optString("win_text2", "");
            winText3 = object.optString("win_text3", "");
            if (order == 0 || level == 0 || TextUtils.isEmpty(winImg) || TextUtils.isEmpty(noWinImg) || TextUtils.isEmpty(backImg)
                    || TextUtils.isEmpty(shareImg) || TextUtils.isEmpty(winText1) || TextUtils.isEmpty(winText2) || TextUtils.isEmpty(winText3)) {
                isOK = false;
            }
        }

    }
}
