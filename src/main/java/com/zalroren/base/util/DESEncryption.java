/*
 * Encrypts text with DES in ECB mode with PKCS5 padding and writes the cipher bytes as upper-case
 * hexadecimal, two digits per byte; unencrypt16 reads that hexadecimal back and decrypts it. Both
 * go through run, which builds the key and cipher anew on each call and turns any cryptographic
 * failure into an IllegalArgumentException.
 */
package com.zalroren.base.util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption of texts, written as hexadecimal (base 16). The key is the first eight bytes of
 * the key text in UTF-8, padded with zeros.
 */
public class DESEncryption {
	private DESEncryption() {
	}

	public static String encrypt16(String text, String key) {
		byte[] encrypted = run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), key);
		StringBuilder result = new StringBuilder();
		for (byte b : encrypted) {
			// Masking with 0xff keeps a negative byte to two digits, so byte -1 becomes FF and not
			// a sign-extended value.
			result.append(String.format("%02X", b & 0xff));
		}
		return result.toString();
	}

	public static String unencrypt16(String text, String key) {
		// Each byte takes two digits, so an odd trailing digit is dropped. A non-hexadecimal pair
		// fails in parseInt with a NumberFormatException, thrown here rather than wrapped by run.
		byte[] encrypted = new byte[text.length() / 2];
		for (int i = 0; i < encrypted.length; i++) {
			encrypted[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(run(Cipher.DECRYPT_MODE, encrypted, key), StandardCharsets.UTF_8);
	}

	private static byte[] run(int mode, byte[] input, String key) {
		try {
			byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)));
			return cipher.doFinal(input);
		} catch (Exception e) {
			throw new IllegalArgumentException("DES " + (mode == Cipher.ENCRYPT_MODE ? "encryption" : "decryption")
					+ " failed: " + e.getLocalizedMessage(), e);
		}
	}
}
