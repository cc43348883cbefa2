/* Stand-in for ToastUtils (com.hjq.toast, not served): a small working replacement with only what the app calls. */
package com.hjq.toast;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.BaseToastStyle;

public class ToastUtils {
    private static BaseToastStyle style;

    public static void initStyle(BaseToastStyle toastStyle) {
        style = toastStyle;
    }

    /** Shows the text in a Toast whose view is drawn in the style set by initStyle. */
    public static void show(CharSequence text) {
        if (style == null) {
            return; // before initStyle there is no style to show the text in
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.getBackgroundColor());
        background.setCornerRadius(style.getCornerRadius());
        TextView view = new TextView(style.getContext());
        view.setBackground(background);
        view.setTextColor(style.getTextColor());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
        view.setPaddingRelative(style.getPaddingStart(), style.getPaddingTop(), style.getPaddingStart(), style.getPaddingTop());
        view.setText(text);
        Toast toast = new Toast(style.getContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
