/*
 * Connects the game to the Tapsell developer SDK through static helpers that share the SDK
 * singletons and the currentScore field. Initialize registers the developer key and a purchase
 * notifier, then fetches the user's coin score. openTapsellStuff asks whether a product is
 * purchased but not consumed, marks it as the current product and opens the SDK's FirstPage.
 * consumeTapsellStuff consumes a product and only logs the outcome. Purchases reach the game
 * through RPGGameActivity.tapsellStuffPurchased with the Tapsell user id, and score updates
 * through RPGGameActivity.tapsellCurrentScoreChanged.
 */
package com.belvino.app.jangekachalha.tapsell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belvino.app.jangekachalha.RPGGameActivity;

import ir.tapsell.tapselldevelopersdk.FirstPage;
import ir.tapsell.tapselldevelopersdk.developer.DeveloperCtaInterface;
import ir.tapsell.tapselldevelopersdk.developer.GetUserInfoInterface;
import ir.tapsell.tapselldevelopersdk.developer.TapsellDeveloperInfo;

import java.util.HashMap;
import java.util.UUID;

public class TapsellInitializer {

    public static Boolean isInited = false;
    static public void Initialize(Activity app) {
        if(isInited)
            return;

        TapsellDeveloperInfo.getInstance().setDeveloperKey("odhptmpilhqhadcsokhaokhannoeijkfbfhfcigootbblhjpthhniprhdoialihqoflpmh",app);
        // The SDK reports purchases here; only the user id is forwarded to the game, as a string,
        // and the sku is dropped.
        TapsellDeveloperInfo.getInstance().setPurchaseNotifier(new TapsellPurchaseNotifier() {
            @Override
            public void notifyPurchased(String sku, UUID userId) {
                System.err.println("sku is purchased");
                RPGGameActivity.tapsellStuffPurchased( userId.toString());
            }
        });
        // Initialization ends with a score request, so currentScore changes later, when the
        // asynchronous response arrives.
        refreshCurrentScore(app);
    }


    static public void startTapsell(Context mcontext)
    {
        // Clearing the current product before opening FirstPage means no product is preselected,
        // unlike openTapsellStuff.
        TapsellDeveloperInfo.getInstance().removeCurrentProduct(mcontext);
        Intent Tapsell = new Intent(mcontext, FirstPage.class);
        mcontext.startActivity(Tapsell);


    }
    static public void openTapsellStuff(final String sku, final Context mcontext)
    {
        // The state check runs asynchronously; if the product is already purchased but not
        // consumed, the game is credited again through the same tapsellStuffPurchased path the
        // notifier uses.
        TapsellDeveloperInfo.getInstance().isProductPurchasedAndNotConsumed(sku, new TapsellCheckProductsStateInterface() {
            @Override
            public void setProductsState(boolean isPurchased, boolean AllChecked, UUID Tapselluserid) {
                System.err.println(isPurchased + " " + AllChecked + " " + Tapselluserid);
                if (isPurchased)
                {
                    RPGGameActivity.tapsellStuffPurchased(Tapselluserid.toString());
                }
            }
        }, mcontext);
        // The current product is set before FirstPage starts, so it is in place when the page
        // opens.
        TapsellDeveloperInfo.getInstance().setCurrentProduct(sku, mcontext);

        Intent Tapsell = new Intent(mcontext, FirstPage.class);
        mcontext.startActivity(Tapsell);
    }


    public static void consumeTapsellStuff(final String sku, final Context mcontext)
    {
        // The three flags give three logged outcomes: consumed; checked but not consumed; or
        // AllChecked false when the server could not be reached. Nothing is reported back to the
        // game.
        TapsellDeveloperInfo.getInstance().consumeProduct(sku, mcontext, new TapsellConsumeProductInterface() {
            @Override
            public void consumeProduct(String orderId, boolean isConsumed, boolean AllChecked) {
                if (isConsumed) {
                    System.err.println("Product IsConsumed");
                }
                if (AllChecked && !isConsumed) {
                    //Product is not consumed

                    System.err.println("Product Is not Consumed");

                }
                if (!AllChecked) {
                    //Could not reach server for checking
                    System.err.println("Couldn't reach server");
                }
            }
        });
    }

    /**
     * Last coin score received from the SDK; it stays 0 until the first getUserInfo response.
     */
    public static int currentScore = 0;
    public static void refreshCurrentScore(final Context mcontext)
    {
        DeveloperCtaInterface.getInstance().getUserInfo(
                new GetUserInfoInterface() {
                    @Override
                    public void onResponse(Integer new_score, HashMap<String, Integer> rialCosts) {
                        System.err.println("user's coins is: " + new_score);
                        // rialCosts is ignored; only the score is cached, then the game is
                        // notified so it can read the score through getCurrentScore.
                        currentScore = new_score;
                        RPGGameActivity.tapsellCurrentScoreChanged();
                    }
                }
                , mcontext);
    }

    /**
     * Returns the cached value without making a request; call refreshCurrentScore to update it.
     */
    public static int getCurrentScore()
    {
        return currentScore;
    }
}
