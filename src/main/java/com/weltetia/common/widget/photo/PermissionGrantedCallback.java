/*
 * Runs after a permission grant and reloads the activity's photo list. Every other permission
 * outcome is ignored.
 */
package com.weltetia.common.widget.photo;

import com.weltetia.common.permission.PermissionHelper;

/**
 * 权限授予回调：重新加载照片并刷新列表
 */
class PermissionGrantedCallback implements PermissionHelper.PermissionResultCallBack {
    private final PhotoListActivity activity;
    
    PermissionGrantedCallback(PhotoListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onGranted() {
        // The loaded list replaces photoItems; if photoAdapter is still null, only the list is
        // replaced and there is nothing to refresh.
        activity.photoItems = activity.loadPhotos(activity);
        if (activity.photoAdapter != null) {
            activity.photoAdapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void onDenied() {}
    
    @Override
    public void onCanceled() {}
    
    @Override
    public void onIgnored() {}
    
    @Override
    public void onOpenSetting() {}
}
