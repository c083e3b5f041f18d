/*
 * An input bar inflated from input_bar, holding an emoji button, a text field, a send button and a
 * tip view. initViews runs in both constructors and sets every field that the other methods use.
 * It also hands this view to the click, focus and text-change listener classes. setEnabled enables
 * the three controls together, and the send button is enabled only while the field has text.
 */
package com.netease.lemon.ui.eventdetail;

import android.content.Context;
import android.text.Editable;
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
import com.netease.lemon.util.EmojiUtils;

public class InputBarView extends LinearLayout {

    private ImageButton selectEmojiButton;
    EditText inputField;
    Button sendButton;
    TextView tipView;

    /**
     * The callback set by setListener. It stays null until setListener is called.
     */
    InputBarListener listener;

    public InputBarView(Context context) {
        super(context);
        initViews(context);
    }

    public InputBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ImageButton getSelectEmoji() {
        return selectEmojiButton;
    }

    public EditText getInput() {
        return inputField;
    }

    public void setSendText(int resId) {
        sendButton.setText(resId);
    }

    public Button getSend() {
        return sendButton;
    }

    public void setListener(InputBarListener listener) {
        this.listener = listener;
    }

    /**
     * Requests focus first so that showSoftInput targets the text field.
     */
    public void showKeyboard() {
        inputField.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) inputField.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(inputField, 0);
    }

    public void hideKeyboard() {
        inputField.clearFocus();
        InputMethodManager inputManager = (InputMethodManager) inputField.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Makes two hide calls with different flags, both keyed on the field's window token.
        inputManager.hideSoftInputFromInputMethod(inputField.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        inputManager.hideSoftInputFromWindow(inputField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void insertEmoji(int emoji) {
        EmojiUtils.insert(getContext(), inputField, emoji);
    }

    /**
     * Deletes a trailing emoji code as one unit, otherwise one character. For text ending in "/xy"
     * where emojiMap holds "/xy", all three characters go; otherwise only "y" goes. A lone
     * trailing '/' fails the index check and is deleted alone. Empty text is left as it is.
     */
    public void removeLastChar() {
        Editable text = inputField.getText();
        if (text.length() != 0) {
            String s = text.toString();
            Log.d("InputBar", "removeLastChar: " + s);
            int index = s.lastIndexOf('/');
            if (index >= 0 && index < s.length()-1) {
                String tail = s.substring(index, s.length());
                Log.d("InputBar", "removeLastChar: " + tail);
                if (EmojiUtils.emojiMap.containsKey(tail)) {
                    text.delete(index, s.length());
                    return;
                }
            }
            text.delete(text.length() - 1, text.length());
        }
    }

    public void showBar() {
        setVisibility(View.VISIBLE);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.input_bar, this, true);
        selectEmojiButton = (ImageButton) findViewById(R.id.select_emoji);
        selectEmojiButton.setOnClickListener(new EmojiClickListener(this));
        inputField = (EditText) findViewById(R.id.input);
        inputField.setOnFocusChangeListener(new FocusChangeListener(this));
        inputField.addTextChangedListener(new InputTextWatcher(this));
        sendButton = (Button) findViewById(R.id.send);
        sendButton.setOnClickListener(new SendClickListener(this));
        tipView = (TextView) findViewById(R.id.tip);
        // Called last because setEnabled reads the button and field references assigned above.
        setEnabled(true);
    }

    /**
     * Reports only the emoji button's state, which setEnabled always keeps equal to the input
     * field's state.
     */
    @Override
    public boolean isEnabled() {
        return selectEmojiButton.isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled) {
        selectEmojiButton.setEnabled(enabled);
        inputField.setEnabled(enabled);
        // The send button is enabled only when the bar is enabled and the field has text, so
        // setEnabled(true) on an empty field leaves send disabled.
        sendButton.setEnabled(enabled && inputField.getText().length() > 0);
    }

    public void setHint(int resId) {
        inputField.setHint(resId);
    }

    public void setHint(String hint) {
        inputField.setHint(hint);
    }
}
