// Replacement of Play Billing Library's buy intent call replacing a subscription (d.a.a.a.o).
package d.a.a.a;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

public final class o implements Callable<Bundle> {
    private final d_2 a;
    private final f_2 b;
    private final l c;

    public o(d_2 client, f_2 params, l skuDetails) {
        a = client;
        b = params;
        c = skuDetails;
    }

    @Override
    public Bundle call() throws Exception {
        Bundle extras = new Bundle();
        extras.putStringArrayList("skusToReplace", new ArrayList<>(Collections.singletonList(b.c)));
        return a.f.getBuyIntent(5, a.e.getPackageName(), c.a(), "subs", extras);
    }
}
