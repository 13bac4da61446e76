package crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES (DESede, CBC, PKCS5 padding) over a 24-character key, as util.CommonUtils2 uses it to
 * keep preference values encrypted. Each value gets a fresh random 8-byte IV, written ahead of its
 * ciphertext. The name argument is the preference key the value belongs to; it takes no part in the
 * cipher. Failures are thrown to the caller.
 */
public final class TripleDes {

    private TripleDes() {
    }

    public static byte[] encrypt(String key, String name, byte[] plain) throws GeneralSecurityException {
        byte[] iv = new byte[8];
        new SecureRandom().nextBytes(iv);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain);
        byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return out;
    }

    public static byte[] decrypt(String key, String name, byte[] encrypted) throws GeneralSecurityException {
        return cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(encrypted, 8)).doFinal(encrypted, 8, encrypted.length - 8);
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"), new IvParameterSpec(iv));
        return cipher;
    }
}
