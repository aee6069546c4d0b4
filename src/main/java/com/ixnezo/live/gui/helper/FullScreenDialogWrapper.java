package com.ixnezo.live.gui.helper;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import com.ixnezo.device.Device;

/**
 * Shows a dialog without bringing back the system bars: the window is not focusable while it is
 * shown, takes the full-screen flags, and then becomes focusable.
 */
public class FullScreenDialogWrapper {
    private final Dialog dialog;

    private FullScreenDialogWrapper(Dialog dialog) {
        this.dialog = dialog;
    }

    public static FullScreenDialogWrapper wrap(Dialog dialog) {
        return new FullScreenDialogWrapper(dialog);
    }

    public void show() {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        dialog.show();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(Device.FULLSCREEN_FLAGS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
