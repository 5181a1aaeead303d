/*
 * Assembles the billing public key once, at class initialization, by decrypting the first piece
 * and appending the remaining constants.
 */
package app.billing;

import app.config.AppConstants;

import app.briradex.ui.AppHelper;

public class LicenseKeys {
    public static String publicKey = AppHelper.decrypt(AppConstants.cipherBlob6) + AppConstants.cipherBlob7 + AppConstants.cipherBlob8 + AppConstants.cipherBlob9 + AppConstants.encodedPublicKey;
}
