package ui.input;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Like TextInputAction, but the action also receives an int argument named max.
 */
public interface TextInputIntAction {
    /** Applies this action to the given TextInputLayout with an int argument */
    void apply(TextInputLayout textInputLayout, int max);
}
