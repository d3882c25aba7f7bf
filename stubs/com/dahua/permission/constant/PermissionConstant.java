/* Stand-in for the Dahua permission helper (not served): the permission groups the screens ask for. */
package com.dahua.permission.constant;

import android.Manifest;

public class PermissionConstant {
	public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	public static final String[] MICROPHONE = {Manifest.permission.RECORD_AUDIO};
}
