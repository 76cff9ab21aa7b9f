/*
 * Shows a translucent screen holding one web fragment, reusing the fragment the manager already
 * has under a fixed tag or creating one from the intent extras, and passes key presses and
 * activity results to it. Subclasses may override createFragment to supply their own fragment.
 */
package com.weltetia.app.mall;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.weltetia.app.mall.utils.MyActivity;

public class  WebActivity extends MyActivity {

    /** Fragment管理器 */
    private FragmentManager mFragmentManager;

    /** 当前Fragment */
    private CommonMFragment mFragment;

    /** WebActivity的Fragment tag */
    private final String FRAGMENT_TAG = "TAG_CommonMFragment";

    @Override
    protected void  onCreate(Bundle savedInstanceState) {
        // 背景透明处理
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_webview);
        // 初始化Fragment管理器
        mFragmentManager = getSupportFragmentManager();
        // mFragmentManager must be assigned first, because findOrCreateFragment reads it.
        setupFragment();
      }

      /**
       *  设置Fragment
       */
      private void setupFragment() {
          // Fragment的父容器
          View fragmentContainer = findViewById(R.id.root_webview_layout);

          // If the layout lacks the container, mFragment stays null and key and result forwarding
          // are skipped.
          if (fragmentContainer != null) {
              // 查找或创建Fragment
              mFragment = findOrCreateFragment();
              // A fragment restored after recreation is already added and is not added again;
              // commitAllowingStateLoss permits the add after state is saved.
              if (!mFragment.isAdded()) {
                  getSupportFragmentManager().beginTransaction()
                          .add(R.id.root_webview_layout, mFragment, FRAGMENT_TAG)
                          .commitAllowingStateLoss();
              }
              return;
          }
      }

      /**
       * 获得和Activity相对应的Fragment
       */
      protected CommonMFragment findOrCreateFragment() {

          // 检查系统中是否已存在该Fragment
          CommonMFragment fragmentReturn;
          // Example: after rotation the lookup returns the restored fragment, which is reused; on
          // first launch it returns null and createFragment builds one.
          Fragment fragmentTemp = mFragmentManager.findFragmentByTag(FRAGMENT_TAG);

          // 若存在则直接利用保留的实例
          if (fragmentTemp != null && (fragmentTemp instanceof CommonMFragment)) {
              fragmentReturn = (CommonMFragment) fragmentTemp;
          } else {
              // 否则重新实例化Fragment
              fragmentReturn = createFragment();
          }

          return fragmentReturn;
      }

      /**
       * 创建Fragment，启动参数为Intent的extras；子类返回自己的Fragment
       */
      protected CommonMFragment createFragment() {
          CommonMFragment fragment = new CommonMFragment();
          // With no extras, the arguments are null.
          fragment.setArguments(getIntent().getExtras());
          return fragment;
      }

      @Override
      public boolean onKeyDown(int keyCode, KeyEvent event) {
          if (mFragment != null) {
              // Only if the fragment does not consume the key does the activity's default handling
              // run.
              if (mFragment.onKeyDown(keyCode, event)) {
                  return true;
              }
          }

          return super.onKeyDown(keyCode, event);
      }

      @Override
      protected void onActivityResult(int requestCode, int resultCode, Intent data) {

          super.onActivityResult(requestCode, resultCode, data);

          if (this.mFragment != null) {
              // Forwards every result, whatever its request code, to the fragment.
              this.mFragment.onActivityResult(requestCode, resultCode, data);
          }
      }
}
