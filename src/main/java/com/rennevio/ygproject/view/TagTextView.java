/*
 * Shows text preceded by tag labels that are drawn as inline images. setTags joins the tag strings
 * and the content into one string. For each tag it builds a styled TextView, renders it to a
 * bitmap with drawViewToBitmap, and covers that tag's characters with a CenteredImageSpan;
 * lengthBefore gives where each tag starts. appendTag does the same for a single TextView the
 * caller supplies, whose text is placed before the content.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.player.CenteredImageSpan;

import com.rennevio.ygproject.R;

import java.util.List;

/**
 * 可以加载tag的textView
 */
public class TagTextView extends AppCompatTextView {
    /**
     * Stored by both constructors and used by setTags to create each tag's TextView.
     */
    public Context context;

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * @return bitmap 将一个view转成一个bitmap
     */
    public static Bitmap drawViewToBitmap(View view) {
        // Measures with UNSPECIFIED specs so the view takes its natural size, then lays it out at
        // that size so the drawing cache is built with those dimensions.
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        view.layout(0, 0, w, h);
        view.buildDrawingCache();
        return view.getDrawingCache();

    }

    /**
     * @return 得到下标之前的长度总和
     */
    public final int lengthBefore(List<String> list, int index) {
        // Sums the lengths of the strings before index, which is where that tag starts in the
        // joined text; for tags "ab" and "cde", index 1 gives 2.
        int count = 0;
        for (int i = 0; i < index; i++) {
            count = count + list.get(i).length();
        }
        return count;
    }

    /**
     * 在content前面插入标签
     */
    public void setTags(String content, List<String> tags) {
        StringBuffer sb = new StringBuffer();

        for (String tag : tags) {
            sb.append(tag);
        }
        sb.append(content);
        SpannableString spannableString = new SpannableString(sb);

        // Tag i covers the characters from lengthBefore(i) to lengthBefore(i) plus its length, so
        // the spans cover the tag text exactly and the content after them stays plain; for "ab"
        // and "cde" the spans are 0–2 and 2–5.
        for (int index = 0; index < tags.size(); index++) {
            String tag = tags.get(index);

            TextView textView = new TextView(context);
            textView.setTextColor(getResources().getColor(R.color.course_tag_text_color));
            textView.setText(tag);
            textView.setTextSize(10);
            textView.setPadding(6, 6, 6, 6);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.shape_public_class_title_bg);
            Bitmap bitmap = drawViewToBitmap(textView);
            // getWidth and getHeight return the laid-out size here because drawViewToBitmap has
            // already called layout at the measured size.
            Drawable drawable = new BitmapDrawable(
                    getResources(), bitmap);
            // 设置此图片的宽度和高度
            drawable.setBounds(0, 0, textView.getWidth(), textView.getHeight());
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);

            int start = lengthBefore(tags, index);
            int end = start + tag.length();
            Log.e("tag", "the start is" + start + "the end is" + end);

            spannableString.setSpan(imageSpan, start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        setText(spannableString);
    }

    public void appendTag(String content, TextView textView) {
        StringBuffer sb = new StringBuffer();

        sb.append(textView.getText());
        sb.append(content);
        SpannableString spannableString = new SpannableString(sb);


        Bitmap bitmap = drawViewToBitmap(textView);
        // The bounds are moved up one pixel (top -1, bottom height - 1) while keeping the full
        // height.
        Drawable drawable = new BitmapDrawable(
                getResources(), bitmap);
        // 设置此图片的宽度和高度
        drawable.setBounds(0, -1, textView.getWidth() + 0, textView.getHeight() - 1);
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);


        // The span covers the text placed in front, or at least one character when that text is
        // empty, in which case it falls on the first character of content.
        spannableString.setSpan(imageSpan, 0, Math.max(1, textView.getText().length()),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(spannableString);
    }
}
