/*
 * Shows one task from its intent extras: the title, the award with a leading plus, and the HTML
 * description in a WebView whose links go through IntentWebViewClient. The button opens a loading
 * dialog and passes it to the task's selectItem, which dismisses it after the status request ends,
 * whether it succeeded or not.
 */
package ir.tapsell.tapselldevelopersdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import ir.tapsell.tapselldevelopersdk.developer.models.SuggestedCallToActionsItem;
import ir.tapsell.tapselldevelopersdk.ui.UiProvider;
import ir.tapsell.tapselldevelopersdk.ui.utility.IntentWebViewClient;

/**
 * A task's description: its title, award and HTML text, and a button that selects it.
 */
public class CtaDescription extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctadescription);
        // Read from the "suggest" extra; the title, award and HTML shown on screen come from
        // separate extras, not from this item.
        final SuggestedCallToActionsItem item = (SuggestedCallToActionsItem) getIntent().getSerializableExtra("suggest");

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("title"));
        UiProvider.getInstance(this).setTitleTextStyle(title);
        TextView award = (TextView) findViewById(R.id.award);
        // The award is built by string concatenation, so a missing "award" extra shows as "+null".
        award.setText("+" + getIntent().getStringExtra("award"));
        UiProvider.getInstance(this).setAwardTextStyle(award);

        WebView webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new IntentWebViewClient(this));
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("html"), "text/html", "utf-8", null);

        findViewById(R.id.doit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressDialog dialog = new ProgressDialog(CtaDescription.this);
                dialog.setTitle(getResources().getString(R.string.loading_title));
                dialog.setMessage(getResources().getString(R.string.loading_mes));
                // The back key cannot close the dialog; only the dismissal in selectItem removes
                // it.
                dialog.setCancelable(false);
                dialog.show();
                item.selectItem(CtaDescription.this, dialog);
            }
        });
    }
}
