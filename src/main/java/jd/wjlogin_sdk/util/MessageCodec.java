/*
 * Wraps native encryption and decryption with Base64, so encrypted messages travel as text.
 */
package jd.wjlogin_sdk.util;

public final class MessageCodec {

    /**
     * 加密
     */
    public static String encryptMsg(byte[] stuff, String key) throws Exception {
        int length = stuff.length;
        return Base64Encoder.encode(DecryptorJni.jniEncryptMsg(stuff, length,
                key));
    }

    /**
     * 解密
     */
    public static byte[] decode(String content, String key) throws Exception {
        String stuff = content;
        // The content string is converted with the platform default charset, then Base64-decoded
        // with flag 2 before the native decryption receives the raw bytes.
        byte[] contents = Base64Decoder.decode(stuff.getBytes(), 2);
        int length = contents.length;

        contents = DecryptorJni.jniDecryptMsg(contents, length, key);
        return contents;
    }

}
