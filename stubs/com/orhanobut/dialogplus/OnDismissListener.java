// Stand-in for DialogPlus (com.orhanobut.dialogplus.OnDismissListener).
package com.orhanobut.dialogplus;

public interface OnDismissListener {
    void onDismiss(DialogPlus dialog);
}
