// Stand-in for Google Play services' VisibleForTesting annotation (not served).
package com.google.android.gms.common.util;

public @interface VisibleForTesting {
}
