package net.meltefen.divider;

import net.meltefen.divider.rules.DirectionRule;

/**
 * A divider and the rule that says which items get it, on which sides.
 */
public class DividerProvider {
    final DirectionRule rule;
    final Divider divider;

    public DividerProvider(DirectionRule rule, Divider divider) {
        this.rule = rule;
        this.divider = divider;
    }
}
