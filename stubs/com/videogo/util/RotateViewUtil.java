// Stand-in for the EZVIZ SDK (not served): the app only creates it.
package com.videogo.util;

public class RotateViewUtil {
}
