// Stand-in for the Baidu map SDK's message bus, which can't be had here; nothing subscribes, so
// posts are dropped.
package com.baidu.platform.comapi.message;

public class MessageCenter {
    private static final MessageCenter INSTANCE = new MessageCenter();

    public static MessageCenter getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
    }
}
