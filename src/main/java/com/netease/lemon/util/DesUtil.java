/*
 * Encrypts and decrypts with DES: the string methods encode text as UTF-8, pass it through the
 * byte methods and carry ciphertext as Base64, so decrypt takes what encrypt returns with the same
 * secret. Each byte method builds a key from the secret through DESKeySpec and SecretKeyFactory
 * and runs one doFinal with a Cipher for the 'DES' transformation, whose mode and padding are the
 * provider's defaults.
 */
package com.netease.lemon.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtil {

    public static String encrypt(String rawText, String secret) throws UnsupportedEncodingException, InvalidKeyException,
        NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
        NoSuchPaddingException {
        byte[] bytes = encryptBytes(rawText.getBytes("UTF-8"), secret.getBytes("UTF-8"));
        // Base64.DEFAULT inserts line breaks into long output; decode with DEFAULT accepts them.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static String decrypt(String target, String secret) throws UnsupportedEncodingException, InvalidKeyException,
        NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
        NoSuchPaddingException {
        byte[] rawData = decryptBytes(Base64.decode(target, Base64.DEFAULT), secret.getBytes("UTF-8"));
        // A different secret or altered input can fail in doFinal with BadPaddingException before
        // any text is built.
        return new String(rawData, "UTF-8");
    }

    public static byte[] encryptBytes(byte[] rawBytes, byte[] secretBytes) throws InvalidKeyException,
        NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
        NoSuchPaddingException {
        SecureRandom random = new SecureRandom();

        // DESKeySpec uses the first 8 bytes of the secret and throws InvalidKeyException when
        // there are fewer, so secrets sharing those bytes give the same key.
        DESKeySpec keySpec = new DESKeySpec(secretBytes);

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(keySpec);

        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, key, random);

        return cipher.doFinal(rawBytes);
    }

    public static byte[] decryptBytes(byte[] encryptedBytes, byte[] secretBytes) throws InvalidKeyException, NoSuchAlgorithmException,
        InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecureRandom random = new SecureRandom();

        DESKeySpec keySpec = new DESKeySpec(secretBytes);

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(keySpec);

        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, key, random);

        return cipher.doFinal(encryptedBytes);
    }
}
