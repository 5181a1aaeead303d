// Replacement of Firebase LibraryVersion (com.google.firebase.platforminfo.LibraryVersion).
package com.google.firebase.platforminfo;

public abstract class LibraryVersion {
}
