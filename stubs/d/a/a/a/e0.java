// Replacement of Play Billing Library's querySkuDetails timeout callback (d.a.a.a.e0).
package d.a.a.a;

public final class e0 implements Runnable {
    private final m a;

    public e0(m listener) {
        a = listener;
    }

    @Override
    public void run() {
        a.a(x.m, null);
    }
}
