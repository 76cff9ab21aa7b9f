/*
 * Decrypts AES-CBC data with PKCS5 padding, using a key and IV derived from a password string.
 * decrypt builds a fixed 8-byte salt. deriveKeyAndIv then hashes the password and that salt with
 * SHA-1 over several rounds and slices the output into a 16-byte key and a block-sized IV. Nothing
 * is shared between calls, because each decrypt creates its own Cipher and MessageDigest.
 */
package jd.wjlogin_sdk.util;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    private static SecretKeySpec keySpec;
    private static IvParameterSpec ivSpec;
    private static Cipher cipher;

    /**
     * Fills the key first and then the IV from successive digest blocks. Each round hashes the
     * previous block (from round two on), the password and the salt, then re-hashes the result
     * hashes-1 more times. Example with SHA-1 (20 bytes) and a 16-byte IV: round one yields 16 key
     * bytes and 4 IV bytes, and round two yields the remaining 12 IV bytes. The key array is 16
     * bytes whatever keySize is passed.
     */
    private static byte[][] deriveKeyAndIv(int keySize, int ivSize,
                                           MessageDigest digest, byte[] byteArray1, byte[] byteArray2,
                                           int hashes) {
        byte[][] keyAndIv = new byte[2][];
        byte[] key = new byte[16];
        byte[] iv = new byte[ivSize];
        keyAndIv[0] = key;
        keyAndIv[1] = iv;

        // With no password nothing is derived, and the freshly allocated arrays are returned as
        // they are.
        if (byteArray2 == null) {
            return keyAndIv;
        }

        int targetKeySize = 16;
        byte[] block = null;
        int currentKeyOffset = 0, currentIVOffset = 0, nRounds = 0;

        while (true) {
            digest.reset();

            if (nRounds++ > 0) {
                digest.update(block);
            }

            digest.update(byteArray2);

            // The salt must hold at least 8 bytes, and only its first 8 are hashed.
            if (byteArray1 != null) {
                digest.update(byteArray1, 0, 8);
            }

            block = digest.digest();
            for (int i = 1; i < hashes; i++) {
                digest.reset();
                digest.update(block);
                block = digest.digest();
            }

            int keyOffset = 0;
            int blockOffset;
            if (targetKeySize > 0) {
                blockOffset = 0;
                while (targetKeySize != 0
                        && blockOffset != block.length) {
                    key[currentKeyOffset++] = block[blockOffset];
                    targetKeySize--;
                    blockOffset++;
                }
                keyOffset = blockOffset;
            }

            // IV bytes continue from where the key stopped in the same block, so no digest output
            // is skipped.
            if (ivSize > 0 && keyOffset != block.length) {
                blockOffset = keyOffset;
                while (ivSize != 0
                        && blockOffset != block.length) {
                    iv[currentIVOffset++] = block[blockOffset];
                    ivSize--;
                    blockOffset++;
                }
                keyOffset = blockOffset;
            }

            if (targetKeySize == 0 && ivSize == 0) {
                // Wipes the last digest block so derived bytes do not stay behind in that array.
                for (int i = 0; i < block.length; i++) {
                    block[i] = 0;
                }
                return keyAndIv;
            }
        }
    }

    public static byte[] decrypt(byte[] contents, String key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        // The constant is packed into the 8-byte salt least significant byte first; byteValue
        // keeps only the low 8 bits left after each shift.
        long iterator = Long.parseLong("2305843009213693951");
        byte[] salt = new byte[8];
        for (int i = 0; i < 8; i++) {
            salt[i] = new Long(iterator & 0xFF).byteValue();
            iterator >>= 8;
        }

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        // Password bytes come from the platform default charset, so for non-ASCII passwords the
        // derived key depends on that charset.
        byte[][] keyAndIv = deriveKeyAndIv(16, cipher.getBlockSize(), md, salt, key.getBytes(), 5);
        SecretKeySpec keySpec = new SecretKeySpec(keyAndIv[0], "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(keyAndIv[1]);

        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        // A wrong password typically surfaces here as BadPaddingException, because the padding
        // check runs after decryption.
        return cipher.doFinal(contents);
    }
}
