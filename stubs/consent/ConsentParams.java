// Stand-in for the ad-consent service's request parameters (not served here): it carries nothing.
package consent;

public final class ConsentParams {
    private ConsentParams() {
    }

    public static final class Builder {
        public Builder underAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentParams build() {
            return new ConsentParams();
        }
    }
}
