// Stand-in for FilePicker (not served): request code and result key of the photo picker.
package droidninja.filepicker;

public class FilePickerConst {
	public static final int REQUEST_CODE_PHOTO = 233;
	public static final String KEY_SELECTED_MEDIA = "SELECTED_PHOTOS";
	static final String EXTRA_MAX_COUNT = "MAX_COUNT";
}
