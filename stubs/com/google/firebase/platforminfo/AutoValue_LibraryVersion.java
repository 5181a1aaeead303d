// Replacement of Firebase AutoValue_LibraryVersion (com.google.firebase.platforminfo.AutoValue_LibraryVersion).
package com.google.firebase.platforminfo;

public final class AutoValue_LibraryVersion extends LibraryVersion {
    /**
     * Both values are checked but neither is kept, unlike the generated class.
     */
    public AutoValue_LibraryVersion(String libraryName, String version) {
        if (libraryName == null) throw new NullPointerException("Null libraryName");
        if (version == null) throw new NullPointerException("Null version");
    }
}
