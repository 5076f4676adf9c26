/*
 * A plain holder of an event name; receivers compare name with the event constants to pick their
 * case.
 */
package event;

/**
 * An in-app event on EventBus, told apart by its name (EVENTS_COM_USER_LOGOUT, EVENT_API_GET_DEVICES,
 * EVENT_API_GET_TRACKING, EVENT_API_GET_ALARM, EVENT_API_RECHOOSE_DEVICES).
 */
public class NativeEvent {
    public String name;

    public NativeEvent(String name) {
        this.name = name;
    }
}
