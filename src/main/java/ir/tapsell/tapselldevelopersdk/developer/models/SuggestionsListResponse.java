/*
 * Holds one parsed suggestions response. After parsing, initSuggestions must run before filter,
 * since filter iterates both lists and would throw on one the server left out. filter drops tasks
 * whose id is in the saved done list and products whose SKU the preferences mark hidden;
 * shuffleSuggestions reorders the tasks in place.
 */
package ir.tapsell.tapselldevelopersdk.developer.models;

import android.content.Context;

import ir.tapsell.tapselldevelopersdk.utils.SdkPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The server's answer to a suggestions request: tasks, products and the user's coins.
 */
public class SuggestionsListResponse {
    private List<SuggestedCallToActionsItem> suggestions;
    private List<AvailableProductItem> availableProductItems;
    /**
     * These counts are boxed Integers, null when the server omits them.
     */
    private Integer userTapCoinAmount;
    private Integer awardedCoin;
    private Integer respondentWallet;
    private boolean selectDirectAdRandomly;
    private boolean ctaDisabled;
    private String ctaDisabledMessage;
    private boolean simpleView;

    public List<SuggestedCallToActionsItem> getSuggestions() {
        return suggestions;
    }

    public List<AvailableProductItem> getAvailableProductItems() {
        return availableProductItems;
    }

    public Integer getUserTapCoinAmount() {
        return userTapCoinAmount;
    }

    public Integer getAwardedCoin() {
        return awardedCoin;
    }

    public Integer getRespondentWallet() {
        return respondentWallet;
    }

    public boolean getSelectDirectAdRandomly() {
        return selectDirectAdRandomly;
    }

    public boolean getCtaDisabled() {
        return ctaDisabled;
    }

    public String getCtaDisabledMessage() {
        return ctaDisabledMessage;
    }

    public boolean isSimpleView() {
        return simpleView;
    }

    /**
     * Lists the server left out become empty.
     */
    public void initSuggestions() {
        if (suggestions == null) {
            suggestions = new ArrayList<>();
        }
        if (availableProductItems == null) {
            availableProductItems = new ArrayList<>();
        }
    }

    /**
     * Drops the suggestions already done (or selected) and the products whose SKU is hidden.
     */
    public void filter(Context context) {
        SdkPreferences preferences = SdkPreferences.getInstance(context);
        // The saved list is split on commas without trimming, so "a, b" yields "a" and " b", and a
        // task with id "b" is kept. A missing "doneSuggestions" entry throws here.
        List<String> done = Arrays.asList(preferences.getSavedParams().get("doneSuggestions").split(","));
        // Removal goes through the iterator, changing the list in place without a
        // ConcurrentModificationException.
        for (Iterator<SuggestedCallToActionsItem> it = suggestions.iterator(); it.hasNext(); ) {
            if (done.contains(it.next().getId())) {
                it.remove();
            }
        }
        for (Iterator<AvailableProductItem> it = availableProductItems.iterator(); it.hasNext(); ) {
            if (preferences.isHiddenSku(it.next().getSku(), context)) {
                it.remove();
            }
        }
    }

    public void shuffleSuggestions() {
        // Uses the default random source, so each call gives an independent order.
        Collections.shuffle(suggestions);
    }
}
