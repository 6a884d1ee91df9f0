/*
 * Stand-in for com.alibaba.mobileim.YWIMKit (OpenIM SDK), a plain stand-in for the chat
 * service: login always succeeds, contacts and the black list are kept in memory, and the chat,
 * conversation and contact screens are simple placeholders. Callbacks come on the main thread.
 */
package com.alibaba.mobileim;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWDBContact;
import com.alibaba.mobileim.kit.ChattingActivity;
import com.taobao.openimui.sample.LoginSampleHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each kit holds an in-memory contact service and a login service that replaces the kit's user id
 * on login; the cached contact list stays null until addContact or
 * asynchronousSyncContactsToCacheAndDB sets the synced flag, so TextFragment shows its placeholder
 * text before then.
 */
public class YWIMKit {

    private String userId;
    private final String appKey;
    private boolean loggedIn;
    private final ContactService contactService = new ContactService();
    private final IYWLoginService loginService = new IYWLoginService() {
        @Override
        public void login(YWLoginParam param, IWxCallback callback) {
            userId = param.userId;
            loggedIn = true;
            succeed(callback);
        }

        @Override
        public void logout(IWxCallback callback) {
            loggedIn = false;
            succeed(callback);
        }
    };

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    public IYWLoginService getLoginService() {
        return loginService;
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    public Intent getChattingActivityIntent(String targetUserId) {
        Intent intent = new Intent(YWAPI.appContext, ChattingActivity.class);
        intent.putExtra(ChattingActivity.EXTRA_TARGET, targetUserId);
        return intent;
    }

    public Fragment getConversationFragment() {
        return new TextFragment();
    }

    public Fragment getContactsFragment() {
        return new TextFragment();
    }

    static void succeed(final IWxCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    /** Placeholder list screen: conversations need the chat service, contacts come from the cache. */
    public static class TextFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView tv = new TextView(inflater.getContext());
            tv.setGravity(Gravity.CENTER);
            YWIMKit kit = LoginSampleHelper.getInstance().getIMKit();
            StringBuilder sb = new StringBuilder();
            if (kit != null && kit.contactService.contacts() != null) {
                for (IYWDBContact c : kit.contactService.contacts()) {
                    sb.append(c.getUserId()).append('\n');
                }
            }
            tv.setText(sb.length() == 0 ? "暂无消息" : sb.toString().trim());
            return tv;
        }
    }

    private static class Contact implements IYWDBContact {
        private final String userName;

        Contact(String userName) {
            this.userName = userName;
        }

        @Override
        public String getUserId() {
            return userName;
        }
    }

    private class ContactService implements IYWContactService {
        private final List<IYWDBContact> friends = new ArrayList<IYWDBContact>();
        private final Set<String> blacks = new HashSet<String>();
        private boolean synced;

        List<IYWDBContact> contacts() {
            return synced ? friends : null;
        }

        @Override
        public void enableBlackList() {
        }

        @Override
        public void addContact(String target, String key, String remark, String message, final IWxCallback callback) {
            synced = true;
            boolean known = false;
            for (IYWDBContact c : friends) {
                known |= c.getUserId().equals(target);
            }
            if (!known) {
                friends.add(new Contact(target));
            }
            // A contact request is answered on a worker thread.
            if (callback != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                }).start();
            }
        }

        @Override
        public void addBlackContact(String target, String key, IWxCallback callback) {
            blacks.add(target);
            succeed(callback);
        }

        @Override
        public void removeBlackContact(String target, String key, IWxCallback callback) {
            blacks.remove(target);
            succeed(callback);
        }

        @Override
        public boolean isBlackContact(String target, String key) {
            return blacks.contains(target);
        }

        @Override
        public List<IYWDBContact> getContactsFromCache() {
            return contacts();
        }

        @Override
        public void asynchronousSyncContactsToCacheAndDB(Object listener, IWxCallback callback) {
            synced = true;
            succeed(callback);
        }
    }
}
