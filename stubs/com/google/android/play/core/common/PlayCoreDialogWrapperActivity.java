// Replacement of Play Core (com.google.android.play.core.common.PlayCoreDialogWrapperActivity).
package com.google.android.play.core.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;

/** Shows the store's dialog from the "confirmation_intent" extra and reports its end to "result_receiver". */
public class PlayCoreDialogWrapperActivity extends Activity {
    private ResultReceiver resultReceiver;

    /** Makes sure this activity is enabled. */
    public static void ensureEnabled(Context context) {
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context.getPackageName(), PlayCoreDialogWrapperActivity.class.getName()),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        resultReceiver = intent.getParcelableExtra("result_receiver");
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent confirmation = intent.getParcelableExtra("confirmation_intent");
        if (confirmation == null) {
            finishFlow(RESULT_OK);
            return;
        }
        try {
            startIntentSenderForResult(confirmation.getIntentSender(), 0, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            finishFlow(RESULT_CANCELED);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finishFlow(resultCode);
    }

    private void finishFlow(int resultCode) {
        if (resultReceiver != null) {
            resultReceiver.send(resultCode, new Bundle());
        }
        finish();
    }
}
