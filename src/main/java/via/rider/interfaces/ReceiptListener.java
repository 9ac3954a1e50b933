/*
 * Reports a selected charge index, and the id and URL of a resulting receipt.
 */
package via.rider.interfaces;

public interface ReceiptListener {
    public void onSelected(Integer currentChargeIndex);

    public void onResult(String receiptId, String receiptUrl);

}
