/*
 * Builds an explicit Intent that opens InterfaceActivity, carrying the entries of the given Bundle
 * as its extras.
 */
package com.weltetia.app.mall.basic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.open.InterfaceActivity;

public final class InterfaceIntents {
    public static Intent createInterfaceIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, InterfaceActivity.class);
        intent.putExtras(bundle);
        return intent;
    }
}
