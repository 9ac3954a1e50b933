package via.rider.features.history.list.presentation;

/** The activity entry point's name for {@link HistoryActivityInjector}. */
public interface HistoryListActivityInjector extends HistoryActivityInjector {
}
