// Replacement of the hidden multi-SIM telephony interface of some vendor builds (com.android.internal.telephony.ITelephonyMSim).
package com.android.internal.telephony;

/**
 * android-all has no such interface and TelephonyManager has no getITelephonyMSim, so CS's
 * reflective lookup ends in NoSuchMethodException and this type only lets CS compile.
 */
public interface ITelephonyMSim {
    boolean isRinging(int subscription);

    void answerRingingCall(int subscription);

    boolean endCall(int subscription);
}
