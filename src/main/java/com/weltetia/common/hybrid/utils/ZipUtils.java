/*
 * Unpacks zip archives into a target directory. The source can be a raw resource, an app asset or
 * a file on disk. The entry points differ in how they read entries, name output files and report
 * failure. Each output path goes through ensureInside, which compares canonical paths and throws
 * if an entry would land outside the target. upZipFromRes and upZipFile re-decode names as GB2312
 * and return 0 or throw. upZipFromAssets and unZipToFolder print errors and return a boolean. All
 * decompress overloads end in one stream loop and rethrow whatever fails.
 */
package com.weltetia.common.hybrid.utils;

import android.content.Context;

import com.weltetia.corelib.utils.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * 压缩包解压工具
 *
 */
public class ZipUtils {
    private static final String TAG = "HybridZipUtil";
    /**
     * Copy buffer size for most loops; unZipToFolder instead copies one byte at a time.
     */
    private static final int BUFFER = 1024;
    /** 压缩包后缀名 */
    public static final String EXT = ".zip";
    private static final String BASE_DIR = "";
    /** 根据操作系统得到与平台无关的路径分隔符 **/
    private static final String PATH = File.separator;

    /**
     * Reads the raw resource as one sequential zip stream, in stored entry order. It returns 0 on
     * success and throws IOException on any failure, including an entry outside targetPath.
     * Directory names are joined to targetPath without a separator. Unless targetPath ends with
     * one, a name such as "a/" under "/t" becomes "/ta/", and ensureInside rejects it.
     */
    public static int upZipFromRes(Context context, int resId, String targetPath) throws IOException {
        int count = -1;

        InputStream is = context.getResources().openRawResource(resId);
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is));
        try {
            ZipEntry ze;
            byte[] buffer = new byte[BUFFER];
            while ((ze = zis.getNextEntry()) != null) {
                if (ze.isDirectory()) {
                    Log.d("upZipFile", "ze.getName() = " + ze.getName());
                    // Assume directories are stored parents first then children.
                    String str = targetPath + ze.getName();
                    // Takes the name's characters back as ISO-8859-1 bytes and decodes those bytes
                    // as GB2312. The directory name is therefore read with that encoding rather
                    // than as the stream produced it.
                    str = new String(str.getBytes("8859_1"), "GB2312");
                    Log.d("upZipFile", "str = " + str);
                    File decompressDirFile = ensureInside(new File(targetPath), new File(str));
                    // mkdir makes only the last level, so this relies on parent directory entries
                    // coming first. File entries get their parents from getRealFileName instead.
                    decompressDirFile.mkdir();
                } else {
                    Log.d("upZipFile", "ze.getName() = " + ze.getName());
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(ensureInside(new File(targetPath),
                            getRealFileName(targetPath, ze.getName()))));
                    try {
                        // The zip stream returns -1 at the end of the current entry, not of the
                        // archive. Each file therefore receives only its own bytes before
                        // getNextEntry moves on.
                        while ((count = zis.read(buffer, 0, BUFFER)) != -1) {
                            bos.write(buffer, 0, count);
                        }
                    } finally {
                        bos.close();
                    }

                }
            }
        } finally {
            zis.close();
        }
        return 0;
    }

    /**
     * Unpacks the named asset, writing each entry to targetPath + "/" + name. Returns true only if
     * every entry was written. On any exception it prints the error and returns false, leaving
     * entries already written on disk.
     */
    public static boolean upZipFromAssets(Context context, String zipFileAssets, String targetPath) {
        boolean result = false;
        InputStream is = null;
        ZipInputStream zis = null;
        try {
            is = context.getAssets().open(zipFileAssets);
            zis = new ZipInputStream(is);
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            while ((ze = zis.getNextEntry()) != null) {
                if (ze.isDirectory()) {
                    Log.d("upZipFromAssets", "ze.getName() = " + ze.getName());
                    String str = targetPath + "/" + ze.getName();
                    File decompressDirFile = ensureInside(new File(targetPath), new File(str));
                    if (!decompressDirFile.exists()) {
                        decompressDirFile.mkdirs();
                    }
                } else {
                    Log.d("upZipFromAssets", "ze.getName() = " + ze.getName());
                    // Only the target root is created here. A file inside a subfolder relies on
                    // that folder's directory entry appearing earlier; otherwise createNewFile
                    // throws and the method returns false.
                    File decompressDirFile = new File(targetPath);
                    if (!decompressDirFile.exists()) {
                        decompressDirFile.mkdirs();
                    }

                    File decompressFile = ensureInside(decompressDirFile, new File(targetPath + "/" + ze.getName()));
                    // An existing file is deleted and recreated, so the entry is written into an
                    // empty file rather than over old contents.
                    if (decompressFile.exists()) {
                        decompressFile.delete();
                    }
                    decompressFile.createNewFile();
                    FileOutputStream fout = new FileOutputStream(decompressFile);
                    try {
                        int count;
                        while ((count = zis.read(buffer, 0, 1024)) != -1) {
                            fout.write(buffer, 0, count);
                        }
                        fout.flush();
                    } finally {
                        fout.close();
                    }
                    zis.closeEntry();
                }
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (zis != null) {
                    zis.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 解压缩一个.zip文件到制定的路径下
     *
     * @param zipFile    要解压缩的压缩文件对象
     * @param targetPath 解压缩到的目录
     * @return 0
     */
    public static int upZipFile(File zipFile, String targetPath) throws IOException {
        int count = -1;


        // ZipFile reads the archive's central directory. Entries come in that order, and each
        // file's data is opened separately through getInputStream rather than read from one
        // running stream.
        ZipFile zipfile = new ZipFile(zipFile);
        try {
            Enumeration<?> entries = zipfile.entries();
            ZipEntry ze;
            byte[] buffer = new byte[BUFFER];
            while (entries.hasMoreElements()) {
                ze = (ZipEntry) entries.nextElement();
                if (ze.isDirectory()) {
                    Log.d("Hybrid upZipFile", "ze.getName() = " + ze.getName());
                    // Assume directories are stored parents first then children.
                    String str = targetPath + ze.getName();
                    // Same ISO-8859-1 to GB2312 re-decoding as in upZipFromRes. Directory names
                    // are again joined to targetPath without a separator.
                    str = new String(str.getBytes("8859_1"), "GB2312");
                    Log.d("Hybrid upZipFile", "str = " + str);
                    File decompressDirFile = ensureInside(new File(targetPath), new File(str));
                    decompressDirFile.mkdir();
                } else {
                    Log.d("upZipFile", "ze.getName() = " + ze.getName());
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(ensureInside(new File(targetPath),
                            getRealFileName(targetPath, ze.getName()))));
                    try {
                        InputStream is = new BufferedInputStream(zipfile.getInputStream(ze));
                        try {
                            while ((count = is.read(buffer, 0, BUFFER)) != -1) {
                                bos.write(buffer, 0, count);
                            }
                        } finally {
                            is.close();
                        }
                    } finally {
                        bos.close();
                    }

                }
            }
        } finally {
            zipfile.close();
        }
        return 0;
    }

    /**
     * Opens the archive twice: the ZipInputStream only lists entries in stored order, and the
     * ZipFile supplies each entry's data. Returns true once all entries are written. It returns
     * false after printing any failure, and also false if closing the streams throws, even after a
     * complete write.
     */
    public static boolean unZipToFolder(String fileName, String saveDirPath) {
        boolean result = false;
        Log.d(TAG, " The zippath is -->> " + fileName + " unzip path is -->> " + saveDirPath);
        InputStream fis = null;
        ZipFile zipfile = null;
        ZipInputStream zis = null;
        OutputStream fou = null;
        try {
            File f = new File(fileName);
            //输出目录
            File file = new File(saveDirPath);
            //通过ZipFile可以读取已经压缩的文件
            zipfile = new ZipFile(f);
            //压缩包输入流，对于文件压缩包来说，也是需要在这里创建的
            zis = new ZipInputStream(new FileInputStream(f));
            ZipEntry entry;
            //使用循环迭代zis下所有实体
            while ((entry = zis.getNextEntry()) != null) {
                // Only the start of the name is checked. "./a.txt" and ".hidden" are skipped, but
                // "sub/.hidden" is extracted.
                if (entry.isDirectory() || entry.getName().startsWith(".")) {
                    Log.d(TAG, "the entry is directory -->" + entry.getName());
                    continue;
                }
                // Define an output stream for writing the uncompressed data.
                // Read bytes from the entry and write them to the output stream.
                File outFile = ensureInside(file, new File(file, entry.getName()));
                Log.d(TAG, "the path path path");
                Log.d(TAG, outFile.getAbsolutePath());
                // Parent folders come from each file's resolved path, so this method does not need
                // directory entries to come first.
                if (!outFile.getParentFile().exists())
                    outFile.getParentFile().mkdirs();
                //创建并写入文件
                if (outFile.exists()) outFile.delete();
                outFile.createNewFile();
                fis = zipfile.getInputStream(entry);
                fou = new FileOutputStream(outFile);
                int ins;
                // Copies one byte per read call. Both streams are closed after each entry, and the
                // finally block closes them again if a copy throws partway.
                while ((ins = fis.read()) != -1) {
                    fou.write(ins);
                }
                fis.close();
                fou.close();

            }

            result = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (fis != null) fis.close();
                if (fou != null) fou.close();
                if (zis != null) zis.close();
                if (zipfile != null) zipfile.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A failure while closing overrides result, so the caller sees false even when
                // extraction finished.
                return false;
            }
        }
        return result;
    }

    /**
     * 给定根目录，返回一个相对路径所对应的实际文件名.
     *
     * @param baseDir     指定根目录
     * @param absFileName 相对路径名，来自于ZipEntry中的name
     * @return java.io.File 实际的文件
     */
    public static File getRealFileName(String baseDir, String absFileName) {

        // Splits on "/" only. Every part but the last becomes a nested directory under baseDir,
        // created here with mkdirs, and the last part is the file name. For example, baseDir "/t"
        // with "a/b/c.txt" creates /t/a/b and returns /t/a/b/c.txt. Each part is re-decoded as
        // GB2312 and kept unchanged if that charset is unavailable.
        String[] dirs = absFileName.split("/");
        File ret = new File(baseDir);
        String substr;
        // A name made only of slashes splits to an empty array; then baseDir itself is returned
        // and nothing is created.
        if (dirs.length > 0) {
            for (int i = 0; i < dirs.length - 1; i++) {
                substr = dirs[i];
                try {
                    substr = new String(substr.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                ret = new File(ret, substr);

            }
            Log.d("upZipFile", "1ret = " + ret);
            if (!ret.exists())
                ret.mkdirs();
            substr = dirs[dirs.length - 1];
            try {
                substr = new String(substr.getBytes("8859_1"), "GB2312");
                Log.d("upZipFile", "substr = " + substr);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ret = new File(ret, substr);
            Log.d("upZipFile", "2ret = " + ret);
        }
        return ret;
    }

    /**
     * 解压缩zip包
     *
     * @param zipFilePath zip文件的全路径
     * @throws Exception
     */
    public static void decompress(String zipFilePath)
            throws Exception {
        // Delegates through decompress(File), which extracts next to the archive.
        File file = new File(zipFilePath);
        decompress(file);
    }

    /**
     * 解压缩zip包
     *
     * @param zipFile zip压缩包
     * @throws Exception
     */
    public static void decompress(File zipFile)
            throws Exception {
        // getParent returns null for a bare file name with no directory, and new File(null) then
        // throws NullPointerException.
        File destFile = new File(zipFile.getParent());	//解压到zip文件所在的目录
        decompress(zipFile, destFile);
    }

    /**
     * 解压缩
     *
     * @param zipFile    zip压缩包
     * @param targetPath 目标目录
     * @throws Exception
     */
    public static void decompress(File zipFile, File targetPath)
            throws Exception {
        FileInputStream fis = null;
        CheckedInputStream checksum = null;
        ZipInputStream zis = null;
        try {
            fis = new FileInputStream(zipFile);
            // Stream chain: file, then a CRC32-checked stream, then the zip stream. All three are
            // closed in finally, outermost first, and any exception is rethrown unchanged.
            checksum = new CheckedInputStream(fis, new CRC32());
            zis = new ZipInputStream(checksum);

            decompress(targetPath, zis);

        } catch (Exception e) {
            throw e;
        } finally {
            try {
                if (zis != null) {
                    zis.close();
                }
                if (checksum != null) {
                    checksum.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
                throw e;
            }
        }
    }

    /**
     * 解压缩zip包，使用字符串路径
     * @param zipFile    zip压缩包
     * @param targetPath 目标目录路径
     * @throws Exception
     */
    public static void decompress(File zipFile, String targetPath)
            throws Exception {
        decompress(zipFile, new File(targetPath));
    }

    /**
     * 解压缩zip包，使用字符串 路径
     * @param zipFilePath zip文件的全路径
     * @param targetPath  目标目录路径
     * @throws Exception
     */
    public static void decompress(String zipFilePath, String targetPath)
            throws Exception {
        decompress(new File(zipFilePath), targetPath);
    }

    /**
     * 解压缩
     *
     * @param targetPath 目标目录
     * @param zis        压缩包输入流
     * @throws Exception
     */
    private static void decompress(File targetPath, ZipInputStream zis) throws Exception {
        ZipEntry nextEntry = null;	//压缩包中的项
        //循环遍历压缩包中的每个文件或目录
        while ((nextEntry = zis.getNextEntry()) != null) {
            // For example, targetPath /t with entry "a/b.txt" gives /t/a/b.txt. A name that
            // resolves outside /t makes ensureInside throw. That stops the loop, and earlier
            // entries stay written.
            String fileName = targetPath.getPath() + PATH + nextEntry.getName();//得到此项所在的完整路径(也可以理解为文件名，含有多层目录)
            File file = ensureInside(targetPath, new File(fileName));								    //用真实 文件名 创建文件对象
            //验证父文件夹是否存在
            fileProber(file);
            //为文件(目录)创建目录
            if (nextEntry.isDirectory()) {
                // fileProber has already created the parents, so mkdirs here adds only the entry's
                // own folder.
                file.mkdirs();			//如果当前是目录，直接创建此目录(带多层父目录)
            } else {					//否则写出文件内容
                decompressFile(file, zis);
            }
            // Finishes the current entry so getNextEntry starts cleanly on the next one.
            zis.closeEntry();
        }
    }

    /**
     * 确认文件位于指定目录之内。
     *
     * @param baseDir 目标目录
     * @param file    要生成的文件
     * @return 传入的文件
     * @throws IOException 文件位于目标目录之外
     */
    private static File ensureInside(File baseDir, File file) throws IOException {
        // Canonical paths resolve "..", "." and symbolic links. So "/t/../x" becomes "/x" and
        // fails the check. The separator is added before startsWith so that a sibling such as
        // /t2/x does not count as inside /t. The base itself is accepted, which lets an entry like
        // "./" map to the target directory.
        String base = baseDir.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!path.equals(base) && !path.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target directory: " + file.getPath());
        }
        return file;
    }

    /**
     * 验证文件的父目录是否可用。
     *
     * @param file
     */
    private static void fileProber(File file) {
        // Recurses up to the first existing ancestor, then creates each missing level on the way
        // back down, outermost first. Each mkdir therefore has an existing parent.
        File parentFile = file.getParentFile();		//得到文件（target）的父目录文件
        if (!parentFile.exists()) {					//如果父目录文件不存在，递归father;
            fileProber(parentFile);					//当文件是几个嵌套目录下的文件,则一直找父目录优先，并mkdir。
            parentFile.mkdir();
        }
    }

    /**
     * 把压缩包当前项的内容写入文件。
     *
     * @param file 要生成的文件
     * @param zis  压缩包输入流
     * @throws Exception
     */
    private static void decompressFile(File file, ZipInputStream zis) throws Exception {
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            int b = -1;
            byte[] buff = new byte[BUFFER];
            // Reads until the current entry ends. The caller then advances the stream with
            // closeEntry, so this method must not close zis.
            while ((b = zis.read(buff, 0, buff.length)) != -1) {
                bos.write(buff, 0, b);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            try {
                if (bos != null) {
                    // Closing the buffered stream flushes it and closes fos as well. The second
                    // close below has no further effect.
                    bos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                throw e;
            }
        }
    }
}
