// Stand-in for the support library's AlertDialog (appcompat-v7 28.0.0): its AppCompat delegate builds the
// dialog window from androidx's merged layouts, whose widgets it cannot cast to its own. This one hands on to
// androidx's AlertDialog, the AppCompat that the screens run on.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog extends androidx.appcompat.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends androidx.appcompat.app.AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
