// Stand-in for Matisse's picker screen (com.zhihu.matisse.ui.MatisseActivity): the device's images from the media
// store in a list, each with its thumbnail (through the ImageEngine given to the picker) and name; tapping picks or
// unpicks up to the allowed number, the button returns the picked Uris and file paths.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.ArrayList;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";

    public static ImageEngine imageEngine;

    private final ArrayList<Uri> uris = new ArrayList<>();
    private final ArrayList<String> paths = new ArrayList<>(), names = new ArrayList<>();
    private final ArrayList<Uri> picked = new ArrayList<>();
    private final ArrayList<String> pickedPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        // Every image is listed newest first, whatever MIME types were asked for, while Matisse
        // filters by the chosen types and groups media into albums.
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0)));
                paths.add(c.getString(1));
                names.add(c.getString(2));
            }
        }
        Button apply = new Button(this);
        apply.setText("使用(0/" + max + ")");
        apply.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, picked);
            data.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, pickedPaths);
            setResult(picked.isEmpty() ? RESULT_CANCELED : RESULT_OK, data);
            finish();
        });
        ListView list = new ListView(this);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return uris.size();
            }

            @Override
            public Object getItem(int position) {
                return uris.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(MatisseActivity.this);
                ImageView thumb = new ImageView(MatisseActivity.this);
                row.addView(thumb, new LinearLayout.LayoutParams(160, 160));
                TextView name = new TextView(MatisseActivity.this);
                name.setText((picked.contains(uris.get(position)) ? "✓ " : "") + names.get(position));
                row.addView(name);
                // The size is a fixed 160 px and there is no placeholder, while Matisse sizes
                // thumbnails from its grid cell and passes a placeholder drawable.
                if (imageEngine != null) imageEngine.loadThumbnail(MatisseActivity.this, 160, null, thumb, uris.get(position));
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            Uri uri = uris.get(position);
            if (picked.remove(uri)) {
                pickedPaths.remove(paths.get(position));
            } else if (picked.size() < max) {
                picked.add(uri);
                pickedPaths.add(paths.get(position));
            }
            apply.setText("使用(" + picked.size() + "/" + max + ")");
            ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(apply);
        setContentView(root);
    }
}
