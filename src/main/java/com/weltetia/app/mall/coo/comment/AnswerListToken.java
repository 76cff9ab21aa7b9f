/*
 * Captures the generic type ArrayList of Answer for the JSON library's TypeToken, so parsing can
 * produce a typed answer list.
 */
package com.weltetia.app.mall.coo.comment;

import com.jd.framework.json.TypeToken;
import com.weltetia.app.mall.coo.comment.entity.Answer;

import java.util.ArrayList;

final class AnswerListToken extends TypeToken<ArrayList<Answer>> {
	final EvaluateActivity activity;

	AnswerListToken(EvaluateActivity activity) {
		this.activity = activity;
	}
}
