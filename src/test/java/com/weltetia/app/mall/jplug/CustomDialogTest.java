package com.weltetia.app.mall.jplug;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A dialog of either package built from a layout id takes the width and height set before it is shown. */
@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    @Test
    public void layoutIdDialogTakesItsSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomDialog dialog = new CustomDialog(activity, R.layout.custom_dialog);
        dialog.setWidthAndHeight(300, 200);
        dialog.show();
        assertSize(dialog.findViewById(R.id.identifier_cancel));
    }

    @Test
    public void centreDialogFromLayoutIdTakesItsSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.weltetia.app.mall.jplug.center.CustomDialog dialog =
                new com.weltetia.app.mall.jplug.center.CustomDialog(activity, R.layout.custom_dialog);
        dialog.setWidthAndHeight(300, 200);
        dialog.show();
        assertSize(dialog.findViewById(R.id.identifier_cancel));
    }

    /** The layout's root, the view that holds the given one, is 300 by 200. */
    static void assertSize(View inLayout) {
        ViewGroup.LayoutParams params = ((View) inLayout.getParent()).getLayoutParams();
        assertEquals(300, params.width);
        assertEquals(200, params.height);
    }
}
