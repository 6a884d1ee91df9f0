/*
 * Stand-in for com.iflytek.cloud.InitListener (iFlytek speech SDK): told when a recognizer is
 * ready (0 = ok).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
