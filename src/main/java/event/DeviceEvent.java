/*
 * Carries only its name; being a NativeEvent, it also reaches subscribers of NativeEvent such as
 * BaseFragment.
 */
package event;

/**
 * Posted as EVENT_API_GET_DEVICES once the device list is in AppShare's tabs.
 */
public class DeviceEvent extends NativeEvent {
    public DeviceEvent(String name) {
        super(name);
    }
}
