/*
 * Stand-in for com.alibaba.mobileim.IYWLoginService (OpenIM SDK): sign-in to the chat service.
 */
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {
    void login(YWLoginParam param, IWxCallback callback);

    void logout(IWxCallback callback);
}
