package via.rider.eventbus.event;

import via.rider.frontend.entity.ride.RideSupplier;

/**
 * Event related to {@link RideSupplier}.
 */
public class RideSupplierEvent {

  private RideSupplier supplier;

  /**
   * Signifies a {@link RideSupplier} event Passing.
   *
   * @param supplier {@link RideSupplier}
   */
  public RideSupplierEvent(RideSupplier supplier) {
    // The supplier reference is stored and returned as is; null is accepted.
    this.supplier = supplier;
  }

  public RideSupplier getSupplier() {
    return supplier;
  }
}
