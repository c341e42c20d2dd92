/*
 * Loads an RSA public key from Base64 X.509 text and encrypts short byte arrays with it.
 */
package dp;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaHelper {

    /** The RSA public key of a Base64 X.509 text. */
    public static PublicKey getPublicKey(String key) throws GeneralSecurityException {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
    }

    public static byte[] encrypt(byte[] bytes, PublicKey key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 v1.5 padding takes at most the key's size in bytes less 11, which is 245 bytes
        // for a 2048-bit key; longer input throws.
        return cipher.doFinal(bytes);
    }
}
