/*
 * Inserts a divider character into an EditText as the user types, for instance a dash after the
 * second digit. onTextChanged appends the divider when the text reaches one of the configured
 * lengths and records whether the edit was a single-character deletion. afterTextChanged reads
 * that flag to trim the text after a divider is deleted. Positions are text lengths, not indexes.
 */
package com.jaldara.cee.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DivideTextWatcher implements TextWatcher {
    private final EditText editText;
    /**
     * Lengths at which the divider is appended; with {2} and '-', typing "12" becomes "12-".
     */
    private int[] dividePosition = { 0 };
    private char divideChar = '-';
    private boolean delete = false;

    public DivideTextWatcher(EditText editText, int dividePosition) {
        this.editText = editText;
        this.dividePosition[0] = dividePosition;
    }

    public DivideTextWatcher(EditText editText, int[] dividePosition) {
        this.editText = editText;
        this.dividePosition = dividePosition;
    }

    public DivideTextWatcher(EditText editText, int[] dividePosition, char divideChar) {
        this.editText = editText;
        this.dividePosition = dividePosition;
        this.divideChar = divideChar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only a one-character removal with nothing inserted counts as a delete; pasting or
        // replacing text does not.
        delete = before == 1 && count == 0;
        String text = editText.getText().toString();
        int length = text.length();
        if (length > 0) {
            for (int position : dividePosition) {
                if (length == position && !delete) {
                    // setText re-enters this watcher, but the length is then position + 1, so the
                    // divider is not appended twice.
                    editText.setText(text + divideChar);
                }
            }
        }
        // Moves the cursor to the end after every change, including after the divider was
        // appended.
        editText.setSelection(editText.getText().length());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example with {2}: deleting the dash of "12-" leaves "12", length 2, which is trimmed to
        // "1".
        if (delete) {
            String text = editText.getText().toString();
            int length = text.length();
            for (int position : dividePosition) {
                // A deleted divider takes the character before it along, so typing again adds the
                // divider back.
                if (length > 1 && length == position) {
                    editText.setText(text.subSequence(0, length - 1));
                }
            }
        }
    }
}
