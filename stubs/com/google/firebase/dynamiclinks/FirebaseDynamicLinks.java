// Replacement of Firebase Dynamic Links (com.google.firebase.dynamiclinks.FirebaseDynamicLinks).
package com.google.firebase.dynamiclinks;

public abstract class FirebaseDynamicLinks {
}
