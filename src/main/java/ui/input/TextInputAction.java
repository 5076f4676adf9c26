package ui.input;

import com.google.android.material.textfield.TextInputLayout;

/**
 * A function object that takes a {@link TextInputLayout}.
 */
public interface TextInputAction {
    /**
     * Applies this action to the {@code textInput}.
     */
    void apply(TextInputLayout textInput);
}
