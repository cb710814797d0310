/*
 * Encrypts and decrypts strings with AES and passes ciphertext around as uppercase hex. Each key
 * is the first 16 bytes of a SHA-1 hash of a passphrase: the context variants hash a string
 * resource plus the device's ANDROID_ID, and the ForAPI variants hash the KEY constant. The
 * transformation "AES" leaves mode and padding to the provider's default.
 */
package com.jaldara.cee.core;

import android.content.Context;
import android.provider.Settings;

import com.jaldara.cee.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Crypt {

    private static final String CRYPT = "AES";
    /**
     * Passphrase that is hashed into the key for encryptForAPI and decryptForAPI.
     */
    private static final String KEY = "YOUR_API_ENCRYPTION_KEY";
    private static final String HEX = "0123456789ABCDEF";

    public static String encrypt(Context context, String value) throws Exception {
        byte[] rawKey = getRawKey(context);
        SecretKeySpec key = new SecretKeySpec(rawKey, CRYPT);
        Cipher cipher = Cipher.getInstance(CRYPT);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        return toHex(encrypted);
    }

    public static String encryptForAPI(String value) throws Exception {
        byte[] rawKey = getRawKey();
        SecretKeySpec key = new SecretKeySpec(rawKey, CRYPT);
        Cipher cipher = Cipher.getInstance(CRYPT);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        return toHex(encrypted);
    }

    /**
     * Only succeeds with the same resource string and ANDROID_ID that encrypt used, so the
     * ciphertext is tied to this device.
     */
    public static String decrypt(Context context, String encrypted) throws Exception {
        byte[] rawKey = getRawKey(context);
        byte[] enc = toByte(encrypted);
        SecretKeySpec key = new SecretKeySpec(rawKey, CRYPT);
        Cipher cipher = Cipher.getInstance(CRYPT);
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] decrypted = cipher.doFinal(enc);
        return new String(decrypted);
    }

    public static String decryptForAPI(String encrypted) throws Exception {
        byte[] rawKey = getRawKey();
        byte[] enc = toByte(encrypted);
        SecretKeySpec key = new SecretKeySpec(rawKey, CRYPT);
        Cipher cipher = Cipher.getInstance(CRYPT);
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] decrypted = cipher.doFinal(enc);
        return new String(decrypted);
    }

    public static byte[] toByte(String hexString) {
        // Two hex digits make one byte, and a trailing odd digit is dropped. Example: "0AFF" gives
        // {10, -1}, because 255 becomes -1 through byteValue().
        int len = hexString.length()/2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = Integer.valueOf(hexString.substring(2*i, 2*i+2), 16).byteValue();
        }
        return result;
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // Masking with 0x0f after the shift removes sign extension: for b = -1, b>>4 is -1 and the
        // mask gives 15, so "FF" comes out.
        sb.append(HEX.charAt((b>>4)&0x0f)).append(HEX.charAt(b&0x0f));
    }

    public static String toHex(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(2*buf.length);
        for (byte b : buf) {
            appendHex(result, b);
        }
        return result.toString();
    }

    private static byte[] getRawKey(Context context) throws Exception {
        return getRawKey(context.getResources().getString(R.string.key) + getDeviceID(context));
    }
    
    private static byte[] getRawKey() throws Exception {
        return getRawKey(KEY);
    }
    
    private static byte[] getRawKey(String key) throws Exception {
        byte[] keyStart = key.getBytes(StandardCharsets.UTF_8);
        MessageDigest sha = MessageDigest.getInstance("SHA-1");
        byte[] hash = sha.digest(keyStart);
        // SHA-1 yields 20 bytes; keeping the first 16 gives a 128-bit AES key.
        return Arrays.copyOf(hash, 16);
    }
    
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
