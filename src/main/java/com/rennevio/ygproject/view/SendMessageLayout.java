/*
 * Message input bar with a send button and a WeChat button. Send taps and Enter key releases go
 * through sendMessage, which passes trimmed, non-empty text to OnSendClickListener.onSend and
 * otherwise clears the input. setKeyboeadListener creates a KeyboardHeightObserver that moves the
 * bar above the keyboard by setting a bottom margin.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.DisplayUtils;
import app.util.KeyboardHeightObserver;

import com.google.android.material.textfield.TextInputEditText;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;

public class SendMessageLayout extends ConstraintLayout {
    public KeyboardHeightObserver keyBoardHelper;
    public TextInputEditText inputEditText ;


    public SendMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_send_message, this, true);
        inputEditText = view.findViewById(R.id.send_message_edit_text);

        ImageView sendBtn = view.findViewById(R.id.send_message_send_btn);
        ImageView weChat = view.findViewById(R.id.send_message_we_chat);
        sendBtn.setOnClickListener(v -> sendMessage());

        weChat.setOnClickListener(v -> {
            if(sendClickListener != null){
                sendClickListener.onWeChatClick();
            }
        });

        TextView.OnEditorActionListener listener = (v, actionId, event) -> {
            // Only Enter key events are taken here: the send runs on ACTION_UP, and both down and
            // up return true, so the key is consumed. A null event, which IME actions can deliver,
            // falls through as unhandled.
            if ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                // 回车键事件
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    sendMessage();
                }
                return true;
            }
            return false;
        };

        inputEditText.setOnEditorActionListener(listener);
    }

    public OnSendClickListener sendClickListener;

    public void clearInput() {
        // keyBoardHelper stays null until setKeyboeadListener runs, so this check lets clearInput
        // work before that call.
        if (keyBoardHelper != null){
            keyBoardHelper.attachEditText(inputEditText);
        }
        inputEditText.setText("");
    }

    public void setKeyboeadListener(ViewGroup rootLayout){
        keyBoardHelper = new KeyboardHeightObserver(rootLayout);
        keyBoardHelper.addListener(keyBoardListener);
    }

    public KeyboardHeightObserver.KeyboardListener keyBoardListener = new KeyboardHeightObserver.KeyboardListener() {
        @Override
        public void onKeyboardShown(int keyboardHeight) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
            // Zero is ConstraintLayout's parent id, so this pins the bar's bottom to the parent's
            // bottom before the margin is applied. With a keyboard height of 800 and a status bar
            // height of 60, the margin is 725.
            layoutParams.bottomToBottom = 0;
            layoutParams.bottomMargin = keyboardHeight - DisplayUtils.getStatusBarHeight(App.getContext()) -15;
            setLayoutParams(layoutParams);
        }

        @Override
        public void onKeyboardHidden() {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
            layoutParams.bottomMargin = 0;
            setLayoutParams(layoutParams);
        }
    };

    public void setOnSendClickListener(OnSendClickListener onSendClickListener) {
        this.sendClickListener = onSendClickListener;
    }

    public interface OnSendClickListener {
        void onSend(String content);
        void onWeChatClick() ;
    }

    /**
     * Text such as "  hi " reaches onSend as "hi", while null text or text of only spaces clears
     * the input and calls no listener. After a successful send, the text stays in the field.
     */
    public final void sendMessage() {
        if (inputEditText.getText() == null) {
            clearInput();
            return;
        }

        String content = inputEditText.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            clearInput();
            return;
        }

        if (sendClickListener != null) {
            sendClickListener.onSend(content);
        }
    }
}
