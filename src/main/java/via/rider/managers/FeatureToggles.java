package via.rider.managers;

/**
 * App-wide on/off switches. They start from the defaults below; AppManagers sets them from the
 * platform configuration once it is read.
 */
public final class FeatureToggles {

    private FeatureToggles() {
    }

    /**
     * One switch. isEnabled and isOn are the same question.
     */
    public static final class Toggle {
        private volatile boolean enabled;

        public Toggle(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isOn() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Kiosk mode: the app runs on a shared device and signs the rider out after inactivity.
     */
    public static final Toggle kioskMode = new Toggle(false);

    /**
     * Built addresses go through the address decorator.
     */
    public static final Toggle addressDecoration = new Toggle(false);
}
