package com.netease.lemon.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.util.EmojiUtil;

/**
 * A view that contains three parts:
 * <p>
 * 1. An emoji icon(trigger event when clicked)<br />
 * 2. An input text edit(trigger event when first gets focus or the input text changes)<br />
 * 3. A "send" button(trigger event when clicked)
 */
public class InputBarView extends LinearLayout {

    private ImageButton selectEmojiButton;
    /**
     * Package-private so the listener classes in this package read and update these fields
     * directly. The emoji button is the only private one.
     */
    EditText inputEdit;
    Button sendButton;
    TextView tipView;
    InputBarListener listener;
    /**
     * Holds the hint captured by CharCountWatcher while the edit was empty. It is restored when
     * the text becomes empty again.
     */
    CharSequence savedHint;

    /**
     * Constructor.
     * 
     * @param context the context.
     */
    public InputBarView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Constructor.
     * 
     * @param context the context.
     * @param attrs the attributes from xml file.
     */
    public InputBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * Get the emoji icon button.
     * 
     * @return the select emoji button
     */
    public ImageButton getSelectEmoji() {
        return selectEmojiButton;
    }

    /**
     * Get the input text edit.
     * 
     * @return the input text edit
     */
    public EditText getInput() {
        return inputEdit;
    }

    public void setSendText(int resId) {
        sendButton.setText(resId);
    }

    /**
     * Get the send button.
     * 
     * @return the send button
     */
    public Button getSend() {
        return sendButton;
    }

    /**
     * Set the listener that listens the events.
     * 
     * @param listener the input bar listener
     */
    public void setListener(InputBarListener listener) {
        this.listener = listener;
    }

    public void showInput() {
        // Focus is requested first so the soft keyboard attaches to this edit.
        inputEdit.requestFocus();
        InputMethodManager mgr = (InputMethodManager) this.inputEdit.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(this.inputEdit, 0);
    }

    public void hideInput() {
        inputEdit.clearFocus();
        InputMethodManager mgr = (InputMethodManager) this.inputEdit.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Two hide requests with different flags are issued. The window token comes from the edit,
        // so it must be attached to a window.
        mgr.hideSoftInputFromInputMethod(inputEdit.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        mgr.hideSoftInputFromWindow(inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Same as showInput, under the name the comment and conversation screens use.
     */
    public void showKeyboard() {
        showInput();
    }

    /**
     * Closes the soft keyboard and folds the edit back to one line, as it is while empty.
     */
    public void collapse() {
        hideInput();
        inputEdit.setSingleLine(true);
        inputEdit.setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    /**
     * Empties the edit. CharCountWatcher then puts the saved hint back.
     */
    public void reset() {
        inputEdit.setText("");
    }

    public void setInputLimit(int maxLength) {
        EmojiUtil.insertEmoji(getContext(), this.inputEdit, maxLength);
    }

    /**
     * Acts as backspace. If the text ends with a key of EmojiUtil.emojiIndex that starts at the
     * last '/', the whole key is removed. For example "hi/abc" with "/abc" a key becomes "hi".
     * Otherwise one char is removed. Empty text is left unchanged.
     */
    public void removeLastChar() {
        Editable text = inputEdit.getText();
        if (text.length() != 0) {
            String content = text.toString();
            Log.d("InputBar", "removeLastChar: " + content);

            int index = content.lastIndexOf('/');
            // The upper bound needs at least one char after the '/'. A trailing '/' alone is
            // removed as an ordinary char.
            if (index >= 0 && index < content.length() - 1) {
                String lastSubString = content.substring(index, content.length());

                Log.d("InputBar", "removeLastChar: " + lastSubString);

                if (EmojiUtil.emojiIndex.containsKey(lastSubString)) {
                    text.delete(index, content.length());
                    return;
                }
            }

            text.delete(text.length() - 1, text.length());
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.input_bar, this, true);

        selectEmojiButton = (ImageButton) findViewById(R.id.select_emoji);
        selectEmojiButton.setOnClickListener(new EmojiClickListener(this));

        inputEdit = (EditText) findViewById(R.id.input);
        inputEdit.setOnFocusChangeListener(new FocusChangeListener(this));
        inputEdit.addTextChangedListener(new CharCountWatcher(this));

        sendButton = (Button) findViewById(R.id.send);
        sendButton.setOnClickListener(new SendClickListener(this));

        tipView = ((TextView) findViewById(R.id.tip));

        // Going through setEnabled leaves send disabled while the edit starts empty.
        setEnabled(true);
    }

    /**
     * Reports the emoji button's state only. Send can be disabled while the bar reports enabled.
     */
    @Override
    public boolean isEnabled() {
        return selectEmojiButton.isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled) {
        selectEmojiButton.setEnabled(enabled);
        inputEdit.setEnabled(enabled);
        // Send is enabled only when the bar is enabled and the edit holds text.
        sendButton.setEnabled(enabled && inputEdit.getText().length() > 0);
    }

    public void setHint(int resId) {
        inputEdit.setHint(resId);
    }

    public void setHint(String replaceString) {
        inputEdit.setHint(replaceString);
    }
}
