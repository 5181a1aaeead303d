// Replacement of AndroidX WorkManager's ExistingWorkPolicy (c.c0.f_2).
package c.c0;

public enum f_2 {
    REPLACE,
    KEEP
}
