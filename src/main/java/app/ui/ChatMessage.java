/*
 * Builds one chat message from a JSON object in the chat reply.
 */
package app.ui;

import org.json.JSONObject;

public final class ChatMessage {
    /** The text; "file" or empty for a media message. */
    public final String message;
    /** "image", "audio" or "video" for a media message. */
    public final String type;
    public final String file, thumbnail;
    public final String duration, time;
    /** True for a message that support, the admin, sent. */
    public final boolean sent;

    public ChatMessage(JSONObject json) {
        // optString and optBoolean give an empty string and false for absent keys, so a message
        // missing sent counts as received.
        message = json.optString("message");
        type = json.optString("type");
        file = json.optString("file");
        thumbnail = json.optString("thumbnail");
        duration = json.optString("duration");
        time = json.optString("time");
        sent = json.optBoolean("sent");
    }
}
