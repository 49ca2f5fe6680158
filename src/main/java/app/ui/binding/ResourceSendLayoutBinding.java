/*
 * Binds a view tree with a ConstraintLayout root whose children include one EditText, one divider
 * view and seven text views. bind is the only way shown to build an instance. It resolves the nine
 * children in a fixed order, and either throws with the first missing ID or passes them to the
 * constructor, which keeps all of them except the divider. The fields are final, so each binding
 * stays tied to one tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;

public final class ResourceSendLayoutBinding implements ViewBinding {
    public final TextView commentNumber;
    public final TextView praiseNumber;
    public final ConstraintLayout rootView;
    public final TextView sendText;
    public final TextView sendTextButton;
    public final EditText sendTextInput;
    public final TextView share;
    public final TextView toPraise;
    public final TextView weChat;

    /**
     * sendTextBtn from bind arrives as sendTextButton and is stored under that name. inputDivider
     * is accepted but not assigned, and bind still requires it to exist.
     */
    public ResourceSendLayoutBinding(ConstraintLayout rootView, TextView commentNumber, View inputDivider, TextView praiseNumber, TextView sendText, TextView sendTextButton, EditText sendTextInput, TextView share, TextView toPraise, TextView weChat) {
        this.rootView = rootView;
        this.commentNumber = commentNumber;
        this.praiseNumber = praiseNumber;
        this.sendText = sendText;
        this.sendTextButton = sendTextButton;
        this.sendTextInput = sendTextInput;
        this.share = share;
        this.toPraise = toPraise;
        this.weChat = weChat;
    }

    public static ResourceSendLayoutBinding bind(View rootView) {
        // id follows the lookup in progress. If commentNumber and the divider resolve but
        // resource_send_layout_praise_number does not, the chain stops with id at that value, and
        // the message names it even if later views are also absent.
        int id = R.id.resource_send_layout_comment_number;
        TextView commentNumber = rootView.findViewById(R.id.resource_send_layout_comment_number);
        if (commentNumber != null) {
            id = R.id.resource_send_layout_input_divider;
            // A plain View lookup, so any view class is accepted for the divider as long as the ID
            // is present.
            View inputDivider = rootView.findViewById(R.id.resource_send_layout_input_divider);
            if (inputDivider != null) {
                id = R.id.resource_send_layout_praise_number;
                TextView praiseNumber = rootView.findViewById(R.id.resource_send_layout_praise_number);
                if (praiseNumber != null) {
                    id = R.id.resource_send_layout_send_text;
                    TextView sendText = rootView.findViewById(R.id.resource_send_layout_send_text);
                    if (sendText != null) {
                        id = R.id.resource_send_layout_send_text_btn;
                        TextView sendTextBtn = rootView.findViewById(R.id.resource_send_layout_send_text_btn);
                        if (sendTextBtn != null) {
                            id = R.id.resource_send_layout_send_text_input;
                            // The input must be an EditText (or a subclass) in the layout; any
                            // other class fails with ClassCastException instead of the
                            // missing-view message.
                            EditText sendTextInput = rootView.findViewById(R.id.resource_send_layout_send_text_input);
                            if (sendTextInput != null) {
                                id = R.id.resource_send_layout_share;
                                TextView share = rootView.findViewById(R.id.resource_send_layout_share);
                                if (share != null) {
                                    id = R.id.resource_send_layout_to_praise;
                                    TextView toPraise = rootView.findViewById(R.id.resource_send_layout_to_praise);
                                    if (toPraise != null) {
                                        id = R.id.resource_send_layout_we_chat;
                                        TextView weChat = rootView.findViewById(R.id.resource_send_layout_we_chat);
                                        if (weChat != null) {
                                            // The root cast happens only after all nine children
                                            // were found, so a root that is not a ConstraintLayout
                                            // fails here last.
                                            return new ResourceSendLayoutBinding((ConstraintLayout) rootView, commentNumber, inputDivider, praiseNumber, sendText, sendTextBtn, sendTextInput, share, toPraise, weChat);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands id to the package:type/entry form for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
