/*
 * Turns the like response into a callback code and clears LikeHelper's in-flight flag on end or
 * error. When the server returns status 0, cancel 0 gives code 0 and cancel 1 gives code 3. Status
 * 1 gives code 1 for cancel 0 and no callback for cancel 1. Any other status, or an HTTP error,
 * gives 2 for cancel 0 and 4 for cancel 1. A missing response or data object gives 2 whatever
 * cancel is. Cancel values other than 0 and 1 get no callback from the status branches.
 */
package com.weltetia.app.mall.goodstuff.model.utils;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class LikeHttpListener implements HttpGroup.OnAllListener {
    final LikeRunnable owner;

    LikeHttpListener(LikeRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy response = httpResponse.getJSONObject();
        if (null != response && response.has("data")) {
            JSONObjectProxy data = response.getJSONObjectOrNull("data");
            if (null != data) {
                // -1 marks a missing field, so a response without status falls into the last
                // branch.
                int status = -1;
                long cnt = -1;

                if (data.has("status")) {
                    status = data.optInt("status", -1);
                } else {
                    status = -1;
                }

                if (data.has("cnt")) {
                    cnt = data.optLong("cnt", -1);
                } else {
                    cnt = -1;
                }

                if (0 == status) {
                    // Only cancel 0 or 1 maps to a code; other values skip the callback.
                    if (0 == owner.cancel) {
                        if (null != owner.callback) {
                            owner.callback.onResult(0, cnt);
                        }
                    } else if (1 == owner.cancel) {
                        if (null != owner.callback) {
                            owner.callback.onResult(3, cnt);
                        }
                    }
                } else if (1 == status) {
                    if (0 == owner.cancel) {
                        if (null != owner.callback) {
                            owner.callback.onResult(1, cnt);
                        }
                    } else if (1 == owner.cancel) {
                    }
                } else {
                    // others
                    if (0 == owner.cancel) {
                        if (null != owner.callback) {
                            // The count is sent as -1 here, not the cnt read from the response.
                            owner.callback.onResult(2, -1);
                        }
                    } else if (1 == owner.cancel) {
                        if (null != owner.callback) {
                            owner.callback.onResult(4, -1);
                        }
                    }
                }
            } else {
                // A data entry that is not an object gives code 2 whatever cancel is.
                if (null != owner.callback) {
                    owner.callback.onResult(2, -1);
                }
            }
        } else {
            if (null != owner.callback) {
                owner.callback.onResult(2, -1);
            }
        }

        // Cleared after the callback on each path through onEnd, so a new like can be sent.
        LikeHelper.loginInProgress = false;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(HttpError error) {
        // A network failure uses the same codes as an unknown server status.
        if (0 == owner.cancel) {
            if (null != owner.callback) {
                owner.callback.onResult(2, -1);
            }
        } else if (1 == owner.cancel) {
            if (null != owner.callback) {
                owner.callback.onResult(4, -1);
            }
        }

        LikeHelper.loginInProgress = false;
    }

    @Override
    public void onProgress(int max, int progress) {

    }
}
