/*
 * Component contract that fills the injected fields of a HistoryActivity.
 */
package via.rider.features.history.list.presentation;

public interface HistoryActivityInjector { 
    void inject(HistoryActivity activity);
}
