/*
 * Stand-in for com.alibaba.mobileim.contact.IYWContactService (OpenIM SDK): friends and black
 * list of the signed-in user.
 */
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.List;

public interface IYWContactService {
    void enableBlackList();

    void addContact(String userId, String appKey, String remark, String message, IWxCallback callback);

    void addBlackContact(String userId, String appKey, IWxCallback callback);

    void removeBlackContact(String userId, String appKey, IWxCallback callback);

    boolean isBlackContact(String userId, String appKey);

    /** Null until the contacts were synced once (see asynchronousSyncContactsToCacheAndDB). */
    List<IYWDBContact> getContactsFromCache();

    void asynchronousSyncContactsToCacheAndDB(Object listener, IWxCallback callback);
}
