/*
 * TypeToken subclass whose generic superclass records ArrayList<InstallSurvey>, letting the JSON
 * parser build typed InstallSurvey elements from installText.
 */
package com.weltetia.app.mall.coo.comment;

import com.jd.framework.json.TypeToken;
import com.weltetia.app.mall.coo.comment.entity.InstallSurvey;

import java.util.ArrayList;

final class InstallSurveyTypeToken
        extends TypeToken<ArrayList<InstallSurvey>>
{
    final InstallSurveyFetchListener listener;

    InstallSurveyTypeToken(InstallSurveyFetchListener fetchListener)
    {
        this.listener = fetchListener;
    }
}
