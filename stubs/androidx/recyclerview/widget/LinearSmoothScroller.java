// Stand-in for androidx.recyclerview.widget.LinearSmoothScroller (members this app calls or overrides only).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    public LinearSmoothScroller(Context context) {
    }
}
