/*
 * Base for modifier nodes whose subclasses store their head ModifierNodeImpl and let it be read
 * and replaced.
 */
package app.render;

import modifier.ModifierNode;
import modifier.ModifierNodeImpl;

public abstract class ModifierNodeBase implements ModifierNode {

    public abstract ModifierNodeImpl getHeadModifier();

    public abstract void setHeadModifier(ModifierNodeImpl newModifier);
}
