package com.quavifen.dianshangsjianghu.util.AtUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Text field with @-mentions. Typing "@" asks the listener to pick a user (request code 5); the
 * picked user comes back through handleResult and is inserted as "@name " in the accent colour.
 * Each mention is a span over "@name" that remembers the user id, so deleting a character of it
 * removes the whole mention, and getUserString/getUserIdString list the mentions still in the text
 * as comma-separated names and ids, in text order, for the at_member and at_member_id parameters.
 */
public class ContentEditText extends AppCompatEditText {

    /**
     * Request code passed to goToChooseContact when "@" is typed; the typed "@" is replaced by the
     * mention when the pick comes back.
     */
    public static final int REQUEST_CODE_TYPED = 5;
    /**
     * Request code the screens use for their @ button; the mention is inserted at the cursor.
     */
    public static final int REQUEST_CODE_BUTTON = 6;
    /**
     * Result extras of the pick screen (MyFollowActivity in pick mode).
     */
    private static final String KEY_ID = "key_id";
    private static final String KEY_NAME = "key_name";

    private static final String SEPARATOR = ",";

    private OnJumpListener mOnJumpListener;
    /**
     * Set while this class edits the text itself, so its own changes do not open the picker or
     * count as a user deleting part of a mention.
     */
    private boolean mSelfEdit;

    public ContentEditText(Context context) {
        super(context);
        init();
    }

