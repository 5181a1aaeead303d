// Replacement of Firebase LibraryVersion (com.google.firebase.platforminfo.LibraryVersion).
package d.b.c.b0;

public abstract class e_2 {
}
