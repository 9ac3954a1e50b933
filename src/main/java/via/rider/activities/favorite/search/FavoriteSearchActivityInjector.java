package via.rider.activities.favorite.search;

/**
 * Activity-component slot of the favorite search screen. Its activity gets no members injected through the
 * activity component, so the slot declares no injection method.
 */
public interface FavoriteSearchActivityInjector {
}
