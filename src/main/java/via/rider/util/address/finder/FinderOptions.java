package via.rider.util.address.finder;

/**
 * How a finder treats its results. With dropStaleResults, a result that arrives after a newer
 * request of the same address type has been answered is dropped.
 */
public class FinderOptions {
    private final boolean dropStaleResults;

    public FinderOptions(boolean dropStaleResults) {
        this.dropStaleResults = dropStaleResults;
    }

    public boolean isDropStaleResults() {
        return dropStaleResults;
    }
}
