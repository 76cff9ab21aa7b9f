/*
 * Chains scheme, authority and path settings onto one Uri.Builder. Each with method returns this
 * same instance, so calls can be chained before build.
 */
package com.weltetia.common.navutils;

import android.net.Uri;

public final class NavUriBuilder {
    private Uri.Builder uriBuilder;

    public NavUriBuilder() {
	    uriBuilder = new Uri.Builder();
    }

    public final NavUriBuilder withScheme(String scheme) {
	    uriBuilder.scheme(scheme);
	    return this;
    }

    public final NavUriBuilder withAuthority(String authority) {
	    uriBuilder.authority(authority);
	    return this;
    }

    /**
     * Sets the whole path at once, replacing any path set earlier on this builder.
     */
    public final NavUriBuilder withPath(String path) {
	    uriBuilder.path(path);
	    return this;
    }

    public final Uri build() {
	    return uriBuilder.build();
    }
}
