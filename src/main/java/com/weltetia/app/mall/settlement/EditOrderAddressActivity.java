/*
 * An activity type based on MyActivity that adds nothing of its own.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.app.mall.utils.MyActivity;

public class EditOrderAddressActivity extends MyActivity {
}
