// Replacement of Play Billing Library's consume timeout callback (d.a.a.a.g0).
package d.a.a.a;

public final class g0 implements Runnable {
    private final i_2 a;
    private final h_2 b;

    public g0(i_2 listener, h_2 params) {
        a = listener;
        b = params;
    }

    @Override
    public void run() {
        a.a(x.m, b.a);
    }
}
