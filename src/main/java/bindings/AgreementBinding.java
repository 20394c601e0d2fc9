/*
 * Plain holder for the agreement screen's checkbox, its row layout and the agree and cancel
 * buttons, with no logic of its own.
 */
package bindings;

import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of the agreement screen. */
public class AgreementBinding {
    public CheckBox checkBox;
    public ConstraintLayout rowLayout;
    public AppCompatTextView agreeButton;
    public AppCompatTextView cancelButton;
}
