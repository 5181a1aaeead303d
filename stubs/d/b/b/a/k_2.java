// Replacement of Guava VerifyException (com.google.common.base.VerifyException).
package d.b.b.a;

public class k_2 extends RuntimeException {
    public k_2(String message) {
        super(message);
    }

    public k_2(String message, Throwable cause) {
        super(message, cause);
    }
}
