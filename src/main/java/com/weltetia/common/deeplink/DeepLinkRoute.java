package com.weltetia.common.deeplink;

import com.weltetia.sdk.deeplink.DeepLinkUri;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeepLinkRoute {

	/**
	 * Route type values.
	 */
	static final class RouteType {
		public final static int TYPE_1 = 1;
		public final static int TYPE_2 = 2;

		private static final int[] TYPES = { TYPE_1, TYPE_2 };

		public static int[] values() {
			// A copy is returned so callers cannot change TYPES.
			return TYPES.clone();
		}

		protected RouteType() {
		}
	}

	private final Pattern pattern;
	private final Set<String> pathParams;

	private final String bundleName;
	private final int type;
	private final String activity;
	private final String method;

	DeepLinkRoute(String bundleName, String uri, int type, String activity, String method) {
		DeepLinkUri deepLinkUri = DeepLinkUri.parse(uri);

		if (deepLinkUri == null) {
			throw new IllegalArgumentException("deeplink cannot parse uri:" + uri);
		}

		String fixedUri = buildUrl(deepLinkUri);

		this.bundleName = bundleName;
		this.type = type;
		this.activity = activity;
		this.method = method;

		pathParams = extractParams(deepLinkUri);
		// The uri will be converted into regular expression. "%7B" is "{" after
		// url escape.
		String regexUri = fixedUri.replaceAll("%7B(([a-zA-Z][a-zA-Z0-9_-]*))%7D", "([a-zA-Z0-9_#!%-~,\\.\\$]*)");

		// Only the end is anchored, so find() in matches accepts any URL whose tail matches the
		// route.
		pattern = Pattern.compile(regexUri + "$");
	}

	public final String getBundleName() {
		return bundleName;
	}

	public final String getActivity() {
		return activity;
	}

	public final int getType() {
		return type;
	}

	/**
	 * Values of the route's {name} path parameters in the given uri, by name.
	 */
	public final Map<String, String> getParameters(String uri) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		DeepLinkUri realUri = DeepLinkUri.parse(uri);
		if (realUri == null) {
			return paramsMap;
		}
		Matcher matcher = pattern.matcher(buildUrl(realUri));
		if (matcher.find()) {
			int i = 1;
			for (String key : pathParams) {
				paramsMap.put(key, matcher.group(i++));
			}
		}
		return paramsMap;
	}

	private static Set<String> extractParams(DeepLinkUri uri) {
		// Parameter names keep their order of first appearance; a repeated name is stored once.
		Matcher matcher = Pattern.compile("%7B(([a-zA-Z][a-zA-Z0-9_-]*))%7D").matcher(uri.encodedHost() + uri.encodedPath());
		Set<String> pathParams = new LinkedHashSet<String>();

		while (matcher.find()) {
			pathParams.add(matcher.group(1));
		}
		return pathParams;
	}

	/**
	 * Check whether uri matches this route.
	 * 
	 * @param uri
	 *            The deep link to check.
	 * @return Return true if the uri can be parsed and matches this route.
	 *         Otherwise, return false.
	 */
	final boolean matches(String uri) {
		DeepLinkUri realUri = DeepLinkUri.parse(uri);
		if (realUri == null) {
			return false;
		}
		String url = buildUrl(realUri);
		// The query and fragment of the checked uri are ignored, as for the route itself.
		return pattern.matcher(url).find();
	}

	private static String buildUrl(DeepLinkUri uri) {

		StringBuilder sb = new StringBuilder();

		sb.append(uri.scheme()).append("://").append(uri.encodedHost()).append(uri.encodedPath());
		return sb.toString();
	}
}
