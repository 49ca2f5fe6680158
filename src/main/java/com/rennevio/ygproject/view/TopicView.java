/*
 * Card-style topic label: it inflates its own layout, then sets the inner card's color and the
 * label text from attributes. setTopicText shows a topic with a leading "#".
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.rennevio.ygproject.R;

public class TopicView extends CardView {
    public CardView cardView;
    public TextView topicText;

    public TopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.topic_view, this, true);

        cardView = view.findViewById(R.id.topic_view_card_view);
        topicText = view.findViewById(R.id.topic_view_card_text);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopicView);
        String text = typedArray.getString(2);
        // -1 marks the attribute as absent, which keeps the layout's card color. The outer card is
        // then made transparent so only the inner card shows.
        int cardBackground = typedArray.getResourceId(0, -1);

        if (cardBackground != -1)
            cardView.setCardBackgroundColor(getResources().getColor(cardBackground));

        setBackgroundColor(getResources().getColor(R.color.transparent));
        topicText.setText(text);

        typedArray.recycle();
    }


    /**
     * Takes a color resource id, not a color value.
     */
    public void setBgColor(int color) {
        cardView.setCardBackgroundColor(getResources().getColor(color));
    }

    public void setTopicText(String str){
        // "news" is shown as "#news"; the text set from the attribute in the constructor gets no
        // prefix.
        topicText.setText("#".concat(str));
    }
}
