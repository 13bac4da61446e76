package crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES (DESede, ECB, PKCS5 padding) over a 24-character key, as util.CommonUtils2 uses it to
 * keep preference values encrypted. The name argument is the preference key the value belongs to;
 * it takes no part in the cipher. Failures are thrown to the caller.
 */
public final class TripleDes {

    private TripleDes() {
    }

    public static byte[] encrypt(String key, String name, byte[] plain) throws GeneralSecurityException {
        return cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain);
    }

    public static byte[] decrypt(String key, String name, byte[] encrypted) throws GeneralSecurityException {
        return cipher(Cipher.DECRYPT_MODE, key).doFinal(encrypted);
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"));
        return cipher;
    }
}
