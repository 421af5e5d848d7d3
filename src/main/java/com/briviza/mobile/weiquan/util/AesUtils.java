/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding, using the key's raw bytes as the AES
 * key, and returns the ciphertext as Base64 with no line breaks.
 */
package com.briviza.mobile.weiquan.util;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    public static String encrypt(String plaintext, String key) {
        byte[] encrypted = null;
        try {
            // The key's bytes must be 16, 24 or 32 long to form a valid AES key.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

            encrypted = cipher.doFinal(plaintext.getBytes());
        } catch (Exception e) {
            Log.e("AESUtils", "encrypt failed", e);
        }

        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
