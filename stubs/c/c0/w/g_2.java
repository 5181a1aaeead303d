// Replacement of AndroidX WorkManager's WorkContinuationImpl (c.c0.w.g_2), as used for unique periodic work.
package c.c0.w;

import java.util.List;

public class g_2 {
    private final k_2 workManager;
    private final String name;
    private final c.c0.f_2 policy;
    private final List<? extends c.c0.o> work;

    public g_2(k_2 workManager, String name, c.c0.f_2 policy, List<? extends c.c0.o> work, List<g_2> parents) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.work = work;
    }

    /** enqueue */
    public void a() {
        for (c.c0.o request : work) {
            workManager.enqueueUnique(name, policy, request);
        }
    }
}
