package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the support library's AlertDialog: it hands on to the framework's AlertDialog.
 */
public class AlertDialog {
    private final android.app.AlertDialog dialog;

    AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        /** Sets the title. */
        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        /** Sets the message. */
        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** Sets the positive button. */
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** Sets the negative button. */
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /** Sets the neutral button. */
        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNeutralButton(text, listener);
            return this;
        }

        /** Creates the dialog. */
        public AlertDialog create() {
            return new AlertDialog(builder.create());
        }
    }
}
