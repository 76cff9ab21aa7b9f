/*
 * Decrypts Base64 text with DES, using the key string given to the constructor, and returns the
 * plaintext as a String in the platform default charset. The key bytes also come from the default
 * charset. DESKeySpec uses the first eight of them and throws if fewer are given. Any failure in
 * decoding, key setup or decryption reaches the caller as an exception.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.secure.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Des密码解密
 */
public final class DesDecryptor{
	
	/**
	 * 密钥
	 */
	private byte[] key;
	
	public DesDecryptor(String keyString) {
		key = keyString.getBytes();
	}
	
	public final String decrypt(String content) throws Exception {
	        byte[] encryptedWithoutB64;   
	        
	        encryptedWithoutB64=Base64.decode(content.getBytes("UTF-8"));
	 
	        SecureRandom random = new SecureRandom();    
	        DESKeySpec desKey = new DESKeySpec(key);
	         
	        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");    
	        SecretKey newSecKey = keyFactory.generateSecret(desKey); 
	        
	        Cipher cipher = Cipher.getInstance("DES");    
	        cipher.init(Cipher.DECRYPT_MODE, newSecKey, random);    
	        
	        byte[] decryptedBytes = cipher.doFinal(encryptedWithoutB64);  
	        
	        return new String(decryptedBytes);
	 }
	
}
