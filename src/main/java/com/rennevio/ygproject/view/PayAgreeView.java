/*
 * Shows an agreement checkbox with a service-agreement text link. Tapping the link opens
 * WebViewActivity with a title and a page address, and getAgreementState reports whether the box
 * is ticked.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.activity.WebViewActivity;

public class PayAgreeView extends ConstraintLayout {

    public CheckBox agreeCheckBox;

    public PayAgreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_pay_agreement, this, true);
        agreeCheckBox = view.findViewById(R.id.pay_agreement_choose_agree_service);
        TextView textBtn = view.findViewById(R.id.pay_agreement_text_service_agreement);
        textBtn.setOnClickListener(v -> {
            // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is set below;
            // without it, starting the activity from this context fails.
            Intent intent = new Intent(App.getContext(), WebViewActivity.class);
            // The title and the page address reach WebViewActivity as extras under these keys.
            intent.putExtra("topic_name", "三方服务协议");
            intent.putExtra("content_url", "https://app.example/#/tripartiteRead");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ContextCompat.startActivity(App.getContext(), intent, null);
        });
    }

    public boolean getAgreementState() {
        return agreeCheckBox.isChecked();
    }
}
