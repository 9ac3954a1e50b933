package via.rider.account.data_manager;

/**
 * A source of data kept by the app (e.g. account data). Marks the types that hold such data.
 */
public interface DataSource {
}
