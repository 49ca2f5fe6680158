/*
 * Binds the chat screen layout R.layout.activity_mine_message_chat. inflate builds the tree, and
 * bind looks up the toolbar, input, list, refresh layout, send background and send text in that
 * order. All six views and the ConstraintLayout root are stored in public fields. If any id is
 * absent, bind throws a NullPointerException naming the first one missing, so no partly bound
 * instance is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

public final class ActivityMineMessageChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbar mineMessageChatToolBar;

  @NonNull
  public final View mineMessageInput;

  @NonNull
  public final RecyclerView mineMessageList;

  @NonNull
  public final SmartRefreshLayout mineMessageRefreshLayout;

  @NonNull
  public final View mineMessageSendBg;

  @NonNull
  public final TextView mineMessageSendTxt;

  public ActivityMineMessageChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbar mineMessageChatToolBar, @NonNull View mineMessageInput,
      @NonNull RecyclerView mineMessageList,
      @NonNull SmartRefreshLayout mineMessageRefreshLayout, @NonNull View mineMessageSendBg,
      @NonNull TextView mineMessageSendTxt) {
    this.rootView = rootView;
    this.mineMessageChatToolBar = mineMessageChatToolBar;
    this.mineMessageInput = mineMessageInput;
    this.mineMessageList = mineMessageList;
    this.mineMessageRefreshLayout = mineMessageRefreshLayout;
    this.mineMessageSendBg = mineMessageSendBg;
    this.mineMessageSendTxt = mineMessageSendTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so nothing is attached and the root's layout params are not built
   * from a container.
   */
  @NonNull
  public static ActivityMineMessageChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineMessageChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's return value the layout root; addView then attaches it before bind
    // runs, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_mine_message_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineMessageChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.mine_message_chat_tool_bar;
      CustomToolbar mineMessageChatToolBar = rootView.findViewById(id);
      if (mineMessageChatToolBar == null) {
        break missingId;
      }

      id = R.id.mine_message_input;
      // mine_message_input and mine_message_send_bg are bound as plain View, so any view class
      // with these ids satisfies bind.
      View mineMessageInput = rootView.findViewById(id);
      if (mineMessageInput == null) {
        break missingId;
      }

      id = R.id.mine_message_list;
      // A view with this id that is not a RecyclerView fails with ClassCastException here instead
      // of the missing-id message.
      RecyclerView mineMessageList = rootView.findViewById(id);
      if (mineMessageList == null) {
        break missingId;
      }

      id = R.id.mine_message_refresh_layout;
      SmartRefreshLayout mineMessageRefreshLayout = rootView.findViewById(id);
      if (mineMessageRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mine_message_send_bg;
      View mineMessageSendBg = rootView.findViewById(id);
      if (mineMessageSendBg == null) {
        break missingId;
      }

      id = R.id.mine_message_send_txt;
      TextView mineMessageSendTxt = rootView.findViewById(id);
      if (mineMessageSendTxt == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a
      // ConstraintLayout but has every id throws ClassCastException here.
      return new ActivityMineMessageChatBinding((ConstraintLayout) rootView,
          mineMessageChatToolBar, mineMessageInput, mineMessageList, mineMessageRefreshLayout,
          mineMessageSendBg, mineMessageSendTxt);
    }
    // id holds the lookup that failed; for example, a layout missing mine_message_list yields a
    // message ending in id/mine_message_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
