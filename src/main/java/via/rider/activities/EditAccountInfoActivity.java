/*
 * Fills the form from the current value of the shared AccountDataManager (showAccount) and
 * rebuilds the profile rows from its personas. On save, a new RiderProfile takes the edited name,
 * email and phone and copies every other field from the stored profile. If the phone is unchanged,
 * the profile is saved directly. A changed phone must pass a local check and a backend check,
 * which may require SMS verification before saving. The country search, add-profile and code-entry
 * screens return through onActivityResult, keyed by request code. A single ProgressViewModel
 * drives the progress layout for every request on this screen.
 */
package via.rider.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import via.rider.account.data_manager.AccountDataManager;
import via.rider.account.viewmodel.AccountViewModel;
import via.rider.account.viewmodel.EditAccountInfoViewModel;
import via.rider.activities.listeners.ProfileUpdateListener;
import via.rider.analytics.TrackingExtensionsKt;
import via.rider.analytics.enums.AccessFromScreenEnum;
import via.rider.configurations.Country;
import via.rider.design_system.ui.PlexCountryCodePickerView;
import via.rider.design_system.ui.PlexInputFieldView;
import via.rider.features.authentication.domain.RiderIdResolverProvider;
import via.rider.features.common.viewmodel.ProgressViewModel;
import via.rider.features.delete_account.analytics.DeleteAccountClickEvent;
import via.rider.features.delete_account.analytics.DeleteAccountClickSource;
import via.rider.features.delete_account.usecase.ShowDeleteAccountAnnouncementUseCase;
import via.rider.features.delete_account.viewmodel.DeleteAccountFeatureFlag;
import via.rider.features.support.GetSupportEmailUseCase;
import via.rider.features.support.SupportService;
import via.rider.frontend.entity.person.ContactDetails;
import via.rider.frontend.entity.person.PersonName;
import via.rider.frontend.entity.person.PersonaInfo;
import via.rider.frontend.entity.person.Personas;
import via.rider.frontend.entity.person.PhoneDetails;
import via.rider.frontend.entity.rider.RiderProfile;
import via.rider.frontend.entity.verification.VerificationType;
import via.rider.frontend.request.CheckNewPhoneValidRequest;
import via.rider.frontend.response.GetAccountResponse;
import via.rider.frontend.response.UpdateProfileResponse;
import via.rider.infra.entity.announcement.Announcement;
import via.rider.infra.frontend.error.APIError;
import via.rider.model.PhoneVerificationFlow;
import via.rider.util.AnnouncementHelper;
import via.rider.util.ClientUtil;
import via.rider.util.CountryUtils;
import via.rider.util.ProfileUtils;
import warwick.uni.R;

/**
 * Form for editing the signed-in rider's account details: name, email and phone (a changed phone
 * is checked on the device, then by the backend, which may ask for it to be verified by SMS first),
 * the rider's profiles (choosing one makes it the active profile; a business profile is added on
 * AddProfileActivity), and the links to change the password, delete the account and log out. The
 * support email use case and the support service are injected (EditAccountInfoActivityInjector)
 * into package-visible fields before the form is built.
 */
public class EditAccountInfoActivity extends BaseAccountInfoActivity {

    /**
     * The three request codes must be distinct, because onActivityResult uses them to route each
     * child screen's result.
     */
    private static final int REQUEST_CODE_COUNTRY = 2;
    private static final int REQUEST_CODE_ADD_PROFILE = 3;
    private static final int REQUEST_CODE_VERIFY_PHONE = 4;

    /**
     * Field injection needs non-private fields. These are set by the entry-point call at the very
     * start of onCreate.
     */
    @Inject
    GetSupportEmailUseCase supportHelper;

    @Inject
    SupportService supportService;

    /**
     * The form reads this holder's current value whenever it redraws. It does not observe the
     * holder, so later changes appear only when showAccount or showProfiles runs again.
     */
    private final AccountDataManager accountDataManager = AccountDataManager.get();
    private EditAccountInfoViewModel viewModel;
    private AccountViewModel accountViewModel;
    private ProgressViewModel progressViewModel;
    private PlexInputFieldView firstNameInput;
    private PlexInputFieldView lastNameInput;
    private PlexInputFieldView emailInput;
    private PlexInputFieldView phoneNumberInput;
    private PlexCountryCodePickerView countryCodePicker;
    private LinearLayout profilesLayout;
    private View progressLayout;
    /** The rider's phone as stored, normalized; a save with another phone checks it first. */
    private String savedPhone = "";
    /** The profile waiting for its new phone to be verified. */
    @Nullable
    private RiderProfile pendingProfile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ((EditAccountInfoEntryPoint) generatedComponent()).injectEditAccountInfoActivity(this);
        super.onCreate(savedInstanceState);
        ViewModelProvider viewModels = new ViewModelProvider(this);
        viewModel = viewModels.get(EditAccountInfoViewModel.class);
        accountViewModel = viewModels.get(AccountViewModel.class);
        progressViewModel = viewModels.get(ProgressViewModel.class);

