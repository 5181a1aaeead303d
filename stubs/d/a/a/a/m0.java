// Replacement of Play Billing Library's acknowledge timeout callback (d.a.a.a.m0).
package d.a.a.a;

public final class m0 implements Runnable {
    private final b_2 a;

    public m0(b_2 listener) {
        a = listener;
    }

    @Override
    public void run() {
        a.a(x.m);
    }
}
