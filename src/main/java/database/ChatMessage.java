/*
 * An immutable message whose sender, text and timestamp are stored as given, all as strings to
 * match the table's text columns.
 */
package database;

public final class ChatMessage {
    public final String sender;
    public final String text;
    public final String timestamp;

    public ChatMessage(String sender, String text, String timestamp) {
        this.sender = sender;
        this.text = text;
        this.timestamp = timestamp;
    }
}
