/*
 * Game-side extension of the SDK's purchase callback with no added members; Initialize registers
 * an instance of it.
 */
package com.belvino.app.jangekachalha.tapsell;

import ir.tapsell.tapselldevelopersdk.developer.PurchaseNotifier;

public interface TapsellPurchaseNotifier extends PurchaseNotifier {

}
