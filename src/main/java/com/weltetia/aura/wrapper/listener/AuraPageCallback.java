package com.weltetia.aura.wrapper.listener;

import android.content.Intent;

/**
 * Asked by the plug-in engine where to send an intent whose bundle is still loading, or whose
 * class is not found; each returns the intent to start instead (or null to keep the original).
 */
public interface AuraPageCallback {
    Intent isRedirectToLoadingDexPage(Intent resultIntent);

    Intent getClassNotFoundPage(Intent resultIntent);
}
