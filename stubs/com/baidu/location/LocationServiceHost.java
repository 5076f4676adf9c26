// Stand-in for the Baidu location SDK's service host, which can't be had here: only the flag that
// LocatorHandler reads, set while a LocationClient is started.
package com.baidu.location;

public class LocationServiceHost {
    public static boolean isServing = false;
}
