/*
 * Builds one row of the messages list, labelled with who sent the message. Tapping the row opens a
 * one-button styled dialog with the message body, and the button closes it. The MessagesList
 * activity supplies the string resources and is the dialog's context.
 */
package ir.tapsell.tapselldevelopersdk.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ir.tapsell.tapselldevelopersdk.MessagesList;
import ir.tapsell.tapselldevelopersdk.R;
import ir.tapsell.tapselldevelopersdk.developer.models.NewMessageItem;
import ir.tapsell.tapselldevelopersdk.styledview.StyledDialog;

public class MessageItemView {
    NewMessageItem message;
    MessagesList messagesList;

    public MessageItemView(NewMessageItem message, MessagesList messagesList) {
        this.message = message;
        this.messagesList = messagesList;
    }

    public View createView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root layout attributes of the row layout are ignored
        // and the list gives the row its own layout parameters.
        View view = inflater.inflate(R.layout.messagelistitemlayout, null);
        TextView txt_title = (TextView) view.findViewById(R.id.messagetitle);
        txt_title.setText(messagesList.getResources().getString(R.string.sent_from) + " " + message.getSentFrom());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap; its single button, relabelled to the OK
                // string, only dismisses it.
                final StyledDialog builder = new StyledDialog(messagesList);
                builder.setContentView(R.layout.styleddialogwithonebutton);
                ((TextView) builder.findViewById(R.id.txt_title)).setText(messagesList.getResources().getString(R.string.messages));
                ((TextView) builder.findViewById(R.id.txt_reader_description)).setText(message.getMessageBody());
                builder.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });
                ((Button) builder.findViewById(R.id.btn_cancel)).setText(messagesList.getResources().getString(R.string.ok));
                builder.show();
            }
        });
        return view;
    }

}
