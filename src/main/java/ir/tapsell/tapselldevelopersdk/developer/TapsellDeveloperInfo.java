/*
 * Singleton facade over SdkPreferences and worker threads, covering the developer key, product
 * purchase state and hidden SKUs. Setters write straight to preferences. consumeProduct and
 * isProductPurchasedAndNotConsumed each start a new background thread per call and hand it the
 * caller's interface, and setDeveloperKey also starts an installed-apps report. The purchase
 * notifier is held only in this object and defaults to DefaultPurchaseNotifier.
 */
package ir.tapsell.tapselldevelopersdk.developer;

import android.app.Activity;
import android.content.Context;

import ir.tapsell.tapselldevelopersdk.NoProguard;
import ir.tapsell.tapselldevelopersdk.utils.CheckProductsStateThread;
import ir.tapsell.tapselldevelopersdk.utils.ConsumeProductThread;
import ir.tapsell.tapselldevelopersdk.utils.SdkPreferences;
import ir.tapsell.tapselldevelopersdk.utils.report.InstalledAppsReporter;

public class TapsellDeveloperInfo implements NoProguard {
    private PurchaseNotifier purchaseNotifier;

    static private TapsellDeveloperInfo _instance;

    static public TapsellDeveloperInfo getInstance() {
        if (_instance == null) {
            _instance = new TapsellDeveloperInfo();
        }
        return _instance;
    }
    /**
     * The constructor is public, so other instances besides the singleton can exist, each with its
     * own notifier field.
     */
    public TapsellDeveloperInfo()
    {
        setPurchaseNotifier(new DefaultPurchaseNotifier());
    }
    public void setDeveloperKey(final String developerKey,Activity activity)
    {
        // Every call stores the key and starts a fresh InstalledAppsReporter thread, so repeated
        // calls start repeated reports.
        SdkPreferences.getInstance(activity).setDeveloperKey(developerKey);

        new InstalledAppsReporter(activity).start();
    }
    public String getDeveloperKey(Context context)
    {
        return SdkPreferences.getInstance(context).getDeveloperKey();
    }
    /**
     * Returns at once; the outcome is left to ConsumeProductThread, which receives the interface.
     */
    public void consumeProduct(String sku,Context context,ConsumeProductInterface consumeProductInterface)
    {
        (new ConsumeProductThread(context,sku,consumeProductInterface)).start();
    }

    public void isProductPurchasedAndNotConsumed(String sku,CheckProductsStateInterface checkProductsStateInterface,Context context)
    {
        (new CheckProductsStateThread(sku,checkProductsStateInterface,context)).start();
    }
    public void setCurrentProduct(String sku, Context context)
    {
        SdkPreferences.getInstance(context).setCurrentProduct(sku);
    }

    public void removeCurrentProduct(Context context) {
        SdkPreferences.getInstance(context).clearCurrentProduct();
    }
    public PurchaseNotifier getPurchaseNotifier() {
        return purchaseNotifier;
    }

    public void setPurchaseNotifier(PurchaseNotifier purchaseNotifier) {
        this.purchaseNotifier = purchaseNotifier;
    }


    /**
     * Hidden SKUs are kept through SdkPreferences; isHiddenSku also passes the context along to
     * it.
     */
    public void addHiddenSku(String sku,Context context) {
        SdkPreferences.getInstance(context).addHiddenSku(sku);
    }
    public void removeHiddenSku(String sku,Context context) {
        SdkPreferences.getInstance(context).removeHiddenSku(sku);
    }
    public boolean isHiddenSku(String sku,Context context)
    {
        return SdkPreferences.getInstance(context).isHiddenSku(sku,context);
    }

}
