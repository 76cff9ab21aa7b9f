/*
 * Carries prepared list data to the UI thread and gives it to the cart adapter. The three
 * collections are passed by reference, not copied.
 */
package com.weltetia.app.mall.shopping;

import android.util.SparseArray;
import com.weltetia.app.mall.shopping.adapter.CartRecycleAdapter;
import java.util.ArrayList;
import java.util.List;

/**
 * 在 UI 线程把整理好的列表数据交给适配器。
 */
final class SetAdapterDataRunnable implements Runnable {

    final JDShoppingCartFragment fragment;
    final CartRecycleAdapter adapter;
    final SparseArray<Integer> sectionPositions;
    final ArrayList<Object> items;
    final List<Integer> positionSections;

    SetAdapterDataRunnable(JDShoppingCartFragment fragment, CartRecycleAdapter adapter, SparseArray<Integer> sectionPositions, ArrayList<Object> items, List<Integer> positionSections) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.sectionPositions = sectionPositions;
        this.items = items;
        this.positionSections = positionSections;
    }

    @Override
    public void run() {
        // Edit mode is read from the presenter when run executes, not when the runnable is built,
        // so the adapter gets the latest mode before setData uses it.
        adapter.editMode = fragment.getPresenter().isEditMode;
        adapter.setData(sectionPositions, items, positionSections);
    }
}
