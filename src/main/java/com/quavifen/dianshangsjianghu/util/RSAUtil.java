package com.quavifen.dianshangsjianghu.util;

import android.util.Base64;

import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts passwords for the backend with its RSA public key (R.string.rsa_public_key, X.509,
 * base64), so that only the backend can read them.
 */
public class RSAUtil {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * The UTF-8 bytes of data encrypted with the public key, in base64 without line breaks; null
     * stays null.
     */
    public static String encryptByPublicKey(String data) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey());
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // The key is part of the app, so this is a build fault, not a user error.
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }

    private static PublicKey publicKey() throws GeneralSecurityException {
        String key = App.getAppResources().getString(R.string.rsa_public_key);
        byte[] encoded = Base64.decode(key, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }
}
