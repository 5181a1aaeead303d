/*
 * Checks what billing does at start-up. Purchases the store reports are checked by signature and
 * become preference flags and drawer changes, and a flag with no matching purchase is cleared.
 * Purchases go in through InAppBillingService.ownForTest: before start they are restored, after
 * start they arrive as updates. Results are read from preferences, the drawer menu and the log tag
 * u.
 */
package com.jalvofen.apps.briradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;

import app.briradex.ui.AppHelper;
import app.config.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Billing at start-up against the store stand-in: restoring what the user owns, checking purchases. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {
    /**
     * Registers the billing service, starts MainActivity and polls up to 250 × 20 ms, about 5
     * seconds, for skuDetailsMap to fill. It does no final idle, so tests idle themselves after
     * later changes.
     */
    private MainActivity start() throws Exception {
        PlayStore.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 250 && activity.skuDetailsMap.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    @Test
    public void storeOwningNothingClearsProAndListsTheAskedSkus() throws Exception {
        // a flag left from a purchase the store no longer lists (refunded)
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.packageId, 0)
                .edit().putBoolean(AppConstants.pVersionKey, true).commit();
        MainActivity activity = start();
        assertFalse(AppHelper.hasAnyAlertFlag(activity.preferences));
        // The store is expected to return seven SKU details, keyed by SKU.
        assertEquals(7, activity.skuDetailsMap.size());
        assertEquals(AppConstants.pDaKey, activity.skuDetailsMap.get(AppConstants.pDaKey).a());
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_pro).isVisible());
    }

    @Test
    public void purchaseWhoseSignatureDoesNotVerifyUnlocksNothing() throws Exception {
        MainActivity activity = start();
        // Added after start, so the purchase reaches the app as an update. Its signature must fail
        // verification, which the app logs under tag u before setting no flag.
        InAppBillingService.ownForTest(activity, "{\"productId\":\"" + AppConstants.pVersionKey
                + "\",\"purchaseToken\":\"t1\",\"purchaseState\":0}", "c2lnbmF0dXJl");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("u").stream()
                .anyMatch(log -> log.msg.equals("Signature verification failed.")));
        assertFalse(AppHelper.hasAnyAlertFlag(activity.preferences));
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_pro).isVisible());
    }

    @Test
    public void storeOwningASkuRestoresProHidesTheProItemAndTitlesTheHeader() throws Exception {
        InAppBillingService.ownForTest(RuntimeEnvironment.getApplication(), "{\"productId\":\""
                + AppConstants.pDaKey + "\",\"purchaseToken\":\"t2\",\"purchaseState\":0}", "c2lnbmF0dXJl");
        // Owned before start, so the purchase is found while restoring. pDaKey gets a flag, the
        // pro item hides, and the first header child's title shows R.string.pro.
        MainActivity activity = start();
        assertTrue(activity.preferences.getBoolean(AppConstants.pDaKey, false));
        assertFalse(activity.navigationView.getMenu().findItem(R.id.nav_pro).isVisible());
        TextView title = activity.navigationView.i.d_5.getChildAt(0).findViewById(R.id.title);
        assertEquals(activity.getString(R.string.pro), title.getText().toString());
    }

    @Test
    public void pendingPurchaseUpdateIsIgnoredBeforeItsSignatureIsChecked() throws Exception {
        MainActivity activity = start();
        // With this purchaseState the update is dropped before any check: nothing is logged under
        // tag u and no flag is set.
        InAppBillingService.ownForTest(activity, "{\"productId\":\"" + AppConstants.proOneSku
                + "\",\"purchaseToken\":\"t3\",\"purchaseState\":4}", "c2lnbmF0dXJl");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("u").isEmpty());
        assertFalse(AppHelper.hasAnyAlertFlag(activity.preferences));
    }
}
