// Replacement of Play Core missing splits (com.google.android.play.core.missingsplits.MissingSplitsManagerFactory).
package com.google.android.play.core.missingsplits;

import android.content.Context;

public final class MissingSplitsManagerFactory {
    public static MissingSplitsManager create(Context context) {
        return new MissingSplitsManager(context);
    }
}
