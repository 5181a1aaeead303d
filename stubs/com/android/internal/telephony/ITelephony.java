// Replacement, for compiling only, of the hidden telephony binder interface (com.android.internal.telephony.ITelephony) with the calls CS makes.
package com.android.internal.telephony;

/**
 * android-all 15 has ITelephony, but without answerRingingCall()/endCall() (gone since Android
 * 10), so this source copy shadows it for javac only. At run time the framework's class wins: on
 * a device the boot class path loads first, and under Robolectric the sandbox loads the
 * android-all ITelephony (checked: its 416 methods and Stub/Default classes, not this one). So
 * these two methods never run. CS.endCall reaches the way that works on this Android version
 * before them: TelecomManager.endCall() (API 28+, with ANSWER_PHONE_CALLS). Its getITelephony
 * reflection then yields null here (Robolectric; hidden-API blocked on devices), so the direct
 * ITelephony calls are skipped, and the last reflective attempt finds no endCall on the real
 * interface (NoSuchMethodException, caught by CS).
 */
public interface ITelephony {
    void answerRingingCall();

    boolean endCall();
}
