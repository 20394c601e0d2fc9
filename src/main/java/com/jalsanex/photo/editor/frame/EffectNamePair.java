package com.jalsanex.photo.editor.frame;

import java.util.List;

/** Holds a list of effects together with a list of names. */
public final class EffectNamePair {
    public List<LayoutEffects.EffectItem> effects;
    public List<String> names;

    /**
     * Both lists are kept as passed, not copied.
     */
    public EffectNamePair(List<LayoutEffects.EffectItem> effectsList, List<String> namesList) {
        this.effects = effectsList;
        this.names = namesList;
    }
}
