/*
 * Gives callers a resources wrapper cached per class loader. getResource looks up the loader of
 * the class passed; on that loader's first request it creates and stores a wrapper around the
 * application's Resources. Every accessor then forwards to that one Resources object, and the
 * layout helpers inflate its layouts through LayoutInflater with the caller's context.
 */
package com.weltetia.app.mall.plug.framework.dynamicloader;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.plug.framework.open.tools.IPlugResources;
import com.weltetia.jdsdk.JdSdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * The resources of the plug-in that a class was loaded from, one instance per class loader. The
 * host loads no plug-in APK (PlugManager installs none), so classes of the app itself get the
 * app's resources.
 */
public class PlugResources implements IPlugResources {
    /**
     * Entries are never removed, so each class loader seen stays referenced for the life of the
     * process.
     */
    private static final HashMap<ClassLoader, PlugResources> RESOURCES = new HashMap<ClassLoader, PlugResources>();

    private final Resources resources;

    private PlugResources(Resources resources) {
        this.resources = resources;
    }

    public static synchronized PlugResources getResource(Class ref) {
        PlugResources plugResources = RESOURCES.get(ref.getClassLoader());
        if (plugResources == null) {
            // Every loader currently gets the application's Resources, so ids resolve against the
            // app's own resource table.
            plugResources = new PlugResources(JdSdk.getInstance().getApplication().getResources());
            RESOURCES.put(ref.getClassLoader(), plugResources);
        }
        return plugResources;
    }

    public String getString(int id) {
        return resources.getString(id);
    }

    public String[] getStringArray(int id) {
        return resources.getStringArray(id);
    }

    public Drawable getDrawable(int id) {
        return resources.getDrawable(id);
    }

    public int getColor(int id) {
        return resources.getColor(id);
    }

    public float getDimension(int id) {
        return resources.getDimension(id);
    }

    public int getDimensionPixelSize(int id) {
        return resources.getDimensionPixelSize(id);
    }

    public int getDimensionPixelOffset(int id) {
        return resources.getDimensionPixelOffset(id);
    }

    /**
     * Inflates the plug-in's layout id into the group.
     */
    public void findViewById(ViewGroup v, int id) {
        // Returns nothing; with attach set to true the inflated views are added to v, so the
        // caller finds them under v.
        LayoutInflater.from(v.getContext()).inflate(resources.getLayout(id), v, true);
    }

    public Resources getResources() {
        return resources;
    }

    public InputStream openRawResource(int id) {
        return resources.openRawResource(id);
    }

    public CharSequence getText(int id) {
        return resources.getText(id);
    }

    public String getString(int id, Object... formatArgs) {
        return resources.getString(id, formatArgs);
    }

    public AssetManager getAssets() {
        return resources.getAssets();
    }

    public ColorStateList getColorStateList(int id) {
        return resources.getColorStateList(id);
    }

    public byte[] getRawResource(int id) {
        // Copies the raw resource into memory in 4096-byte chunks, so the whole resource ends up
        // in one array; null comes back when a read fails.
        InputStream in = resources.openRawResource(id);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    public Dialog creatDilog(Context myActivity, int id) {
        Dialog dialog = new Dialog(myActivity);
        // Inflated with no parent, so the layout root's layout parameters are not applied before
        // the dialog takes it as its content.
        dialog.setContentView(inflate(myActivity, id, null, false));
        return dialog;
    }

    public View inflate(Context myActivity, int resourceid, ViewGroup root, boolean tag) {
        // tag has LayoutInflater's attachToRoot meaning: true adds the view to root and returns
        // root, while false returns the new view.
        return LayoutInflater.from(myActivity).inflate(resources.getLayout(resourceid), root, tag);
    }
}
