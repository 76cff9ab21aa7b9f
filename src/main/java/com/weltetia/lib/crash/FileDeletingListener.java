/*
 * Upload listener that deletes its crash file once the request ends; on error the file stays in
 * place, and the start and progress callbacks do nothing.
 */
package com.weltetia.lib.crash;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.io.File;

class FileDeletingListener implements HttpGroup.OnAllListener {
  final NativeCrashReport.CrashFileTask owner;
  final File file;

  FileDeletingListener(NativeCrashReport.CrashFileTask owner, File file) {
    this.owner = owner;
    this.file = file;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onEnd(HttpResponse httpResponse) {
    file.delete();  // 请求结束后删除文件
  }

  @Override
  public void onError(HttpError httpError) {
  }

  @Override
  public void onProgress(int max, int progress) {
  }
}
