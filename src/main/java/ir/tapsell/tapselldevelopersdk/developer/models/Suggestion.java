package ir.tapsell.tapselldevelopersdk.developer.models;

import java.io.Serializable;

/**
 * What every suggested task has: its type (one of DeveloperCtaInterface's codes, as text) and its
 * cost in rials.
 */
public class Suggestion implements Serializable {
    /**
     * Compared as text against DeveloperCtaInterface codes turned into text.
     */
    private String type;
    /**
     * An Integer, so a cost the server leaves out stays null.
     */
    private Integer rialCost;

    public String getType() {
        return type;
    }

    public Integer getRialCost() {
        return rialCost;
    }
}
