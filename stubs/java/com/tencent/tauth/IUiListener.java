// Stand-in for the Tencent QQ open SDK (not served by any registry here): no QQ service is
// contacted; it signs in one local account so the app's QQ path runs. Result callback.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();

    void onWarning(int code);
}
