/* Stand-in for ToastUtils (com.hjq.toast, not served): a small working replacement with only what the app calls. */
package com.hjq.toast.style;

import android.content.Context;
import android.util.TypedValue;

public abstract class BaseToastStyle {
    private final Context context;

    public BaseToastStyle(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    protected int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    protected int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public abstract int getCornerRadius();

    public abstract float getTextSize();

    public abstract int getPaddingStart();

    public abstract int getPaddingTop();

    public abstract int getBackgroundColor();

    public abstract int getTextColor();
}
