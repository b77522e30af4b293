/*
 * Fetches the user's support messages in the background and, when new ones arrive, offers them in
 * a dialog on the first page. launch starts at most one live thread. run sends a GET through
 * MessagesRequest, whose postPorcess posts a NewMessagesDialog to the UI thread. The page's
 * messagesDialogShowing flag is shared by all three inner classes: it is set before the dialog is
 * posted and cleared by either button. This keeps a second response from stacking another dialog
 * on top.
 */
package ir.tapsell.tapselldevelopersdk.utils;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ir.tapsell.tapselldevelopersdk.FirstPage;
import ir.tapsell.tapselldevelopersdk.MessagesList;
import ir.tapsell.tapselldevelopersdk.R;
import ir.tapsell.tapselldevelopersdk.developer.models.NewMessageItem;
import ir.tapsell.tapselldevelopersdk.services.ApiUrls;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.core.HttpConnectionHelper;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.GsonHelper;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.HttpRequestSample;
import ir.tapsell.tapselldevelopersdk.styledview.StyledDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class GetMessagesThread extends Thread {

    /**
     * The last started thread; launch checks it so that a fetch still running is not duplicated.
     */
    private static GetMessagesThread instance = null;

    /**
     * A new thread is created only when none has run yet or the previous one has finished; calls
     * while one is alive do nothing.
     */
    public static void launch(FirstPage firstPage) {
        if(instance == null || !instance.isAlive()) {
            instance = new GetMessagesThread(firstPage);
            instance.start();
        }
    }

    FirstPage page;
    public GetMessagesThread(FirstPage firstPage) {
        super();
        this.page = firstPage;
    }
    @Override
    public void run() {
        super.run();
        try {
            HashMap<String, String> requestPostData = new HashMap<>();

            // The user id is turned into text by concatenation, so the URL is built even when the
            // stored id is absent.
            MessagesRequest messagesRequest = new MessagesRequest(
                    ApiUrls.supportMessagesUrl(SdkPreferences.getInstance(page).getUserId() + ""), requestPostData, "GET",
                    page);
            HttpConnectionHelper.getInstance().makeHttpConnection(messagesRequest,
                    page);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The support messages request; new messages are offered in a dialog.
     */
    class MessagesRequest extends HttpRequestSample<Void, ArrayList<NewMessageItem>> {

        MessagesRequest(String url, HashMap<String, String> data, String method, FirstPage page) {
            super(url, data, method, page);
        }

        @Override
        public ArrayList<NewMessageItem> successfull(String response, Void input) {
            // The body is expected to be a JSON array; it is copied into an ArrayList so it can be
            // passed on to the dialog.
            return new ArrayList<>(Arrays.asList(GsonHelper.getCustomGson().fromJson(response, NewMessageItem[].class)));
        }

        @Override
        public ArrayList<NewMessageItem> failed(int statusCode, Void input) {
            return null;
        }

        @Override
        public void postPorcess(boolean success, ArrayList<NewMessageItem> messages) {
            super.postPorcess(success, messages);
            // The success check comes first, so the null list returned by failed is never read; an
            // empty list or a dialog already open shows nothing.
            if (success && !messages.isEmpty() && !page.messagesDialogShowing) {
                // The flag is set here, on the request thread, before the dialog is queued, so a
                // response arriving before the dialog appears is not shown twice.
                page.messagesDialogShowing = true;
                page.runOnUiThread(new NewMessagesDialog(messages));
            }
        }
    }

    /**
     * Tells of new support messages; its view button opens them in MessagesList.
     */
    class NewMessagesDialog implements Runnable {
        /**
         * Kept so the view button can hand the same list to MessagesList.
         */
        final ArrayList<NewMessageItem> messages;

        NewMessagesDialog(ArrayList<NewMessageItem> messages) {
            this.messages = messages;
        }

        @Override
        public void run() {
            final StyledDialog dialog = new StyledDialog(page);
            dialog.setContentView(R.layout.styled_dialog);
            ((TextView) dialog.findViewById(R.id.txt_title)).setText(page.getResources().getString(R.string.newmessagestitle));
            ((TextView) dialog.findViewById(R.id.txt_reader_description)).setText(page.getResources().getString(R.string.newmessagesbody));
            dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the flag lets a later fetch show the dialog again.
                    page.messagesDialogShowing = false;
                    dialog.dismiss();
                }
            });
            // The listener gets this dialog runnable so it can read the message list from it.
            dialog.findViewById(R.id.btn_ok).setOnClickListener(new ViewMessagesListener(this, dialog));
            ((Button) dialog.findViewById(R.id.btn_cancel)).setText(page.getResources().getString(R.string.cancel));
            ((Button) dialog.findViewById(R.id.btn_ok)).setText(page.getResources().getString(R.string.newmessagesview));
            dialog.show();
        }
    }

    class ViewMessagesListener implements View.OnClickListener {
        final NewMessagesDialog parent;
        final StyledDialog dialog;
        ViewMessagesListener(NewMessagesDialog parent, StyledDialog dialog) {
            this.parent = parent;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // The flag is cleared before the list opens, as with the cancel button.
            page.messagesDialogShowing = false;
            Intent i = new Intent(page, MessagesList.class);
            // The list is passed under the "messages" extra key.
            i.putExtra("messages", this.parent.messages);
            page.startActivity(i);
            this.dialog.dismiss();
        }
    }
}
