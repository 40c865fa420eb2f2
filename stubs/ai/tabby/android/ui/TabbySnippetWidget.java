// Stand-in for the Tabby SDK's price snippet (not served here): shows the price split into four
// equal payments, e.g. "4 x 37.38 SAR" for 149.50. It starts nothing and charges nothing.
package ai.tabby.android.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ai.tabby.android.data.Currency;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class TabbySnippetWidget extends AppCompatTextView {
    private static final int PAYMENTS = 4;

    private Currency currency = Currency.SAR;
    private BigDecimal amount;

    public TabbySnippetWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
        showSplit();
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
        showSplit();
    }

    private void showSplit() {
        if (amount == null) {
            setText("");
            return;
        }
        BigDecimal payment = amount.divide(BigDecimal.valueOf(PAYMENTS), 2, RoundingMode.HALF_UP);
        setText(PAYMENTS + " x " + payment.toPlainString() + " " + currency.name());
    }
}
