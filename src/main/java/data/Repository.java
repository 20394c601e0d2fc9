package data;

import java.util.ArrayList;
import java.util.List;

import model.ItemModel;

/**
 * In-memory list of items; writes go through queue.TaskQueue tasks (see DripPixLabTask).
 */
public class Repository {
    public final Store store = new Store();

    public static final class Store {
        public final List<ItemModel> items = new ArrayList<>();

        /** Inserts at position, clamped to the list bounds. */
        public synchronized void insert(ItemModel item, int position) {
            items.add(Math.max(0, Math.min(position, items.size())), item);
        }
    }
}
