/*
 * Shows the terms or FAQ page of the app's site in a JavaScript-enabled web view and colours the
 * status bar while it is open. The fragment arguments pick the page; after each finished load, the
 * FAQ page gets placeholder text replaced by buttons whose clicks reach onData1 through the
 * "android" bridge, which opens the app's system settings screen. Vertical flings slide the app
 * bar out of or into view, with the two animation listeners and setStatusBarColor sharing the job
 * of restoring elevation and status bar colour. onDestroy sets the status bar back to transparent.
 */
package app.settings;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalvofen.apps.briradex.App;
import com.jalvofen.apps.briradex.MainActivity;
import com.jalvofen.apps.briradex.R;
import com.jalvofen.apps.briradex.helpers.CustomWebView;

import app.briradex.ui.AppHelper;
import app.config.AppConstants;
import app.billing.AutostartHelper;

/**
 * In‑app web view that shows either the terms of use or the FAQ page.
 * <p>
 * It embeds a `CustomWebView` and additionally:
 *
 * * hides/shows the app‑bar on vertical swipes, and
 * * injects buttons into the FAQ page that open the app's system settings.
 */
public class WebFragment extends Fragment {

    public AppBarLayout appBar;
    public CustomWebView webView;
    public ProgressBar progressBar;
    /**
     * Defaults to true, so a fragment without arguments shows the terms page; injectButtons does
     * nothing while it is true.
     */
    public boolean isTermsPage = true;
    /**
     * Debounce flag for onData1, true from a handled click until one second later.
     */
    public boolean isHandlingSettings = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final Toolbar toolbar = view.findViewById(R.id.toolbar);

        ((MainActivity) getActivity()).setupDrawerToggle(toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        } else {
            // Below API 21 the vector back arrow is inflated through VectorDrawableCompat, because
            // the platform there cannot load vector drawables itself.
            toolbar.setNavigationIcon(VectorDrawableCompat.create(getResources(), R.drawable.ic_arrow_back, getActivity().getTheme()));
        }

        // The back arrow acts like the system back key.
        toolbar.setNavigationOnClickListener(view1 -> getActivity().onBackPressed());

        appBar = view.findViewById(R.id.appbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Same elevation the animation listeners restore after each slide.
            appBar.setElevation(14.0f);
            setStatusBarColor(R.color.colorPrimaryDark);
        }

        progressBar = view.findViewById(R.id.progressView);

        try {
            // With arguments but no flag, getBoolean yields false and the FAQ page is shown; with
            // no arguments the call throws and the default true keeps the terms page.
            isTermsPage = mArguments.getBoolean(AppConstants.isTermsKey, false);
        } catch (Exception ignored) {
        }

        toolbar.setTitle(getString(isTermsPage ? R.string.web_terms : R.string.web_faq));

