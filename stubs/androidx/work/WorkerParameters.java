// Replacement of AndroidX WorkManager's WorkerParameters (androidx.work.WorkerParameters).
package androidx.work;

public final class WorkerParameters {
}
