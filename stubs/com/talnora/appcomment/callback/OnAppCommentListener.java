// Stand-in for the SDK's comment-dialog callback.
package com.talnora.appcomment.callback;

public interface OnAppCommentListener {
    void onClose();
}
