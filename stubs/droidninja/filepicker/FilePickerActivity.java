// Stand-in for FilePicker (not served): lists the device's photos from MediaStore; tapping picks them (up to the max count) and returns their paths.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Lists the device's images as plain text paths, not the thumbnail grid of FilePicker's own
 * picker, and returns the selection only once it reaches the max count; leaving earlier sends no
 * paths back.
 */
public class FilePickerActivity extends Activity {

	private final ArrayList<String> selected = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		int theme = getIntent().getIntExtra("THEME", 0);
		if (theme != 0) setTheme(theme);
		super.onCreate(savedInstanceState);
		setTitle("选择图片");
		final int maxCount = getIntent().getIntExtra(FilePickerConst.EXTRA_MAX_COUNT, 1);
		final ArrayList<String> paths = new ArrayList<>();
		try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
			while (c != null && c.moveToNext()) paths.add(c.getString(0));
		} catch (RuntimeException e) {
			// no readable media store: the list stays empty
		}
		if (paths.isEmpty()) Toast.makeText(this, "没有图片", Toast.LENGTH_SHORT).show();
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
		list.setOnItemClickListener((parent, view, position, id) -> {
			String path = paths.get(position);
			if (!selected.remove(path)) selected.add(path);
			view.setSelected(selected.contains(path));
			if (selected.size() >= maxCount) {
				setResult(RESULT_OK, new Intent().putStringArrayListExtra(FilePickerConst.KEY_SELECTED_MEDIA, selected));
				finish();
			}
		});
		setContentView(list);
	}
}
