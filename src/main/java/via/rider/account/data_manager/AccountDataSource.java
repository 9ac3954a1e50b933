/*
 * Marks account data as a kind of DataSource and adds no members of its own.
 */
package via.rider.account.data_manager;

public interface AccountDataSource extends DataSource {
}
