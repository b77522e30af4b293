/*
 * Builds the full HTTPS URLs of the service endpoints as static methods, all under one fixed host
 * and each ending with a slash; endpoints tied to a record take its ID as a path segment.
 */
package ir.tapsell.tapselldevelopersdk.services;

/**
 * use this class to get url of apis.
 */
public class ApiUrls {



    public static String tokenInitiateUrl()
    {
        return "https://api.adplatform.example/api/token/initiate/";
    }

    /**
     * For example, suggestionId "42" gives ".../api/v1/suggestions/42/status/"; the ID is
     * concatenated exactly as given.
     */
    public static String suggestionStatusUrl(String suggestionId)
    {
        return "https://api.adplatform.example/api/v1/suggestions/" + suggestionId + "/status/";
    }
    public static String tokenUrl()
    {
        return "https://api.adplatform.example/api/token/";
    }
    /**
     * The path segment is a suggestion history ID, not the suggestion ID that suggestionStatusUrl
     * takes.
     */
    public static String useAwardUrl(String suggestionHistoryId)
    {
        return "https://api.adplatform.example/api/v1/profiles/useaward/" + suggestionHistoryId + "/";
    }
    public static String purchasesNotConsumedUrl()
    {
        return "https://api.adplatform.example/api/v1/profiles/purchases-not-consumed-yet/";
    }
    public static String productPurchaseUrl(String productGuid)
    {
        // The product is named in the path by its guid, not by its SKU.
        return "https://api.adplatform.example/api/v1/profiles/product/" + productGuid + "/purchase/";
    }
    /**
     * Unlike productPurchaseUrl, this URL carries no product in its path.
     */
    public static String consumeProductUrl()
    {
        return "https://api.adplatform.example/api/v1/profiles/product/consume/";
    }
    /**
     * The user ID forms one path segment and is not escaped.
     */
    public static String supportMessagesUrl(String userId)
    {
        return "https://api.adplatform.example/api/v1/support/messages/" + userId +"/";
    }
    public static String reportMissingUrl()
    {
        return "https://api.adplatform.example/api/v1/support/reportmissing/" ;
    }
    public static String suggestionsHistoryUrl()
    {
        return "https://api.adplatform.example/api/v1/suggestions/history/" ;
    }
    public static String reportInfoUrl()
    {
        return "https://api.adplatform.example/api/v1/profiles/report-info/" ;
    }

  /**
   * Both the parallel-job and video-extra-click endpoints sit under the suggestions path and take
   * no ID.
   */
  public static String parallelJobDoneUrl()
  {
    return "https://api.adplatform.example/api/v1/suggestions/parallel-job/done/";
  }
  public static String videoExtraClickDoneUrl()
  {
    return "https://api.adplatform.example/api/v1/suggestions/video-extra-click/done/";
  }

}
