/*
 * Removes one photo from the current selection, then brings both adapters and the confirm button
 * back in line with the updated list.
 */
package com.weltetia.common.widget.photo;

import android.view.View;

/**
 * 删除照片点击监听器
 */
class DeletePhotoClickListener implements View.OnClickListener {
    private final PhotoListActivity.PickedPhotoAdapter adapter;
    private final String photoPath;
    
    DeletePhotoClickListener(PhotoListActivity.PickedPhotoAdapter adapter, String photoPath) {
        this.adapter = adapter;
        this.photoPath = photoPath;
    }
    
    @Override
    public void onClick(View v) {
        // 从选择列表中移除
        adapter.activity.selectedPhotos.remove(photoPath);
        
        // 更新适配器数据
        adapter.activity.pickedAdapter.setPhotos(adapter.activity.selectedPhotos);
        // Both adapters are refreshed because the picked strip lists the selection and the grid
        // shows each photo's checked state from it.
        adapter.activity.pickedAdapter.notifyDataSetChanged();
        adapter.activity.photoAdapter.notifyDataSetChanged();
        // 更新确定按钮状态
        int selectedCount = adapter.activity.selectedPhotos.size();
        // With nothing selected only the label is reset; the other branch also rebuilds the count
        // text and enables the button.
        if (selectedCount <= 0) {
            adapter.activity.confirmButton.setText("完成");
        } else {
            adapter.activity.confirmButton.setText(adapter.activity.buildConfirmText(selectedCount,adapter.activity.maxCount));
            adapter.activity.confirmButton.setEnabled(true);
        }
        SafeModeStateManager.sendClickEvent(adapter.activity.getBaseContext(), "photo_list_delete", adapter.activity.source);
    }
}
