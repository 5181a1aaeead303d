package app.briradex.ui;

import android.net.Uri;

import com.jalvofen.apps.briradex.MainActivity;

import d.b.a.d.m.e_2;
import d.b.c.r.c.a;

public class DynamicLinkListener implements e_2 {
    public final MainActivity activity;

    public DynamicLinkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object o) {
        d.b.c.r.b_2 data = (d.b.c.r.b_2) o;
        // Null data means no dynamic link, so the install referrer is tried instead.
        if (data != null) {
            a deepLink = data.a;
            // Each step passes null along. purchaseFromMessage runs only when a link string
            // exists.
            String link = deepLink != null? deepLink.d: null;
            Uri url = link != null?
                Uri.parse(link): null;

            if (url != null)
                MainActivity.purchaseFromMessage(activity,
                                                  url.toString());
        } else {
            // Any exception here is dropped, so this callback never throws.
            try {
                MainActivity.connectInstallReferrer(activity);
            } catch (Exception ex) {

            }
        }
    }
}
