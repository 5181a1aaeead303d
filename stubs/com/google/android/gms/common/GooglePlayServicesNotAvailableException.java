// Replacement of Google Play services base (com.google.android.gms.common.GooglePlayServicesNotAvailableException).
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
}