        progressLayout = findViewById(R.id.progress_layout);
        firstNameInput = findViewById(R.id.firstNameAccountView);
        firstNameInput.setLabel(getString(R.string.prompt_first_name));
        firstNameInput.setAutofillType(PlexInputFieldView.AutofillTypePlexInputField.FIRST_NAME);
        lastNameInput = findViewById(R.id.lastNameAccountView);
        lastNameInput.setLabel(getString(R.string.prompt_last_name));
        lastNameInput.setAutofillType(PlexInputFieldView.AutofillTypePlexInputField.LAST_NAME);
        emailInput = findViewById(R.id.emailAccountView);
        emailInput.setLabel(getString(R.string.prompt_email));
        setupEmailField(emailInput);
        countryCodePicker = findViewById(R.id.countryCodePickerView);
        countryCodePicker.setOnCountryCodeClicked(this::openCountrySearch);
        phoneNumberInput = findViewById(R.id.phoneNumberInputFieldView);
        phoneNumberInput.setKeyboardTypePlexInputField(PlexInputFieldView.KeyboardTypePlexInputField.NUMBER);
        phoneNumberInput.setPlaceholder(getString(R.string.phone_number));
        profilesLayout = findViewById(R.id.llProfiles);
        findViewById(R.id.toolbar_button).setOnClickListener(v -> onSaveClicked());
        // The extra key is written here as a literal string, so AddProfileActivity must read
        // exactly this key.
        findViewById(R.id.tvAddProfile).setOnClickListener(v -> launchForResult(
                new Intent(this, AddProfileActivity.class).putExtra("via.rider.activities.AddProfileActivity.EXTRA_FROM_ACCOUNT", true),
                REQUEST_CODE_ADD_PROFILE));
        findViewById(R.id.tvChangePassword).setOnClickListener(v -> openActivity(new Intent(this, ChangePasswordActivity.class)));
        View deleteAccount = findViewById(R.id.tvDeleteAccount);
        deleteAccount.setVisibility(DeleteAccountFeatureFlag.isDeleteAccountEnabled() ? View.VISIBLE : View.GONE);
        deleteAccount.setOnClickListener(v -> onDeleteAccountClicked());
        findViewById(R.id.tvLogout).setOnClickListener(v -> accountViewModel.logout(true, true));

        // Two sources feed the same ProgressViewModel: the edit view model's loading state, and
        // the showProgress and hideProgress calls made around requests on this screen.
        viewModel.getStateLiveData().observe(this, state -> progressViewModel.setProgress(state.isLoading()));
        progressViewModel.getProgress().observe(this, shown -> progressLayout.setVisibility(shown ? View.VISIBLE : View.GONE));
        showAccount();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_account_info;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected int getNavigationIconRes() {
        return R.drawable.ic_back_arrow;
    }

    @Override
    protected String getScreenName() {
        return "edit_account_info";
    }

    @Nullable
    private RiderProfile currentProfile() {
        // Uses the holder's current snapshot. A missing account or rider account gives a null
        // profile, and the callers treat that as empty fields.
        GetAccountResponse account = accountDataManager.getData().getValue();
        return account != null && account.getRiderAccount() != null ? account.getRiderAccount().getRiderProfile() : null;
    }

    private static String orEmpty(@Nullable String text) {
        return text != null ? text : "";
    }

