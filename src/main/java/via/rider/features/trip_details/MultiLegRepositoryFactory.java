/*
 * Builds a MultiLegRepository by handing seven leg and journey check use cases to
 * TripDetailsModule.provideMultiLegRepository. The result is checked for null before it is
 * returned.
 */
package via.rider.features.trip_details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.activities.multileg.MultiLegRepository;
import via.rider.activities.multileg.usecase.FirstLegFinishedCheck;
import via.rider.activities.multileg.usecase.InterModalLegsChecker;
import via.rider.activities.multileg.usecase.JourneyLegChecker;
import via.rider.activities.multileg.usecase.LegsCompletedCheck;
import via.rider.activities.multileg.usecase.SingleLegFinishedCheck;
import via.rider.activities.multileg.usecase.SingleMultiLegCheck;
import via.rider.activities.multileg.usecase.ViaJourneyEndCheck;

public final class MultiLegRepositoryFactory {
  /**
   * The module instance arrives as a parameter, so this static method keeps no state between
   * calls.
   */
  public static MultiLegRepository get(TripDetailsModule tripDetailsModule,
      JourneyLegChecker journeyLegChecker, LegsCompletedCheck legsCompletedCheck,
      SingleLegFinishedCheck legFinishedCheck, SingleMultiLegCheck singleMultiLegCheck,
      FirstLegFinishedCheck firstLegFinishedCheck,
      InterModalLegsChecker interModalLegsChecker,
      ViaJourneyEndCheck didUserCompleteEntireViaJourneyCheck) {
    // The checks are passed in the module method's order. legFinishedCheck fills the
    // SingleLegFinishedCheck slot and didUserCompleteEntireViaJourneyCheck fills the
    // ViaJourneyEndCheck slot. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(tripDetailsModule.provideMultiLegRepository(journeyLegChecker, legsCompletedCheck, legFinishedCheck, singleMultiLegCheck, firstLegFinishedCheck, interModalLegsChecker, didUserCompleteEntireViaJourneyCheck));
  }
}
