/*
 * Declares the one callback a view implements to receive a list of address models.
 */
package app.mvp.view;

import com.rennevio.ygproject.base.IView;
import com.rennevio.ygproject.mode.AddressMode;

import java.util.ArrayList;

public interface AddressView extends IView {
    void showAddressList(ArrayList<AddressMode> addressModes);
}
