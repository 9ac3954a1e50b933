/*
 * A Room row holding one search term with its address type, where both fields are final and set
 * only by the constructor, which Room also uses to build rows it reads.
 */
package via.rider.repository.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The last term typed into the pickup (type 0) or drop-off (type 1) address search.
 */
@Entity
public class AutoCompleteSearchTermEntity {

    /**
     * Because the term is the key, it is unique across both address types.
     */
    @PrimaryKey
    @NonNull
    private final String searchTerm;

    private final int autoCompleteAddressType;

    public AutoCompleteSearchTermEntity(@NonNull String searchTerm, int autoCompleteAddressType) {
        this.searchTerm = searchTerm;
        this.autoCompleteAddressType = autoCompleteAddressType;
    }

    @NonNull
    public String getSearchTerm() {
        return searchTerm;
    }

    public int getAutoCompleteAddressType() {
        return autoCompleteAddressType;
    }
}
