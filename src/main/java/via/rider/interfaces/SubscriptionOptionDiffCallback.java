/*
 * Compares two lists of subscription purchase options for RecyclerView's DiffUtil. DiffUtil first
 * asks for both list sizes, then calls areItemsTheSame to match rows by id, and calls
 * areContentsTheSame only for matched pairs to decide whether a row must be rebound. A null list
 * counts as empty when sizes are reported. Both comparison methods log their result at debug level
 * before returning it.
 */
package via.rider.interfaces;

import android.util.Log;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import via.rider.frontend.entity.purchase.SubscriptionPurchaseOption;

public class SubscriptionOptionDiffCallback extends DiffUtil.Callback {

    /**
     * Both lists are held by reference and may be null; the positions passed to the comparison
     * methods index into them.
     */
    private List<SubscriptionPurchaseOption> oldOptions;
    private List<SubscriptionPurchaseOption> newOptions;

    public SubscriptionOptionDiffCallback(List<SubscriptionPurchaseOption> oldOptions,
                                          List<SubscriptionPurchaseOption> newOptions) {
        this.oldOptions = oldOptions;
        this.newOptions = newOptions;
    }

    /**
     * A null old list reports size 0, so DiffUtil treats every new item as an insertion.
     */
    @Override
    public int getOldListSize() {
        if (oldOptions != null) {
            return oldOptions.size();
        } else {
            return 0;
        }
    }

    /**
     * A null new list reports size 0, so every old item is treated as removed.
     */
    @Override
    public int getNewListSize() {
        if (newOptions != null) {
            return newOptions.size();
        } else {
            return 0;
        }
    }

    /**
     * Two options count as the same item when their ids are equal, and Objects.equals treats two
     * null ids as equal. DiffUtil only passes positions below the reported sizes, so a null list
     * is never indexed here.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        boolean idAreSame = Objects.equals(oldOptions.get(oldItemPosition).getId(),
                newOptions.get(newItemPosition).getId());
        Log.d("SubscriptionOption", "id the same = " + idAreSame );
        return idAreSame;
    }

    /**
     * Compares eight displayed fields pairwise with null-safe equality; any difference makes
     * DiffUtil rebind the row.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        SubscriptionPurchaseOption oldOption = oldOptions.get(oldItemPosition);
        SubscriptionPurchaseOption newOption = newOptions.get(newItemPosition);

        // Each check passes when both values are null, or when the old value equals the new one.
        // For example, an old amount of 500 against a new null amount gives false, because the
        // second branch calls equals(null).
        boolean amountIsSame = (oldOption.getAmountToPayInCents() == null && newOption.getAmountToPayInCents() == null) ||
                (oldOption.getAmountToPayInCents() != null && oldOption.getAmountToPayInCents().equals(newOption.getAmountToPayInCents()));
        boolean explanationIsSame = (oldOption.getOptionExplanation() == null && newOption.getOptionExplanation() == null) ||
                (oldOption.getOptionExplanation() != null && oldOption.getOptionExplanation().equals(newOption.getOptionExplanation()));
        boolean optionBodyIsSame = (oldOption.getOptionBody() == null && newOption.getOptionBody() == null) ||
                (oldOption.getOptionBody() != null && oldOption.getOptionBody().equals(newOption.getOptionBody()));
        boolean optionBodyNewIsSame = (oldOption.getOptionBodyNew() == null && newOption.getOptionBodyNew() == null) ||
                (oldOption.getOptionBodyNew() != null && oldOption.getOptionBodyNew().equals(newOption.getOptionBodyNew()));
        boolean includesTaxIsSame = (oldOption.getIncludesTax() == null && newOption.getIncludesTax() == null) ||
                (oldOption.getIncludesTax() != null && oldOption.getIncludesTax().equals(newOption.getIncludesTax()));
        boolean currencyIsSame = (oldOption.getCurrency() == null && newOption.getCurrency() == null) ||
                (oldOption.getCurrency() != null && oldOption.getCurrency().equals(newOption.getCurrency()));
        boolean colorIsSame = (oldOption.getColor() == null && newOption.getColor() == null) ||
                (oldOption.getColor() != null && oldOption.getColor().equals(newOption.getColor()));
        boolean headerImageUrlIsSame = (oldOption.getHeaderImageUrl() == null && newOption.getHeaderImageUrl() == null) ||
                (oldOption.getHeaderImageUrl() != null && oldOption.getHeaderImageUrl().equals(newOption.getHeaderImageUrl()));
        // All eight flags must hold; their order in the chain does not affect the result, since
        // each one is already computed.
        boolean contentsAreTheSame = amountIsSame && explanationIsSame && optionBodyNewIsSame && optionBodyIsSame && includesTaxIsSame && currencyIsSame && colorIsSame && headerImageUrlIsSame;
        Log.d("SubscriptionOption", "content the same = " + contentsAreTheSame );
        return contentsAreTheSame;
    }
}
