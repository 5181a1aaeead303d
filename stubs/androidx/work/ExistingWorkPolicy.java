// Replacement of AndroidX WorkManager's ExistingWorkPolicy (androidx.work.ExistingWorkPolicy).
package androidx.work;

public enum ExistingWorkPolicy {
    REPLACE,
    KEEP
}
