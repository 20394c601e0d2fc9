package app.tools;

import mapping.ActionMapper;

/**
 * Position of an editor tool id among the tool types; ids are numbered from 1, like the actions
 * ActionMapper maps.
 */
public final class ToolTypes {

    public static int ordinal(int toolId) {
        return ActionMapper.indexOf(toolId);
    }
}
