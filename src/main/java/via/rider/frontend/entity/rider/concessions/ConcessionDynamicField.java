/*
 * Describes one server-defined input field of a concession form, built from JSON by Jackson
 * through the annotated constructor. Title, type, value, name, placeholder and server key are kept
 * as given. The length limits are resolved on read: when both bounds are 0, the two length getters
 * fall back to the 1 to 30 defaults, and otherwise both raw values are returned.
 */
package via.rider.frontend.entity.rider.concessions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ConcessionDynamicField {
  /**
   * Public constants for the two type strings; the constructor stores type without checking it
   * against them.
   */
  public static final String NUMERIC_INPUT_TYPE = "numeric";
  public static final String STRING_INPUT_TYPE = "string";
  /**
   * These defaults apply only when the JSON leaves both length bounds at 0.
   */
  private static final int DEFAULT_CONCESSION_FIELD_MAX_LENGTH = 30;
  private static final int DEFAULT_CONCESSION_FIELD_MIN_LENGTH = 1;

  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("title")
  private final String title;

  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("type")
  private final String type;

  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("value")
  private final String value;

  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("name")
  private final String name;

  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("placeholder")
  private final String placeholder;

  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("server_key")
  private final String serverKey;

  /**
   * Primitive, so an absent min_length reaches the constructor as 0 under Jackson's default
   * settings rather than as null.
   */
  @JsonProperty("min_length")
  private int minLength;

  @JsonProperty("max_length")
  private int maxLength;

  @JsonCreator
  public ConcessionDynamicField(
          @JsonProperty("title") String title,
          @JsonProperty("type") String type,
          @JsonProperty("value") String value,
          @JsonProperty("name") String name,
          @JsonProperty("placeholder") String placeholder,
          @JsonProperty("server_key") String serverKey,
          @JsonProperty("min_length") int minLength,
          @JsonProperty("max_length") int maxLength) {
    this.title = title;
    this.type = type;
    this.value = value;
    this.name = name;
    this.placeholder = placeholder;
    this.serverKey = serverKey;
    this.minLength = minLength;
    this.maxLength = maxLength;
  }

  public int getMaxLength() {
    // The default applies only when both bounds are 0. For example, min 0 and max 0 give 30, min 5
    // and max 0 return 0, and min 0 and max 12 return 12.
    if (this.minLength == 0 && this.maxLength == 0)
      return DEFAULT_CONCESSION_FIELD_MAX_LENGTH;
    return maxLength;
  }

  public int getMinLength() {
    // Uses the same check as getMaxLength, so the pair is defaulted together: min 0 and max 0 give
    // 1, while min 0 and max 12 return 0.
    if (this.minLength == 0 && this.maxLength == 0)
      return DEFAULT_CONCESSION_FIELD_MIN_LENGTH;
    return minLength;
  }

  public String getName() {
    return name;
  }

  public String getPlaceholder() {
    return placeholder;
  }

  public String getServerKey() {
    return serverKey;
  }

  public String getTitle() {
    // Replaces a null title with an empty string, so callers never get null from this getter,
    // unlike the other string getters.
    return title != null ? title : "";
  }

  public String getType() {
    return type;
  }

  public String getValue() {
    return value;
  }

}
