package via.rider.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

import via.rider.features.poi.model.POISearchModel;

/**
 * One row of a search suggestion list: a header (only its type), or an element that carries the
 * place as a SerializableFavorite (with type 0 unless it is a saved favourite), the Google place id
 * when the place still has to be resolved, and the POI it came from, if any.
 */
public class SerializableSuggestion implements Serializable {

    @NonNull
    private SuggestionType suggestionType;
    @Nullable
    private SerializableFavorite serializableFavorite;
    @Nullable
    private String placeId;
    @Nullable
    private transient POISearchModel poiModel;

    /**
     * A header row.
     */
    public SerializableSuggestion(@NonNull SuggestionType suggestionType) {
        this.suggestionType = suggestionType;
    }

    /**
     * An address row for the given place.
     */
    public SerializableSuggestion(@NonNull SerializableAddress address) {
        this(address, SuggestionType.SUGGESTION_TYPE_ADDRESS_ELEMENT);
    }

    public SerializableSuggestion(@NonNull SerializableAddress address, @NonNull SuggestionType suggestionType) {
        this.suggestionType = suggestionType;
        this.serializableFavorite = address instanceof SerializableFavorite
                ? (SerializableFavorite) address
                : new SerializableFavorite(address, 0);
    }

    /**
     * A saved favourite row.
     */
    public SerializableSuggestion(@NonNull SerializableFavorite favorite) {
        this(favorite, SuggestionType.SUGGESTION_TYPE_FAVORITE_ELEMENT);
    }

    /**
     * A Google place still to be resolved by its place id.
     */
    public SerializableSuggestion(@NonNull SerializableAddress address, @Nullable String placeId) {
        this(address, SuggestionType.SUGGESTION_TYPE_PLACE_ELEMENT);
        this.placeId = placeId;
    }

    @NonNull
    public SuggestionType getSuggestionType() {
        return suggestionType;
    }

    public void setSuggestionType(@NonNull SuggestionType suggestionType) {
        this.suggestionType = suggestionType;
    }

    @Nullable
    public SerializableFavorite getSerializableFavorite() {
        return serializableFavorite;
    }

    public void setSerializableFavorite(@Nullable SerializableFavorite serializableFavorite) {
        this.serializableFavorite = serializableFavorite;
    }

    @Nullable
    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(@Nullable String placeId) {
        this.placeId = placeId;
    }

    @Nullable
    public POISearchModel getPoiModel() {
        return poiModel;
    }

    public void setPoiModel(@Nullable POISearchModel poiModel) {
        this.poiModel = poiModel;
    }

    public boolean isHeader() {
        return suggestionType == SuggestionType.SUGGESTION_TYPE_HEADER_HISTORY
                || suggestionType == SuggestionType.SUGGESTION_TYPE_HEADER_SUGGESTION
                || suggestionType == SuggestionType.SUGGESTION_TYPE_HEADER_FAVORITE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SerializableSuggestion)) return false;
        SerializableSuggestion that = (SerializableSuggestion) o;
        return suggestionType == that.suggestionType
                && Objects.equals(serializableFavorite, that.serializableFavorite)
                && Objects.equals(placeId, that.placeId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(suggestionType, serializableFavorite, placeId);
    }
}
