package com.weltetia.app.mall;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.weltetia.app.mall.faxianV2.common.fraghelp.FragmentContainerActivity;
import com.weltetia.app.mall.miaosha.NewLiangfanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MallServer;

/** The older discount-group page, hosted with a category id, shows the categories as tabs and that category's goods. */
@RunWith(RobolectricTestRunner.class)
public class NewLiangfanFragmentTest {

    @Test
    public void showsTheCategoriesAndTheChosenCategorysGoods() {
        MallServer.start();
        new StartApp().start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("fragment_instace", NewLiangfanFragment.class.getName())
                .putExtra("id", 1);
        View root = StartApp.launch(intent).getWindow().getDecorView();
        StartApp.idle();
        assertTrue("a category tab", NewFillOrderActivityTest.hasText(root, "图书"));
        // category 1 holds the data set's first four products; the slot of the hour lists one in three
        JSONArray products = MallServer.data().products();
        boolean listed = false;
        for (int i = 0; i < 4 && !listed; i++) {
            listed = NewFillOrderActivityTest.hasText(root, products.getJSONObject(i).getString("wname"));
        }
        assertTrue("a product of category 1 is listed", listed);
    }
}
