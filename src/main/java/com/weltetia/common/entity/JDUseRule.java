/*
 * Holds a rule text as two string lists, title and content, taken from the matching arrays of a
 * JSON object. The JSONObjectProxy constructor and the static parser both end in the JDJSONObject
 * constructor, which does the conversion through JsonHelper.toList. Getters return the fields as
 * is, so a missing array shows up as a null list.
 */
package com.weltetia.common.entity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.utils.JsonHelper;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.sdk.oklog.OKLog;

import java.io.Serializable;
import java.util.List;

public class JDUseRule implements Serializable {
    private static final String TAG = "JDUseRule";
    private List<String> title;
    private List<String> content;

    public JDUseRule() {
    }

    public JDUseRule(List<String> title, List<String> content) {
        this.title = title;
        this.content = content;
    }

    /**
     * The same from a response object; a null json leaves both lists null.
     */
    public JDUseRule(JSONObjectProxy json) {
        // The proxy is turned into its JSON text and parsed again so the JDJSONObject constructor
        // can do the work.
        this(json == null ? null : JDJSON.parseObject(json.toString()));
    }

    public JDUseRule(JDJSONObject json) {
        if (null == json) {
            return;
        }

        // Both arrays share one try block, so a failure on title leaves content unread and null;
        // an absent array is skipped without error.
        try {
            JDJSONArray titlesJsonArray = json.optJSONArray("title");
            if (null != titlesJsonArray) {
                setTitle(JsonHelper.toList(titlesJsonArray));
            }

            JDJSONArray contentsJsonArray = json.optJSONArray("content");
            if (null != contentsJsonArray) {
                setContent(JsonHelper.toList(contentsJsonArray));
            }
        } catch (Exception e) {
        	if (OKLog.E) {
                OKLog.e(TAG, e);
            }
        }
    }

    public List<String> getTitle() {
        return title;
    }

    public void setTitle(List<String> title) {
        this.title = title;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    /**
     * Returns null when parsing fails or the result is not a JSON object. The failure is logged only
     * when OKLog.E is on.
     */
    public static JDUseRule parser(String useRule) {
        JDUseRule jdUseRule = null;
        try {
            JDJSONObject json = JDJSON.parseObject(useRule);
            if (null != json) {
                jdUseRule = new JDUseRule(json);
            }
        } catch (Exception e) {
        	if (OKLog.E) {
                OKLog.e(TAG, e);
            }
        }
        return jdUseRule;
    }
}
