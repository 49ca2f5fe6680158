/*
 * Vertical text ticker that shows one row per news item inside a ViewFlipper and flips between
 * them on a timer. initAttrs reads the styling and animation attributes, adds the flipper and
 * starts the self-reposting ScrollRunnable; setDatas fills the flipper with avatar-and-text rows
 * styled by bindItemStyle. The running and detached flags gate the timer: startFlipping posts only
 * when neither is set, stopFlipping removes the pending callback, and the window attach and detach
 * callbacks set detached around those calls. A click reports the news item at the displayed child
 * index, so the flipper's children must stay in the same order as news.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.util.DisplayUtils;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.FeelingNews;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.List;
import java.util.Locale;

public class TextBanner extends RelativeLayout {
    /**
     * 间隔时间
     */
    public int interval = 3000;

    /**
     * 文字的最大行数
     */
    public boolean singleLine = true;

    /**
     * 文本颜色
     */
    public int textColor = getResources().getColor(R.color.app_main_text_color);

    /**
     * 文字大小
     */
    public int textSize = 12;

    /**
     * 文本对齐方式
     */
    public int gravity = Gravity.START | Gravity.CENTER_VERTICAL;

    /**
     * 动画模式
     */
    public int animMode = 0;

    /**
     * 动画时间
     */
    public int duration = 800;

    /**
     * 文字效果
     */
    public int paintFlags = -1;

    /**
     * 文本样式。正常，加粗，斜体
     */
    public int textStyle = Typeface.NORMAL;

    /**
     * 视图切换图
     */
    public ViewFlipper flipper;
    /**
     * Set by setDatas; the flipper's click listener indexes it by displayed child, so it must be
     * set before any click.
     */
    public List<FeelingNews> news;

    public ScrollRunnable scrollTask;

    /**
     * True while a scroll chain is scheduled; it stops startFlipping from posting a second chain.
     */
    public boolean running;
    /**
     * Set while the view is off the window, so startFlipping does nothing until the view is
     * attached again.
     */
    public boolean detached;

    public ItemClickListener itemClickListener;

    /**
     * 滚动执行器
     */
    public class ScrollRunnable implements Runnable {
        @Override
        public void run() {
            // Each later flip waits interval + duration, so the pause begins after the animation
            // ends; with the defaults that is 3000 + 800 = 3800 ms. The first flip waits only
            // interval.
            if (running) {
                setFlipAnimations(inAnimRes, outAnimRes);
                flipper.showNext();
                postDelayed(this, interval + duration);
            } else {
                // Once running has been cleared, the chain ends here without posting again.
                stopFlipping();
            }
        }
    }

    public TextBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollTask = new ScrollRunnable();
        initAttrs(context, attrs);
    }

    /**
     * 点击事件监听器
     */
    public interface ItemClickListener {
        void onItemClick(FeelingNews feelingNews, int index);
    }

    /**
     * 初始化属性
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextBanner, 0, 0);
        // Attributes are read by index into the TextBanner styleable. Their fallbacks are the
        // field values, which are already set because field initializers run before the
        // constructor body. singleLine is the exception and falls back to false.
        interval = typedArray.getInteger(4, interval);
        singleLine = typedArray.getBoolean(5, false);
        textColor = typedArray.getColor(6, textColor);
        if (typedArray.hasValue(7)) {
            // The size is read in pixels and divided by scaledDensity to get sp, which is the unit
            // setTextSize uses; for example, 36 px at a scaledDensity of 3 becomes 12.
            float textSizePx = typedArray.getDimension(7, textSize);
            textSize = Math.round(textSizePx / context.getResources().getDisplayMetrics().scaledDensity);
        }
        // Values other than 0, 1 and 2 keep the default gravity, which is start-aligned and
        // vertically centered.
        switch (typedArray.getInt(3, 0)) {
            case 0:
                gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                break;
        }
        duration = typedArray.getInt(0, duration);
        animMode = typedArray.getInt(1, animMode);
        // Mode 2 and any other value keep the bottom-in/top-out pair set by the field
        // initializers.
        switch (animMode) {
            case 0:
                this.inAnimRes = R.anim.anim_bottom_in_with_alpha;
                this.outAnimRes = R.anim.anim_top_out_with_alpha;
                break;
            case 1:
                this.inAnimRes = R.anim.anim_top_in_with_alpha;
                this.outAnimRes = R.anim.anim_bottom_out_with_alpha;
                break;
            case 2:
                break;
            default:
        }
        paintFlags = typedArray.getInt(2, paintFlags);
        // The flag bits are distinct, so adding them is the same as OR-ing them; any value other
        // than 0 or 1, including the default -1, gives anti-aliasing only.
        switch (paintFlags) {
            case 0:
                paintFlags = Paint.ANTI_ALIAS_FLAG + Paint.STRIKE_THRU_TEXT_FLAG;
                break;
            case 1:
                paintFlags = Paint.ANTI_ALIAS_FLAG + Paint.UNDERLINE_TEXT_FLAG;
                break;
            default:
                paintFlags = Paint.ANTI_ALIAS_FLAG;
                break;
        }
        textStyle = typedArray.getInt(8, textStyle);
        // Values outside 1–3 are kept as read.
        switch (textStyle) {
            case 1:
                textStyle = Typeface.BOLD;
                break;
            case 2:
                textStyle = Typeface.ITALIC;
                break;
            case 3:
                textStyle = Typeface.BOLD_ITALIC;
                break;
        }

        flipper = new ViewFlipper(getContext());
        flipper.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(flipper);
        // Starts the timer before any data is set; because running is then true, the startFlipping
        // call from onAttachedToWindow adds no second chain.
        startFlipping();
        flipper.setOnClickListener(view -> {
            int index = flipper.getDisplayedChild();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(news.get(index), index);
            }
        });

        typedArray.recycle();
    }

    /**
     * Declared after initAttrs but set before the constructor body runs, so the assignments in
     * initAttrs are not overwritten.
     */
    public int inAnimRes = R.anim.anim_bottom_in_with_alpha;
    public int outAnimRes = R.anim.anim_top_out_with_alpha;

    /**
     * 设置flipper的入场和退场动画
     */
    public final void setFlipAnimations(int in, int out) {
        Animation inAnim = AnimationUtils.loadAnimation(getContext(), in);
        inAnim.setDuration(duration);
        flipper.setInAnimation(inAnim);
        // 为flipper指定切换动画效果
        Animation outAnim = AnimationUtils.loadAnimation(getContext(), out);
        outAnim.setDuration(duration);
        flipper.setOutAnimation(outAnim);
    }

    public final void bindItemStyle(TextView itemView, String content) {
        itemView.setText(content);
        // Items are limited to one line when singleLine is set and to two lines otherwise;
        // overflow is ellipsized at the end.
        if (singleLine) {
            itemView.setMaxLines(1);
        } else {
            itemView.setMaxLines(2);
        }
        itemView.setLineSpacing(0, 1.2f);
        itemView.setEllipsize(TextUtils.TruncateAt.END);
        itemView.setTextColor(textColor);
        itemView.setTextSize(textSize);
        itemView.setGravity(gravity);
        // Replaces every paint flag. Anti-aliasing stays on only because each value initAttrs
        // assigns includes that bit.
        itemView.getPaint().setFlags(paintFlags);
        itemView.setTypeface(null, textStyle);
    }

    /**
     * 开始滚动
     */
    public void startFlipping() {
        if (!running && !detached) {
            running = true;
            // 启动计时器，不断切换文本
            postDelayed(scrollTask, interval);
        }
    }

    /**
     * 停止滚动
     */
    public void stopFlipping() {
        if (running) {
            removeCallbacks(scrollTask);
            running = false;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        startFlipping();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        stopFlipping();
    }

    /**
     * 设置文章列表
     */
    public void setDatas(List<FeelingNews> newsList) {
        this.news = newsList;
        // With an empty list, news is still replaced but the existing rows are left in place.
        if (!newsList.isEmpty()) {

            flipper.removeAllViews();
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                               LinearLayout.LayoutParams.WRAP_CONTENT);
            // Pixel margin between the avatar and the text.
            tvParams.leftMargin = 15;

            // 图片布局设置
            int imgWH = DisplayUtils.dpToPx(getContext(), 20.0f);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(imgWH, imgWH);

            // 加载所有的文字效果
            for (int i = 0; i < this.news.size(); i++) {
                LinearLayout ll = new LinearLayout(getContext());
                ll.setOrientation(LinearLayout.HORIZONTAL);
                ll.setGravity(Gravity.CENTER);

                // 加载头像
                ImageView img = new ImageView(getContext());
                GlideUtils.loadImage(GlideUtils.resizeUrl(this.news.get(i).getHead(), imgWH, imgWH), img);
                ll.addView(img, imgParams);

                // 添加文字
                TextView itemView = new TextView(getContext());
                itemView.setGravity(Gravity.CENTER_VERTICAL);
                // Math.random() returns a value in [0, 1), so the minutes are a whole number from
                // 1 to 49, picked again on every call.
                int times = (int) (1 + Math.random() * 49);
                String content = String.format(Locale.CHINESE, "%s %d分钟前发起了求助", this.news.get(i).getMsg(), times);
                bindItemStyle(itemView, content);
                ll.addView(itemView, tvParams);
                flipper.addView(ll, i);
            }
        }
    }

    /**
     * 设置item点击事件
     */
    public void setItemOnClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returns true for every action, so touch events are handled by this layout itself and are
        // not passed on to its children.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
        case MotionEvent.ACTION_UP:
            return true;
        default:
            return true;
        }
    }
}
