/*
 * Loads a camera image from a file as a smaller bitmap turned the right way up.
 * loadCorrectedBitmap calls decodeSampledBitmap, which reads only the image bounds, picks a sample
 * size from the shorter side and decodes a reduced copy, retrying once with a larger sample size
 * if decoding throws. It then reads the EXIF degree through ExifUtil and, together with the static
 * CameraPurchaseActivity.selectedCategoryIndex, picks a rotation applied with Bitmap.createBitmap.
 * isOversized is a separate size check on the raw file.
 */
package com.weltetia.app.mall.search;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.weltetia.common.utils.ExifUtil;
import com.weltetia.corelib.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 与图片有关(压缩;处理;创建;转换)的工具类
 */
public final class ImageTools {

    /**
     * Counts decodeSampledBitmap calls, but is incremented only inside the Log.D print, so it
     * stays 0 while Log.D is false.
     */
    private static int count = 0;

    /**
     * 超限:
     * 查看文件大小否超过了最大允许拍摄大小
     *
     * @param file 待检查文件
     * @return true is oversized
     */
    public static boolean isOversized(File file) {
        // Anything that is not a regular file counts as not oversized; the limit is strict, so
        // exactly 8192000 bytes passes and 8192001 bytes is oversized.
        return file.isFile() && file.exists() && file.length() > 8192000;
    }


    /**
     * 加载修正角度拍摄摘得的bitmap文件并返回压缩后的bitmap
     * 进行一次压缩
     * <p>
     * (1)角度修正
     * <p>
     * </p>
     *
     * @param file 修正角度拍摄摘得的bitmap源文件
     * @return bitmap对象
     */
    public static Bitmap loadCorrectedBitmap(File file) {
        Bitmap bmp = null;
        Bitmap result = null;
        boolean isNeedCorrect = false;

        // Null when the file is missing or undecodable, which falls through to the else branch and
        // returns null.
        bmp = decodeSampledBitmap(file);

        if (bmp != null) {
            // Sizes of the sampled bitmap, not of the file; they are the bounds later handed to
            // createBitmap.
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            int min = Math.min(width, height);

            if (Log.D) {
                System.err.println("3#压缩后宽高:w:" + width + "\th:" + height
                        + "\n最短边:min:" + min);
            }

            //图片错误旋转修正
            Matrix matrix = new Matrix();
            int rotate = 0;
            // 判断是否需要修正
            if (Log.D) {
                System.err.println("4#A 计算修正图像方向");
            }
            rotate = ExifUtil.readPictureDegree(file.getAbsolutePath());

            if (Log.D) {
                System.err.println("X#X 原图角度:" + rotate);
            }
            switch (rotate) {
                case 90:
                case 270:
                    isNeedCorrect = true;
                    matrix.setRotate(rotate);
                    break;
                case 0:
                case 180:
                    // For category index 0 a landscape image is turned 90 even when EXIF says 180,
                    // e.g. a sampled 800x600 image tagged 180 is turned 90 only; otherwise only a
                    // 180 tag rotates, and 0 leaves the image as decoded.
                    if (CameraPurchaseActivity.selectedCategoryIndex == 0 && width > height) {
                        isNeedCorrect = true;
                        matrix.setRotate(90);//图书类别：原图旋转90度
                        if (Log.D) {
                            System.err.println("图书类别：修正图片方向");
                        }
                    } else if (rotate == 180) {
                        isNeedCorrect = true;
                        matrix.setRotate(rotate);
                    }
                    break;
                // Any degree other than 0, 90, 180 or 270 leaves the image as decoded.
                default:
                    isNeedCorrect = false;
                    if (Log.D) {
                        System.err.println("5#B 非常规角度 " + rotate);
                    }
                    break;
            }

            if (Log.D) {
                System.err.println("5#B 需要修正图片方向" + "\trotate:" + rotate);
            }

            // 修正拍摄的照片
            if (isNeedCorrect) {
                if (Log.D) {
                    System.err.println("6#C 创建新图...");
                }
                try {
                    // If creating the rotated copy throws, for example on running out of memory,
                    // bmp keeps the unrotated decoded image, which is still returned.
                    bmp = Bitmap.createBitmap(bmp, 0, 0, width, height,
                            matrix, true);
                    if (Log.D) {
                        System.err.println("7#D 创建新图成功!");
                    }
                } catch (Throwable tr) {
                    if (Log.D) {
                        System.err.println("7#D 创建新图失败，内存泄露!");
                    }
                }
            }

            result = bmp;

            if (Log.D) {
                System.err.println("8#E 修正后新图宽高"
                        + "\tw:" + result.getWidth() + "\th:"
                        + result.getHeight());
            }

        } else {
            result = null;
        }
        return result;
    }

    /**
     * 按最短边缩小采样率解码图片文件
     *
     * @param file 图片文件
     * @return 缩小采样后解码得到的bitmap
     */
    private static Bitmap decodeSampledBitmap(File file) {
        if (Log.D) {
            System.err.println("ImageTools reduce() count = " + count++);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixel memory.
        options.inJustDecodeBounds = true;
        FileInputStream fis = null;
        try {
            if (Log.D) {
                System.err.println("1#读取图片");
            }

            fis = new FileInputStream(file);

            BitmapFactory.decodeStream(fis, null, options);
        } catch (FileNotFoundException e) {
            if (Log.D) {
                e.printStackTrace();
            }

        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (Log.D) {
            System.err.println("2#原图宽高" + ":w:" + options.outWidth + "\th:"
                    + options.outHeight);
        }
        // The shorter side divided by 600, e.g. 3000x4000 gives 5 and 1000x800 gives 1; a side
        // under 600, or the non-positive bounds left by a failed first pass, gives 0, which is
        // raised to 1.
        int i = Math.min(options.outWidth, options.outHeight) / 600;
        if (i <= 0) {
            i = 1;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inDither = false;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inTempStorage = new byte[16 * 1024];
        opts.inSampleSize = i;

        Bitmap bmp = null;
        // A fresh stream is needed because the bounds pass has already read and closed the first
        // one.
        fis = null;
        try {
            fis = new FileInputStream(file);
            bmp = BitmapFactory.decodeStream(fis, null, opts);
        } catch (Throwable e) {
            if (Log.D) {
                e.printStackTrace();
            }
            // 解码失败时加大采样率，重新打开文件再解码一次
            try {
                // The sample size grows by one, e.g. 5 becomes 6; if this second decode also
                // throws, bmp is set to null and the caller gets null.
                opts.inSampleSize++;
                if (fis != null) {
                    fis.close();
                }
                fis = new FileInputStream(file);
                bmp = BitmapFactory.decodeStream(fis, null, opts);
            } catch (Throwable e2) {
                e2.printStackTrace();
                bmp = null;
            }
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bmp;
    }
}