    /** Fills the form with the stored account: the rider's name, email, phone and profiles. */
    private void showAccount() {
        RiderProfile profile = currentProfile();
        PersonName name = profile != null ? profile.getName() : null;
        ContactDetails contact = profile != null ? profile.getContact() : null;
        firstNameInput.setText(orEmpty(name != null ? name.getFirstName() : null));
        lastNameInput.setText(orEmpty(name != null ? name.getLastName() : null));
        emailInput.setText(orEmpty(contact != null ? contact.getEmail() : null));
        PhoneDetails phoneDetails = contact != null ? contact.getPhoneDetails() : null;
        // Uses the E.164 form when phone details exist, otherwise the plain phone. It goes through
        // the same normalizer that onSaveClicked uses, so the later equality check compares like
        // with like.
        savedPhone = CountryUtils.normalizePhoneNumber(phoneDetails != null ? phoneDetails.getE164Format() : contact != null ? contact.getPhone() : null);
        if (phoneDetails != null && !TextUtils.isEmpty(phoneDetails.getISOCountryCode())) {
            // The picker changes only when a non-empty ISO code is stored. Otherwise it keeps its
            // current country.
            countryCodePicker.setSelectedCountry(CountryUtils.getCountryByIso(this, phoneDetails.getISOCountryCode()));
        }
        String phoneCode = countryCodePicker.getSelectedCountry().getPhoneCode();
        // If the saved number starts with the picker's phone code, only the rest goes into the
        // field, because the code is shown by the picker. Otherwise the whole number is shown.
        phoneNumberInput.setText(savedPhone.startsWith(phoneCode) ? savedPhone.substring(phoneCode.length()) : savedPhone);
        showProfiles();
    }

