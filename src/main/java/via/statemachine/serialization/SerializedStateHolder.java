package via.statemachine.serialization;

import via.statemachine.State;
import via.statemachine.logging.ILogger;

/**
 * Keeps a state in serialized form, taken when the state is set, so later changes to the state
 * object do not alter the stored copy. Each getDeserializedState call returns a new instance.
 */
public class SerializedStateHolder<T extends State> {

    private static final String TAG = SerializedStateHolder.class.getSimpleName();

    private final IStateSerializer mStateSerializer;
    private final ILogger mLogger;
    private T mState;
    private String mSerializedState;
    private boolean mIsSerialized;

    /**
     * The logger may be null, in which case failures are not logged.
     */
    public SerializedStateHolder(T state, IStateSerializer stateSerializer, ILogger logger) {
        mStateSerializer = stateSerializer;
        mLogger = logger;
        setState(state);
    }

    /**
     * Returns a new copy of the stored state. If the state could not be serialized or the copy
     * fails, the state instance itself is returned.
     */
    @SuppressWarnings("unchecked")
    public T getDeserializedState() {
        if (mIsSerialized && mState != null) {
            try {
                return (T) mStateSerializer.deserialize(mSerializedState, mState.getClass());
            } catch (Exception e) {
                logError("Failed to deserialize " + mState.getClass().getSimpleName(), e);
            }
        }
        return mState;
    }

    /**
     * Never null. When serialization failed, this is an identity string for the state instance,
     * so it equals only the string of a holder of the same instance.
     */
    public String getSerializedState() {
        return mSerializedState;
    }

    public void setState(T state) {
        mState = state;
        try {
            mSerializedState = mStateSerializer.serializeState(state);
            mIsSerialized = mSerializedState != null;
        } catch (Exception e) {
            mIsSerialized = false;
            logError("Failed to serialize " + (state != null ? state.getClass().getSimpleName() : "null"), e);
        }

        if (!mIsSerialized) {
            mSerializedState = state != null ?
                    state.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(state)) : "null";
        }
    }

    private void logError(String message, Exception e) {
        if (mLogger != null) {
            mLogger.e(TAG, message, e);
        }
    }
}
