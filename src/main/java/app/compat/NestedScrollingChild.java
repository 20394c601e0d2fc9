package app.compat;

/** A view that can take part in nested scrolling (the androidx contract). */
public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
