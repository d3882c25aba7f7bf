// Stand-in for FilePicker (not served): opens the photo picker screen for a result.
package droidninja.filepicker;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public class FilePickerBuilder {
	private int maxCount = 9;
	private int theme;

	public static FilePickerBuilder getInstance() {
		return new FilePickerBuilder();
	}

	public FilePickerBuilder setMaxCount(int maxCount) {
		this.maxCount = maxCount;
		return this;
	}

	public FilePickerBuilder setActivityTheme(int theme) {
		this.theme = theme;
		return this;
	}

	/** The paths come back to the fragment's onActivityResult under KEY_SELECTED_MEDIA. */
	public void pickPhoto(Fragment fragment) {
		Intent intent = new Intent(fragment.getContext(), FilePickerActivity.class)
				.putExtra(FilePickerConst.EXTRA_MAX_COUNT, maxCount)
				.putExtra("THEME", theme);
		fragment.startActivityForResult(intent, FilePickerConst.REQUEST_CODE_PHOTO);
	}
}
