/*
 * Builds one row of the suggestions list, showing the logo, the action's command text followed by
 * the title, and the award as "+coin". A tap with no HTML description selects the item at once
 * behind a non-cancelable progress dialog. Otherwise the tap opens the CtaDescription activity,
 * passing the action, title, award, description and the item itself as extras.
 */
package ir.tapsell.tapselldevelopersdk.adapters;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.tapsell.tapselldevelopersdk.CtaDescription;
import ir.tapsell.tapselldevelopersdk.FirstPage;
import ir.tapsell.tapselldevelopersdk.R;
import ir.tapsell.tapselldevelopersdk.developer.models.SuggestedCallToActionsItem;
import ir.tapsell.tapselldevelopersdk.ui.UiProvider;

public class SuggestionItemView {
    SuggestedCallToActionsItem item;
    String logoUrl;
    String title;
    String coin;
    FirstPage page;

    public SuggestionItemView(SuggestedCallToActionsItem item, String logoUrl, String title, String coin, FirstPage page) {
        this.logoUrl = logoUrl;
        this.item = item;
        this.title = title;
        this.coin = coin;
        this.page = page;
    }

    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.listitemlayout, null);

        ImageView logo = (ImageView) view.findViewById(R.id.logo);

        TextView txt_title = (TextView) view.findViewById(R.id.title);
        TextView txt_coin = (TextView) view.findViewById(R.id.coin);
        UiProvider.getInstance(inflater.getContext()).showLogo(logoUrl, logo);

        // The text from getTodoCommand is prepended with no separator, so any space must come from
        // that text or from the title.
        txt_title.setText(item.getTodoCommand(page) + title);
        txt_coin.setText("+" + coin);
        txt_coin.setTextColor(view.getContext().getResources().getColor(R.color.tapsell_pen_color2));
        // setTextSize with a bare number uses scaled pixels, so this is 10sp.
        txt_coin.setTextSize(10);

        UiProvider.getInstance(inflater.getContext()).setTitleTextStyle(txt_title);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a description the item is selected right away
                if (item.getHtmlDescription().equals("")) {
                    final ProgressDialog dialog = new ProgressDialog(page);
                    dialog.setTitle(page.getResources().getString(R.string.loading_title));
                    dialog.setMessage(page.getResources().getString(R.string.loading_mes));
                    // The user cannot cancel this dialog, and this code never dismisses it; it is
                    // handed to selectItem instead.
                    dialog.setCancelable(false);
                    dialog.show();
                    item.selectItem(page, dialog);
                } else {
                    Intent intent = new Intent(page, CtaDescription.class);
                    intent.putExtra("actiontype", item.getActionOnClickType());
                    intent.putExtra("actionuri", item.getActionOnClick());
                    intent.putExtra("title", title);
                    intent.putExtra("award", "" + item.getAwardCoin());
                    intent.putExtra("html", item.getHtmlDescription());
                    // Passing the item as an extra requires SuggestedCallToActionsItem to be
                    // Serializable or Parcelable.
                    intent.putExtra("suggest", item);
                    page.startActivity(intent);
                }
            }
        });
        return view;
    }

}
