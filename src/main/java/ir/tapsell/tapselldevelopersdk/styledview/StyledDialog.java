package ir.tapsell.tapselldevelopersdk.styledview;

import android.app.Dialog;
import android.content.Context;

import ir.tapsell.tapselldevelopersdk.R;

/**
 * A dialog in the SDK's own style, with no system title.
 */
public class StyledDialog extends Dialog {
    public StyledDialog(Context context) {
        // The title is removed by this style, not in code.
        super(context, R.style.StyledDialogStyle);
    }
}
