package helpers;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Path/URL building and small list setup helpers. */
public class PathUtils {

    /** Appends name and suffix to the prefix in {@code sb} and returns the whole text. */
    public static String build(StringBuilder sb, Object name, String suffix) {
        sb.append(name);
        sb.append(suffix);
        return sb.toString();
    }

    public static String buildPath(StringBuilder sb, Object name, String suffix) {
        return build(sb, name, suffix);
    }

    public static String buildFilePath(StringBuilder sb, Object name, String suffix) {
        return build(sb, name, suffix);
    }

    public static String appendAndBuild(StringBuilder sb, Object name, String suffix) {
        return build(sb, name, suffix);
    }

    public static String concat(StringBuilder sb, Object name, String suffix) {
        return build(sb, name, suffix);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void addResource(int resId, ArrayList list) {
        list.add(Integer.valueOf(resId));
    }

    /** Gives the list a linear layout manager; orientation 0 is horizontal, 1 vertical. */
    public static void setupList(int orientation, RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
    }

    public static void applyLinearLayout(int orientation, RecyclerView recyclerView) {
        setupList(orientation, recyclerView);
    }
}
