/*
 * Stand-in for the Dahua permission helper (not served): asks for the permissions not yet granted
 * through a headless fragment and tells the listener granted or denied.
 */
package com.dahua.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
	private final Activity activity;

	public interface OnPermissionRequestListener {
		void onPermissionGranted();

		void onPermissionDenied();

		void onPermissionSetting(boolean b);
	}

	public PermissionUtil(Activity activity) {
		this.activity = activity;
	}

	public void requestPermissions(OnPermissionRequestListener listener, String[] permissions) {
		List<String> missing = new ArrayList<>();
		for (String p : permissions) {
			if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
		}
		if (missing.isEmpty()) {
			listener.onPermissionGranted();
			return;
		}
		RequestFragment fragment = new RequestFragment();
		fragment.listener = listener;
		fragment.permissions = missing.toArray(new String[0]);
		((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNow();
	}

	public static class RequestFragment extends Fragment {
		OnPermissionRequestListener listener;
		String[] permissions;

		@Override
		public void onCreate(android.os.Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (permissions != null) requestPermissions(permissions, 1);
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] results) {
			boolean granted = results.length > 0;
			for (int r : results) granted &= r == PackageManager.PERMISSION_GRANTED;
			if (listener != null) {
				if (granted) listener.onPermissionGranted();
				else listener.onPermissionDenied();
			}
			getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		}
	}
}
