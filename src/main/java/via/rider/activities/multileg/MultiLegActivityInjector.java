package via.rider.activities.multileg;

/**
 * Entry point through which the multi-leg trip screen is injected. The screen itself is not part
 * of this build, so the entry point declares no injection method yet.
 */
public interface MultiLegActivityInjector {
}
