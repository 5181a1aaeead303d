/*
 * Collects a device identifier and SIM readiness for up to two SIM slots and caches them in a
 * static singleton built on first use. getInstance first reads the standard single-SIM values from
 * TelephonyManager. It then tries slot-indexed methods by reflection through invokeTelephonyString
 * and invokeSimStateBoolean, moving to the next method name when one fails. Later calls return the
 * cached instance without querying telephony again, so the values describe the first call only.
 */
package app.billing;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public final class DeviceInfo {
    /**
     * Set by the first getInstance call and returned unchanged afterwards.
     */
    public static DeviceInfo instance = null;
    public String deviceId;
    public String secondDeviceId;
    public boolean simReady;
    public boolean secondSimReady;

    /**
     * Calls a public method named methodName, taking one int, on the runtime class of the system
     * TelephonyManager, passing the slot index. It returns the result's string form, or null when
     * the method returns null. Any failure, such as a missing method or one that throws, is
     * printed and rethrown as TelephonyReflectionException naming the method, which lets
     * getInstance fall through to its next candidate.
     */
    public static String invokeTelephonyString(Context context, String methodName, int slot) throws TelephonyReflectionException {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Resolves the concrete implementation class, so public methods that exist only on
            // that class can be found by name.
            Class<?> telephonyClass = Class
                    .forName(telephony.getClass().getName());
            Method method = telephonyClass.getMethod(methodName, int.class);
            Object value = method.invoke(telephony, slot);
            return value != null ? value.toString() : null;
        } catch (Exception e) {
            e.printStackTrace();
            throw new TelephonyReflectionException(methodName);
        }
    }


    /**
     * Builds the singleton on the first call and returns it on every later call, ignoring the
     * context passed then.
     */
    @SuppressWarnings("all")
    public static DeviceInfo getInstance(Context context) {
        if (null == instance) {
            instance = new DeviceInfo();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // The single-SIM value goes first, then is overwritten by whichever reflective pair
            // runs. Android 10 and later, or a missing phone-state permission, refuse it; the
            // reflective pairs are still tried.
            try {
                instance.deviceId = telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            // Reset so that a device where no reflective pair works ends with no second
            // identifier.
            instance.secondDeviceId = null;
            try {
                // Each pair writes slot 0 before slot 1. If slot 0 succeeds and slot 1 throws,
                // deviceId already holds that method's slot 0 value until the next pair overwrites
                // it.
                instance.deviceId = invokeTelephonyString(context, "getDeviceIdGemini", 0);
                instance.secondDeviceId = invokeTelephonyString(context, "getDeviceIdGemini", 1);
            } catch (TelephonyReflectionException e) {
                e.printStackTrace();
                try {
                    instance.deviceId = invokeTelephonyString(context, "getDeviceId", 0);
                    instance.secondDeviceId = invokeTelephonyString(context, "getDeviceId", 1);
                } catch (TelephonyReflectionException e2) {
                    e2.printStackTrace();

                    // From here the catch widens to any Exception. If all four method names fail,
                    // deviceId keeps the single-SIM value or whatever a partly successful pair
                    // last wrote.
                    try {
                        instance.deviceId = invokeTelephonyString(context, "getDeviceIdDs", 0);
                        instance.secondDeviceId = invokeTelephonyString(context, "getDeviceIdDs", 1);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        try {
                            instance.deviceId = invokeTelephonyString(context, "getSimSerialNumberGemini", 0);
                            instance.secondDeviceId = invokeTelephonyString(context, "getSimSerialNumberGemini", 1);
                        } catch (Exception e4) {
                            e4.printStackTrace();

                        }
                    }
                }
            }

            // Same pattern as the identifiers: the standard state is the default, the second slot
            // starts as not ready, and a reflective pair may overwrite both.
            instance.simReady = telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
            instance.secondSimReady = false;

            try {
                instance.simReady = invokeSimStateBoolean(context, "getSimStateGemini", 0);
                instance.secondSimReady = invokeSimStateBoolean(context, "getSimStateGemini", 1);
            } catch (TelephonyReflectionException e) {
                e.printStackTrace();
                try {
                    instance.simReady = invokeSimStateBoolean( context, "getSimState", 0);
                    instance.secondSimReady = invokeSimStateBoolean( context, "getSimState", 1);
                } catch (TelephonyReflectionException e2) {
                    e2.printStackTrace();
                }
            }


        }
        return instance;
    }




    /**
     * Looks up a slot-indexed state method by reflection and compares the numeric string form of
     * its result with SIM_STATE_READY.
     */
    public static boolean invokeSimStateBoolean(Context context, String methodName, int slot) throws TelephonyReflectionException {
        TelephonyManager telephony = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        Object obj;
        // Only a parsed state equal to SIM_STATE_READY returns true and a null result returns false.
        // Non-numeric output throws from parseInt and becomes TelephonyReflectionException.
        int simReady = TelephonyManager.SIM_STATE_READY;

        try {
            Class<?> telephonyClass = Class.forName(telephony.getClass().getName());
            Method method = telephonyClass.getMethod(methodName, int.class);
            obj = method.invoke(telephony, slot);
            if (obj != null) {
                int simState = Integer.parseInt( obj.toString() );
                if(simState == simReady){
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new TelephonyReflectionException(methodName);
        }

        return false;
    }


    /**
     * Checked exception whose message is the name of the reflective method that failed.
     */
    public static class TelephonyReflectionException extends Exception {
        public TelephonyReflectionException(String methodName) {
            super(methodName);
        }
    }
}
