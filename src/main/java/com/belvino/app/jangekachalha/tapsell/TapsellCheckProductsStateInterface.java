/*
 * Game-side extension of the Tapsell SDK's product-state callback that adds an interface constant
 * named sku.
 */
package com.belvino.app.jangekachalha.tapsell;

import ir.tapsell.tapselldevelopersdk.developer.CheckProductsStateInterface;

public interface TapsellCheckProductsStateInterface extends CheckProductsStateInterface{
    String sku="";
}
