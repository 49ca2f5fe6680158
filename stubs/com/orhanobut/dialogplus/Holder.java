// Stand-in for DialogPlus (com.orhanobut.dialogplus.Holder): what makes the dialog's content view.
package com.orhanobut.dialogplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface Holder {
    void setBackgroundResource(int colorResource);

    View getView(LayoutInflater inflater, ViewGroup parent);

    View getInflatedView();
}
