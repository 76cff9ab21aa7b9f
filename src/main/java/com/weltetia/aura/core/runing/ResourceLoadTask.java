package com.weltetia.aura.core.runing;

import android.app.Application;
import android.content.res.Resources;

//在主线程加载资源到assetManager，完成后唤醒等待的线程
class ResourceLoadTask implements Runnable {

    Application application;
    Resources resources;
    String assetPath;
    boolean done;

    public ResourceLoadTask(Application application, Resources resources, String assetPath) {
        this.application = application;
        this.resources = resources;
        this.assetPath = assetPath;
    }

    /**
     * The task is marked done and the lock notified in every outcome, including errors, so the
     * thread waiting in addAssetPathSafely for this task is always released. Exceptions are
     * printed, and other throwables are dropped.
     */
    @Override public void run() {
        try {
            DelegateResources.doAddAssetPath(application, resources, assetPath);
            synchronized (DelegateResources.lock) {
                done = true;
                DelegateResources.lock.notifyAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
            synchronized (DelegateResources.lock) {
                done = true;
                DelegateResources.lock.notifyAll();
            }
        }catch (Throwable t){
            synchronized (DelegateResources.lock) {
                done = true;
                DelegateResources.lock.notifyAll();
            }
        }
    }
}
