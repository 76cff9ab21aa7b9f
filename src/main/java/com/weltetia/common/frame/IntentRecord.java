/*
 * Pairs an id with an Intent and remembers the class name of the Intent's target component.
 * Records hash and compare by that class name alone, so two records aimed at the same class match
 * even with different ids or extras.
 */
package com.weltetia.common.frame;

import android.content.ComponentName;
import android.content.Intent;

public final class IntentRecord {
    private String id;
    private Intent intent;
    private String componentName;

    public final String getId() {
        return id;
    }

    public final Intent getIntent() {
        return intent;
    }

    /**
     * A null intent, or one without an explicit component, leaves the earlier componentName in
     * place, so equality keeps reflecting the previous target.
     */
    public final void setIntent(Intent intent) {
        this.intent = intent;
        if (intent != null) {
            ComponentName component = intent.getComponent();
            if (component != null) {
                this.componentName = component.getClassName();
            }
        }
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // Example: with a null componentName the hash is 31*1+0 = 31, and equals treats two null
        // names as equal.
        result = prime * result + ((componentName == null) ? 0 : componentName.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        IntentRecord other = (IntentRecord) obj;
        if (componentName == null) {
            if (other.componentName != null)
                return false;
        } else if (!componentName.equals(other.componentName))
            return false;
        return true;
    }

    @Override
    public final String toString() {
        return "Record [id=" + id + ", intent=" + intent + ", compentName=" + componentName + "]";
    }
}