    public ContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            /**
             * True when the current change removes text from inside a mention.
             */
            private boolean mCutsMention;
            private boolean mTypedAt;
            /**
             * The text the current change replaces.
             */
            private String mReplaced = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mCutsMention = false;
                mReplaced = s.subSequence(start, start + count).toString();
                if (mSelfEdit || count == 0 || !(s instanceof Spanned)) {
                    return;
                }
                Spanned spanned = (Spanned) s;
                for (MentionSpan span : spanned.getSpans(start, start + count, MentionSpan.class)) {
                    int spanStart = spanned.getSpanStart(span);
                    int spanEnd = spanned.getSpanEnd(span);
                    if (start < spanEnd && start + count > spanStart) {
                        mCutsMention = true;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // One "@" added at the end of the changed range; a keyboard may commit it together
                // with the word it was composing, so the range can also hold that word again.
                String inserted = s.subSequence(start, start + count).toString();
                mTypedAt = !mSelfEdit && count == before + 1 && inserted.endsWith("@")
                        && inserted.startsWith(mReplaced);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mSelfEdit) {
                    return;
                }
                // Read first: deleting a broken mention runs this watcher again.
                boolean typedAt = mTypedAt;
                mTypedAt = false;
                dropBrokenMentions(s, mCutsMention);
                if (typedAt) {
                    if (mOnJumpListener != null) {
                        mOnJumpListener.goToChooseContact(REQUEST_CODE_TYPED);
                    }
                }
            }
        });
    }

    /**
     * A mention whose text no longer reads "@name" loses its span; when the change was a deletion
     * its remaining characters go too, so one backspace removes the whole mention.
     */
    private void dropBrokenMentions(Editable s, boolean removeRest) {
        MentionSpan[] spans = s.getSpans(0, s.length(), MentionSpan.class);
        mSelfEdit = true;
        try {
            for (MentionSpan span : spans) {
                int start = s.getSpanStart(span);
                int end = s.getSpanEnd(span);
                if (start < 0 || s.subSequence(start, end).toString().equals(span.getLabel())) {
                    continue;
                }
                s.removeSpan(span);
                if (removeRest && end > start) {
                    s.delete(start, end);
                }
            }
        } finally {
            mSelfEdit = false;
        }
    }

    public void setOnJumpListener(OnJumpListener onJumpListener) {
        this.mOnJumpListener = onJumpListener;
    }

    /**
     * Takes the result of the pick screen. Only request codes 5 (typed "@") and 6 (the @ button)
     * with RESULT_OK and a "key_name" extra insert a mention; anything else is ignored, so every
     * onActivityResult can pass its results here.
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_TYPED && requestCode != REQUEST_CODE_BUTTON) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String name = data.getStringExtra(KEY_NAME);
        String id = data.getStringExtra(KEY_ID);
        if (name == null || name.trim().isEmpty()) {
            return;
        }
        insertMention(name.trim(), id == null ? "" : id, requestCode == REQUEST_CODE_TYPED);
    }

    private void insertMention(String name, String id, boolean replaceTypedAt) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start < 0 || end < 0) {
            start = text.length();
            end = start;
        }
        if (start > end) {
            int tmp = start;
            start = end;
            end = tmp;
        }
        // The "@" that opened the picker sits just before the cursor; the mention takes its place.
        if (replaceTypedAt && start == end && start > 0 && text.charAt(start - 1) == '@') {
            start--;
        }
        MentionSpan span = new MentionSpan(name, id, mentionColor());
        SpannableStringBuilder mention = new SpannableStringBuilder(span.getLabel());
        mention.setSpan(span, 0, mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mention.append(' ');
        mSelfEdit = true;
        try {
            text.replace(start, end, mention);
        } finally {
            mSelfEdit = false;
        }
        setSelection(Math.min(start + mention.length(), text.length()));
    }

    /**
     * Names of the mentioned users, comma-separated in text order, each once; "" when none.
     */
    public String getUserString() {
        StringBuilder builder = new StringBuilder();
        for (MentionSpan span : mentions()) {
            if (builder.length() > 0) {
                builder.append(SEPARATOR);
            }
            builder.append(span.name);
        }
        return builder.toString();
    }

    /**
     * Ids of the mentioned users, comma-separated and aligned with getUserString; "" when none.
     */
    public String getUserIdString() {
        StringBuilder builder = new StringBuilder();
        List<MentionSpan> spans = mentions();
        for (int i = 0; i < spans.size(); i++) {
            if (i > 0) {
                builder.append(SEPARATOR);
            }
            builder.append(spans.get(i).id);
        }
        return builder.toString();
    }

    /**
     * The mention spans in text order, without repeats of the same user.
     */
    private List<MentionSpan> mentions() {
        List<MentionSpan> result = new ArrayList<>();
        final Editable text = getText();
        if (text == null) {
            return result;
        }
        MentionSpan[] spans = text.getSpans(0, text.length(), MentionSpan.class);
        Arrays.sort(spans, new Comparator<MentionSpan>() {
            @Override
            public int compare(MentionSpan a, MentionSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        List<String> seen = new ArrayList<>();
        for (MentionSpan span : spans) {
            String key = span.id.isEmpty() ? "@" + span.name : span.id;
            if (!seen.contains(key)) {
                seen.add(key);
                result.add(span);
            }
        }
        return result;
    }

    /**
     * Colours every "@name" of text for the comma-separated names in atMembers (as at_member
     * holds them; a leading "@" on a name is allowed).
     */
    public static CharSequence setAtStr(String text, String atMembers) {
        return setAtStr(text, atMembers, null);
    }

    /**
     * As setAtStr(text, atMembers), with the comma-separated ids of at_member_id aligned with the
     * names. Put into a ContentEditText, the result's mentions count again for getUserString and
     * getUserIdString, so a saved post can be edited without losing them.
     */
    public static CharSequence setAtStr(String text, String atMembers, String atIds) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (atMembers == null || atMembers.trim().isEmpty() || builder.length() == 0) {
            return builder;
        }
        String[] names = atMembers.split(SEPARATOR);
        String[] ids = atIds == null ? new String[0] : atIds.split(SEPARATOR);
        List<MentionSpan> wanted = new ArrayList<>();
        int color = mentionColor();
        for (int i = 0; i < names.length; i++) {
            String name = names[i].trim();
            if (name.startsWith("@")) {
                name = name.substring(1);
            }
            if (!name.isEmpty()) {
                wanted.add(new MentionSpan(name, i < ids.length ? ids[i].trim() : "", color));
            }
        }
        // Longer names first, so "@ab" is marked whole and not as "@a" followed by "b".
        Collections.sort(wanted, new Comparator<MentionSpan>() {
            @Override
            public int compare(MentionSpan a, MentionSpan b) {
                return b.name.length() - a.name.length();
            }
        });
        String plain = builder.toString();
        for (MentionSpan mention : wanted) {
            String label = mention.getLabel();
            int from = plain.indexOf(label);
            while (from >= 0) {
                int to = from + label.length();
                if (builder.getSpans(from, to, MentionSpan.class).length == 0) {
                    builder.setSpan(new MentionSpan(mention.name, mention.id, color), from, to,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                from = plain.indexOf(label, to);
            }
        }
        return builder;
    }

    private static int mentionColor() {
        return App.getAppResources().getColor(R.color.color_2870F8);
    }

    /**
     * Colours one "@name" and remembers who it names.
     */
    private static class MentionSpan extends ForegroundColorSpan {
        final String name;
        final String id;

        MentionSpan(String name, String id, int color) {
            super(color);
            this.name = name;
            this.id = id;
        }

        String getLabel() {
            return "@" + name;
        }
    }

    public interface OnJumpListener {
        /**
         * "@" was typed: open the user picker for the given request code and hand its result to
         * handleResult.
         */
        void goToChooseContact(int requestCode);
    }
}
