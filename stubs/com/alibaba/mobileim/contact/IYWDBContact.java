/*
 * Stand-in for com.alibaba.mobileim.contact.IYWDBContact (OpenIM SDK): a cached contact.
 */
package com.alibaba.mobileim.contact;

public interface IYWDBContact {
    String getUserId();
}
