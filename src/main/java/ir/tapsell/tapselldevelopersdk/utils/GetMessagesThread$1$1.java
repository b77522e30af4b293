package ir.tapsell.tapselldevelopersdk.utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ir.tapsell.tapselldevelopersdk.R;
import ir.tapsell.tapselldevelopersdk.developer.models.NewMessageItem;
import ir.tapsell.tapselldevelopersdk.styledview.StyledDialog;

import java.util.ArrayList;

/**
 * Tells of new support messages; its view button opens them in MessagesList.
 */
class GetMessagesThread$1$1 implements Runnable {
    final GetMessagesThread$1 request;
    final ArrayList<NewMessageItem> messages;

    GetMessagesThread$1$1(GetMessagesThread$1 request, ArrayList<NewMessageItem> messages) {
        this.request = request;
        this.messages = messages;
    }

    @Override
    public void run() {
        final StyledDialog dialog = new StyledDialog(request.this$0.page);
        dialog.setContentView(R.layout.styled_dialog);
        ((TextView) dialog.findViewById(R.id.txt_title)).setText(request.this$0.page.getResources().getString(R.string.newmessagestitle));
        ((TextView) dialog.findViewById(R.id.txt_reader_description)).setText(request.this$0.page.getResources().getString(R.string.newmessagesbody));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request.this$0.page.messagesDialogShowing = false;
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new GetMessagesThread$1$1$2(this, dialog));
        ((Button) dialog.findViewById(R.id.btn_cancel)).setText(request.this$0.page.getResources().getString(R.string.cancel));
        ((Button) dialog.findViewById(R.id.btn_ok)).setText(request.this$0.page.getResources().getString(R.string.newmessagesview));
        dialog.show();
    }
}
