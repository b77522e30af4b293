package ir.tapsell.tapselldevelopersdk.utils;

import ir.tapsell.tapselldevelopersdk.FirstPage;
import ir.tapsell.tapselldevelopersdk.services.ApiUrls;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.core.HttpConnectionHelper;

import java.util.HashMap;

public class GetMessagesThread extends Thread {

    private static GetMessagesThread instance = null;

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

            GetMessagesThread$1 stateRequest = new GetMessagesThread$1(this,
                    ApiUrls.supportMessagesUrl(SdkPreferences.getInstance(page).getUserId() + ""), requestPostData, "GET",
                    page);
            HttpConnectionHelper.getInstance().makeHttpConnection(stateRequest,
                    page);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
