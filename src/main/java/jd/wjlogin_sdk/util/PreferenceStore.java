/*
 * Keeps SDK data in a SharedPreferences file named per device, behind static state shared by every
 * caller. initPreferences must run first: it sets the file and context used by the other methods,
 * and on first use copies four known keys from an older file and removes that file. Values are
 * stored in three ways: Java-serialized and Base64-encoded, JSON passed through SecureCodec, or
 * plain strings.
 */
package jd.wjlogin_sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class PreferenceStore {
    static final String TAG = PreferenceStore.class.getName();
    private static SharedPreferences prefs;
    private static Context mContext = null;

    /**
     * The context must be non-null, because getSharedPreferences is called on it.
     */
    public static void initPreferences(Context context) {
        String path;
        mContext = context;

        String androidId = "";
        if (mContext != null) {
            androidId = Settings.Secure.getString(
                    mContext.getContentResolver(), "android_id");
        }
        String brand = Build.BRAND;
        String model = Build.MODEL;

        String str = androidId + brand + model;
        // The file name is the middle 16 hex characters of the MD5 of android id, brand and model
        // joined together.
        path = Md5Util.md5Hex16(str);

        StringBuilder context2 = new StringBuilder();
        context2.append("new file name = ");
        context2.append(path);
        context2.append(" androidId = ");
        context2.append(androidId);
        context2.append(" model = ");
        context2.append(model);
        context2.append(" brand = ");
        context2.append(brand);

        // Mode 0 is MODE_PRIVATE.
        prefs = mContext.getSharedPreferences(path, 0);

        // 首次运行时把旧配置文件中的数据复制到新文件，然后删除旧文件
        boolean copy = prefs.getBoolean("wjlogin_copy_success", false);
        // The migration is skipped once the flag is set, so it runs at most once per new file.
        if (!copy) {
            String testStr = DeviceInfo.getInstance().getDeviceId();
            String doaminame = "wjlogin";
            try {
                // Any Throwable from the native call, including a missing library, leaves the old
                // file name at its default.
                doaminame = DecryptorJni.jniUserFilename(mContext, testStr);
            } catch (Throwable throwable) {
            }

            SharedPreferences preprefs2 = mContext.getSharedPreferences(doaminame, 0);
            String guid = preprefs2.getString("GUID", null);
            String userinfo = preprefs2.getString("UserInfo", null);
            String usertoken = preprefs2.getString("UserTokenInfo", null);
            String softFingerprint = preprefs2.getString("softFingerprint", null);
            SharedPreferences.Editor editor = prefs.edit();
            // Missing or empty old values are not copied, so they never overwrite anything in the
            // new file.
            if (!TextUtils.isEmpty(guid)) {
                editor.putString("GUID", guid);
            }
            if (!TextUtils.isEmpty(userinfo)) {
                editor.putString("UserInfo", userinfo);
            }
            if (!TextUtils.isEmpty(usertoken)) {
                editor.putString("UserTokenInfo", usertoken);
            }
            if (!TextUtils.isEmpty(softFingerprint)) {
                editor.putString("softFingerprint", softFingerprint);
            }
            // The flag goes in the same commit as the copied values, so later launches skip
            // migration even when nothing was copied.
            editor.putBoolean("wjlogin_copy_success", true);
            editor.commit();

            // Points at the old file's XML in the app's shared_prefs directory, next to the files
            // directory. Deletion runs on its own thread and is not awaited.
            File mFile = new File(mContext.getFilesDir()
                    .getParentFile() + File.separator + "shared_prefs",
                    doaminame + ".xml");
            if (mFile.exists() && mFile.isFile()) {
                Thread thread = new Thread(new FileDeleter(mFile));
                thread.start();
            }
        }
    }

    /**
     * The object must be Serializable; otherwise the IOException is printed and nothing is stored.
     */
    public static void setObject(String key, Object object) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            String objectVal = Base64Util.encode(baos.toByteArray());
            editor.putString(key, objectVal);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a missing key, an empty value or any stream or class failure during
     * deserialization.
     */
    public static Object getObject(String key) {
        try {
            if (prefs.contains(key)) {
                String objectVal = prefs.getString(key, null);
                if (!TextUtils.isEmpty(objectVal)) {
                    byte[] buffer = Base64Util.decode(objectVal);
                    ByteArrayInputStream bais = new ByteArrayInputStream(
                            buffer);
                    ObjectInputStream ois = new ObjectInputStream(bais);
                    return ois.readObject();
                }
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * SecureCodec is initialised with the stored context before every encryption. Any failure is
     * printed and leaves the key unchanged.
     */
    public static void putEncrypted(String key, Object object) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            String json = JsonUtil2.toJson(object);
            SecureCodec.init(mContext);
            String objectVal = SecureCodec.encrypt(json);
            editor.putString(key, objectVal);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the parsed object typed as Object, so callers must cast it. It returns null when the
     * key is missing or empty, or when decryption or parsing fails.
     */
    public static <T> Object getEncrypted(String key, Class<T> cls) {
        try {
            if (prefs.contains(key)) {
                String objectVal = prefs.getString(key, null);
                if (!TextUtils.isEmpty(objectVal)) {
                    SecureCodec.init(mContext);
                    objectVal = SecureCodec.decrypt(objectVal);
                    return JsonUtil2.parseObject(objectVal, cls);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void putString2(String key, String value) {
        // Before initPreferences this silently does nothing.
        if (prefs != null)
            prefs.edit().putString(key, value).commit();
    }

    public static String getValue(String key) {
        // Returns an empty string both for a missing key and when preferences are not initialised.
        if (prefs != null)
            return prefs.getString(key, "");
        return "";
    }
}
