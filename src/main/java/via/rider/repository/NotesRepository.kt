/*
 * Holds pickup and dropoff notes in memory, guarding every read and write with one ReentrantLock
 * so that setNotes and drop change both fields together.
 */
package via.rider.repository

import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

class NotesRepository {

    private var _pickupNotes: String? = null
        /**
         * The setter takes the lock again. ReentrantLock lets the holding thread re-enter, so
         * writes made inside setNotes and drop do not block.
         */
        private set(value) {
            lock.withLock { field = value }
        }

    private var _dropoffNotes: String? = null
        private set(value) {
            lock.withLock { field = value }
        }

    private val lock: ReentrantLock = ReentrantLock()

    /**
     * A new empty string with its own identity. Because setNotes compares by reference, a caller
     * passing a literal empty string still sets that note to empty.
     */
    private val unchanged: String = String(CharArray(0))

    fun drop(){
        lock.withLock {
            _pickupNotes = null
            _dropoffNotes = null
        }
    }

    fun getDropoffNotes():String? {
        return lock.withLock { _dropoffNotes }
    }

    fun getPickupNotes():String? {
        return lock.withLock { _pickupNotes }
    }

    /**
     * An omitted argument keeps its current value, which is read under the lock.
     */
    fun setNotes(pickup: String? = unchanged, dropOff: String? = unchanged){
        lock.withLock {
            // For example, setNotes(dropOff = "Gate B") keeps the pickup note and replaces
            // dropoff, while setNotes(pickup = null) clears only pickup.
            _pickupNotes = if (pickup === unchanged) _pickupNotes else pickup
            _dropoffNotes = if (dropOff === unchanged) _dropoffNotes else dropOff
        }
    }

}
