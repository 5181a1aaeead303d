// Replacement of AndroidX WorkManager's WorkContinuationImpl (androidx.work.impl.WorkContinuationImpl), as used for unique periodic work.
package androidx.work.impl;

import androidx.work.ExistingWorkPolicy;
import androidx.work.PeriodicWorkRequest;

import java.util.List;

public class WorkContinuationImpl {
    private final WorkManagerImpl workManager;
    private final String name;
    private final ExistingWorkPolicy policy;
    private final List<? extends PeriodicWorkRequest> work;

    /**
     * parents is ignored in this stub; WorkManager's continuation runs this work after its
     * parents.
     */
    public WorkContinuationImpl(WorkManagerImpl workManager, String name, ExistingWorkPolicy policy, List<? extends PeriodicWorkRequest> work, List<WorkContinuationImpl> parents) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.work = work;
    }

    public void enqueue() {
        for (PeriodicWorkRequest request : work) {
            workManager.enqueueUnique(name, policy, request);
        }
    }
}
