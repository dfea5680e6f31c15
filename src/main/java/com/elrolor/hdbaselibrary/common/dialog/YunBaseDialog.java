/*
 * Builds and shows the app's two-button dialog. The Builder collects texts, colours and one
 * listener, create inflates view_yun_base_dialog and wires them up, and showCanceledOnTouchOutside
 * sets the outside-touch rule and shows the dialog in one call. The button handlers read the
 * Builder's listener field when a button is pressed, not when create runs, so a later
 * setOnClickListener on the same Builder still takes effect.
 */
package com.elrolor.hdbaselibrary.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elrolor.hdbaselibrary.R;

/**
 * The app's dialog: an optional title, a message view and two buttons. A press hands the button to
 * the listener and leaves closing the dialog to it.
 */
public class YunBaseDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.create.
     */
    private YunBaseDialog(Context context) {
        super(context);
    }

    /**
     * Applies the outside-touch rule before show, so the very first touch already follows it;
     * AppVersionManager passes false.
     */
    public void showCanceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        show();
    }

    public static class Builder {
        public enum DialogType {
            TYPE_RIGHT_BLUE
        }

        private final Context context;
        /**
         * The Back key cancels unless setCancleable(false) is called.
         */
        private boolean cancelable = true;
        /**
         * False by default, so the title row stays hidden unless haveTitle(true) is called, even
         * when setTitle was used.
         */
        private boolean haveTitle;
        private View messageView;
        private String title;
        private int titleColor;
        private int titleBgColor;
        private String rightButtonText;
        private String leftButtonText;
        /**
         * Null keeps the right button's colour from the layout; only TYPE_RIGHT_BLUE changes it.
         */
        private DialogType buttonType;
        private DialogInterface.OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
            // Colour ints are resolved once here; setTitleColor and setTitleBgColor replace them
            // with colour ints, not resource ids.
            titleColor = ContextCompat.getColor(context, R.color.normal_name_value_name);
            titleBgColor = ContextCompat.getColor(context, R.color.white);
        }

        public Builder setCancleable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder haveTitle(boolean haveTitle) {
            this.haveTitle = haveTitle;
            return this;
        }

        public Builder setMessageView(View messageView) {
            this.messageView = messageView;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setRightButtonText(String rightButtonText) {
            this.rightButtonText = rightButtonText;
            return this;
        }

        public Builder setLeftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
            return this;
        }

        public Builder setButtonType(DialogType buttonType) {
            this.buttonType = buttonType;
            return this;
        }

        public Builder setOnClickListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public YunBaseDialog create() {
            final YunBaseDialog dialog = new YunBaseDialog(context);
            // The content must be set before the findViewById calls below, which would otherwise
            // return null.
            dialog.setContentView(R.layout.view_yun_base_dialog);
            dialog.setCancelable(cancelable);

            TextView titleView = dialog.findViewById(R.id.tv_dialog_title);
            titleView.setVisibility(haveTitle ? View.VISIBLE : View.GONE);
            // Text and colours are applied even when the row is hidden, so making the row visible
            // later shows them.
            titleView.setText(title);
            titleView.setTextColor(titleColor);
            titleView.setBackgroundColor(titleBgColor);

            // The view must not have a parent yet, because ViewGroup.addView throws for one that
            // has; one message view can't go into two dialogs.
            if (messageView != null) {
                ((ViewGroup) dialog.findViewById(R.id.fl_dialog_message)).addView(messageView);
            }

            Button left = dialog.findViewById(R.id.btn_dialog_left);
            Button right = dialog.findViewById(R.id.btn_dialog_right);
            // An unset text is null, which a TextView shows as empty.
            left.setText(leftButtonText);
            right.setText(rightButtonText);
            if (buttonType == DialogType.TYPE_RIGHT_BLUE) {
                right.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }
            // Left maps to BUTTON_NEGATIVE and right to BUTTON_POSITIVE; with no listener a press
            // does nothing at all.
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            return dialog;
        }
    }
}
