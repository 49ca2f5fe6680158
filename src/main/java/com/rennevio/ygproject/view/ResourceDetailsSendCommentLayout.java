/*
 * Bottom comment bar for a resource details screen, with a text input, a send button, share,
 * collect and like controls, and comment and like counts. A KeyboardHeightObserver created by
 * setOnKeyBoardListener lifts the bar by a margin while the keyboard is open, and
 * setControlsHidden swaps the icons for the send button. Taps and the IME send action go to the
 * OnSendLayoutListener when one is set. setOnKeyBoardListener must run before hideKeyboard or a
 * tap on sendText, because both use keyBoardHelper without a null check.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ResourceSendLayoutBinding;
import app.util.DisplayUtils;
import app.util.KeyboardHeightObserver;
import app.util.StringUtils;

import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;

public class ResourceDetailsSendCommentLayout extends ConstraintLayout {

    public ResourceSendLayoutBinding binding ;
    public KeyboardHeightObserver keyBoardHelper;
    /**
     * These flags record whether the comment and like counts are above zero, so setControlsHidden
     * brings a count back only in that case.
     */
    public boolean firstCountShown = false;
    public boolean secondCountShown = false;

    public ResourceDetailsSendCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.details_send_comment, this, true);
        binding = ResourceSendLayoutBinding.bind(view);
        setupListeners();
    }

    public OnSendLayoutListener sendLayoutListener ;

    public KeyboardHeightObserver.KeyboardListener keyBoardListener = new KeyboardHeightObserver.KeyboardListener() {
        @Override
        public void onKeyboardShown(int keyboardHeight) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
            // Lifts the bar above the keyboard. With a keyboard height of 800 and a status bar
            // height of 60, the margin becomes 800 - 60 - 15 = 725.
            layoutParams.bottomMargin = keyboardHeight - DisplayUtils.getStatusBarHeight(App.getContext()) -15;
            setLayoutParams(layoutParams);
            applyKeyboardState(ResourceDetailsSendCommentLayout.this, true);
        }

        @Override
        public void onKeyboardHidden() {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
            // Setting the margin back to zero returns the bar to its resting place before the
            // icons come back.
            layoutParams.bottomMargin = 0;
            setLayoutParams(layoutParams);

            applyKeyboardState(ResourceDetailsSendCommentLayout.this, false);
        }
    };

    public static void applyKeyboardState(ResourceDetailsSendCommentLayout layout, boolean show) {
        layout.setControlsHidden(show);
    }

    /**
     * With hide true, the icons go GONE, the send button appears and the input stretches up to it.
     * With false, the icons return and the input ends at sendText. A count that was zero stays
     * GONE either way because of the flags checked below.
     */
    public final void setControlsHidden(boolean hide) {
        int visibility = hide ? GONE : VISIBLE;

        binding.sendText.setVisibility(visibility);
        binding.toPraise.setVisibility(visibility);
        binding.share.setVisibility(visibility);
        binding.weChat.setVisibility(visibility);

        if (firstCountShown) {
            binding.commentNumber.setVisibility(visibility);
        }

        if (secondCountShown) {
            binding.praiseNumber.setVisibility(visibility);
        }

        binding.sendTextButton.setVisibility(hide ? VISIBLE : GONE);

        // 关键：调整 sendTextInput 的约束
        ConstraintLayout.LayoutParams inputParams =
                (ConstraintLayout.LayoutParams) binding.sendTextInput.getLayoutParams();

        // The new endToStart value takes effect only once the params are set back on the view
        // below.
        inputParams.endToStart = hide ? R.id.resource_send_layout_send_text_btn
                : R.id.resource_send_layout_send_text;

        binding.sendTextInput.setLayoutParams(inputParams);
    }

    public String getEditText() {
        // The text is trimmed, so input made only of spaces gives an empty string.
        return binding.sendTextInput.getText().toString().trim();
    }

    public void registerKeyboardListener() {
        keyBoardHelper.removeListener(keyBoardListener);
    }

    public void clearEditText() {
        binding.sendTextInput.setText("");
    }

    public void hideKeyboard(){
        if (keyBoardHelper.isKeyboardShown()) {
            keyBoardHelper.attachEditText(binding.sendTextInput);
        }
    }

    public void setOnKeyBoardListener(ViewGroup viewGroup){
        keyBoardHelper = new KeyboardHeightObserver(viewGroup);
        keyBoardHelper.addListener(keyBoardListener);
    }

    public void setOnSendLayoutListener(OnSendLayoutListener sendLayoutListener) {
        this.sendLayoutListener = sendLayoutListener;
    }

    public final void setupListeners() {
        binding.sendTextInput.setOnEditorActionListener((textView, i, keyEvent) -> {
            // The action is consumed only when it is the send action and a listener exists.
            // Otherwise, returning false lets the editor handle it as usual.
            if(i == EditorInfo.IME_ACTION_SEND){
                if(sendLayoutListener != null){
                    sendLayoutListener.onSend();
                    return true ;
                }
            }
            return false;
        });

        binding.sendTextButton.setOnClickListener(view -> {
            if (sendLayoutListener!= null)
            sendLayoutListener.onSend();
        });

        binding.weChat.setOnClickListener(view -> {
            hideKeyboard();
            if (sendLayoutListener != null)
            sendLayoutListener.onCollect();
        });

        binding.share.setOnClickListener(view -> {
            hideKeyboard();
            if(sendLayoutListener != null)
            sendLayoutListener.onShare();
        });

        binding.sendText.setOnClickListener(view -> {
            if (keyBoardHelper.isKeyboardShown()) {
                keyBoardHelper.attachEditText(binding.sendTextInput);
            } else {
                keyBoardHelper.detachEditText(binding.sendTextInput);
            }
        });

        binding.toPraise.setOnClickListener(view -> {
            if(sendLayoutListener != null)
            sendLayoutListener.onLike();
        });
    }

    /**
     * A count above zero is shown through StringUtils.formatCount and sets firstCountShown. Zero
     * or a negative count hides the label and clears the flag.
     */
    public void setFirstCount(int count) {
        if (count > 0) {
            firstCountShown = true;
            binding.commentNumber.setVisibility(VISIBLE);
            binding.commentNumber.setText(StringUtils.formatCount(count));
        } else {
            firstCountShown = false;
            binding.commentNumber.setVisibility(GONE);
        }
    }

    public void setLikeState(boolean isLliked, int likeCount) {
        // The like button's selected state follows isLliked, and the like count follows the same
        // show-or-hide rule as setFirstCount, through secondCountShown.
        binding.toPraise.setSelected(isLliked);
        if (likeCount > 0) {
            secondCountShown = true;
            binding.praiseNumber.setVisibility(VISIBLE);
            binding.praiseNumber.setText(StringUtils.formatCount(likeCount));
        } else {
            secondCountShown = false;
            binding.praiseNumber.setVisibility(GONE);
        }
    }

    /**
     * Each method is called only from its matching listener in setupListeners. onSend carries no
     * text, so the input has to be read with getEditText.
     */
    public interface OnSendLayoutListener {
        void onSend();
        void onCollect();
        void onShare();
        void onLike();
    }

}
