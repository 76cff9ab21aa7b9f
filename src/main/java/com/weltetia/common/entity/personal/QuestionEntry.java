/*
 * Question card data with images, text, test and strategy ids and a list of QuestionItem entries;
 * it serves as an ExposureMta whose identifier comes from testParam.
 */
package com.weltetia.common.entity.personal;

import android.support.annotation.NonNull;

import com.weltetia.common.exposuremta.ExposureMta;

import java.util.ArrayList;

public class QuestionEntry implements ExposureMta {
	public String answerImgUrl;
	public String questionImgUrl;
	public String questionText;
	public String strategyId;
	public String testId;
	public String testParam;
	public ArrayList<QuestionItem> myList;

	@Override
	@NonNull
	public String identifier() {
		return testParam;
	}

	public static class QuestionItem {
		public String answerCountText;
		public String id;
		public String letMeAnswerText;
		public String nickName;
		public String question;
		public String questionContent;
		public String skuId;
		public String userImg;
		public String userPin;
		public String userText;
		public String wareImg;
		public String answerContent;
	}
}
