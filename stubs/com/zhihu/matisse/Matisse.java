// Stand-in for Matisse (com.zhihu.matisse.Matisse): reads the picked media from the picker's result Intent.
// Members this app calls only.
package com.zhihu.matisse;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

public final class Matisse {
    /** The extra under which the picker returns the selected Uris. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    public static List<Uri> obtainResult(Intent data) {
        return data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
    }
}
