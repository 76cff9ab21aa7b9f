/*
 * Holds one question-and-answer entry parsed from a JSON object: nine string fields read by key
 * through JsonValueUtils, plus an optional JumpEntity converted from the nested "jump" object. The
 * constructor does all the parsing, and clone returns a shallow copy that shares the same
 * JumpEntity.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JsonValueUtils;

/**
 * 问答列表元素
 */
public class AnswerElementEntity implements Cloneable {

    public String id;
    public String questionId;
    public String question;
    public String answer;
    public String authorId;
    public String authorName;
    public String authorPic;
    public String authorArea;
    public String expo;

    public JumpEntity jump;

    /**
     * Copies field by field through Object.clone, so the copy and the source share one jump
     * instance. Because the class implements Cloneable, the catch branch does not run in practice
     * and the null result is not reached.
     */
    @Override
    public AnswerElementEntity clone() {
        AnswerElementEntity entity = null;
        try {
            entity = (AnswerElementEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return entity;

    }

    /**
     * A null argument leaves every field at its Java default of null. Otherwise each string is
     * read with "" passed as the fallback argument.
     */
    public AnswerElementEntity(JDJSONObject jsonObject) {
        if (jsonObject != null) {

            id = JsonValueUtils.getString(jsonObject,"id", "");
            questionId = JsonValueUtils.getString(jsonObject,"questionId", "");
            question = JsonValueUtils.getString(jsonObject,"question", "");
            answer = JsonValueUtils.getString(jsonObject,"answer", "");
            authorId = JsonValueUtils.getString(jsonObject,"authorId", "");
            authorName = JsonValueUtils.getString(jsonObject,"authorName", "");
            authorPic = JsonValueUtils.getString(jsonObject,"authorPic", "");
            authorArea = JsonValueUtils.getString(jsonObject,"authorArea", "");
            expo = JsonValueUtils.getString(jsonObject,"expo", "");

            // jump stays null when the key holds no object, so readers must check it before use.
            JDJSONObject jumpObject = jsonObject.getJSONObject("jump");
            if (jumpObject == null) {
                jump = null;
            } else {
                jump = jumpObject.toJavaObject(JumpEntity.class);
            }

        }
    }
}
