/*
 * A dialog subclass whose protected constructor passes null to JDDialog.
 */
package com.weltetia.common.rvc.view;

import com.weltetia.common.ui.JDDialog;

public class VendorHomeDialog extends JDDialog {
	
	protected VendorHomeDialog() {
      super(null);
	}
}
