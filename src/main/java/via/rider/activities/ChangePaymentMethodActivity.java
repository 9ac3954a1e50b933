/*
 * Shows two lists that are rebuilt from the AddPaymentMethodViewModel's LiveData: the rider's
 * current payment methods and the methods that can be added. onCreate connects every observer
 * first and then calls onAddNew, which asks the view model to load the addable methods. The
 * buttons in each row and the add buttons call back into the view model, passing this activity and
 * its payment client resolver. When the view model emits a card-input request, the card form
 * collects the card and sends it back through the same add call. Any reported add or edit sets
 * RESULT_OK, and the screen stays open.
 */
package via.rider.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import via.rider.common.view.CreditCardRadioButtonView;
import via.rider.components.payment.PaymentMethodInfoView;
import via.rider.components.payment.addpaymentmethod.GooglePayButtonView;
import via.rider.components.payment.creditcard.CreditCardForm;
import via.rider.features.payment_methods.mapper.PaymentMethodMapper;
import via.rider.features.payment_methods.model.PaymentMethodUiModel;
import via.rider.features.payments.errors.WebPaymentException;
import via.rider.features.payments.viewmodel.AddPaymentMethodViewModel;
import via.rider.frontend.entity.payment.PaymentMethodDetails;
import via.rider.frontend.entity.payment.PaymentMethodInfo;
import via.rider.frontend.entity.payment.PaymentMethodType;
import via.rider.infra.frontend.error.APIError;
import via.rider.interfaces.PaymentMethodListener;
import warwick.uni.R;

/**
 * Payment methods screen opened from the account, billing and ride flows (ProfileUtils.openPaymentMethods)
 * and from AddProfileActivity for a new self-business profile. It lists the rider's payment methods
 * (each can be made the default, edited or removed) and the methods the rider can add, through the
 * AddPaymentMethodViewModel and the payment clients of this screen.
 */
public class ChangePaymentMethodActivity extends BasePaymentMethodsActivity implements PaymentMethodListener {
    /**
     * EditAccountInfoActivity reads the announcement key from the result of the add-profile
     * screen, so whatever writes that result must use this exact string.
     */
    public static final String PROFILE_ANNOUNCEMENT_EXTRA = "via.rider.activities.ChangePaymentMethodActivity.PROFILE_ANNOUNCEMENT_EXTRA";
    public static final String PROFILE_NEW_PERSONA_ID_EXTRA = "via.rider.activities.ChangePaymentMethodActivity.PROFILE_NEW_PERSONA_ID_EXTRA";
    public static final String PROFILE_EMAIL_EXTRA = "via.rider.activities.ChangePaymentMethodActivity.PROFILE_EMAIL_EXTRA";

