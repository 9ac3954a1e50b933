/*
 * Supplies BookingMarkerMapper from ProposalMapperModule.provideBookingMarkerMapper, which needs
 * no inputs. Each get() calls the module anew, and a null result throws NullPointerException.
 * ProposalMapperFactory takes this type as one of its inputs.
 */
package via.rider.features.proposal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.map.ui.markers.BookingMarkerMapper;

public final class ProposalMarkersFactory implements Factory<BookingMarkerMapper> {
  private final ProposalMapperModule module;

  public ProposalMarkersFactory(ProposalMapperModule module) {
    this.module = module;
  }

  @Override
  public BookingMarkerMapper get() {
    return provideBookingMarkerMapper(module);
  }

  public static BookingMarkerMapper provideBookingMarkerMapper(ProposalMapperModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBookingMarkerMapper());
  }
}
