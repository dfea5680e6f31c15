/*
 * Registered through YSSDK.addShouldProcessListener; YSApplication answers unlogin with the
 * sign-in screen and answers network changes with toasts.
 */
package com.elrolor.hdbaselibrary.common.callback;

/**
 * Events the library hands to the app: the login has expired, the network went away or came back.
 */
public interface ShouldProcessListener {
    void unlogin(int code);

    void networkLost();

    void networkAvailable();
}
