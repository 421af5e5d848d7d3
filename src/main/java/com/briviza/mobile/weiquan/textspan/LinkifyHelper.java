/*
 * Turns web URLs, email addresses and magnet-style links in a TextView's text into LinkSpans,
 * chosen by a bit mask. linkify passes the text, or a spannable copy of it, to applyLinks.
 * applyLinks removes existing URLSpans, gathers matches from each selected pattern through
 * collectMatches and applyPrefix, and sets a LinkSpan over each match. When at least one link is
 * set, enableLinkMovement makes the links respond to taps, and a copied text is set back on the
 * view.
 */
package com.briviza.mobile.weiquan.textspan;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkifyHelper {

    private static final String applyPrefix(String match, String[] prefixes) {
        if (prefixes.length != 0) {
            boolean found = false;
            String result = match;

            for (int matchResult = 0; matchResult < prefixes.length; ++matchResult) {
                if (match.regionMatches(true, 0, prefixes[matchResult], 0, prefixes[matchResult].length())) {
                    found = true;
                    if (!match.regionMatches(false, 0, prefixes[matchResult], 0, prefixes[matchResult].length())) {
                        result = prefixes[matchResult] + match.substring(prefixes[matchResult].length());
                    }
                    // The first matching prefix wins, so the order of the prefixes decides the
                    // result.
                    break;
                }
            }

            if (!found) {
                result = prefixes[0] + result;
            }

            return result;
        } else {
            return match;
        }
    }

    /**
     * Installs LinkMovementMethod only when the view lacks one and its links are clickable;
     * without a link movement method, taps on the spans are not dispatched.
     */
    private static final void enableLinkMovement(TextView tv) {
        MovementMethod mMovement = tv.getMovementMethod();
        if ((mMovement == null || !(mMovement instanceof LinkMovementMethod)) && tv.getLinksClickable()) {
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    /**
     * The span covers start to end exactly as reported by the matcher, with end exclusive.
     */
    private static final void setLink(String url, int start, int end, Spannable spannable) {
        LinkSpan span = new LinkSpan(url);
        spannable.setSpan(span, start, end, 33);
    }

    /**
     * Keeps the raw offsets but stores the prefixed text, so the visible text stays as written
     * while the link target may gain a scheme.
     */
    private static final void collectMatches(ArrayList<LinkMatch> matches, Spannable spannable, Pattern pattern, String... prefixes) {
        Matcher matcher = pattern.matcher(spannable);

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            LinkMatch match = new LinkMatch();
            match.text = applyPrefix(matcher.group(0), prefixes);
            match.start = start;
            match.end = end;
            matches.add(match);
        }

    }

    private static final boolean applyLinks(Spannable spannable, int mask) {
        // A zero mask returns false before any span is removed.
        if (mask == 0) {
            return false;
        } else {
            // Existing URLSpans are removed before matching, walking the array from the end.
            URLSpan[] urlSpans = (URLSpan[]) spannable.getSpans(0, spannable.length(), URLSpan.class);

            int i;
            for (i = urlSpans.length - 1; i >= 0; --i) {
                spannable.removeSpan(urlSpans[i]);
            }

            ArrayList<LinkMatch> matches = new ArrayList<LinkMatch>();
            if ((mask & 256) != 0) {
                // Bit 256 selects links starting with magnet:, thunder: or d2k:; because . does
                // not match a line terminator, each link runs to the end of its line.
                collectMatches(matches, spannable, Pattern.compile("((magnet|thunder|d2k):.+)"));
            }

            if ((mask & 1) != 0) {
                collectMatches(matches, spannable, Patterns.WEB_URL, "http://", "https://", "rtsp://");
            }

            if ((mask & 2) != 0) {
                collectMatches(matches, spannable, Patterns.EMAIL_ADDRESS, "mailto:");
            }

            // Returning false here still leaves the URLSpans removed above.
            if (matches.size() == 0) {
                return false;
            } else {
                for (LinkMatch match : matches) {
                    setLink(match.text, match.start, match.end, spannable);
                }

                return true;
            }
        }
    }

    /**
     * Returns true only when at least one LinkSpan was set on the text.
     */
    public static final boolean linkify(TextView view, int mask) {
        CharSequence text = view.getText();
        if (text instanceof Spannable) {
            // Spannable text is edited in place, so the view needs no setText call.
            if (applyLinks((Spannable) text, mask)) {
                enableLinkMovement(view);
                return true;
            }
        } else {
            // Plain text is copied into a SpannableString and set on the view only when a link was
            // added; on a false result the view keeps its original text object.
            SpannableString spannable = SpannableString.valueOf(text);
            if (applyLinks(spannable, mask)) {
                enableLinkMovement(view);
                view.setText(spannable);
                return true;
            }
        }
        return false;
    }

}