        final String baseUrl = AppConstants.siteBaseUrl + AppConstants.appSlug;
        webView = view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Exposed to page scripts as "android" from API 17 on, where only @JavascriptInterface
        // methods such as onData1 are callable; below it any page could reach every public method,
        // and the buttons that call it are not injected there anyway.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(this, "android");
        }
        // The FAQ page is the base address plus the FAQ path; the terms page is the base address
        // itself.
        webView.loadUrl(!isTermsPage ? baseUrl + AppConstants.faqPathWithSlash : baseUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each followed link is loaded into this same web view rather than handed to
                // another app.
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The load can finish after the fragment is detached; without an activity there is
                // nothing to update.
                if (getActivity() == null) {
                    return;
                }

                getActivity().runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);

                    // Runs after every finished page load, so pages opened later inside the view
                    // are processed too.
                    injectButtons(WebFragment.this);
                });
            }
        });

        webView.setGestureDetector(new GestureDetector(new GestureListener()));
    }

    /**
     * Replaces placeholders on the FAQ page with “Открыть настройки” buttons that call
     * {@link #onData1} to open the app's system settings.
     */
    private static void injectButtons(WebFragment fragment) {
        // The terms page gets no buttons and no permission checks.
        if (fragment.isTermsPage) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // JavaScript's replace with a string pattern swaps only the first occurrence, so each
            // of the two placeholders becomes one button.
            String buttonsScript = "javascript:(function(){" +
                    "document.body.innerHTML=document.body.innerHTML.replace('" + AppConstants.dashPatternA + "'," +
                    "'<button type=\"button\" id=\"btn1id\" onclick=\"btn1();\">Открыть настройки</button>');" +

                    "document.body.innerHTML=document.body.innerHTML.replace('" + AppConstants.dashPatternB + "'," +
                    "'<button type=\"button\" id=\"btn2id\" onclick=\"btn2();\">Открыть настройки</button>');" +
                    "})()";
            fragment.webView.loadUrl(buttonsScript);

            // Defines btn1, which passes the clicked element's class name to onData1, and
            // registers it on both buttons in the capture phase; it must run after the first
            // script so the button ids exist.
            String clickScript = "javascript:" +
                    "function btn1(event){" +
                    "if(event.target.className!=null){" +
                    "android.onData1(event.target.className)" +
                    "}}" +
                    "document.getElementById(\"btn1id\").addEventListener(\"click\",btn1,true);" +
                    "document.getElementById(\"btn2id\").addEventListener(\"click\",btn1,true);";
            fragment.webView.loadUrl(clickScript);

            NotificationManager notificationManager = (NotificationManager) fragment.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                notificationManager.isNotificationPolicyAccessGranted();
            }

            AutostartHelper.getInstance().checkAutostart(fragment.getActivity());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                AppHelper.refreshPermissions();
            }
        }
    }

    @Override
    public void onDestroy() {
        mCalled = true;

        // Resets the status bar colour set in onViewCreated and by the hide listener.
        setStatusBarColor(R.color.transparent);
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it against the activity; it
     * does nothing without an activity or below API 21.
     */
    public final void setStatusBarColor(int color) {
        if (getActivity() == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            // Translucent status has to be cleared and system bar backgrounds enabled for the
            // window's status bar colour to show.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getActivity(), color));
        }
    }

    /**
     * Page scripts call this on a web view background thread, not the main thread. Clicks arriving
     * within one second of a handled one return early; the flag is cleared by a task posted to the
     * main handler after 1000 ms, even when starting the settings screen failed and the error went
     * to Crashlytics.
     */
    @JavascriptInterface
    public void onData1(String str) {
        if (!isHandlingSettings) {
            isHandlingSettings = true;

            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package URI naming this app selects its details screen in system settings.
                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                getActivity().startActivity(intent);
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
        else return; // ignore repeated clicks until the flag is reset below

        AppHelper.logAnalyticsEvent(AppConstants.dashPatternA, "", "");

        App.mainHandler.postDelayed(() -> isHandlingSettings = false, 1000);
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only single-pointer flings with both events present are handled; anything else is
            // ignored.
            if (e1 == null
                    || e2 == null
                    || e1.getPointerCount() > 1
                    || e2.getPointerCount() > 1) {
                return false;
            }

            // A vertical distance over 20 pixels decides the direction: down at y=300 and up at
            // y=250 gives 50, a swipe up, so the bar slides up by its own height over 500 ms and
            // the hide listener darkens the status bar when it ends.
            try {
                // swipe up hides the app bar
                if (e1.getY() - e2.getY() > 20.0f) {
                    appBar.animate().translationY(-appBar.getHeight()).setInterpolator(new LinearInterpolator())
                            .setDuration(500L).setListener(new HideToolbarAnimationListener(WebFragment.this, appBar));

                    // redraw the web view
                    webView.invalidate();

                } else if (e2.getY() - e1.getY() > 20.0f) {
                    // swipe down shows the app bar
                    appBar.animate().translationY(0.0f).setInterpolator(new LinearInterpolator())
                            .setDuration(500L).setListener(new ShowToolbarAnimationListener(WebFragment.this, appBar));
                    // On a swipe down the status bar is recoloured at once, while the show
                    // listener only restores elevation once the bar is back in place.
                    setStatusBarColor(R.color.colorPrimaryDark);

                    // redraw the web view
                    webView.invalidate();
                }
            } catch (Exception ignored) {
                webView.invalidate();
            }
            // Returns false so the fling is never reported as consumed.
            return false;
        }
    }

}
