/*
 * Holds the server's header response as Gson fills it: an action with type, uri and message, and a
 * thumbnail image uri.
 */
package jp.co.solretro.survey2.command;

import android.text.TextUtils;

public class HeaderParameter {

    public Action action;
    public Thumbnail thumbnail;

    @Override
    public String toString() {
        // Calls toString on both action and thumbnail, so both must be set.
        StringBuilder builder = new StringBuilder();
        builder.append("Action:");
        builder.append(action.toString());
        builder.append("\nThumbnail:");
        builder.append(thumbnail.toString());
        return builder.toString();
    }

    public static class Thumbnail {
        public String uri;

        @Override
        public String toString() {
            // A null or zero-length uri prints as a fixed marker text instead.
            return TextUtils.isEmpty(uri) ? "empty!" : uri;
        }
    }

    public static class Action {
        public String type;
        public String uri;
        public String message;

        @Override
        public String toString() {
            // Null fields print as the text null through String.format.
            return String.format("Type:%s,Uri:%s,msg:%s", type, uri, message);
        }
    }
}
