/*
 * Starts the sub page by name with a title and a subList extra that holds a JSON list of groups.
 * The first test gives one group with a 优惠券 entry and checks both the list's first item and the
 * stored user pet name. The second taps that entry, signs in, then sends the coupon screen a new
 * intent for expiring coupons. The third passes one empty group and expects the empty view shown
 * with the content gone.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weltetia.app.mall.personel.PersonelSubActivity;
import com.weltetia.app.mall.personel.myCouponMvp.model.store.CouponDataStore;
import com.weltetia.app.mall.personel.myCouponMvp.view.activity.MyCouponActivity;
import com.weltetia.common.entity.PersonelEntry;
import com.weltetia.common.utils.PersonalInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older personal sub page lists its groups' entries and, titled as the wallet, takes the user info that the
 * server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonelSubActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    @Test
    public void walletSubPageListsEntriesAndTakesUserInfo() {
        System.setProperty("start.activity", ".personel.PersonelSubActivity");
        // Two extras separated by ';': the title mywallet, and a subList whose only group holds
        // one entry with functionId youhuiquan, next "1" and sort 1.
        System.setProperty("start.extras", "title=mywallet;subList=[[{\"lableName\":\"优惠券\",\"functionId\":"
                + "\"youhuiquan\",\"next\":\"1\",\"sort\":1}]]");
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        assertEquals(PersonelSubActivity.class, page.getClass());
        ListView list = (ListView) page.findViewById(R.id.subItemList);
        assertEquals("优惠券", ((PersonelEntry) list.getAdapter().getItem(0)).getTitle());
        // The pet name is read from the shared PersonalInfoManager instance rather than from a
        // view.
        assertEquals("测试用户", PersonalInfoManager.getInstance().getUserInfoSns().petName);
    }

    @Test
    public void couponEntryOpensCouponsAfterSignIn() {
        System.setProperty("start.activity", ".personel.PersonelSubActivity");
        System.setProperty("start.extras", "title=mywallet;subList=[[{\"lableName\":\"优惠券\",\"functionId\":"
                + "\"youhuiquan\",\"next\":\"1\",\"sort\":1}]]");
        System.setProperty("start.click", "text:优惠券,id:login_input_name=jd_test,id:login_input_password=test123,"
                + "id:login_comfirm_button");
        new StartApp().start();
        Activity coupons = StartApp.SHOWN.peek().get();
        assertEquals(MyCouponActivity.class, coupons.getClass());
        // the open screen, asked again for the coupons about to expire, takes the new intent's type once
        StartApp.SHOWN.peek().newIntent(new Intent(coupons, MyCouponActivity.class).putExtra("couponType", "willExpire"));
        // CouponDataStore is a shared singleton; after the willExpire intent its filter must read
        // "D", and the tab row must hold exactly one child.
        assertEquals("D", CouponDataStore.getInstance().couponTypeFilter);
        assertEquals(1, ((ViewGroup) coupons.findViewById(R.id.coupon_giftcard_tab)).getChildCount());
    }

    @Test
    public void emptyGroupShowsEmptyView() {
        System.setProperty("start.activity", ".personel.PersonelSubActivity");
        // [[]] is a list with one group that has no entries, which must leave nothing to show.
        System.setProperty("start.extras", "title=mywallet;subList=[[]]");
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.emptySub).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.contentLayout).getVisibility());
    }
}
