package via.rider.activities.tickets.flutterinterface

import via.rider.activities.tickets.flutterinterface.contract.RemoteMethodInvoker
import via.rider.activities.tickets.flutterinterface.contract.TicketingContract
import via.rider.activities.tickets.flutterinterface.contract.TicketingContractAdapter

/**
 * # TicketingFlutterBridge Interface
 *
 * Interface for components that connect the native Android code with the Flutter
 * ticketing UI.
 *
 * ## Architecture Role:
 * - **Contract Providing**: Provides type-safe communication through [TicketingContract]
 * - **Remote Invocation**: Exposes a [RemoteMethodInvoker] for calling Flutter methods
 */
interface TicketingFlutterBridge {

    /**
     * Indicates whether this bridge is currently active.
     *
     * @see remoteMethodInvoker for the corresponding method invocation interface
     */
    val isActive: Boolean

    /**
     * Provides access to the remote method invoker for calling Flutter methods.
     *
     * @see isActive
     */
    val remoteMethodInvoker: RemoteMethodInvoker

    /**
     * Tag identifier for debugging and logging purposes.
     */
    val tag: String

    /**
     * Clears the current state of this bridge.
     */
    fun clearState()

    /**
     * Creates a new instance of the contract adapter for this bridge.
     *
     * @param remoteMethodInvoker The method invoker to use for contract operations
     * @return A new TicketingContract instance
     */
    fun createContract(remoteMethodInvoker: RemoteMethodInvoker): TicketingContract {
        // Each call builds a new adapter around the given invoker and nothing is cached, so a
        // contract keeps the invoker it was created with.
        return TicketingContractAdapter(remoteMethodInvoker)
    }
}
