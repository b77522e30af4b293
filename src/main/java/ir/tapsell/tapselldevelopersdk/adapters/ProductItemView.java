/*
 * Builds one product row and runs its purchase flow. createView shows the logo, title and price,
 * plus a donut showing how much of the price the stored coin balance covers; tapping an
 * unpurchased row calls startPurchase. showPurchaseDialog either tells the user how many coins are
 * missing or asks for confirmation before calling startPurchase. startPurchase posts to the
 * product purchase URL behind a progress dialog. On success it notifies the purchase notifier and
 * shows a result dialog; dismissing that dialog marks the item purchased and refreshes the
 * products list.
 */
package ir.tapsell.tapselldevelopersdk.adapters;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import ir.tapsell.tapselldevelopersdk.FirstPage;
import ir.tapsell.tapselldevelopersdk.R;
import ir.tapsell.tapselldevelopersdk.a.ProductsFragment;
import ir.tapsell.tapselldevelopersdk.developer.TapsellDeveloperInfo;
import ir.tapsell.tapselldevelopersdk.developer.models.AvailableProductItem;
import ir.tapsell.tapselldevelopersdk.services.ApiUrls;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.core.HttpConnectionHelper;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.core.HttpRequestCommand;
import ir.tapsell.tapselldevelopersdk.styledview.DonutProgress;
import ir.tapsell.tapselldevelopersdk.styledview.StyledDialog;
import ir.tapsell.tapselldevelopersdk.ui.UiProvider;
import ir.tapsell.tapselldevelopersdk.utils.SdkPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ProductItemView {
    AvailableProductItem item;
    String logoUrl;
    String title;
    /**
     * Price as decimal text; showPurchaseDialog parses it with Integer.valueOf, so non-numeric
     * text throws NumberFormatException.
     */
    String coins;
    /**
     * Host activity, used as the dialog context and for resources, the view pager and the fragment
     * manager.
     */
    FirstPage page;

    public ProductItemView(AvailableProductItem item, String title, String logoUrl, String coins, FirstPage page) {
        this.title = title;
        this.item = item;
        this.logoUrl = logoUrl;
        this.coins = coins;
        this.page = page;
    }

    /**
     * Package-private and final. It is called from the row click and from the confirm button of
     * showPurchaseDialog, and it does not check the coin balance itself.
     */
    final void startPurchase() {
        final ProgressDialog progressDialog = new ProgressDialog(page);
        progressDialog.setTitle(page.getResources().getString(R.string.loading_title));
        progressDialog.setMessage(page.getResources().getString(R.string.loading_mes));
        progressDialog.show();
        // The POST carries an empty data map; the product is named only by its GUID in the URL.
        Map<String, String> reportData = new HashMap<String, String>();
        HttpRequestCommand postRequest = new HttpRequestCommand(
                ApiUrls.productPurchaseUrl(item.getGuid().toString()),
                reportData, "POST", page) {
            @Override
            public void onDataNotAvailableFromServerAndCache() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                progressDialog.cancel();
                // A response with an "error" key counts as a failed purchase. Its error text is
                // shown, and nothing is marked purchased.
                if (response.has("error")) {
                    try {
                        final StyledDialog builder = new StyledDialog(page);
                        builder.setContentView(R.layout.styleddialogwithonebutton);
                        ((TextView) builder.findViewById(R.id.txt_title)).setText(page.getResources().getString(R.string.purchase_title));
                        ((TextView) builder.findViewById(R.id.txt_reader_description)).setText(response.getString("error"));
                        builder.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        });
                        ((Button) builder.findViewById(R.id.btn_cancel)).setText(page.getResources().getString(R.string.ok));
                        builder.show();
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    // Returning here keeps the notifier and the success dialog from running for a
                    // failed purchase.
                    return;
                }
                // The response must carry a "guid" in UUID form, or UUID.fromString throws before
                // the success dialog is built.
                TapsellDeveloperInfo.getInstance().getPurchaseNotifier().notifyPurchased(item.getSku(), UUID.fromString(response.optString("guid")));
                final StyledDialog builder = new StyledDialog(page);
                builder.setContentView(R.layout.styleddialogwithonebutton);
                ((TextView) builder.findViewById(R.id.txt_title)).setText(page.getResources().getString(R.string.purchase_title));
                ((TextView) builder.findViewById(R.id.txt_reader_description)).setText(page.getResources().getString(R.string.purchase_successful_message));
                // State changes wait until the user dismisses the dialog; only then is the item
                // marked purchased and moved to AVAILABLE_TO_DOWNLOAD.
                builder.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                        item.setPurchased(true);
                        // In simple view, the pager jumps back to page 0 after a purchase.
                        if (page.getSuggestionsResponse().isSimpleView())
                            page.getViewPager().setCurrentItem(0);
                        // The products page is found by the tag "android:switcher:<pager id>:1",
                        // which FragmentPagerAdapter gives the fragment at index 1.
                        // notifyDataSetChanged then rebuilds the rows so the new state shows.
                        item.setState(AvailableProductItem.ItemState.AVAILABLE_TO_DOWNLOAD);
                        ((ProductsFragment) page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1")).getProductsAdapter().notifyDataSetChanged();
                    }
                });
                ((Button) builder.findViewById(R.id.btn_cancel)).setText(page.getResources().getString(R.string.ok));
                builder.show();
            }

            // Only cancels the progress dialog; no purchase state changes on this path.
            @Override
            public void onDataAvailable(JSONObject data) {
                progressDialog.cancel();
            }
        };

        // startPurchase returns right after this call; the progress dialog stays up until a
        // callback cancels it.
        HttpConnectionHelper.getInstance().makeHttpConnection(postRequest, page);
    }

    public View createView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.marketlistitemlayout, null);

        ImageView logo = (ImageView) view.findViewById(R.id.logo);

        TextView txt_title = (TextView) view.findViewById(R.id.title);
        TextView txt_coin = (TextView) view.findViewById(R.id.coins);
        UiProvider.getInstance(inflater.getContext()).showLogo(logoUrl, logo);

        txt_title.setText(title);
        txt_coin.setText(coins);
        txt_coin.setTextColor(view.getContext().getResources().getColor(R.color.tapsell_pen_color2));
        // Share of the price the user already owns, capped at 100%
        DonutProgress coinProgress = (DonutProgress) view.findViewById(R.id.donut_progress);
        // The progress is coins owned divided by the price, times 100, truncated and capped at
        // 100. With 30 coins and a price of 120, 30/120*100 = 25; with 300 coins the result is
        // 250, shown as 100. A price of 0 gives infinity or NaN in float, which the int cast turns
        // into Integer.MAX_VALUE or 0, so the cap shows 100 or 0.
        coinProgress.setProgress(Math.min((int) ((float) SdkPreferences.getInstance(view.getContext()).getCoins() / (float) item.getCoinPrice() * 100f), 100));
        UiProvider.getInstance(inflater.getContext()).setTitleTextStyle(txt_title);
        UiProvider.getInstance(inflater.getContext()).setAwardTextStyle(txt_coin);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a purchased item are ignored, so this row cannot start a second purchase
                // of the same product.
                if (item.isPurchased())
                    return;
                startPurchase();
            }
        });
        return view;
    }


    /**
     * ProductsAdapter calls this when it builds the first row. If the balance is below the price,
     * it reports the shortfall. Otherwise it asks for confirmation, and only the yes button starts
     * the purchase.
     */
    public void showPurchaseDialog() {

        if (SdkPreferences.getInstance(page).getCoins() < Integer.valueOf(coins)) {
            // The shortfall is price minus balance: a price of 50 with 20 coins gives 30, shown
            // between the two message strings.
            int needMore = Integer.valueOf(coins) - SdkPreferences.getInstance(page).getCoins();
            final StyledDialog builder = new StyledDialog(page);
            builder.setContentView(R.layout.styleddialogwithonebutton);
            ((TextView) builder.findViewById(R.id.txt_title)).setText(page.getResources().getString(R.string.purchase_title));
            ((TextView) builder.findViewById(R.id.txt_reader_description)).setText(page.getResources().getString(R.string.purchase_no_enough_money1) + needMore + page.getResources().getString(R.string.purchase_no_enough_money2));
            builder.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                }
            });
            // Any dismissal, by the button or otherwise, moves the pager to page 0 and shows the
            // guide if it has not been shown yet.
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    page.getViewPager().setCurrentItem(0);
                    if (!SdkPreferences.getInstance(page).isGuideShown())
                        page.showGuide();
                }
            });
            ((Button) builder.findViewById(R.id.btn_cancel)).setText(page.getResources().getString(R.string.ok));
            builder.show();
        } else {

            final StyledDialog builder = new StyledDialog(page);
            builder.setContentView(R.layout.styled_dialog);
            ((TextView) builder.findViewById(R.id.txt_title)).setText(page.getResources().getString(R.string.purchase_title));
            ((TextView) builder.findViewById(R.id.txt_reader_description)).setText(page.getResources().getString(R.string.purchase_body) + " " + coins);
            builder.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                }
            });
            // The dialog is dismissed before startPurchase opens its progress dialog.
            builder.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                    startPurchase();
                }
            });
            ((Button) builder.findViewById(R.id.btn_cancel)).setText(page.getResources().getString(R.string.cancel));
            ((Button) builder.findViewById(R.id.btn_ok)).setText(page.getResources().getString(R.string.yes));
            builder.show();

        }
    }

}