    private AddPaymentMethodViewModel viewModel;
    private PaymentMethodMapper paymentMethodMapper;
    private ViewGroup paymentMethodsList;
    private ViewGroup addPaymentMethodsList;
    /**
     * Built in onCreate before the card-input observer is attached. It also receives camera-scan
     * results through onActivityResult.
     */
    private CreditCardForm cardForm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_payment_method);
        paymentMethodsList = findViewById(R.id.paymentMethodsList);
        addPaymentMethodsList = findViewById(R.id.addPaymentMethodsList);
        View progress = findViewById(R.id.paymentMethodsProgress);
        cardForm = new CreditCardForm(this, findViewById(R.id.cardForm));
        paymentMethodMapper = new PaymentMethodMapper(getResources());
        viewModel = new ViewModelProvider(this).get(AddPaymentMethodViewModel.class);
        viewModel.getPaymentMethods().observe(this, this::showPaymentMethods);
        viewModel.getAvailablePaymentMethods().observe(this, this::showAvailablePaymentMethods);
        viewModel.getProgress().observe(this, shown -> progress.setVisibility(shown ? View.VISIBLE : View.GONE));
        // Any emitted value marks the result OK, whatever its content. The screen is not finished
        // here, so the caller sees the result only when the rider leaves.
        viewModel.getAdded().observe(this, result -> setResult(RESULT_OK));
        viewModel.getEdited().observe(this, result -> setResult(RESULT_OK));
        viewModel.getError().observe(this, this::showError);
        // A null value is ignored. A non-null value opens the card form, and the entered card is
        // submitted together with that same payment method info.
        viewModel.getCardInput().observe(this, info -> {
            if (info != null) {
                cardForm.show(card -> viewModel.addPaymentMethod(this, getPaymentClientResolver(), info, card));
            }
        });
        // Loads the addable methods once at start. The listener's onAddNew uses the same call, so
        // both paths load the same way.
        onAddNew();
    }

    private void showPaymentMethods(List<PaymentMethodDetails> methods) {
        // The list is cleared and rebuilt on every emission. An empty list leaves no rows.
        paymentMethodsList.removeAllViews();
        for (PaymentMethodDetails method : methods) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_payment_method, paymentMethodsList, false);
            PaymentMethodUiModel uiModel = paymentMethodMapper.map(method, PaymentMethodUiModel.PaymentMethodIconSize.Small);
            ((TextView) row.findViewById(R.id.paymentMethodLabel)).setText(uiModel.getLabel());
            CreditCardRadioButtonView defaultButton = row.findViewById(R.id.paymentMethodDefault);
            // isDefault can be null. Boolean.TRUE.equals treats null as not default, so that row's
            // button is unchecked.
            defaultButton.setChecked(Boolean.TRUE.equals(method.isDefault()));
            defaultButton.setOnClickListener(view -> onSetDefault(method));
            row.findViewById(R.id.paymentMethodEdit).setOnClickListener(view -> onEdit(method));
            row.findViewById(R.id.paymentMethodRemove).setOnClickListener(view -> onDelete(method));
            paymentMethodsList.addView(row);
        }
    }

    /** One button per method the rider can add; Google Pay has its own button. */
    private void showAvailablePaymentMethods(List<PaymentMethodInfo> methods) {
        addPaymentMethodsList.removeAllViews();
        for (PaymentMethodInfo info : methods) {
            // Google Pay gets its own button, bound straight to addPaymentMethod without a card.
            // The continue keeps it from also getting a generic row.
            if (info.getPaymentMethodType() == PaymentMethodType.GOOGLE_PAY) {
                GooglePayButtonView googlePay = new GooglePayButtonView(this);
                googlePay.bind(info, this::addPaymentMethod);
                addPaymentMethodsList.addView(googlePay);
                continue;
            }
            PaymentMethodInfoView infoView = new PaymentMethodInfoView(this, info);
            Button add = new Button(this);
            // The label falls back in order: the info's name, then the string resource of its
            // type, then an empty string. For example, an info with no name and no type gives an
            // add button whose text contains an empty name.
            String name = info.getName() != null ? info.getName()
                    : info.getPaymentMethodType() != null ? getString(info.getPaymentMethodType().getPaymentMethodName()) : "";
            add.setText(getString(R.string.payment_method_add, name));
            // The info is read from the view when the button is clicked, so anything the view has
            // updated since it was bound is what gets sent.
            add.setOnClickListener(view -> addPaymentMethod(infoView.getUpdatedPaymentMethodInfo()));
            infoView.addView(add);
            addPaymentMethodsList.addView(infoView);
        }
    }

    private void addPaymentMethod(PaymentMethodInfo info) {
        // No card is passed here. Card details reach the view model only through the card-input
        // observer in onCreate.
        viewModel.addPaymentMethod(this, getPaymentClientResolver(), info, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the card form's scan request is handled here. Other request codes go only to the
        // base class.
        if (requestCode == CreditCardForm.SCAN_REQUEST_CODE) {
            cardForm.onScanResult(data);
        }
    }

    private void showError(@Nullable Throwable error) {
        // Null values are skipped, so an emission that clears the error shows nothing.
        if (error == null) {
            return;
        }
        viewModel.errorShown();
        // The web payment page reports its own error (e.g. a declined card) in WebPaymentException.error.
        String message = error instanceof WebPaymentException ? ((WebPaymentException) error).getError() : error.getMessage();
        // An APIError is shown as it is. Any other error is wrapped with the chosen message and
        // the original error as its cause.
        showApiErrorDialog(error instanceof APIError ? (APIError) error : new APIError(message, error), null);
    }

    @Override
    public void onEdit(PaymentMethodDetails paymentMethod) {
        viewModel.editPaymentMethod(this, getPaymentClientResolver(), paymentMethod);
    }

    @Override
    public void onDelete(PaymentMethodDetails paymentMethod) {
        viewModel.removePaymentMethod(paymentMethod);
    }

    @Override
    public void onAddNew() {
        viewModel.loadAvailablePaymentMethods(this, getPaymentClientResolver());
    }

    @Override
    public void onCancel() {
        // Finishing leaves the result as it was. If an add or edit already set RESULT_OK, the
        // caller still receives it.
        finish();
    }

    @Override
    public void onSetDefault(PaymentMethodDetails paymentMethod) {
        // Tapping the method that is already the default sends no request.
        if (!Boolean.TRUE.equals(paymentMethod.isDefault())) {
            viewModel.makeDefault(paymentMethod);
        }
    }
}
