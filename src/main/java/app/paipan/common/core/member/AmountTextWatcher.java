package app.paipan.common.core.member;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.mls.mdspaipan.member.Donator;

/**
 * The own-amount field: each change is checked, and a valid amount becomes the total.
 */
public class AmountTextWatcher implements TextWatcher {
    public final Donator donator;

    public AmountTextWatcher(Donator donator) {
        this.donator = donator;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every edit, including one that leaves the field empty. validateAmount
        // gets the whole text, not just the change.
        Donator.validateAmount(donator, s.toString());
    }
}
