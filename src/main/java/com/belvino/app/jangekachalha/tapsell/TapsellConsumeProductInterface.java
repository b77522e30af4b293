/*
 * Game-side extension of the SDK's consume-result callback; it adds no members and is used by
 * TapsellInitializer.consumeTapsellStuff.
 */
package com.belvino.app.jangekachalha.tapsell;

import ir.tapsell.tapselldevelopersdk.developer.ConsumeProductInterface;

public  interface TapsellConsumeProductInterface extends ConsumeProductInterface {

}
