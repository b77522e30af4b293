/*
 * Handles navigation in a WebView hosted by an activity. onPageStarted closes the activity when a
 * page URL carries the done marker. shouldOverrideUrlLoading turns URLs that carry an intent
 * marker into an Android intent started for result, and loads every other URL in the same view.
 */
package ir.tapsell.tapselldevelopersdk.ui.utility;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class IntentWebViewClient extends WebViewClient {


    private Activity activity;

    public IntentWebViewClient(Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Any URL that contains the marker, even partway through, finishes the activity.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        try {
            if (url.contains("TapsellSuggestionIsDone")) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns true, so the WebView never navigates by itself: plain URLs are loaded
     * explicitly and intent URLs only launch an activity.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView web, String url) {

        try {
            if (url.contains("itsintenthere")) {
                // Every occurrence of the marker is removed before the parts are cut out.
                url = url.replace("itsintenthere", "");
                String packageName = url.substring(
                        url.indexOf("packagenametoopen") + "packagenametoopen".length());

                String action = url.substring(0, url.indexOf("packagenametoopen"));
                action = action.substring(action.indexOf("actiontypetoopen") + "actiontypetoopen".length());

                String data = url.substring(0, url.indexOf("packagenametoopen"));
                data = data.substring(0, data.indexOf("actiontypetoopen"));

                // An empty package leaves the intent open to whatever app can handle the action
                // and data; otherwise it is aimed at that package.
                if (packageName != null && packageName.length() != 0) {
                    Intent intent = new Intent(action);
                    intent.setData(Uri.parse(data));
                    intent.setPackage(packageName);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Result code 29 is used for both branches.
                    activity.startActivityForResult(intent, 29);
                } else {
                    Intent intent = new Intent(action, Uri.parse(data));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    activity.startActivityForResult(intent, 29);
                }
            } else {
                web.loadUrl(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


}
