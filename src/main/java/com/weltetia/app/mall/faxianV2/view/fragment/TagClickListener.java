package com.weltetia.app.mall.faxianV2.view.fragment;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.faxianV2.view.activity.ArticleTagsActivity;

import org.json.JSONObject;

/**
 * A tag of the article (the tag's JSON as the view's tag) opens the tag's article list.
 */
class TagClickListener implements View.OnClickListener {
    final ArticleFragment fragment;

    TagClickListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        JSONObject tag = (JSONObject) v.getTag();
        v.getContext().startActivity(new Intent(v.getContext(), ArticleTagsActivity.class)
                .putExtra("name", tag.optString("name")).putExtra("tagid", tag.optString("id")));
    }
}