    /** One row per profile; the active one shows its icon enabled, and a tap on another chooses it. */
    private void showProfiles() {
        GetAccountResponse account = accountDataManager.getData().getValue();
        Personas personas = account != null ? account.getPersonas() : null;
        List<PersonaInfo> list = personas != null && personas.getPersonas() != null ? personas.getPersonas() : Collections.emptyList();
        PersonaInfo active = ProfileUtils.getCurrentPersona();
        profilesLayout.removeAllViews();
        for (PersonaInfo persona : list) {
            // Profiles are matched by persona id. A profile with no id, or a screen with no
            // current persona, shows no row as active.
            boolean isActive = active != null && persona.getPersonaId() != null && persona.getPersonaId().equals(active.getPersonaId());
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_account_profile, profilesLayout, false);
            row.setText(getString(persona.getPersonaType().getTextId()) + " " + orEmpty(persona.getEmail()));
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(isActive ? persona.getPersonaType().getPrimaryStatesIconId() : persona.getPersonaType().getDisabledIconId(), 0, 0, 0);
            row.setSelected(isActive);
            row.setOnClickListener(v -> {
                // Tapping the active row does nothing. Tapping another row sends both the current
                // and the chosen persona.
                if (!isActive) choosePersona(active, persona);
            });
            profilesLayout.addView(row);
        }
    }

    private void choosePersona(@Nullable PersonaInfo active, PersonaInfo chosen) {
        progressViewModel.showProgress();
        // Sends the stored credentials (null when there are none), the city and the client
        // details. On success only the profile rows are redrawn, not the form fields.
        accountDataManager.choosePersona(accountRepository.getCredentials().orElse(null), cityRepository.getCityId(), new ClientUtil(this).getClientDetails(), active, chosen,
                AccessFromScreenEnum.Account,
                response -> {
                    progressViewModel.hideProgress();
                    showProfiles();
                },
                error -> {
                    progressViewModel.hideProgress();
                    showApiError(error, null);
                });
    }

    private void onSaveClicked() {
        Country country = countryCodePicker.getSelectedCountry();
        // An empty field gives an empty phone and no PhoneDetails. Otherwise the selected
        // country's code is put before the typed digits and the result is normalized, matching the
        // way savedPhone was built.
        String phone = TextUtils.isEmpty(phoneNumberInput.getText()) ? "" : CountryUtils.normalizePhoneNumber(country.getPhoneCode() + phoneNumberInput.getText());
        PhoneDetails phoneDetails = phone.isEmpty() ? null : new PhoneDetails(country.getIso(), phone, country.getPhoneCode());
        RiderProfile current = currentProfile();
        ContactDetails contact = current != null ? current.getContact() : null;
        // Only the first and last names, email and phone come from the form. The middle name,
        // email subscription, marketing text, WAV flag, disabled and hidden fields, and consent
        // are copied from the stored profile.
        RiderProfile updated = new RiderProfile(
                new PersonName(firstNameInput.getText(), lastNameInput.getText(), current != null && current.getName() != null ? current.getName().getMiddleName() : null),
                new ContactDetails(emailInput.getText(), phone, phoneDetails, contact != null ? contact.getSubscribeToEmails() : null, null),
                current != null ? current.getMarketingToggleText() : null,
                current != null ? current.isWavRequired() : null,
                current != null ? current.getDisabledAccountFields() : null,
                current != null ? current.getHiddenAccountFields() : null,
                current != null ? current.getRiderConsent() : null);
        // The phone error is cleared before each attempt, so an error from an earlier save does
        // not stay on screen.
        setFieldError(phoneNumberInput, null);
        // An unchanged phone skips both the local check and the backend check.
        if (phone.equals(savedPhone)) {
            saveProfile(updated);
            return;
        }
        String region = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(Integer.parseInt(country.getPhoneCode().substring(1)));
        // An invalid number shows a field error and stops before any request is sent.
        if (!viewModel.isPhoneNumberValid(phone, region)) {
            setFieldError(phoneNumberInput, getString(R.string.edit_account_phone_invalid));
            return;
        }
        progressViewModel.showProgress();
        // The request's fourth argument is the phone it checks (sent as "phone").
        new CheckNewPhoneValidRequest(accountRepository.getCredentials().orElse(null), cityRepository.getCityId(), new ClientUtil(this).getClientDetails(), phone, phoneDetails,
                response -> {
                    progressViewModel.hideProgress();
                    // The backend decides whether the new phone must be verified by SMS before the
                    // profile can be saved.
                    if (response.isShouldVerifyPhone()) {
                        verifyPhone(updated, phone, country);
                    } else {
                        saveProfile(updated);
                    }
                },
                error -> {
                    progressViewModel.hideProgress();
                    showApiError(error, null);
                }).send();
    }

    /** Sends the code by SMS; the profile is saved once the code screen confirms the phone. */
    private void verifyPhone(RiderProfile updated, String phone, Country country) {
        // Stored before the SMS request so that the verification result can save it later. If the
        // request fails, the profile stays stored until a later OK verification result.
        pendingProfile = updated;
        // Only a successful SMS request opens the code screen, with the EDIT_PROFILE flow. A
        // failure shows the error dialog instead.
        viewModel.requestSmsLogin(phone, country.getPhoneCode(), VerificationType.SMS,
                data -> launchForResult(new Intent(this, EnterVerificationCodeActivity.class)
                        .putExtra(EnterVerificationCodeActivity.EXTRA_VERIFICATION_FLOW, PhoneVerificationFlow.EDIT_PROFILE), REQUEST_CODE_VERIFY_PHONE),
                error -> showApiError(error, null));
    }

    private void saveProfile(RiderProfile profile) {
        progressViewModel.showProgress();
        // On success, showAccount reads the holder's current value again and refills the whole
        // form.
        ProfileUtils.updateProfile(this, profile, new ProfileUpdateListener() {
            @Override
            public void onSuccess(UpdateProfileResponse profileUpdate) {
                progressViewModel.hideProgress();
                showAccount();
            }

            @Override
            public void onError(APIError error) {
                progressViewModel.hideProgress();
                showApiError(error, null);
            }
        });
    }

    private void onDeleteAccountClicked() {
        TrackingExtensionsKt.trackEvent(new DeleteAccountClickEvent(RiderIdResolverProvider.get().resolveRiderId(), DeleteAccountClickSource.EditAccount));
        // Passes the same ProgressViewModel, so the use case can drive this screen's progress
        // layout.
        new ShowDeleteAccountAnnouncementUseCase().show(this, progressViewModel);
    }

    private void openCountrySearch() {
        // The literal key must match CountrySearchActivity.EXTRA_ORIGINAL_COUNTRY, which is where
        // the search screen reads the starting country from.
        launchForResult(new Intent(this, CountrySearchActivity.class)
                .putExtra("original.country.extra", countryCodePicker.getSelectedCountry()), REQUEST_CODE_COUNTRY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than OK is ignored for all three request codes. A cancelled verification
        // saves nothing and leaves pendingProfile set.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The literal key must match CountrySearchActivity.EXTRA_SELECTED_COUNTRY. Only the picker
        // changes; the typed number stays as it is.
        if (requestCode == REQUEST_CODE_COUNTRY && data != null && data.getSerializableExtra("result.selected.country.extra") != null) {
            countryCodePicker.setSelectedCountry((Country) data.getSerializableExtra("result.selected.country.extra"));
        } else if (requestCode == REQUEST_CODE_ADD_PROFILE) {
            showProfiles();
            if (data != null) {
                // The announcement is read from the key that ChangePaymentMethodActivity defines.
                AnnouncementHelper.showAnnouncementIfAny(this,
                        (Announcement) data.getSerializableExtra(ChangePaymentMethodActivity.PROFILE_ANNOUNCEMENT_EXTRA), null, null);
            }
        } else if (requestCode == REQUEST_CODE_VERIFY_PHONE && pendingProfile != null) {
            saveProfile(pendingProfile);
            // Cleared after the save starts, so a repeated OK result does not save the profile a
            // second time.
            pendingProfile = null;
        }
    }
}
