/*
 * Turns one URI template into a regex at construction time and tests incoming URIs against it.
 * Both the template and each candidate go through buildUrl, which keeps only scheme, authority and
 * encoded path, so query strings and fragments never affect a match.
 */
package com.weltetia.common.deeplink;

import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * deeplinkMain.json 中的一条：uri 模板（如 jingdong://productdetail/{skuId}）到页面类名。
 * 模板中的 {name} 匹配一段路径；只比较 scheme、host 与路径，忽略查询串
 */
public final class DeepLinkEntry {

	/**
	 * 条目类型，JSON 的 "type" 为其序号
	 */
	public enum LinkType {
		ACTIVITY,
		METHOD
	}

	/**
	 * Matches a placeholder name in literal braces or in their percent-encoded form %7B…%7D, since
	 * the template passes through the encoded path.
	 */
	private static final Pattern PARAM = Pattern.compile("(?:\\{|%7B)([a-zA-Z][a-zA-Z0-9_-]*)(?:\\}|%7D)");

	private final String bundleName;
	private final LinkType type;
	private final String activityName;
	private final String method;
	private final Pattern pattern;

	public DeepLinkEntry(String bundleName, String uri, LinkType type, String activityName, String method) {
		this.bundleName = bundleName;
		this.type = type;
		this.activityName = activityName;
		this.method = method;
		String fixedUri = buildUrl(uri);
		if (fixedUri == null) {
			throw new IllegalArgumentException("deeplink cannot parse uri:" + uri);
		}
		Matcher matcher = PARAM.matcher(fixedUri);
		StringBuilder regex = new StringBuilder();
		int last = 0;
		while (matcher.find()) {
			regex.append(Pattern.quote(fixedUri.substring(last, matcher.start())));
			regex.append("([a-zA-Z0-9_#!%~,\\-\\.\\$]*)");
			last = matcher.end();
		}
		regex.append(Pattern.quote(fixedUri.substring(last)));
		pattern = Pattern.compile(regex.toString() + "$");
	}

	/**
	 * scheme://host/path，不含查询串与片段；无法解析时返回 null
	 */
	private static String buildUrl(String uri) {
		if (uri == null) {
			return null;
		}
		Uri parsed = Uri.parse(uri);
		// Relative or schemeless URIs yield null; the constructor turns that into
		// IllegalArgumentException, while matches just returns false.
		if (parsed.getScheme() == null || parsed.getEncodedAuthority() == null) {
			return null;
		}
		String path = parsed.getEncodedPath();
		return parsed.getScheme() + "://" + parsed.getEncodedAuthority() + (path == null ? "" : path);
	}

	public boolean matches(String uri) {
		String url = buildUrl(uri);
		return url != null && pattern.matcher(url).matches();
	}

	public String getActivityName() {
		return activityName;
	}
}
