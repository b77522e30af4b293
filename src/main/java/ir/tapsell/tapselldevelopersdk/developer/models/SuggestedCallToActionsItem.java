/*
 * A task the user can do for coins, carrying its display data, award, package name and the intent
 * action and data to launch; its inherited type picks the verb shown and whether an install job is
 * registered. selectItem marks the task pending, registers that job for install tasks, posts a
 * "selected" status, and once the request ends, successful or not, launches the action and
 * dismisses the optional dialog.
 */
package ir.tapsell.tapselldevelopersdk.developer.models;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ir.tapsell.tapselldevelopersdk.R;
import ir.tapsell.tapselldevelopersdk.developer.DeveloperCtaInterface;
import ir.tapsell.tapselldevelopersdk.services.ApiUrls;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.core.HttpConnectionHelper;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.HttpRequestSample;
import ir.tapsell.tapselldevelopersdk.utils.SdkPreferences;
import ir.tapsell.tapselldevelopersdk.utils.paralleljobs.ParallelJobsChecker;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One task the user can do for coins.
 */
public class SuggestedCallToActionsItem extends Suggestion implements Serializable {
    private String id;
    private String iconUrl;
    private String picUrl;
    private String title;
    private String htmlDescription;
    private int checkStrategy;
    private Boolean showDescriptionInDirect;
    private String actionOnClickType;
    private String actionOnClick;
    private Integer awardCoin;
    private String packageName;

    public String getId() {
        return id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getHtmlDescription() {
        return htmlDescription == null ? "" : htmlDescription;
    }

    public int getCheckStrategy() {
        return checkStrategy;
    }

    /**
     * Boxed, so null when the value was never set; unboxing it to a boolean would then throw.
     */
    public Boolean getShowDescriptionInDirect() {
        return showDescriptionInDirect;
    }

    public String getActionOnClickType() {
        return actionOnClickType;
    }

    public String getActionOnClick() {
        return actionOnClick;
    }

    /**
     * Also boxed and possibly null; SuggestionsAdapter shows such an award as "null".
     */
    public Integer getAwardCoin() {
        return awardCoin;
    }

    private boolean isInstallTask() {
        // The int code is compared as text, because getType holds the code as a string; a null
        // type gives false.
        return String.valueOf(DeveloperCtaInterface.PAY_PER_INSTALL).equals(getType());
    }

    /**
     * The verb shown before the title, with its trailing space.
     */
    public String getTodoCommand(Context context) {
        if (isInstallTask()) {
            return context.getString(R.string.install_app) + " ";
        }
        if (String.valueOf(DeveloperCtaInterface.VIDEO_PLAY).equals(getType())) {
            return context.getString(R.string.watch_video) + " ";
        }
        // Every type that is neither install nor video, null included, gets the generic verb.
        return context.getString(R.string.doit) + " ";
    }

    /**
     * Reports the selection, keeps the task as done until the server has it, then starts its
     * action; the dialog, when there is one, is dismissed at the end.
     */
    public void selectItem(final Activity activity, final ProgressDialog dialog) {
        // Recorded before any network call, so the task stays marked even when the status request
        // fails.
        SdkPreferences.getInstance(activity).addPendingSuggestion(id);
        if (isInstallTask()) {
            // Only install tasks register a job, keyed by the task id and carrying the package
            // name.
            ParallelJobsChecker.addJob(id, packageName, activity);
        }
        Map<String, String> data = new HashMap<>();
        data.put("status", "selected");
        // The "POST" method makes the helper send status=selected as form fields to this task's
        // status URL.
        HttpRequestSample<Void, Void> request = new HttpRequestSample<Void, Void>(ApiUrls.suggestionStatusUrl(id), data, "POST", activity) {
            @Override
            public Void successfull(String response, Void input) {
                return null;
            }

            @Override
            public Void failed(int statusCode, Void input) {
                return null;
            }

            @Override
            public void postPorcess(boolean success, Void result) {
                super.postPorcess(success, result);
                // postPorcess runs on the main thread after success and failure alike, so the
                // action intent built from actionOnClickType and actionOnClick starts even when
                // the server was not reached.
                activity.startActivity(new Intent(actionOnClickType, Uri.parse(actionOnClick)));
                // Callers without a loading dialog pass null.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
        HttpConnectionHelper.getInstance().makeHttpConnection(request, activity);
    }
}
