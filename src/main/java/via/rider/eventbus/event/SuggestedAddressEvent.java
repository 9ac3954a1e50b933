package via.rider.eventbus.event;

import via.rider.model.SerializableFavorite;

/**
 * Event carrying a suggested address and how it was selected.
 */
public class SuggestedAddressEvent {

  private SerializableFavorite address;
  private int selectedFavId;
  private boolean selectedFav;
  private boolean selectedSuggestion;
  private boolean selected;
  private String userInputAddress;
  private boolean manuallySelected;
  /**
   * Only airportSelected is final, but no field in this class is reassigned after construction.
   */
  private final boolean airportSelected;

  /**
   * Passes selected address.
   *
   * @param address selected address
   * @param selectedFavId id of the selected favorite
   * @param selectedFav whether it was a favorite
   * @param selectedSuggestion whether it was coming from a suggestion
   * @param selected whether it was selected
   * @param userInputAddress text that was typed by the user
   * @param manuallySelected whether it was coming from manual selection
   * @param airportSelected whether an airport was selected
   */
  public SuggestedAddressEvent(SerializableFavorite address, int selectedFavId,
                               boolean selectedFav, boolean selectedSuggestion, boolean selected,
                               String userInputAddress, boolean manuallySelected, boolean airportSelected) {
    // Parameter order matters: selectedFav, selectedSuggestion and selected are adjacent booleans,
    // so swapped arguments at a call site still compile.
    this.address = address;
    this.selectedFavId = selectedFavId;
    this.selectedFav = selectedFav;
    this.selected = selected;
    this.selectedSuggestion = selectedSuggestion;
    this.userInputAddress = userInputAddress;
    this.manuallySelected = manuallySelected;
    this.airportSelected = airportSelected;
  }

  public SerializableFavorite getAddress() {
    return this.address;
  }

   /**
   * @return is address selected.
   */
  public boolean isSelected() {
    return this.selected;
  }

  @Override
  public String toString() {
      // Most boolean fields are logged under is-prefixed labels such as isSelectedFav, but
      // selected is not; log searches must use these exact labels.
      return "SuggestedAddressEvent{" +
              "address=" + address +
              ", selectedFavId=" + selectedFavId +
              ", isSelectedFav=" + selectedFav +
              ", selected=" + selected +
              ", isSelectedSuggestion=" + selectedSuggestion +
              ", userInputAddress='" + userInputAddress + '\'' +
              ", isManuallySelected=" + manuallySelected +
              ", isAirportSelected=" + airportSelected +
              '}';
  }
}
