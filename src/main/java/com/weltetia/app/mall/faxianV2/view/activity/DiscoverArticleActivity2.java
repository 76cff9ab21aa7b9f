/*
 * Hosts article pages in a ViewPager that an ArticlePagerHelper drives, with slide-to-close from
 * the base activity. Back presses go to the helper with an ArticleBackCallback. close() sets
 * result 105 and finishes, and a child that returns 105 to request 105 closes this page too, so a
 * chain of pages closes together. The ArticleDataManager singleton is told to release its data on
 * destroy.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.helper.ArticleDataManager;
import com.weltetia.app.mall.faxianV2.common.helper.ArticlePagerHelper;

public class DiscoverArticleActivity2 extends BaseSlideCloseActivity {

    ArticlePagerHelper articleAdapter;
    private String articleId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isNavigationBarShade = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_article);
        setUseBasePV(false);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_article);
        setViewPager(viewPager);
        articleAdapter = new ArticlePagerHelper(viewPager, getSupportFragmentManager());
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ArticleDataManager.getInstance().onDestory();
    }

    @Override
    public void close() {
        setResult(105);
        closeActivity();
    }
    @Override
    public void back() {
        if(articleAdapter != null) {
            articleAdapter.handleBack(new ArticleBackCallback(this));
        }
    }
    /**
     * Calls the base back handling directly, because the override below would send the press back
     * into back().
     */
    final void closeActivity() {
        super.onBackPressed();
    }
    @Override
    public void onBackPressed() {
        back();
    }
    @Override
    public void setPageTitle(final String title) {
        if(articleAdapter != null) {
            post(new ArticleTitleRunnable(this, title));

        }
    }

    private void handleIntent(Intent intent) {
        if(intent != null && intent.getExtras() != null) {
            articleId = intent.getStringExtra("id");
            if (articleAdapter != null) {
                // Slide-to-close is turned off when the helper reports that it handled the extras.
                setSlideEnabled(!articleAdapter.handleExtras(intent.getExtras()));
            }
        }
        if(articleAdapter != null) {
            articleAdapter.clearData();
        }
        // The title is first set to the article id, or stays empty when no extras were passed.
        setPageTitle(articleId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 105 && resultCode == 105) {
            close();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
