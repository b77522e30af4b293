/*
 * One support message with sender and body; Serializable so that MessagesList can receive a list
 * of them as an intent extra.
 */
package ir.tapsell.tapselldevelopersdk.developer.models;

import java.io.Serializable;

/**
 * A support message sent to the user.
 */
public class NewMessageItem implements Serializable {
    private String sentFrom;
    private String messageBody;

    public String getSentFrom() {
        return sentFrom;
    }

    public String getMessageBody() {
        return messageBody;
    }
}
