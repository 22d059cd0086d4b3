/*
 * Immutable value for one carousel page, made of three int fields that together define its
 * identity: equals compares all three, hashCode folds them with the usual multiply-by-31 chain,
 * and toString prints them in declaration order.
 */
package app.onboarding.ui;

public final class OnboardingCarouselPage {
    public final int image;
    public final int title;
    public final int description;

    public OnboardingCarouselPage(int image, int title, int description) {
        this.image = image;
        this.title = title;
        this.description = description;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnboardingCarouselPage)) {
            return false;
        }
        OnboardingCarouselPage onboardingCarouselPage = (OnboardingCarouselPage) obj;
        if (this.image != onboardingCarouselPage.image) {
            return false;
        }
        if (this.title != onboardingCarouselPage.title) {
            return false;
        }
        return this.description == onboardingCarouselPage.description;
    }

    @Override
    public final int hashCode() {
        // The chain computes (image*31 + title)*31 + description, since Integer.hashCode returns
        // the value itself; for image 1, title 2, description 3 that is (31+2)*31+3 = 1026.
        int hash = Integer.hashCode(this.image) * 31;
        hash = (hash + Integer.hashCode(this.title)) * 31;
        return Integer.hashCode(this.description) + hash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("OnboardingCarouselPage(image=").append(this.image).append(", title=").append(this.title)
                .append(", description=").append(this.description).append(")").toString();
    }
}
