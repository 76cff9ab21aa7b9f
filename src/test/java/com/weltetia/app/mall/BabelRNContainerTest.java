/*
 * Launches the RN container fragment for navigation tab 1 of activity 9001 inside the fragment
 * container activity and checks which child fragment it holds, first for a tab whose jump params
 * force an RN page and then for a tab with empty params. RNBabelModule.showMPage drives the RN
 * failure path, called with a non-matching and a matching tab position. A third test stores floor
 * info in RNFloorEngin's singleton and reads it back through RNFloorModule's callback, and the
 * last binds a BabelRNView to an RN floor before and after its engine gets an RN manager.
 * BabelContainerTest.child reads the container's child fragment, and StartApp.idle runs queued
 * main-thread work between each call and its check.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.faxianV2.common.fraghelp.FragmentContainerActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.common.jdreact.RNBabelModule;
import com.weltetia.common.babel.common.jdreact.RNFloorModule;
import com.weltetia.common.babel.model.entity.BabelJumpEntity;
import com.weltetia.common.babel.model.entity.NavigationEntity;
import com.weltetia.common.babel.model.entity.floor.RNFloorEntity;
import com.weltetia.common.babel.view.activity.BabelRNContainer;
import com.weltetia.common.babel.view.view.floor.BabelRNView;
import com.weltetia.common.babelrn.BabelRNManager;
import com.weltetia.common.babelrn.entity.BabelRNEntity;
import com.weltetia.common.babelrn.entity.RNFloorInfoEntity;
import com.weltetia.common.babelrn.module.RNFloorEngin;
import com.weltetia.common.babelrn.view.BabelRNFragment;
import com.weltetia.common.web.ui.CommonMFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A navigation tab whose RN page is forced shows it, and its own tab's RN failure (RNBabelModule) swaps it to the tab's web page. */
@RunWith(RobolectricTestRunner.class)
public class BabelRNContainerTest {

    @Test
    public void showsTheForcedRnPageThenTheWebPageOnItsFailure() {
        new StartApp().start();
        NavigationEntity tab = new NavigationEntity();
        tab.jump = new BabelJumpEntity();
        // The "doge" value is itself a JSON string, hence the double escaping: inside it are
        // forceShow "1", a script address, moduleName "Tab" and jsBundleName "tab", beside the
        // outer web url.
        tab.jump.params = "{\"url\":\"http://127.0.0.1:18826/tab.html\",\"doge\":\"{\\\"forceShow\\\":\\\"1\\\","
                + "\\\"jsUrl\\\":\\\"http://127.0.0.1:18826/tab.js\\\",\\\"moduleName\\\":\\\"Tab\\\",\\\"jsBundleName\\\":\\\"tab\\\"}\"}";
        // navigationPosition 1 is the tab index that showMPage's second argument is later compared
        // with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("fragment_instace", BabelRNContainer.class.getName())
                .putExtra("Fragment_isInit", true)
                .putExtra("activityId", "9001")
                .putExtra("navigationPosition", 1)
                .putExtra("navigation", tab);
        FragmentActivity host = (FragmentActivity) StartApp.launch(intent);
        // The container is the only fragment the host holds at this point, hence index 0.
        Fragment container = host.getSupportFragmentManager().getFragments().get(0);
        assertEquals(BabelRNFragment.class, BabelContainerTest.child(container).getClass());

        RNBabelModule babel = new RNBabelModule(new ReactApplicationContext(host));
        // Same activity id but position 2, so the container must ignore the failure and keep its
        // RN child.
        babel.showMPage("9001", 2);
        StartApp.idle();
        assertEquals("another tab's failure", BabelRNFragment.class, BabelContainerTest.child(container).getClass());
        // Activity id and position 1 both match, so the RN child is replaced by the web fragment.
        babel.showMPage("9001", 1);
        StartApp.idle();
        assertEquals(CommonMFragment.class, BabelContainerTest.child(container).getClass());
    }

    /** A tab with neither an RN page nor a web address leaves its container empty, also on its RN failure. */
    @Test
    public void aTabWithoutRnPageOrAddressStaysEmpty() {
        new StartApp().start();
        NavigationEntity tab = new NavigationEntity();
        tab.jump = new BabelJumpEntity();
        // Empty params: no "doge" entry and no url, so neither an RN page nor a web page can be
        // built.
        tab.jump.params = "{}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("fragment_instace", BabelRNContainer.class.getName())
                .putExtra("Fragment_isInit", true)
                .putExtra("activityId", "9001")
                .putExtra("navigationPosition", 1)
                .putExtra("navigation", tab);
        FragmentActivity host = (FragmentActivity) StartApp.launch(intent);
        Fragment container = host.getSupportFragmentManager().getFragments().get(0);
        new RNBabelModule(new ReactApplicationContext(host)).showMPage("9001", 1);
        StartApp.idle();
        // The check runs only after the failure call, so it covers both the launch and the failure
        // path leaving no child fragment.
        assertTrue(container.getChildFragmentManager().getFragments().isEmpty());
    }

    /** The babel RN package's floor module hands an RN floor the data that the engine keeps under its floor id. */
    @Test
    public void rnFloorModuleGivesTheFloorsData() {
        // Stores floor info under the id "rn_1"; its last argument is the data string the module
        // hands back.
        RNFloorEngin.getInstance().putFloorInfo("rn_1", new RNFloorInfoEntity("1", "0", 750, 300, "{\"k\":1}"));
        List<Object> answers = new ArrayList<>();
        RNFloorModule floor = new RNFloorModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        // The callback keeps only the first argument, so the list records both answers in call
        // order.
        floor.getFloorData("rn_1", args -> answers.add(args[0]));
        floor.getFloorData("rn_2", args -> answers.add(args[0]));
        // The unknown id "rn_2" still answers, with an empty string, so exactly two entries
        // arrive.
        assertEquals(Arrays.asList("{\"k\":1}", ""), answers);
    }


    /** An RN floor on the activity page (no template of this version's page names it) holds the page's RN module at its floor's ratio once the page's RN is ready, and stays hidden before. */
    @Test
    public void anRnFloorHoldsThePagesRnModuleAtItsRatio() {
        Activity page = BabelActivityTest.start("");
        RNFloorEntity rnFloor = new RNFloorEntity();
        rnFloor.rnFloorInfoEntity = new RNFloorInfoEntity("1", "0", 750, 300, "{\"k\":1}");
        rnFloor.babelEngine = new BabelEngine(page, null);
        BabelRNView view = new BabelRNView(page);
        view.update(rnFloor);
        // The engine has no RN manager yet, so the update leaves the view hidden.
        assertEquals(View.GONE, view.getVisibility());

        BabelRNManager manager = new BabelRNManager();
        // The manager loads a forced module "Floor" from bundle "floor" for activity 9001; once
        // set on the engine, the second update can show the view.
        manager.load((BaseActivity) page, JDJSON.parseObject("{forceShow:'1',moduleName:'Floor',jsBundleName:'floor'}", BabelRNEntity.class), "9001");
        rnFloor.babelEngine.setRNManager(manager);
        view.update(rnFloor);
        ((ViewGroup) page.findViewById(android.R.id.content)).addView(view);
        // The view was just added to the content view; idling runs its layout so width and height
        // are real when read.
        StartApp.idle();
        assertEquals(View.VISIBLE, view.getVisibility());
        // Height follows the floor's 750:300 ratio, so a 750-pixel width would give 300; the check
        // uses integer arithmetic on the actual width.
        assertEquals(view.getWidth() * 300 / 750, view.getHeight());
        assertTrue(view.getChildAt(0) instanceof ReactRootView);
    }
}
