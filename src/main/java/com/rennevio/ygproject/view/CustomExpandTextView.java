/*
 * Shows HTML text that switches between three lines and up to 100 lines when the arrow is tapped,
 * plus up to three tag labels. setHtml stores the source so toggleExpand can render it again at
 * either height.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.CustomExpandBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.resource.ResourceTag;

import java.util.List;

public class CustomExpandTextView extends LinearLayout {

    public CustomExpandBinding binding;

    /**
     * This is true while the text is collapsed, so the first toggle expands it.
     */
    public boolean expanded = true;

    public String html;

    public CustomExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rootView = layoutInflater.inflate(R.layout.custom_expand_textview, this, true);
        // With attachToRoot true, inflate returns this view, so the binding is made on the
        // inflated layout's first child.
        binding = CustomExpandBinding.bind(((LinearLayout) rootView).getChildAt(0));
        binding.expandArrowMore.setOnClickListener(view -> {
            toggleExpand();
        });
    }

    /**
     * Renders the stored html again, so setHtml should have run before the arrow is tapped; the
     * arrow's selected state follows the expanded text.
     */
    public final void toggleExpand() {
        if (expanded) {
            binding.expandTextView.setMaxLines(100);
            binding.expandTextView.setText(Html.fromHtml(html));
            binding.expandArrowMore.setSelected(true);
        } else {
            binding.expandTextView.setMaxLines(3);
            binding.expandTextView.setText(Html.fromHtml(html));
            binding.expandArrowMore.setSelected(false);
        }
        expanded = !expanded;
    }

    public void setHtml(String html) {
        this.html = html;
        binding.expandTextView.setText(Html.fromHtml(html));
    }

    public void setTagView(List<ResourceTag> tags) {
        // A null or empty list leaves all tag views as they are. Tags after the third are ignored,
        // and this method only ever makes tag views visible.
        if (tags == null || tags.isEmpty()) return;
        binding.tagIcon.setVisibility(VISIBLE);
        binding.tagText.setVisibility(VISIBLE);
        binding.tagText.setText(tags.get(0).getName());
        if (tags.size() > 1) {
            binding.tagIcon02.setVisibility(VISIBLE);
            binding.tagText02.setVisibility(VISIBLE);
            binding.tagText02.setText(tags.get(1).getName());
        }
        if (tags.size() > 2) {
            binding.tagIcon03.setVisibility(VISIBLE);
            binding.tagText03.setVisibility(VISIBLE);
            binding.tagText03.setText(tags.get(2).getName());
        }
    }
}
