// Replacement of Firebase AutoValue_LibraryVersion (com.google.firebase.platforminfo.AutoValue_LibraryVersion).
package d.b.c.b0;

public final class a extends e_2 {
    public a(String libraryName, String version) {
        if (libraryName == null) throw new NullPointerException("Null libraryName");
        if (version == null) throw new NullPointerException("Null version");
    }
}
