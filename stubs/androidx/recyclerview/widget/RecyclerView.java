// Stand-in for androidx.recyclerview.widget.RecyclerView: a ViewGroup that binds EVERY item of its adapter
// into a child view (no recycling) and lays them out as its layout manager says: one per line (linear),
// packed by span (grid) or wrapped by size (flexbox); it scrolls by its own scroll offset.
// Members this app calls or overrides only.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds every adapter item into an attached child as soon as the adapter is set or any notify call
 * arrives, with no recycling and no partial updates, whereas androidx binds only what is on
 * screen. Layout follows the manager's orientation and span count. Scrolling moves this view's own
 * scroll offset, read through getScrollX and getScrollY, whereas androidx keeps those at 0 and
 * offsets the children instead.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    Adapter mAdapter;
    LayoutManager mLayout;
    final List<ItemDecoration> mItemDecorations = new ArrayList<>();
    final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    final List<ViewHolder> mHolders = new ArrayList<>();
    final State mState = new State();
    final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            bindAll();
        }
    };
    boolean mBinding, mBindAgain;
    int mContentSize;
    int mPendingScrollPosition = NO_POSITION;
    int mScrollState = SCROLL_STATE_IDLE;
    float mLastTouch, mDownTouch;
    final int mTouchSlop;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int attr = context.getResources().getIdentifier("layoutManager", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            String name = a.getString(0);
            a.recycle();
            if (name != null) setLayoutManager(createLayoutManager(context, name.trim(), attrs, defStyleAttr));
        }
    }

    /** Builds the manager named by app:layoutManager through its (Context, AttributeSet, int, int) constructor. */
    LayoutManager createLayoutManager(Context context, String name, AttributeSet attrs, int defStyleAttr) {
        if (name.startsWith(".")) name = context.getPackageName() + name;
        else if (!name.contains(".")) name = RecyclerView.class.getPackage().getName() + "." + name;
        try {
            return (LayoutManager) Class.forName(name).getConstructor(Context.class, AttributeSet.class, int.class, int.class)
                    .newInstance(context, attrs, defStyleAttr, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not build layout manager " + name, e);
        }
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        mAdapter = adapter;
        for (ViewHolder holder : mHolders) holder.mOwner = null;
        mHolders.clear();
        removeAllViews();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        bindAll();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) mLayout.mRecyclerView = null;
        mLayout = layout;
        if (layout != null) layout.mRecyclerView = this;
        // This calls onAttachedToRecyclerView again on every manager change, which androidx does
        // not do, and it does not throw when the manager already belongs to another RecyclerView,
        // as androidx does.
        if (mAdapter != null) mAdapter.onAttachedToRecyclerView(this);
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /**
     * Ignored in this stub; androidx uses the flag to avoid a full requestLayout when items
     * change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        requestLayout();
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mItemDecorations.remove(decor);
        requestLayout();
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.getAdapterPosition();
    }

    public int getChildLayoutPosition(View child) {
        // Always equal to the adapter position here; in androidx the two can differ while adapter
        // updates are pending.
        return getChildAdapterPosition(child);
    }

    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : mHolders) {
            if (holder.itemView == child) return holder;
        }
        return null;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    public void scrollToPosition(int position) {
        mPendingScrollPosition = position;
        requestLayout();
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout != null) mLayout.smoothScrollToPosition(this, mState, position);
    }

    /** Binds every position: a holder of the same view type is bound again in place, others are made anew. */
    void bindAll() {
        if (mBinding) {
            mBindAgain = true;
            return;
        }
        mBinding = true;
        try {
            do {
                mBindAgain = false;
                int count = mAdapter == null ? 0 : mAdapter.getItemCount();
                mState.mItemCount = count;
                List<ViewHolder> old = new ArrayList<>(mHolders);
                List<ViewHolder> now = new ArrayList<>();
                for (int pos = 0; pos < count; pos++) {
                    int type = mAdapter.getItemViewType(pos);
                    ViewHolder holder = null;
                    if (pos < old.size() && old.get(pos).mItemViewType == type) {
                        holder = old.get(pos);
                        old.set(pos, null);
                    }
                    if (holder == null) holder = mAdapter.createViewHolder(this, type);
                    holder.mOwner = this;
                    holder.mPosition = pos;
                    now.add(holder);
                }
                mHolders.clear();
                mHolders.addAll(now);
                for (ViewHolder gone : old) {
                    if (gone == null) continue;
                    gone.mOwner = null;
                    removeView(gone.itemView);
                    // Removed holders get onViewRecycled but never onViewDetachedFromWindow, which
                    // androidx calls when an item view leaves the window.
                    mAdapter.onViewRecycled(gone);
                }
                for (int pos = 0; pos < now.size(); pos++) {
                    ViewHolder holder = now.get(pos);
                    View view = holder.itemView;
                    if (view.getParent() != this) {
                        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                        addView(view, Math.min(pos, getChildCount()));
                    } else if (indexOfChild(view) != pos) {
                        removeView(view);
                        addView(view, pos);
                    }
                    mAdapter.bindViewHolder(holder, pos);
                }
            } while (mBindAgain);
        } finally {
            mBinding = false;
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        ViewHolder holder = getChildViewHolder(child);
        // onViewAttachedToWindow fires on every addView, even while this RecyclerView is not
        // attached to a window; androidx calls it only when the view really reaches the window.
        if (holder != null && mAdapter != null) mAdapter.onViewAttachedToWindow(holder);
    }

    boolean isVerticalLayout() {
        return mLayout == null || mLayout.getLayoutOrientation() == VERTICAL;
    }

    /** The measure spec RecyclerView gives a child along one axis. */
    static int childSpec(int parentSize, int parentMode, int padding, int childDimension, boolean canScroll) {
        int size = Math.max(0, parentSize - padding);
        if (childDimension >= 0) return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
        if (childDimension == LayoutParams.MATCH_PARENT) {
            if (parentMode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            return MeasureSpec.makeMeasureSpec(size, canScroll ? parentMode : MeasureSpec.EXACTLY);
        }
        if (canScroll || parentMode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = isVerticalLayout();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPad = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossMode = MeasureSpec.getMode(crossSpec);
        int crossAvail = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad);
        int spanCount = mLayout == null ? 1 : mLayout.getSpanCountInternal();
        int line = 0, lineStart = 0, lineSize = 0, used = 0, maxCross = 0;
        Rect insets = new Rect();
        for (int pos = 0; pos < mHolders.size(); pos++) {
            View child = mHolders.get(pos).itemView;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            insets.setEmpty();
            for (ItemDecoration decor : mItemDecorations) {
                Rect r = new Rect();
                decor.getItemOffsets(r, child, this, mState);
                insets.left += r.left;
                insets.top += r.top;
                insets.right += r.right;
                insets.bottom += r.bottom;
            }
            lp.mInsets.set(insets);
            int marginsH = lp.leftMargin + lp.rightMargin + insets.left + insets.right;
            int marginsV = lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
            int crossMargins = vertical ? marginsH : marginsV;
            int span = spanCount <= 0 ? 0 : Math.min(spanCount, Math.max(1, mLayout == null ? 1 : mLayout.getSpanSizeInternal(pos)));
            int cellSize = spanCount <= 0 || crossMode == MeasureSpec.UNSPECIFIED ? crossAvail : crossAvail * span / spanCount;
            int cellMode = spanCount <= 0 && crossMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : crossMode;
            int cSpec = childSpec(cellSize, cellMode, crossMargins, vertical ? lp.width : lp.height, false);
            int mSpec = childSpec(MeasureSpec.getSize(mainSpec) - mainPad, MeasureSpec.getMode(mainSpec),
                    vertical ? marginsV : marginsH, vertical ? lp.height : lp.width, true);
            if (vertical) child.measure(cSpec, mSpec);
            else child.measure(mSpec, cSpec);
            int childCross = (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + crossMargins;
            int childMain = (vertical ? child.getMeasuredHeight() + marginsV : child.getMeasuredWidth() + marginsH);
            boolean fits = spanCount > 0 ? used + span <= spanCount : used + childCross <= crossAvail || crossMode == MeasureSpec.UNSPECIFIED;
            if (pos > 0 && (!fits || spanCount == 1)) {
                lineStart += lineSize;
                lineSize = 0;
                used = 0;
                line++;
            }
            int crossStart = spanCount > 0 ? (crossMode == MeasureSpec.UNSPECIFIED ? used * cellSize : crossAvail * used / spanCount) : used;
            lp.mLine = line;
            lp.mMain = lineStart;
            lp.mCross = crossStart;
            used += spanCount > 0 ? span : childCross;
            lineSize = Math.max(lineSize, childMain);
            maxCross = Math.max(maxCross, spanCount > 0 ? (crossMode == MeasureSpec.UNSPECIFIED ? childCross * spanCount : childCross) : used);
        }
        mContentSize = lineStart + lineSize + mainPad;
        int mainSize = resolve(mContentSize, mainSpec);
        int crossSize = crossMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(crossSpec) : resolve(maxCross + crossPad, crossSpec);
        if (vertical) setMeasuredDimension(Math.max(crossSize, getSuggestedMinimumWidth()), Math.max(mainSize, getSuggestedMinimumHeight()));
        else setMeasuredDimension(Math.max(mainSize, getSuggestedMinimumWidth()), Math.max(crossSize, getSuggestedMinimumHeight()));
    }

    static int resolve(int size, int spec) {
        int mode = MeasureSpec.getMode(spec);
        if (mode == MeasureSpec.EXACTLY) return MeasureSpec.getSize(spec);
        if (mode == MeasureSpec.AT_MOST) return Math.min(size, MeasureSpec.getSize(spec));
        return size;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = isVerticalLayout();
        for (ViewHolder holder : mHolders) {
            View child = holder.itemView;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left, top;
            if (vertical) {
                left = getPaddingLeft() + lp.mCross;
                top = getPaddingTop() + lp.mMain;
            } else {
                left = getPaddingLeft() + lp.mMain;
                top = getPaddingTop() + lp.mCross;
            }
            left += lp.leftMargin + lp.mInsets.left;
            top += lp.topMargin + lp.mInsets.top;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        if (mPendingScrollPosition != NO_POSITION && mPendingScrollPosition < mHolders.size()) {
            View target = mHolders.get(mPendingScrollPosition).itemView;
            int offset = vertical ? target.getTop() - getPaddingTop() : target.getLeft() - getPaddingLeft();
            scrollBy(vertical ? 0 : offset - getScrollX(), vertical ? offset - getScrollY() : 0);
        }
        mPendingScrollPosition = NO_POSITION;
        scrollBy(0, 0);
    }

    int maxScroll() {
        return Math.max(0, mContentSize - (isVerticalLayout() ? getHeight() : getWidth()));
    }

    @Override
    public void scrollBy(int x, int y) {
        boolean vertical = isVerticalLayout();
        int current = vertical ? getScrollY() : getScrollX();
        int delta = vertical ? y : x;
        int next = Math.max(0, Math.min(maxScroll(), current + delta));
        if (vertical) scrollTo(0, next);
        else scrollTo(next, 0);
        int moved = next - current;
        if (moved != 0) {
            for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
                listener.onScrolled(this, vertical ? 0 : moved, vertical ? moved : 0);
            }
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return isVerticalLayout() ? mContentSize : getHeight();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return isVerticalLayout() ? getWidth() : mContentSize;
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return getScrollX();
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return getWidth();
    }

    void setScrollState(int state) {
        if (mScrollState == state) return;
        mScrollState = state;
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) listener.onScrollStateChanged(this, state);
    }

    boolean canScrollMain() {
        if (mLayout == null) return false;
        return isVerticalLayout() ? mLayout.canScrollVertically() : mLayout.canScrollHorizontally();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float pos = isVerticalLayout() ? e.getY() : e.getX();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownTouch = mLastTouch = pos;
            return false;
        }
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && canScrollMain() && Math.abs(pos - mDownTouch) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float pos = isVerticalLayout() ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownTouch = mLastTouch = pos;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!canScrollMain()) return false;
                setScrollState(SCROLL_STATE_DRAGGING);
                int delta = (int) (mLastTouch - pos);
                mLastTouch = pos;
                scrollBy(isVerticalLayout() ? 0 : delta, isVerticalLayout() ? delta : 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Goes straight to idle with no fling; androidx keeps scrolling in the settling
                // state after a fast release.
                setScrollState(SCROLL_STATE_IDLE);
                return true;
        }
        return false;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mItemDecorations) decor.onDraw(c, this, mState);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (ItemDecoration decor : mItemDecorations) decor.onDrawOver(canvas, this, mState);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        final Rect mInsets = new Rect();
        int mLine, mMain, mCross;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mItemViewType;
        int mPosition = NO_POSITION;
        RecyclerView mOwner;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mOwner == null ? NO_POSITION : mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getBindingAdapterPosition() {
            return getAdapterPosition();
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        /**
         * Empty in this stub; in androidx, passing false keeps the holder from being recycled
         * until it is set back to true.
         */
        public final void setIsRecyclable(boolean recyclable) {
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<AdapterDataObserver> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_POSITION;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created.");
            }
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            onBindViewHolder(holder, position, new ArrayList<>());
        }

        public void onViewRecycled(VH holder) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        /** Every change rebinds the whole list, so the finer notifications below all end here. */
        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(mObservers)) observer.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }

        /**
         * The payload is dropped, so onBindViewHolder always gets an empty payload list, whereas
         * androidx passes the payload through to the partial bind.
         */
        public final void notifyItemChanged(int position, Object payload) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            notifyDataSetChanged();
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        /** Scroll axis of the layout; the default (flexbox-like) manager lays out rows. */
        int getLayoutOrientation() {
            return VERTICAL;
        }

        /** Items per line: 0 wraps items by their size. */
        int getSpanCountInternal() {
            return 0;
        }

        int getSpanSizeInternal(int position) {
            return 1;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        /**
         * Fixed to true in this stub; in androidx the base LayoutManager returns false unless a
         * subclass such as LinearLayoutManager overrides it.
         */
        public boolean isAutoMeasureEnabled() {
            return true;
        }

        public int getItemCount() {
            return mRecyclerView == null || mRecyclerView.mAdapter == null ? 0 : mRecyclerView.mAdapter.getItemCount();
        }

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return mRecyclerView == null ? null : mRecyclerView.getChildAt(index);
        }

        public int getPosition(View view) {
            return mRecyclerView == null ? NO_POSITION : mRecyclerView.getChildAdapterPosition(view);
        }

        public View findViewByPosition(int position) {
            ViewHolder holder = mRecyclerView == null ? null : mRecyclerView.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }

        public void scrollToPosition(int position) {
            if (mRecyclerView != null) mRecyclerView.scrollToPosition(position);
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
        }

        /** Scrolls straight to the scroller's target; the speed the scroller gives is not animated. */
        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (mRecyclerView == null) return;
            smoothScroller.mRecyclerView = mRecyclerView;
            mRecyclerView.setScrollState(SCROLL_STATE_SETTLING);
            mRecyclerView.scrollToPosition(smoothScroller.getTargetPosition());
            mRecyclerView.setScrollState(SCROLL_STATE_IDLE);
        }
    }

    public abstract static class SmoothScroller {
        int mTargetPosition = NO_POSITION;
        RecyclerView mRecyclerView;

        public void setTargetPosition(int targetPosition) {
            mTargetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return mTargetPosition;
        }

        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return 25f / displayMetrics.densityDpi;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
