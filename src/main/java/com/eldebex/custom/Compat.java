/*
 * Converts HTML to styled Spanned text through the platform parser in legacy mode. It also defines
 * a tag handler that appends blank lines after a closing ul and a newline, tab and bullet before
 * each li.
 */
package com.eldebex.custom;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.XMLReader;

public class Compat {

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    private static class UlTagHandler implements Html.TagHandler {

        @Override
        public void handleTag(final boolean opening, final String tag, final Editable output,
                              final XMLReader xmlReader) {

            if (tag.equals("ul") && !opening) {
                output.append("\n\n");
            }

            if (tag.equals("li") && opening) {
                output.append("\n\t\u2022");
            }
        }
    }
}
