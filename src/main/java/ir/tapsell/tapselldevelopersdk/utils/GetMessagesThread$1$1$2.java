package ir.tapsell.tapselldevelopersdk.utils;

import android.content.Intent;
import android.view.View;

import ir.tapsell.tapselldevelopersdk.MessagesList;
import ir.tapsell.tapselldevelopersdk.styledview.StyledDialog;

class GetMessagesThread$1$1$2 implements View.OnClickListener {
    final GetMessagesThread$1$1 parent;
    final StyledDialog dialog;
    GetMessagesThread$1$1$2(GetMessagesThread$1$1 parent, StyledDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.parent.request.this$0.page.messagesDialogShowing = false;
        Intent i = new Intent(this.parent.request.this$0.page, MessagesList.class);
        i.putExtra("messages", this.parent.messages);
        this.parent.request.this$0.page.startActivity(i);
        this.dialog.dismiss();
    }
}
