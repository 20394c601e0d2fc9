package adjust;

/**
 * Receiver of the adjustment list (AdjustmentListAdapter); the editor screen implements it and
 * the list's click handler casts it back to that screen.
 */
public interface AdjustListener {
}
