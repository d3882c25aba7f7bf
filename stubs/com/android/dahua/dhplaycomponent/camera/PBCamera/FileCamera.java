/* Stand-in for the Dahua play component (its native player is not part of this project): a local record file as a playback source. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class FileCamera extends Camera {
	private final FileCameraParam param;

	public FileCamera(FileCameraParam param) {
		this.param = param;
	}

	public FileCameraParam getFileCameraParam() {
		return param;
	}

	public static class FileCameraParam {
		private final String filePath;

		public FileCameraParam(String filePath) {
			this.filePath = filePath;
		}

		public String getFilePath() {
			return filePath;
		}
	}
}
