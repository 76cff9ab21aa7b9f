/*
 * Wraps a media message plus language and country as a request that round-trips through an Android
 * Bundle under fixed keys, with its validity resting on the message itself.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;
import com.tencent.mm.sdk.modelbase.BaseReq;

public final class ShowMessageModels {

	public static final class ShowMessageRequest extends BaseReq {

		/** 媒体消息 */
		public WXMediaMessage mediaMessage;
		public String language;
		public String country;

		public ShowMessageRequest() {

		}

		public ShowMessageRequest(Bundle bundle) {
			fromBundle(bundle);
		}

		@Override
		public final void toBundle(Bundle bundle) {
			// Base fields go into the message's own bundle, which is merged last, so its keys
			// overwrite any same-named ones already in the target.
			Bundle backup = WXMediaMessage.Builder.toBundle(mediaMessage);
			super.toBundle(backup);
			bundle.putString("_wxapi_showmessage_req_lang", language);
			bundle.putString("_wxapi_showmessage_req_country", country);
			bundle.putAll(backup);
		}

		@Override
		public final void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
			this.language = bundle.getString("_wxapi_showmessage_req_lang");
			this.country = bundle.getString("_wxapi_showmessage_req_country");
			this.mediaMessage = WXMediaMessage.Builder.fromBundle(bundle);
		}

		@Override
		public final boolean checkArgs() {
			// A null message fails the check without being dereferenced.
			return mediaMessage == null ? false : mediaMessage.checkArgs();
		}

		@Override
		public final int getType() {
			return 4;
		}
	}

}
