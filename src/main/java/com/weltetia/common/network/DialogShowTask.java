/*
 * Runnable that shows an error dialog later, unless the handler's HTTP request has been stopped by
 * then, so a cancelled request shows no dialog.
 */
package com.weltetia.common.network;

final class DialogShowTask
  implements Runnable
{
  final HttpErrorHandler errorHandler;
  final HttpErrorHandler.AlertDialogBase dialog;

  DialogShowTask(HttpErrorHandler errorHandler, HttpErrorHandler.AlertDialogBase dialog)
  {
    this.errorHandler = errorHandler;
    this.dialog = dialog;
  }

  @Override
  public void run()
  {
    if (!this.errorHandler.httpRequest.isStop())
      this.dialog.show();
  }
}
