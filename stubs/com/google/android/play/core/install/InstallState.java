// Replacement of Play Core install (com.google.android.play.core.install.InstallState).
package com.google.android.play.core.install;

public abstract class InstallState {
}
