// Stand-in for androidx.cardview.widget.CardView: a FrameLayout with a rounded background
// (members this app calls only).
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    final GradientDrawable mBackground = new GradientDrawable();

    public CardView(Context context) {
        this(context, null);
    }

    /**
     * Ignores XML attributes such as app:cardCornerRadius, which the real CardView reads.
     */
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackground.setColor(0xFFFFFFFF);
        setBackground(mBackground);
        setClipToOutline(true);
    }

    public void setCardBackgroundColor(int color) {
        mBackground.setColor(color);
    }

    public void setRadius(float radius) {
        mBackground.setCornerRadius(radius);
    }
}
