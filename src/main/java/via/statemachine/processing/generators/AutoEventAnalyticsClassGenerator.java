/*
 * Supplies the event-specific pieces to the shared analytics class generator:
 * IEventAnalyticsHandler as the handler interface, StateMachineEventAnalyticsEvent as the log
 * class and Event as the keyed type. It also keeps the generated flag the base class consults.
 */
package via.statemachine.processing.generators;

import java.util.List;

import via.analytics.events.AnalyticsEvent;
import via.statemachine.Event;
import via.statemachine.TypeAndPayload;
import via.statemachine.analytics.StateMachineEventAnalyticsEvent;
import via.statemachine.interfaces.IEventAnalyticsHandler;
import via.statemachine.interfaces.IStateOrEventAnalyticsHandler;
import via.statemachine.processing.elements.AutoEventAnalyticsHandlerElement;

public class AutoEventAnalyticsClassGenerator extends AbstractAnalyticsClassGenerator<AutoEventAnalyticsHandlerElement> {

    //---------- Static Variables ---------- //
    private static boolean mWasGenerated = false;

    //---------- Methods ---------- //
    public AutoEventAnalyticsClassGenerator(List<AutoEventAnalyticsHandlerElement> autoEventAnalyticsHandlerElements) {
        super(autoEventAnalyticsHandlerElements);
    }

    @Override
    protected Class<? extends IStateOrEventAnalyticsHandler> getStateOrEventAnalyticsHandler() {
        return IEventAnalyticsHandler.class;
    }

    @Override
    protected Class<? extends AnalyticsEvent> getStateOrEventAnalyticsLogClass() {
        return StateMachineEventAnalyticsEvent.class;
    }

    @Override
    protected Class<? extends TypeAndPayload> getStateOrEventClass() {
        return Event.class;
    }

    /**
     * The flag is static, so it is shared by every instance of this generator loaded by the same
     * class loader. The handler interface generators instead use a per-instance flag.
     */
    @Override
    protected void setWasGenerated(boolean wasGenerated) {
        mWasGenerated = wasGenerated;
    }

    @Override
    protected boolean wasGenerated() {
        return mWasGenerated;
    }


}
