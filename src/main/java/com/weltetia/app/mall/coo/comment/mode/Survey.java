/*
 * Builds a survey tree from a JSON object. The id and name are copied, and each element of the
 * listGroup array becomes a child Survey, parsed the same way recursively. A null object leaves
 * every field at its default, with an empty child list.
 */
package com.weltetia.app.mall.coo.comment.mode;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 满意度调查问卷
 */
public class Survey {
    public String id;//问卷id
    public String name;//问卷名称
    private List<Survey> listGroup = new ArrayList<Survey>(); //问卷题目

    public Survey(JSONObjectProxy jsonOb) {
        if (jsonOb != null) {
            try {
                this.id = jsonOb.getStringOrNull("id");
                this.name = jsonOb.getStringOrNull("name");
                JSONArrayPoxy arrayProxy = jsonOb.getJSONArrayOrNull("listGroup");
                // An absent or empty array keeps the empty list created at the field.
                if(arrayProxy != null && arrayProxy.length() > 0){

                    listGroup = new ArrayList<Survey>(arrayProxy.length());

                    JSONObjectProxy xx = null;
                    for (int i=0; i< arrayProxy.length(); i++) {
                        xx = arrayProxy.getJSONObjectOrNull(i);
                        // A null element still yields a child Survey, one with null id and name.
                        Survey s = new Survey(xx);
                        listGroup.add(s);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public List<Survey> getListGroup() {
        return listGroup;
    }

    public void setListGroup(List<Survey> listGroup) {
        this.listGroup = listGroup;
    }
}
