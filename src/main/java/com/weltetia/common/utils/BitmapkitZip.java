/*
 * Reads files out of a ZIP archive and serializes objects into bytes. unZip walks the archive's
 * entries and returns the full contents of the first non-directory entry whose name matches the
 * optional prefix and suffix, or null if nothing matches, the read falls short, or any exception
 * occurs. objectToBytes uses Java serialization over an in-memory stream. Neither method keeps any
 * state.
 */
package com.weltetia.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 存储用到的ZIP相关操作。
 * 
 */
public class BitmapkitZip {

	/**
	 * 解压ZIP包中某一文件，对zip文件不会作安全校验（如，同名文件，文件数目等）
	 * 
	 * @param zipPath
	 *            ZIP包路径
	 * @param namePrefix
	 *            文件前缀，可以为null
	 * @param nameSuffix
	 *            文件后缀，可以为null
	 * @return 返回zip包中匹配某一文件的byte[]，如果没有匹配或zip包异常，返回null。
	 */
	public static byte[] unZip(String zipPath, String namePrefix, String nameSuffix) {
		ZipFile zipFile = null;
		try {
			
			// Any exception from opening or reading is caught below and turns into a null result.
			zipFile = new ZipFile(new File(zipPath));
			Enumeration<?> enumerationzip = zipFile.entries();

			while (enumerationzip.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) enumerationzip.nextElement();
				if (entry.isDirectory()) {
					continue;
				}
				// A null or empty prefix (and likewise suffix at the next check) applies no
				// filter, so with both empty the first file entry is returned.
				if(namePrefix != null && namePrefix.length()>0 && !entry.getName().startsWith(namePrefix)) {
					continue;
				}
				if(nameSuffix != null && nameSuffix.length()>0 && !entry.getName().endsWith(nameSuffix)) {
					continue;
				}
				
				InputStream is = zipFile.getInputStream(entry);
				byte[] buffer = new byte[(int) entry.getSize()];
				// Reads repeat until the buffer is full; if the stream ends early, null is returned
				// rather than partial data.
				int readSize = 0;
				int n;
				while (readSize < buffer.length && (n = is.read(buffer, readSize, buffer.length - readSize)) > 0) {
					readSize += n;
				}
				if(readSize != buffer.length) {					
					if (zipFile != null) {
						try {
							zipFile.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					return null;
				}
				// Only the first match in the archive's entry order is returned; the finally block
				// still closes the archive.
				return buffer;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * 将object序列化成字节流
	 */
	public static byte[] objectToBytes(Object obj) {
		byte[] buffer = null;
		ObjectOutputStream output = null;
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			output = new ObjectOutputStream(baos);
			output.writeObject(obj);
			output.flush();
			// The object stream is flushed first so the buffered serialized bytes reach baos
			// before they are copied out.
			buffer = baos.toByteArray();
			output.close();
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
			buffer = null;
		}
		return buffer;
	}
}
