// Replacement of Google Play services base (com.google.android.gms.common.GooglePlayServicesRepairableException).
package com.google.android.gms.common;

public final class GooglePlayServicesRepairableException extends Exception {
}
