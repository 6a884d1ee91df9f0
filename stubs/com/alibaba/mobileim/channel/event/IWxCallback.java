/*
 * Stand-in for com.alibaba.mobileim.channel.event.IWxCallback (OpenIM SDK): the answer of an
 * IM call, delivered on the main thread.
 */
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {
    void onSuccess(Object... result);

    void onProgress(int progress);

    void onError(int code, String info);
}
