/*
 * Supplies dependencies to droidlib code. It builds a DBOpenHelper eagerly in the constructor,
 * creates a JSONSerializer on the first request and reuses it, and returns the RequestManager
 * singleton for the provider's context.
 */
package com.jd.lottery.lib.engine.jdlop.legacy;

import android.content.Context;

import com.jd.droidlib.AbstractDependencyProvider;
import com.jd.droidlib.persist.json.JSONSerializer;
import com.jd.droidlib.persist.sql.AbstractDBOpenHelper;
import com.jd.droidlib.util.ui.AbstractDialogFactory;
import com.jd.lottery.lib.engine.db.DBOpenHelper;
import com.jd.lottery.lib.engine.jdlop.RequestManager;

public class DependencyProvider extends AbstractDependencyProvider {
	private final DBOpenHelper dbOpenHelper;

	private JSONSerializer jsonSerializer;

	public DependencyProvider(Context ctx) {
		super(ctx);
		this.dbOpenHelper = new DBOpenHelper(ctx);
	}

	@Override
	public AbstractDBOpenHelper getDBOpenHelper() {
		return this.dbOpenHelper;
	}

	public JSONSerializer getJsonSerializer() {
		// Built on first use and returned unchanged on later calls.
		if (jsonSerializer == null) {
			jsonSerializer = new JSONSerializer(ctx);
		}

		return jsonSerializer;
	}

	public RequestManager getRequestManager() {
		return RequestManager.getInstance(this.ctx);
	}

	/**
	 * Builds a new factory on every call, using the context passed in rather than the provider's
	 * own ctx.
	 */
	public AbstractDialogFactory getDialogFactory(Context ctx) {
		return new AbstractDialogFactory(ctx);
	}

}
