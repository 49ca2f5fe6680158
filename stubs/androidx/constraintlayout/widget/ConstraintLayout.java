// Stand-in for androidx.constraintlayout.widget.ConstraintLayout: a RelativeLayout whose LayoutParams carry
// the constraint fields (from XML app:layout_constraint*_to*Of when those attrs are declared, or set in
// code) and turn them into RelativeLayout rules before each measure. Members this app uses only.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ConstraintLayout extends RelativeLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup.LayoutParams lp = getChildAt(i).getLayoutParams();
            if (lp instanceof LayoutParams) ((LayoutParams) lp).applyRules();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp) : new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;
        /**
         * Only these twelve edge constraints are read; bias, dimension ratio, chains, baseline and
         * the other ConstraintLayout attributes have no effect in this stub.
         */
        static final String[] NAMES = {"layout_constraintLeft_toLeftOf", "layout_constraintLeft_toRightOf",
                "layout_constraintRight_toLeftOf", "layout_constraintRight_toRightOf", "layout_constraintTop_toTopOf",
                "layout_constraintTop_toBottomOf", "layout_constraintBottom_toTopOf", "layout_constraintBottom_toBottomOf",
                "layout_constraintStart_toEndOf", "layout_constraintStart_toStartOf", "layout_constraintEnd_toStartOf",
                "layout_constraintEnd_toEndOf"};

        public int leftToLeft = UNSET, leftToRight = UNSET, rightToLeft = UNSET, rightToRight = UNSET;
        public int topToTop = UNSET, topToBottom = UNSET, bottomToTop = UNSET, bottomToBottom = UNSET;
        public int startToEnd = UNSET, startToStart = UNSET, endToStart = UNSET, endToEnd = UNSET;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            int[] values = new int[NAMES.length];
            for (int i = 0; i < NAMES.length; i++) {
                values[i] = UNSET;
                int attr = c.getResources().getIdentifier(NAMES[i], "attr", c.getPackageName());
                if (attr == 0 || attrs == null) continue;
                TypedArray a = c.obtainStyledAttributes(attrs, new int[]{attr});
                if (a.hasValue(0)) {
                    int id = a.getResourceId(0, UNSET);
                    values[i] = id != UNSET ? id : a.getInt(0, UNSET);
                }
                a.recycle();
            }
            leftToLeft = values[0]; leftToRight = values[1]; rightToLeft = values[2]; rightToRight = values[3];
            topToTop = values[4]; topToBottom = values[5]; bottomToTop = values[6]; bottomToBottom = values[7];
            startToEnd = values[8]; startToStart = values[9]; endToStart = values[10]; endToEnd = values[11];
        }

        /** Turns the constraint fields into RelativeLayout rules. A sized view held on both sides is centred
         *  when both are the parent and otherwise kept to its start/top side; a 0dp view spans between them. */
        void applyRules() {
            if (leftToLeft == UNSET && leftToRight == UNSET && rightToLeft == UNSET && rightToRight == UNSET
                    && topToTop == UNSET && topToBottom == UNSET && bottomToTop == UNSET && bottomToBottom == UNSET
                    && startToEnd == UNSET && startToStart == UNSET && endToStart == UNSET && endToEnd == UNSET) return;
            for (int verb = 0; verb < getRules().length; verb++) removeRule(verb);
            // Start and end map to left and right and win over them, so right-to-left layouts are
            // not mirrored as the real ConstraintLayout mirrors them.
            side(width, first(startToStart, leftToLeft), first(startToEnd, leftToRight), first(endToEnd, rightToRight),
                    first(endToStart, rightToLeft), ALIGN_PARENT_LEFT, ALIGN_LEFT, RIGHT_OF, ALIGN_PARENT_RIGHT,
                    ALIGN_RIGHT, LEFT_OF, CENTER_HORIZONTAL);
            side(height, topToTop, topToBottom, bottomToBottom, bottomToTop, ALIGN_PARENT_TOP, ALIGN_TOP, BELOW,
                    ALIGN_PARENT_BOTTOM, ALIGN_BOTTOM, ABOVE, CENTER_VERTICAL);
        }

        void side(int size, int a, int aOther, int b, int bOther, int aParent, int aAlign, int aNext, int bParent,
                  int bAlign, int bNext, int center) {
            boolean hasA = a != UNSET || aOther != UNSET, hasB = b != UNSET || bOther != UNSET;
            // The real ConstraintLayout centres such a view between any two anchors by default;
            // here only the parent-to-parent case centres.
            if (hasA && hasB && size != 0) {
                if (a == PARENT_ID && b == PARENT_ID) {
                    addRule(center);
                    return;
                }
                b = bOther = UNSET;
            }
            rule(a, aParent, aAlign);
            if (aOther != UNSET) addRule(aNext, aOther);
            rule(b, bParent, bAlign);
            if (bOther != UNSET) addRule(bNext, bOther);
        }

        void rule(int target, int parentVerb, int siblingVerb) {
            if (target == PARENT_ID) addRule(parentVerb);
            else if (target != UNSET) addRule(siblingVerb, target);
        }

        static int first(int a, int b) {
            return a != UNSET ? a : b;
        }
    }
}
