// Stand-in for a Baidu map SDK event, which can't be had here: posted when a gesture leaves compass
// mode.
package com.baidu.platform.comapi.map.event;

public class CompassCancelEvent {
}
