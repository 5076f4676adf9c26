// Stand-in for a Baidu map SDK event, which can't be had here: posted on each zoom or rotate step.
package com.baidu.platform.comapi.map.event;

public class ZoomRotateEvent {
}
