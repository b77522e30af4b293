package ir.tapsell.tapselldevelopersdk.utils;

import ir.tapsell.tapselldevelopersdk.FirstPage;
import ir.tapsell.tapselldevelopersdk.developer.models.NewMessageItem;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.GsonHelper;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.HttpRequestSample;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The support messages request of GetMessagesThread; new messages are offered in a dialog.
 */
class GetMessagesThread$1 extends HttpRequestSample<Void, ArrayList<NewMessageItem>> {
    final GetMessagesThread this$0;

    GetMessagesThread$1(GetMessagesThread thread, String url, HashMap<String, String> data, String method, FirstPage page) {
        super(url, data, method, page);
        this.this$0 = thread;
    }

    @Override
    public ArrayList<NewMessageItem> successfull(String response, Void input) {
        return new ArrayList<>(Arrays.asList(GsonHelper.getCustomGson().fromJson(response, NewMessageItem[].class)));
    }

    @Override
    public ArrayList<NewMessageItem> failed(int statusCode, Void input) {
        return null;
    }

    @Override
    public void postPorcess(boolean success, ArrayList<NewMessageItem> messages) {
        super.postPorcess(success, messages);
        if (success && !messages.isEmpty() && !this$0.page.messagesDialogShowing) {
            this$0.page.messagesDialogShowing = true;
            this$0.page.runOnUiThread(new GetMessagesThread$1$1(this, messages));
        }
    }
}
