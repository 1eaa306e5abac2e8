// Stand-in for InfoWindow of the Baidu map SDK (com.baidu.mapapi), written for this project: the
// app only declares a field of this type and never makes one, so it has no members.
package com.baidu.mapapi.map;

public class InfoWindow {
}
