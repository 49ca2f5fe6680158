package app.mvp.view;

import com.rennevio.ygproject.base.IView;
import com.rennevio.ygproject.mode.MineMessageResponse;

import java.util.ArrayList;

public interface MineMessageView extends IView {

    /**
     * The whole list arrives in one call, and this interface has no paged variant.
     */
    void showMineMessages(ArrayList<MineMessageResponse> messageResponseArrayList);
}
