/*
 * Test helper around a LoginMgr. The name constructor makes a new session, registers one logging
 * proxy as all six listeners, then logs in. call selects the session, clears the last result and
 * runs the lambda with this object as the callback. Events and progress gather in log, which heard
 * searches.
 */
package alveria;

import static org.junit.Assert.assertEquals;

import alveria_callback.*;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** A test user in a session of its own, whose listeners log every event; each call is made in its session. */
class Client implements SendMsgCallBack {
    /**
     * Shared by all clients, so each name gets a number no other client in the run has.
     */
    static int count;
    final LoginMgr m;
    final List<String> log = new ArrayList<>();
    String id, data;
    int code;

    Client(LoginMgr m) { this.m = m; }

    /** A new user, logged in, in a new session. */
    Client(String name) {
        this(Alveria.newLoginMgr());
        id = name + ++count;
        // Every listener method here takes one argument, so the log line is the method name and
        // that argument; null suits their void returns.
        Object l = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {OnConversationListener.class,
            OnAdvancedMsgListener.class, OnUserListener.class, OnFriendshipListener.class, OnGroupListener.class,
            OnSignalingListener.class}, (p, method, a) -> {
                log.add(method.getName() + " " + a[0]);
                return null;
            });
        // Listeners are set before login, so events caused by the login itself are logged.
        m.setConversationListener((OnConversationListener) l);
        m.setAdvancedMsgListener((OnAdvancedMsgListener) l);
        m.setUserListener((OnUserListener) l);
        m.setFriendListener((OnFriendshipListener) l);
        m.setGroupListener((OnGroupListener) l);
        m.setSignalingListener((OnSignalingListener) l);
        ok(c -> Alveria.login(c, id, "token", "op"));
    }

    /** Makes the call in this user's session; returns the code it gave onError, or 0. */
    int call(Consumer<Client> call) {
        Alveria.setUserForSDK(m);
        // Reset so an earlier result is not taken for this one; a call that reaches neither
        // callback returns 0.
        data = null;
        code = 0;
        call.accept(this);
        return code;
    }

    /** Makes the call in this user's session and returns what it gave onSuccess. */
    String ok(Consumer<Client> call) {
        // On failure, data holds the error text and becomes the assertion message.
        assertEquals(data, 0, call(call));
        return data;
    }

    /** Whether an event of that method came whose argument holds text. */
    boolean heard(String method, String text) { return log.stream().anyMatch(e -> e.startsWith(method + " ") && e.contains(text)); }

    public void onError(int errCode, String errMsg) { code = errCode; data = errMsg; }

    public void onSuccess(String data) { this.data = data; }

    public void onProgress(long progress) { log.add("onProgress " + progress); }
}
