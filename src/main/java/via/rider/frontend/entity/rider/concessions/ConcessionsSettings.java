/*
 * Holds one concession option the rider can toggle, as parsed from JSON: its identity and text,
 * whether it is on and editable, the dynamic input fields it needs, and the labels for the send,
 * edit and discard buttons. Most values are fixed at construction. Only the enabled flag and the
 * two icon resource ints can change afterwards, through their setters.
 */
package via.rider.frontend.entity.rider.concessions;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ConcessionsSettings {
  /**
   * Not bound to any JSON key; it holds whatever setDisabledIcon last stored, and 0 before that.
   */
  @Nullable
  private int disabledIcon;

  @Nullable
  private int enabledIcon;

  @JsonProperty("id")
  private final String id;
  @JsonProperty("name")
  private final String name;
  @JsonProperty("description")
  private final String description;
  /**
   * Not final, so setIsEnabled can flip the toggle after parsing; this class only stores the
   * change and sends it nowhere.
   */
  @JsonProperty("is_enabled")
  private boolean isEnabled;
  @JsonProperty("editable")
  private final boolean editable;
  /**
   * Stores the list reference passed in, which is null when the key is absent; getDynamicFields
   * returns that same reference.
   */
  @JsonProperty("dynamic_fields")
  private final List<ConcessionDynamicField> dynamicFields;
  @JsonProperty("dynamic_fields_send_button")
  private final String sendButton;
  @JsonProperty("dynamic_fields_edit_button")
  private final String editButton;

  @JsonProperty("dynamic_fields_discard_button")
  private final String discardButton;

  @JsonCreator
  public ConcessionsSettings(
          @JsonProperty("id") String id,
          @JsonProperty("name") String name,
          @JsonProperty("description") String description,
          @JsonProperty("is_enabled") boolean isEnabled,
          @JsonProperty("editable") boolean editable,
          @JsonProperty("dynamic_fields_send_button") String sendButton,
          @JsonProperty("dynamic_fields_edit_button") String editButton,
          @JsonProperty("dynamic_fields_discard_button") String discardButton,
          @JsonProperty("dynamic_fields") List<ConcessionDynamicField> dynamicFields
          ) {
    this.id = id;
    this.name = name;
    this.description = description;
    this.isEnabled = isEnabled;
    this.editable = editable;
    this.dynamicFields = dynamicFields;
    this.sendButton = sendButton;
    this.editButton = editButton;
    this.discardButton = discardButton;
  }

  /**
   * The annotated getters reuse the constructor's keys, so Jackson serialization writes the same
   * keys that were read. The unannotated icon getters would appear under their default bean names.
   */
  @JsonProperty("description")
  public String getDescription() {
    return description;
  }

  public int getDisabledIcon() {
    return disabledIcon;
  }

  @JsonProperty("dynamic_fields_discard_button")
  public String getDiscardButton() {
    return discardButton;
  }

  @JsonProperty("dynamic_fields")
  public List<ConcessionDynamicField> getDynamicFields() {
    return dynamicFields;
  }

  @JsonProperty("dynamic_fields_edit_button")
  public String getEditButton() {
    return editButton;
  }

  public int getEnabledIcon() {
    return enabledIcon;
  }

  @JsonProperty("id")
  public String getId() {
    return id;
  }

  @JsonProperty("is_enabled")
  public boolean getIsEnabled() {
    return isEnabled;
  }

  @JsonProperty("name")
  public String getName() {
    return name;
  }

  @JsonProperty("dynamic_fields_send_button")
  public String getSendButton() {
    return sendButton;
  }

  @JsonProperty("editable")
  public boolean isEditable() {
    return editable;
  }

  /**
   * Icons can only be assigned after construction, because the creator has no parameters for them.
   */
  public void setDisabledIcon(int disabledIcon) {
    this.disabledIcon = disabledIcon;
  }

  public void setEnabledIcon(int enabledIcon) {
    this.enabledIcon = enabledIcon;
  }

  public void setIsEnabled(boolean isEnabled) {
    this.isEnabled = isEnabled;
  }
}
