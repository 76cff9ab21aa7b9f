/*
 * Chooses where voice files live: external storage if it is mounted and has more than 2 MiB free,
 * else the app's private files directory. Both branches name the file "appVoice" plus the given
 * extension.
 */
package com.jd.voice.jdvoicesdk.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class StorageUtil {

    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public static String getVoiceFilePath(Context context, String extension) {
        // hasFreeStorage is checked on every call, so the same extension can map to a different
        // directory when free space changes.
        return hasFreeStorage()?Environment.getExternalStorageDirectory()+ File.separator+"appVoice"+extension :context.getFilesDir()+File.separator+"appVoice"+ extension;
    }

    public static boolean hasFreeStorage(){
        boolean isFree=false;
        if(checkSDcard()){
            String path=Environment.getExternalStorageDirectory().getAbsolutePath();
            StatFs statFs = new StatFs(path);
            long blockSize = statFs.getBlockSize();
            long avaliableBlockSize = statFs.getAvailableBlocks();
            // Free bytes are block size times available blocks, and the test below needs more than
            // 1024*1024*2 = 2,097,152.
            long avliableSize = blockSize*avaliableBlockSize;
            if(avliableSize>1024*1024*2){
                isFree=true;
            }
        }
        return isFree;
    }

    public static boolean checkSDcard() {
        String flag = Environment.MEDIA_MOUNTED;
        return Environment.getExternalStorageState().equals(flag);
    }
}
