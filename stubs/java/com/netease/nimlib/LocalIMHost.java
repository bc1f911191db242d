// Stand-in for the NetEase IM service (a host, not served): an in-process IM host. It keeps the signed-in
// account and the conversations opened in this process, with the messages sent in them; nothing leaves the
// process. A message sent into a conversation by an account other than the signed-in one counts as unread
// until its chat is opened (Session.read).
package com.netease.nimlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalIMHost {
    /** Code the IM service answers a login with an unusable account or token. */
    public static final int CODE_BAD_ACCOUNT = 302;

    private static Context sContext;
    private static SDKOptions sOptions;
    private static LoginInfo sLogin;
    private static final Map<String, Session> SESSIONS = new LinkedHashMap<>();
    private static final List<Runnable> OBSERVERS = new ArrayList<>();

    private LocalIMHost() {
    }

    /** Starts the host for a new process (an application's onCreate): nobody signed in, no conversation. */
    public static void init(Context context, SDKOptions options) {
        sContext = context;
        sOptions = options;
        sLogin = null;
        SESSIONS.clear();
        OBSERVERS.clear();
    }

    public static Context getContext() {
        return sContext;
    }

    /** Signs in when account and token are both given; returns whether it did. */
    public static boolean signIn(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return false;
        }
        sLogin = info;
        return true;
    }

    /** The signed-in account, null when signed out. */
    public static String getAccount() {
        return sLogin == null ? null : sLogin.getAccount();
    }

    public static void signOut() {
        sLogin = null;
        SESSIONS.clear();
        changed();
    }

    /** Opens (or brings to the top) the conversation with an account or in a team. */
    public static Session open(String contactId, SessionTypeEnum type) {
        String key = type + ":" + contactId;
        Session session = SESSIONS.get(key);
        if (session == null) {
            session = new Session(contactId, type);
            SESSIONS.put(key, session);
        }
        session.time = System.currentTimeMillis();
        changed();
        return session;
    }

    public static void remove(String contactId, SessionTypeEnum type) {
        if (SESSIONS.remove(type + ":" + contactId) != null) changed();
    }

    /** The conversations, latest first. */
    public static List<RecentContact> recents() {
        List<RecentContact> list = new ArrayList<>(SESSIONS.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    public static void addObserver(Runnable observer) {
        OBSERVERS.add(observer);
    }

    public static void removeObserver(Runnable observer) {
        OBSERVERS.remove(observer);
    }

    private static void changed() {
        for (Runnable observer : new ArrayList<>(OBSERVERS)) observer.run();
    }

    public static final class Message {
        public final String from;
        public final String text;
        public final long time;

        Message(String from, String text, long time) {
            this.from = from;
            this.text = text;
            this.time = time;
        }
    }

    public static final class Session implements RecentContact {
        private final String contactId;
        private final SessionTypeEnum type;
        private final List<Message> messages = new ArrayList<>();
        private long time;
        private int unread;

        Session(String contactId, SessionTypeEnum type) {
            this.contactId = contactId;
            this.type = type;
        }

        /** Sends a text from the signed-in account (or the given sender) into this conversation. */
        public Message send(String from, String text) {
            Message message = new Message(from, text, System.currentTimeMillis());
            messages.add(message);
            time = message.time;
            if (!TextUtils.equals(from, getAccount())) unread++;
            changed();
            return message;
        }

        /** Marks the conversation read, as opening its chat does. */
        public void read() {
            unread = 0;
            changed();
        }

        public List<Message> getMessages() {
            return Collections.unmodifiableList(messages);
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return type;
        }

        @Override
        public String getContent() {
            return messages.isEmpty() ? "" : messages.get(messages.size() - 1).text;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }
    }

    /** AuthService of the host: a login with account and token succeeds, answered on the main thread; it runs
     *  whether or not a callback is set. */
    public static final class Auth implements AuthService {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            return new AbortableFuture<LoginInfo>() {
                private boolean aborted;
                private RequestCallback<LoginInfo> mCallback;

                {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (aborted) return;
                        boolean ok = signIn(info);
                        if (mCallback == null) return;
                        if (ok) {
                            mCallback.onSuccess(info);
                        } else {
                            mCallback.onFailed(CODE_BAD_ACCOUNT);
                        }
                    });
                }

                @Override
                public void setCallback(RequestCallback<LoginInfo> callback) {
                    mCallback = callback;
                }

                @Override
                public boolean abort() {
                    aborted = true;
                    return true;
                }
            };
        }

        @Override
        public void logout() {
            signOut();
        }
    }
}
