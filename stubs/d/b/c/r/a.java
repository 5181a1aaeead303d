// Replacement of Firebase Dynamic Links (com.google.firebase.dynamiclinks.FirebaseDynamicLinks).
package d.b.c.r;

public abstract class a {
}
